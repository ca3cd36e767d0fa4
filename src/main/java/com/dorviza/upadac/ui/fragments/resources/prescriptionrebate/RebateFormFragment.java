/*
 * Shows the prescription rebate introduction screen and its entry point into the claim form.
 * bindViews fills the text and swaps the program wording for savings card wording when the user is
 * eligible for the card. It turns two phrases into links that open a confirm dialog for the
 * external rebate portal. The start button logs analytics and opens a TermsDialog: accepting
 * clears the cache and shows SavingsCardUtils, and declining pops the back stack. onResume sets
 * the header and registers this fragment with the hosting UpadacHomeActivity.
 */
package com.dorviza.upadac.ui.fragments.resources.prescriptionrebate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.upadac.customview.TermsDialog;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import app.accessibility3.SummaryAccessibility;
import app.ui.dialog.ThemedDialogBuilder;
import app.util3.Logger;

public class RebateFormFragment extends BaseUpadacFragment implements View.OnClickListener, TermsDialog.AcceptListener {

    private Activity activity;



    private void bindViews(final View view) {
        TextView txttitle2 = view.findViewById(R.id.txt_title2);
        TextView txtparag3 = view.findViewById(R.id.txt_paragraph3);
        TextView txtparag4 = view.findViewById(R.id.txt_paragraph4);
        String textTitle2 = getString(R.string.rebate_form_title2);
        // Replaces every occurrence of the program string with the savings card string for
        // card-eligible users. Otherwise it replaces the program string with itself, leaving the
        // text unchanged.
        textTitle2 = textTitle2.replace(getString(R.string.program), AppHelperUtils.isEligibleForCard() ?  getString(R.string.savings_card) : getString(R.string.program));
        txttitle2.setText(textTitle2);
        String txtparag4Text = getString(R.string.rebate_form_paragraph4);
        txtparag4Text = txtparag4Text.replace(getString(R.string.program), AppHelperUtils.isEligibleForCard() ?  getString(R.string.savings_card) : getString(R.string.program));
        txtparag4.setText(txtparag4Text);
        // Must run after the paragraph text is in place, because linkifyMessage finds its phrases
        // in the view's current text.
        linkifyMessage(txtparag3);

        View btnContinue = view.findViewById(R.id.btn_start_submission);
        btnContinue.setOnClickListener(this);

        SummaryAccessibility.Companion.describeSummaryFields(view);
        AccessibilityHelper.markAsHeading(view.findViewById(R.id.txt_title));
    }

    /**
     * Builds the page path passed to the form-step analytics call when a submission starts.
     */
    private String getAnalyticsScreen() {
        return AnalyticsTracker.buildPagePath("no account", "resources", "prescription rebate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rebate_form_fragment, container, false);
        bindViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeaderTitle(getString(R.string.drawer_PrescriptionRebate));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showHeaderAndAdjust();
        hideFooter();
        clearProgress();
        // The host must be an UpadacHomeActivity, or the cast throws ClassCastException. It
        // records this as the current fragment and highlights the tools menu item.
        if (activity != null) {
            ((UpadacHomeActivity) activity).setCurrentFragment(this);
            ((UpadacHomeActivity) activity).selectMenuItem(activity.findViewById(R.id.tv_tools));
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only when an activity is attached and its upadac_container view is not
        // visible; every other case returns false.
        if (activity != null) {
            View fragment2 = activity.findViewById(R.id.upadac_container);
            if (fragment2.getVisibility() != View.VISIBLE) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_start_submission) {
            AnalyticsTracker.trackLink("no account", "resources", "prescription rebate", "", "submit a claim");
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(), "no account", "upa: submit claim", "start", "", "", "");
            // The claim form opens only through onAccept, after the user accepts these terms.
            new TermsDialog(activity, this).show();
        }
    }

    private void navigateToForm() {
        // Clears the cache before showing the form, so the form starts without earlier data.
        clearCache();
        showFragment2(new SavingsCardUtils(), true);
    }

    /**
     * Each phrase is found with indexOf in the view's text. A phrase found at 0 with length 10
     * gets a span over 0 to 10. A missing phrase gives -1 to length minus 1, so setSpan throws;
     * the exception is logged. Both calls share one try, so a failed first span also skips the
     * second. LinkMovementMethod is needed for taps to reach the spans.
     */
    private void linkifyMessage(final TextView tvMessage) {
        SpannableString ss = new SpannableString(tvMessage.getText());

        ClickableSpan clickRegister = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AnalyticsTracker.trackLink("no account", "resources", "prescription rebate", "", "set up digital payment");
                showDialog(activity.getString(R.string.rebate_portal_payment_message));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // The link colour is applied only while a context is available; otherwise the span
                // keeps the default drawing from super.
                if(activity != null)
                    ds.setColor(ContextCompat.getColor(activity, R.color.lightNavyColor));
            }
        };

        ClickableSpan clickDigitalPayment = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showDialog(getString(R.string.manage_account_rebate_portal_link_lable));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if(getContext() != null)
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.lightNavyColor));
            }
        };

        String strRegister = getString(R.string.rebate_form_paragraph3);
        final int sRegister = tvMessage.getText().toString().indexOf(strRegister);
        final int eRegister = sRegister + strRegister.length();
        String strPayment = getString(R.string.rebate_form_paragraph5);
        final int sPayment = tvMessage.getText().toString().indexOf(strPayment);
        final int ePayment = sPayment + strPayment.length();

        try {
            ss.setSpan(clickRegister, sRegister, eRegister, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickDigitalPayment, sPayment, ePayment, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch (IndexOutOfBoundsException ex){
            Logger.log(ex.getMessage());
        }

        tvMessage.setText(ss);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Both spans use this dialog. Only OK logs analytics and opens the rebate portal link from
     * ConfigRepository, and only when an activity is attached; Cancel just dismisses.
     */
    private void showDialog(String msg) {
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setMessage(msg);

        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            AnalyticsTracker.trackLink("overlay", "resources", "", "", "leaving the screen - ok");
            if (activity != null) {
                AppUtils.openUrl(activity, ConfigRepository.getRebatePortalLink());
            }
            dialog.dismiss();
        });

        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.show(activity);
    }

    @Override
    public void onAccept() {
        navigateToForm();
    }

    @Override
    public void onDecline() {
        // Declining the terms leaves this screen through the back stack.
        popBackStackSafe();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            activity=(Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate, so the screen view is counted once per fragment instance, not on
        // each resume.
        AnalyticsTracker.trackScreen("no account", "resources", "prescription rebate", "");
    }
}
