/*
 * Shows the terms-and-privacy step: it loads a bundled HTML asset into a WebView, offers a
 * marketing opt-in checkbox and moves on to TermsAndConditionsFragment. The FROM_DRUG_SWITCH
 * argument chooses the PrescriptionDetails that gets bound and updated: the ViewState session
 * during normal registration, or DiagnosisFragment.patientData during a drug switch. Checkbox
 * changes update the fill date and opt-in as they happen, and Next copies the checkbox state into
 * the bound object once more. Analytics label the step 4 for a patient and step 5 for a linked
 * guardian.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.common.PrivacyLinkHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.PrivacyOptinBinding;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

import java.util.Date;

public class RegistrationTermsFragment extends BaseRisaFragment implements View.OnClickListener {

    private PrivacyOptinBinding binding;
    private boolean isFromDrugSwitch;

    /**
     * The label follows the linked state: "form step #5" for a linked guardian and "#4" for a
     * patient; trackInteraction and onCreate use the same pair.
     */
    private String getScreenName() {
        boolean isLinked = (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked());
        return TrackingFacade.buildFullScreenName(
                Brand.SKYRIZI,
                isLinked
                        ? "registration (legal guardian) > form step #5"
                        : "registration (patient) > form step #4",
                "registration",
                "",
                ""
        );
    }

    private void setupViews() {

        // The key must match the one written in newInstance. When getArguments() is null the flag keeps its
        // default of false.
        if (getArguments() != null) {
            isFromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }
        // Loads the fixed asset path; the transparent background lets the layout behind show
        // through the page.
        binding.webView.loadUrl("file:///android_asset/terms_and_privacy_skyrizi.html");
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.btnPrivacyNext.setOnClickListener(this);
        // The helper is built with the opt-in text view and is not stored.
        new PrivacyLinkHelper(
                getContext(),
                Brand.SKYRIZI,
                binding.tvMarketingOptin
        );
        setNavigationEnabled(true);
        binding.cbMarketingOptin.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onNewsCheckedChanged(buttonView, isChecked)
        );
        // During a drug switch, any fill date already in the session settings is cleared, so the
        // opt-in starts without a date.
        if (isFromDrugSwitch && SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getFillDate() != null) {
            SessionAccess.getSessionSettings().setFillDate(null);
        }

        AccessibilityHelper.markAsHeading(binding.tvAlmostDone);
        AccessibilityHelper.markAsHeading(binding.tvSkyTerms);
        AccessibilityHelper.markAsHeading(binding.tvSkyNewsUpdates);
        AccessibilityHelper.markAsCheckBox(binding.cbMarketingOptin);
        AccessibilityHelper.setDescription(binding.cbMarketingOptin, getResources().getString(R.string.terms_tv_marketing_optin_checked));
    }

    /**
     * Only checking, not unchecking, is tracked. For example, in normal registration checking sets
     * fillDate to now and optedIn to true on the session; in a drug switch the date goes to
     * DiagnosisFragment.patientData but optedIn goes to the ViewState session.
     */
    private void onNewsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            trackInteraction(
                    "i would like to receive news",
                    "i would like to receive news"
            );
        }
        if (!isFromDrugSwitch) {
            PrescriptionDetails patientData =
                    ViewState.getInstance() != null
                            ? ViewState.getInstance().getAppSession()
                            : null;

            // With no session available the change is not recorded here, and only the Next handler
            // can still copy the state.
            if (patientData != null) {
                if (isChecked) {
                    patientData.setFillDate(new Date(System.currentTimeMillis()));
                    patientData.setOptedIn(true);
                } else {
                    patientData.setFillDate(null);
                    patientData.setOptedIn(false);
                }
            }
        } else {
            PrescriptionDetails patientData = DiagnosisFragment.patientData;
            // Nothing is written when the static patientData is null, including the opt-in flag on
            // the session.
            if (patientData != null) {
                if (isChecked) {
                    patientData.setFillDate(new Date(System.currentTimeMillis()));
                    ViewState.getInstance().getAppSession().setOptedIn(true);
                } else {
                    patientData.setFillDate(null);
                    ViewState.getInstance().getAppSession().setOptedIn(false);
                }
            }
        }
    }

    /**
     * Writes the same key that setupViews and onCreateView read.
     */
    public static RegistrationTermsFragment newInstance(boolean isFromDrugSwitch) {
        RegistrationTermsFragment registrationTermsFragment = new RegistrationTermsFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        registrationTermsFragment.setArguments(args);
        return registrationTermsFragment;
    }

    /**
     * label and notes fill the field and value slots of a form-interaction event; the step and
     * form names follow the linked state.
     */
    private void trackInteraction(String label, String notes) {

        boolean isLinked = (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked());
        TrackingFacade.trackFormSubmit(
                Brand.SKYRIZI,
                getScreenName(),
                isLinked
                        ? "registration (legal guardian) > form step #5"
                        : "registration (patient) > form step #4",
                "skyrizi - "+(isLinked ? "registration (legal guardian)" : "registration (patient)"),
                isLinked ? "step 5" : "step 4",
                "form-interaction",
                "registration",
                label,
                notes,
                "",
                "",
                "",
                "",
                "registration",
                "sign up"
        );
    }

    /**
     * Runs on each onResume; a drug switch shows the preferences title, and other modes show the
     * sign-up title.
     */
    private void updateTitle() {
        if (isFromDrugSwitch) {
            setTitleAndShowBanner(getResources().getString(R.string.pp_label_new_preferences));
        } else {
            setTitleAndShowBanner(getResources().getString(R.string.registration_signup_label));
        }
        setNavigationEnabled(true);
        setToolbarEnabled(true);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Inflated once per instance; the bound object is chosen from the argument directly
        // because isFromDrugSwitch is only set inside setupViews, which runs after this choice.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.risa_fragment_privacy_policy,
                    container,
                    false
            );
            PrescriptionDetails patientData =
                    (getArguments() != null && getArguments().getBoolean("FROM_DRUG_SWITCH"))
                            ? DiagnosisFragment.patientData
                            : ViewState.getInstance().getAppSession();
            binding.setPatientData(patientData);
            setupViews();
        }
        return binding.getRoot();
    }


    /**
     * Returns false while the loading panel is visible or when getActivity() is null.
     */
    @Override
    public boolean onBackPressed() {
        return getActivity() != null
                && getActivity().findViewById(R.id.pat_loading_panel).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_privacy_next) {
            trackInteraction(
                    "next",
                    "next"
            );
            // Copies the final checkbox state into whichever object is bound, so opt-in matches
            // the box at the moment Next is tapped.
            if (binding.getPatientData() != null) {
                binding.getPatientData()
                        .setOptedIn(binding.cbMarketingOptin.isChecked());
            }
            // Navigation happens only while the fragment is visible; tracking and the opt-in copy
            // above run either way.
            if (isVisible()) {
                showFragment2(
                        TermsAndConditionsFragment.newInstance(isFromDrugSwitch),
                        true
                );
            }
        }
    }

    @Override
    public void onCreate(
            @Nullable Bundle savedInstanceState
    ) {

        super.onCreate(savedInstanceState);
        // Tracked once per creation, before the view exists, with the same linked-state label as
        // getScreenName.
        boolean isLinked = (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked());
        TrackingFacade.trackScreenView(
                Brand.SKYRIZI,
                isLinked
                        ? "registration (legal guardian) > form step #5"
                        : "registration (patient) > form step #4",
                "registration",
                "",
                ""
        );
    }
}
