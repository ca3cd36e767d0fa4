/*
 * Shows the savings card not-eligible message and sends the user back to the resources screen. The
 * message is picked from the patient's treatment status and an insurance flag in the arguments,
 * then rendered from HTML. The support phone number inside the message becomes a link that logs an
 * interaction and opens the dialer. The three factories differ only in which arguments they store;
 * onCreate logs a page view, onCreateView builds the view, onResume sets the title and selected
 * menu item, and OK logs and pops back to ResourcesFragment.
 */
package com.dorviza.risa.ui.fragments.resources;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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

import app.callbacks2.FragmentVisibilityListener;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import app.util3.Logger;

public class SavingsCardNotEligibleFragment extends BaseRisaFragment implements FragmentVisibilityListener,
        View.OnClickListener {
    /**
     * Argument key for the flag that selects the child-dependent message when the patient is not
     * on treatment.
     */
    static final String INSURANCE_TYPE_KEY = "insurance_type";

    /**
     * Shows navigation and hides the toolbar; onResume repeats the same two calls each time the
     * screen returns.
     */
    private void setupNavigation() {
        setNavigationEnabled(true);
        setToolbarEnabled(false);
    }

    private void setupInflatedView(View rootView) {
        setNavigationEnabled(true);
        rootView.findViewById(R.id.btnOK).setOnClickListener(this);
        setupMessage(rootView);
        setupNavigation();
    }

    public static SavingsCardNotEligibleFragment newInstance(String coverageType) {
        SavingsCardNotEligibleFragment fragment = new SavingsCardNotEligibleFragment();
        Bundle args = new Bundle();
        args.putString("insurance_coverage_type", coverageType);
        // The flag defaults to false, so the generic message is shown unless the patient is on
        // treatment.
        args.putBoolean(INSURANCE_TYPE_KEY, false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the same arguments as newInstance plus the calling-screen code.
     */
    public static SavingsCardNotEligibleFragment newInstanceFromScreen(final String coverageType, final int screenCalledFrom) {
        SavingsCardNotEligibleFragment fragment = new SavingsCardNotEligibleFragment();
        Bundle args = new Bundle();
        args.putString("insurance_coverage_type", coverageType);
        args.putBoolean(INSURANCE_TYPE_KEY, false);
        args.putInt("screen_called_fragment", screenCalledFrom);
        fragment.setArguments(args);
        return fragment;
    }

    public static SavingsCardNotEligibleFragment newInstanceWithType(String coverageType, boolean isInsuranceEnable) {
        SavingsCardNotEligibleFragment fragment = new SavingsCardNotEligibleFragment();
        Bundle args = new Bundle();
        args.putString("insurance_coverage_type", coverageType);
        // The caller's flag chooses between the child-dependent and generic messages in
        // setupMessage.
        args.putBoolean(INSURANCE_TYPE_KEY, isInsuranceEnable);
        fragment.setArguments(args);
        return fragment;
    }

    private void applyClickableSpan(TextView descriptionPhoneNumberTextView) {
        // Copies the rendered text with its HTML spans so that the link can be layered on top.
        final SpannableString spannable = new SpannableString(descriptionPhoneNumberTextView.getText());
        final ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The tap is logged, with the number string as its action label, before the dialer
                // is opened.
                AnalyticsTracker.trackPageInteraction(
                        "savings card > not eligible",
                        "",
                        "",
                        "",
                        getString(R.string.support_phone_number)
                );
                final String msg = getString(R.string.support_phone_number);
                Intent callIntent = AppUtils.buildDialIntent(getContext(), msg);
                if (getActivity() != null) {
                    getActivity().startActivity(callIntent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link styling, forces an underline and recolors the link only
                // while a context exists.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.icon_blue));
                }
            }
        };

        String text1 = getString(R.string.support_phone_number);

        // Start and end bracket the number in the displayed text; for example, "Call 555" with the
        // number "555" gives start 5 and end 8.
        int spanStart = descriptionPhoneNumberTextView.getText().toString().indexOf(text1);
        int spanLength = text1.length();

        try {
            int spanEnd = spanStart + spanLength;
            spannable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        descriptionPhoneNumberTextView.setText(spannable);
        descriptionPhoneNumberTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection color that LinkMovementMethod would draw
        // over a tapped link.
        descriptionPhoneNumberTextView.setHighlightColor(Color.TRANSPARENT);
    }

    private void setupMessage(View returnView) {
        TextView savingsCardMessageTextView = returnView.findViewById(R.id.tvSavingsCardMessage);
        String informationMessage;

        // On-treatment status takes priority, and the flag is read only otherwise. getArguments()
        // must be non-null here, which each factory ensures.
        if (PatientStatusUtils.isOnTreatment()) {
            informationMessage = getString(R.string.savings_card_message_true);
        } else if (getArguments().getBoolean(INSURANCE_TYPE_KEY)) {
            informationMessage = getString(R.string.savings_message_child_dependent);
        } else {
            informationMessage = getString(R.string.savings_card_message_false);
        }

        final CharSequence information;
        // The two-argument fromHtml overload needs API 24; older releases use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            information = Html.fromHtml(informationMessage, Html.FROM_HTML_MODE_LEGACY);

        } else {
            information = Html.fromHtml(informationMessage);
        }

        savingsCardMessageTextView.setText(information);
        // Runs after setText because the span is located within the text view's current contents.
        applyClickableSpan(savingsCardMessageTextView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must contain tvSavingsCardMessage and btnOK, since setupInflatedView
        // looks both up.
        View rootView = inflater.inflate(R.layout.fragment_savings_card, container, false);
        setupInflatedView(rootView);
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        // True only while attached and the loading indicator is not visible; false while loading
        // or when detached.
        return getActivity() != null && getActivity().findViewById(R.id.loading_progress).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndShowBanner(getString(R.string.services_savingCardFragment));
        setNavigationEnabled(true);
        setToolbarEnabled(false);
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.homeLayout));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnOK) {
            // Logging and navigation both happen only while an activity is attached.
            if (getActivity() != null) {
                AnalyticsTracker.trackPageInteraction(
                        "savings card > not eligible",
                        "",
                        "",
                        "",
                        "ok"
                );
                ((RisaMainActivity) getActivity()).popBackStackTo(ResourcesFragment.class.getName());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs a page view on every creation, including when the fragment is recreated.
        AnalyticsTracker.trackRisaPage(
                "savings card > not eligible",
                "",
                "",
                ""
        );
    }
}
