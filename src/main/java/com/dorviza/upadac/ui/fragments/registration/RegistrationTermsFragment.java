/*
 * Runs the last registration step: terms and privacy text loaded from a bundled HTML asset into a
 * WebView, plus a newsletter opt-in checkbox. The FROM_DRUG_SWITCH argument, read in onCreate
 * before the view is built, decides which PrescriptionDetails the layout binds:
 * RegistrationStep3Fragment.pendingPatient when true, otherwise the session settings. Toggling the
 * checkbox writes the fill date and active flag back to these models and tracks the opt-in. The
 * next button copies the checkbox state onto the bound model and opens RegistrationFragment with
 * the same flag. Analytics labels use step 4 for patients and step 5 for legal guardians.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.common.PrivacyLinkHelper;
import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.PrivacyPolicyBinding;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

import java.util.Date;

/**
 * This fragment is used to show the user's privacy policy and terms of conditional access.
 */

public class RegistrationTermsFragment extends BaseUpadacFragment implements View.OnClickListener {



    /**
     * Inflated once and reused on later onCreateView calls, so setupViews and the listeners it
     * attaches run only once per instance.
     */
    private PrivacyPolicyBinding binding;
    /**
     * Read from the FROM_DRUG_SWITCH argument in onCreate and setupViews. It decides whether newsletter changes
     * go to RegistrationStep3Fragment.pendingPatient or to the session settings.
     */
    private boolean fromDrugSwitch;
    /**
     * Guardian status comes from the ViewState app session being linked; a missing ViewState or
     * session counts as a patient.
     */
    private String getScreenName() {
        boolean isGuardian = false;
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked())
            isGuardian = true;

        return TrackingFacade.buildFullScreenName(
                Brand.RINVOQ,
                isGuardian ? "registration (legal guardian) > form step #5" : "registration (patient) > form step #4",
                "registration",
                "",
                ""
        );
    }
    private void setupViews() {
        if (getArguments() != null) {
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }

        // A linked session gets the title worded for a guardian completing the patient's
        // registration, and any other case gets the default last-step title.
        if (SessionAccess.hasSessionSettings() &&
                SessionAccess.getSessionSettings().isLinked()) {
            binding.titleTextView.setText(getString(R.string.registration_last_step_for_patient));
        } else {
            binding.titleTextView.setText(getString(R.string.registration_last_step));
        }
        binding.privacyNextButton.setOnClickListener(this);
        binding.webView.loadUrl("file:///android_asset/terms_and_privacy_rinvoq.html");
        // A fully transparent background lets the layout behind the WebView show through the
        // loaded page.
        binding.webView.setBackgroundColor(0x00000000);
        new PrivacyLinkHelper(getContext(), Brand.RINVOQ, binding.marketingOptinTextView);
        setNavigationEnabled(true);
        binding.marketingOptinCheckBox.setOnCheckedChangeListener(this::onNewsletterToggled);
        // In the drug-switch flow any fill date left on the session settings is cleared here; from
        // then on the toggle listener writes fill dates to pendingPatient, not to the session.
        if (fromDrugSwitch) {
            if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getFillDate() != null) {
                SessionAccess.getSessionSettings().setFillDate(null);
            }
        }
        AccessibilityHelper.markAsHeading(binding.almostDoneTextView);
        AccessibilityHelper.markAsHeading(binding.titleTextView);
        AccessibilityHelper.markAsHeading(binding.skyNewsUpdatesTextView);
        AccessibilityHelper.markAsCheckBox(binding.marketingOptinCheckBox);
        AccessibilityHelper.setDescription(binding.marketingOptinCheckBox, getResources().getString(R.string.ob_accessibility_skynews_switch));
    }

    /**
     * Tracking fires only when the box is checked. Nothing is written when there are no session
     * settings. Outside the drug-switch flow, checking stamps the current time as the session fill
     * date and sets active, and unchecking clears both. In the drug-switch flow the fill date goes
     * to pendingPatient while the active flag still goes to the session settings.
     */
    private void onNewsletterToggled(CompoundButton b, boolean checked) {
        if (checked) {
            trackFormInteraction("i would like to receive news", "i would like to receive news");
        }
        if (SessionAccess.hasSessionSettings()) {
            if (!fromDrugSwitch) {
                if (checked) {
                    SessionAccess.getSessionSettings().setFillDate(new Date(System.currentTimeMillis()));
                    SessionAccess.getSessionSettings().setActive(true);
                } else {
                    SessionAccess.getSessionSettings().setFillDate(null);
                    SessionAccess.getSessionSettings().setActive(false);
                }
            } else {
                if (checked) {
                    RegistrationStep3Fragment.pendingPatient.setFillDate(new Date(System.currentTimeMillis()));
                    SessionAccess.getSessionSettings().setActive(true);
                } else {
                    RegistrationStep3Fragment.pendingPatient.setFillDate(null);
                    SessionAccess.getSessionSettings().setActive(false);
                }
            }
        }
    }

    /**
     * Use this method to create a new instance of the fragment.
     *
     * @return New fragment.
     */
    public static RegistrationTermsFragment newInstance(boolean isFromDrugSwitch) {
        RegistrationTermsFragment fragment = new RegistrationTermsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_registeration_privacy_policy, container, false);
            PrescriptionDetails model;
            // onCreate runs before onCreateView and has already read fromDrugSwitch, so this
            // choice sees the argument's value.
            if (fromDrugSwitch) {
                model = RegistrationStep3Fragment.pendingPatient;
            } else {
                // Outside the drug-switch flow with no session settings, the layout is bound to a
                // null model and onClick skips the active-flag copy.
                model = SessionAccess.hasSessionSettings() ? SessionAccess.getSessionSettings() : null;
            }
            binding.setPatientData(model);
            setupViews();
        }
        return binding.getRoot();
    }

    /**
     * Sends a form-interaction event carrying the given field name and value. The guardian rule
     * from getScreenName selects the step 5 labels, and otherwise the step 4 labels are used.
     */
    private void trackFormInteraction(String fieldName, String fieldValue) {
        boolean isGuardian = false;
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked())
            isGuardian = true;

        TrackingFacade.trackFormSubmit(
                Brand.RINVOQ,
                getScreenName(),
                isGuardian ? "registration (legal guardian) > form step #5" : "registration (patient) > form step #4",
                "rinvoq - " + (isGuardian ? "registration (legal guardian)" : "registration (patient)"),
                isGuardian ? "step 5" : "step 4",
                "form-interaction",
                "registration",
                fieldName,
                fieldValue,
                "",
                "",
                "",
                "",
                "registration",
                "sign up"
        );
    }
    /**
     * Shows the change-medication title in the drug-switch flow and the add-medication title
     * otherwise; it is reapplied on each resume so the header matches the current flow.
     */
    private void updateTitle() {
        if (fromDrugSwitch) {
            setHeaderTitle(getResources().getString(R.string.change_medication_two_step_text));
        } else {
            setHeaderTitle(getResources().getString(R.string.add_medication));
        }
        setNavigationEnabled(true);
        setHeaderEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only when a view exists and its progress bar is not visible, unlike the
        // other registration steps, which always return false.
        return getView() != null && getView().findViewById(R.id.progressbar).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.privacy_next_button) {
            trackFormInteraction("next", "next");
            if (binding != null && binding.getPatientData() != null) {
                // Copies the checkbox state onto the bound model so it holds the final choice; in
                // the drug-switch flow the toggle listener set active only on the session
                // settings, not on pendingPatient.
                binding.getPatientData().setActive(binding.marketingOptinCheckBox.isChecked());
            }
            if (isAdded()) {
                // Passes fromDrugSwitch on so the next screen continues in the same flow.
                showFragment2(RegistrationFragment.newInstance(fromDrugSwitch), true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }
        // Uses the same guardian rule as getScreenName to pick the step label for the screen view.
        boolean isGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackScreenView(
                Brand.RINVOQ,
                isGuardian ? "registration (legal guardian) > form step #5" : "registration (patient) > form step #4",
                "registration",
                "",
                ""
        );
    }
}
