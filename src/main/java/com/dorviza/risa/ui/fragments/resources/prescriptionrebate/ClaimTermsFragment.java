/*
 * Presents the rebate claim terms, with two phrases in the content text turned into links and a
 * button that opens an accept/decline dialog. Text, titles and analytics labels switch on
 * PatientStatusUtils.isOnTreatment(). Accepting clears session data and pushes the eligibility
 * screen, while declining pops the back stack. Tapping either link shows a message dialog whose OK
 * button opens the rebate portal link from ConfigRepository.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import android.content.DialogInterface;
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
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.customview.ActionDialog;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

import java.util.Locale;

import app.util3.Logger;

/**
 * ActionDialog.ActionListener lets the dialog opened in onClick report the user's choice to
 * onAccept or onDecline.
 */
public class ClaimTermsFragment extends BaseRisaFragment
        implements View.OnClickListener, ActionDialog.ActionListener{


    /**
     * Page path used as the form label when the claim-submission form step is tracked in the
     * not-on-treatment branch.
     */
    private String getAnalyticsPageLabel() {
        return AnalyticsTracker.buildPagePath("no account",
                "resources", "prescription rebate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.claims_terms_layout, container, false);
        setupViews(v);

        AnalyticsTracker.trackRisaPage("no account",
                "resources", "prescription rebate", "");
        return v;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when attached and the bottom menu view is not visible; a detached
        // fragment returns false.
        return getActivity()!=null&&getActivity().findViewById(R.id.view_bottom_menu)
                .getVisibility()!= View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The treatment status is re-read on every resume, so the title follows it.
        if (PatientStatusUtils.isOnTreatment()) {
            setTitleAndShowBanner(getString(R.string.title_submit_rebate_claim));
        } else {
            setTitleAndShowBanner(getString(R.string.txt_submit_claim));
        }
        setNavigationEnabled(true);
        setToolbarEnabled(false);
        showTopBanner();
        hideProgressBar();

        // The host must be a RisaMainActivity for these casts. The fragment registers itself as
        // current and highlights the resources menu item.
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).setCurrentFragment(this);
            ((RisaMainActivity)getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_resources));
        }
    }

    private void setupViews(View v){
        // content_text already holds the text that contains both link phrases; txt_sub_content
        // receives status-dependent text.
        TextView content = v.findViewById(R.id.content_text);
        TextView text = v.findViewById(R.id.txt_sub_content);
        if (PatientStatusUtils.isOnTreatment()) {
            text.setText(getString(R.string.rebate_claim_info));
        } else {
            text.setText(getString(R.string.rebate_claim_info_free));
        }

        setupClickableSpans(content);
        v.findViewById(R.id.btn_next).setOnClickListener(this);

        AccessibilityHelper.markAsHeading(v.findViewById(R.id.content_title));
        AccessibilityHelper.setTwoItemListDescriptionsAlt(v);
    }

    /**
     * Each phrase's range is found with indexOf on the current text, so only its first occurrence
     * is linked. If a phrase is absent, indexOf gives -1 and a 10-character phrase would give the
     * range -1 to 9, which makes setSpan throw. The exception is logged, and since both calls
     * share one try block, a failure on the first also skips the second.
     */
    private void setupClickableSpans(TextView content) {
        Spannable spans = new SpannableString(content.getText());

        // Opens the message dialog and records the tap under the page label that matches the
        // treatment status.
        ClickableSpan digitalPaymentLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showMessageDialog(getString(R.string.txt_setup_digital_span));
                if (PatientStatusUtils.isOnTreatment()) {
                    AnalyticsTracker.trackPageInteraction("skyrizi rebate", "", "",
                            "", "set up digital payment");
                } else {
                    AnalyticsTracker.trackPageInteraction("no account",
                            "resources",
                            "prescription rebate",
                            "", "set up digital payment");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.color_action_blue));
                }
            }
        };

        // Unlike the other link, this one records its tap under the on-treatment page label
        // whatever the status is.
        ClickableSpan rebateWebsiteLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AnalyticsTracker.trackPageInteraction("skyrizi rebate", "", "",
                        "", "completerebate.com");
                showMessageDialog(getString(R.string.txt_rebate_website_span));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.color_action_blue));
                }
            }
        };
        String digitalPaymentKeyWord = getString(R.string.text_set_up_digital_payment);
        int digitalPaymentLinkStartPos = content.getText().toString().indexOf(digitalPaymentKeyWord);
        int digitalPaymentLinkEndPos = digitalPaymentLinkStartPos + digitalPaymentKeyWord.length();

        String rebateWebsiteKeyWord = getString(R.string.text_rebate_website);
        int rebateWebsiteLinkStartPos = content.getText().toString().indexOf(rebateWebsiteKeyWord);
        int rebateWebsiteLinkEndPos = rebateWebsiteLinkStartPos + rebateWebsiteKeyWord.length();

        try {
            spans.setSpan(digitalPaymentLink, digitalPaymentLinkStartPos, digitalPaymentLinkEndPos,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spans.setSpan(rebateWebsiteLink, rebateWebsiteLinkStartPos, rebateWebsiteLinkEndPos,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }

        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the spans draw
        // but do not respond.
        content.setText(spans);
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void proceedToNextScreen() {
        clearSessionData();
        BaseRisaFragment eligibilityFragment = new PrescriptionRebateEligibilityFragment();
        showFragment2(eligibilityFragment,true);
    }

    @Override
    public void onClick(View v) {
        // btn_next is the only view given this listener in setupViews.
        if (v.getId() == R.id.btn_next) {
            if (PatientStatusUtils.isOnTreatment()) {
                AnalyticsTracker.trackPageInteraction("skyrizi rebate", "",
                        "", "", "submit a claim");
                AnalyticsTracker.trackRisaPage("terms & conditions", "skyrizi rebate",
                        "", "");
            } else {
                AnalyticsTracker.trackPageInteraction("no account",
                        "resources",
                        "prescription rebate",
                        "", "submit a claim");
                AnalyticsTracker.trackFormStep(getAnalyticsPageLabel(),
                        "claim submitted", "submit claim", "start",
                        "", "", "");
                AnalyticsTracker.trackRisaPage("terms & conditions",
                        "resources", "prescription rebate", "no account");
            }

            // Nothing navigates here; the next step happens only from the dialog's onAccept or
            // onDecline.
            new ActionDialog(getContext(), this).show();
        }
    }

    @Override
    public void onAccept() {
        // Navigation happens first and the analytics event second, both in either status.
        proceedToNextScreen();
        if (PatientStatusUtils.isOnTreatment()) {
            AnalyticsTracker.trackPageInteraction("skyrizi rebate", "",
                    "", "", "submit a claim:accept");
        } else {
            AnalyticsTracker.trackPageInteraction("terms & conditions",
                    "resources",
                    "prescription rebate",
                    "no account", "accept");
        }
    }

    @Override
    public void onDecline() {
        // Declining leaves this screen by popping the back stack.
        popBackStackSafely();
        if (PatientStatusUtils.isOnTreatment()) {
            AnalyticsTracker.trackPageInteraction("skyrizi rebate", "",
                    "", "", "submit a claim:decline");
        } else {
            AnalyticsTracker.trackPageInteraction("terms & conditions",
                    "resources",
                    "prescription rebate",
                    "no account", "decline");
        }
    }

    private void showMessageDialog(String message) {
        // The dialog kind comes from the message text itself: it is lower-cased with Locale.ROOT
        // and searched for "digital payment". A message such as "Set up Digital Payment" therefore
        // counts as digital payment, and so the labels depend on the string resource wording.
        boolean digitalPaymentSetup = message.toLowerCase(Locale.ROOT).contains("digital payment");
        // The dialog's page view is recorded only for patients on treatment.
        if (PatientStatusUtils.isOnTreatment()) {
            AnalyticsTracker.trackRisaPage(digitalPaymentSetup? "set up digital payment" :
                            "completerebate.com", "skyrizi rebate", "", "");
        }
        // The flag is captured in both button handlers so their event labels match the link that
        // opened the dialog.
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setMessage(message);
        messageDialogBuilder.setPositiveButton(getString(R.string.ok),
                (dialog, which) -> onDialogConfirm(digitalPaymentSetup, dialog, which));
        messageDialogBuilder.setNegativeButton(getString(R.string.cancel),
                (dialog, which) -> onDialogCancel(digitalPaymentSetup, dialog, which));
        messageDialogBuilder.show(getContext());
    }

    /**
     * Both links end up opening the same portal link; it is opened only while attached, and the
     * dialog is dismissed in all cases.
     */
    private void onDialogConfirm(boolean digitalPaymentSetup, DialogInterface dialogInterface,
                                 int i) {
        if (PatientStatusUtils.isOnTreatment()) {
            AnalyticsTracker.trackPageInteraction("skyrizi rebate",
                    "", "", "", ((digitalPaymentSetup ? "set up digital payment" :
                            "completerebate.com") + ":ok"));
        } else {
            AnalyticsTracker.trackPageInteraction("overlay", "resources",
                    "", "", "leaving the screen - ok");
        }

        if (getActivity() != null) {
            AppUtils.openUrl(getActivity(), ConfigRepository.getRebatePortalLink());
        }

        dialogInterface.dismiss();
    }

    /**
     * Static because it uses only its arguments; with a null dialog nothing is logged or
     * dismissed.
     */
    private static void onDialogCancel(boolean digitalPaymentSetup, DialogInterface dialogInterface,
                                       int i) {
        if (dialogInterface != null) {
            if (PatientStatusUtils.isOnTreatment()) {
                AnalyticsTracker.trackPageInteraction("skyrizi rebate",
                        "", "", "", ((digitalPaymentSetup ? "set up digital payment" :
                                "completerebate.com") + ":cancel"));
            } else {
                AnalyticsTracker.trackPageInteraction("overlay", "resources",
                        "", "", "leaving the screen - cancel");
            }
            dialogInterface.dismiss();
        }
    }
}
