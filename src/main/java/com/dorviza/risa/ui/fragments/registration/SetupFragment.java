/*
 * Shows a setup step with header text, a next button and a skip button, configured from arguments
 * stored by its two factory methods. setupViews copies those arguments into fields when the view
 * is created, and onClick and onResume then branch on them. Next leads to IndicationSetupFragment,
 * and skip leads to one of two savings card registration fragments, chosen by treatment state.
 * When the screen is opened from the resources area, onResume hides skip, selects the resources
 * menu item and shows a savings-support title. Screen views and button taps are tracked with page
 * names that depend on PatientStatusUtils.isOnTreatment().
 */
package com.dorviza.risa.ui.fragments.registration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.RisaAmbassadorBinding;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.PatientStatusUtils;

public class SetupFragment extends BaseRisaFragment implements View.OnClickListener {
    /**
     * Set from FROM_RESOURCE; it is true only through newInstanceFromHome, and it decides the
     * resources branch in onResume and onClick.
     */
    public boolean fromResource;
    private boolean fromDrugSwitch;
    private boolean fromIndicationSwitch;
    /**
     * Captured in onAttach; the cast there requires the attached context to be an Activity.
     */
    private Activity activity;
    private RisaAmbassadorBinding binding;
    /**
     * Passed on only to IndicationSetupFragment.newInstanceFromResource; it is null when the
     * fragment comes from the drug-switch factory.
     */
    private String fromHome;

    public SetupFragment() {

    }

    /**
     * Builds the full tracking page name: step 3 when on treatment and step 4 otherwise.
     */
    private String getTrackingPage() {
        boolean isOnTreatment = PatientStatusUtils.isOnTreatment();
        return TrackingFacade.buildFullScreenName(
                Brand.SKYRIZI,
                isOnTreatment ? "setup > form step #3" : "setup (other indication) > form step #4",
                "setup",
                "",
                ""
        );
    }

    /**
     * The resources entry point. Drug switch is false and no indication-switch key is stored, so
     * fromIndicationSwitch keeps its default of false.
     */
    public static SetupFragment newInstanceFromHome(String navigatedFrom) {
        SetupFragment fragment = new SetupFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_RESOURCE", true);
        bundle.putBoolean("FROM_DRUG_SWITCH", false);
        bundle.putString("EXTRA_FROM_HOME", navigatedFrom);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * FROM_RESOURCE is stored as false for either input, so fragments from this factory always
     * take the regular setup branch.
     */
    public static SetupFragment newInstanceFromDrugSwitch(boolean isFromDrugSwitch, boolean isUserSwitchedIndication) {
        SetupFragment fragment = new SetupFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        bundle.putBoolean("FROM_RESOURCE", isFromDrugSwitch ? false : false);
        bundle.putBoolean("RISA_FROM_INDICATION_SWITCH", isUserSwitchedIndication);
        
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Runs on each onCreateView, so the fields are read from the arguments again every time the
     * view is rebuilt.
     */
    private void setupViews() {
        if (getArguments() != null) {
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            fromResource = getArguments().getBoolean("FROM_RESOURCE");
            fromHome = getArguments().getString("EXTRA_FROM_HOME");
        }
        // The key check keeps fromIndicationSwitch at false for arguments built by
        // newInstanceFromHome.
        if (getArguments().containsKey("RISA_FROM_INDICATION_SWITCH")) {
            fromIndicationSwitch = getArguments().getBoolean("RISA_FROM_INDICATION_SWITCH");
        }
        // With active treatment, the savings heading and sub text replace the layout defaults and
        // the third description line is shown.
        if (PatientStatusUtils.isTreatmentActive()) {
            binding.textHeader.setText(getString(R.string.setup_form_saving_heading));
            binding.textSub.setText(getString(R.string.setup_form_saving_sub_text));
            binding.textDesc3.setVisibility(View.VISIBLE);
        }
        binding.buttonNext.setOnClickListener(this);
        binding.buttonSkip.setOnClickListener(this);
        AccessibilityHelper.markAsHeading(binding.textHeader);
        // When accessibility is on, a focus event is sent from mainContent so that the screen
        // reader moves to the new content.
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())) {
            if (getActivity().findViewById(R.id.mainContent) != null) {
                getActivity()
                        .findViewById(R.id.mainContent)
                        .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     * Skip target on treatment: RegistrationSavingsCardFragment with the inflammatory bowel
     * disease string and the stored switch flags; the third argument is always false.
     */
    private void navigateToPrimaryStep() {
        RegistrationSavingsCardFragment savingsCardFragment =
                RegistrationSavingsCardFragment.newInstanceWithIndication(
                        getString(R.string.common_inflammatory_bowel_disease), fromDrugSwitch, false, fromIndicationSwitch);
        showFragment2(savingsCardFragment, true);
    }

    /**
     * Skip target off treatment: the call-time savings card registration, built with the same
     * arguments as the primary step.
     */
    private void navigateToSecondaryStep() {
        SavingsCardRegistrationFragment savingsCardFragment =
                SavingsCardRegistrationFragment.newInstanceWithCallTime(
                        getString(R.string.common_inflammatory_bowel_disease), fromDrugSwitch, false, fromIndicationSwitch);
        showFragment2(savingsCardFragment, true);
    }

    /**
     * Reports a form interaction for the current step; the callers pass the button label as both
     * field name and value, as in next/next or skip/skip.
     */
    private void trackFormInteraction(String fieldName, String fieldValue) {
        boolean isOnTreatment = PatientStatusUtils.isOnTreatment();

        TrackingFacade.trackFormSubmit(
                Brand.SKYRIZI,
                getTrackingPage(),
                isOnTreatment ? "setup > form step #3" : "setup (other indication) > form step #4",
                "skyrizi - " + (isOnTreatment ? "setup" : "setup (other indications)"),
                isOnTreatment ? "step 3" : "step 4",
                "form-interaction",
                "setup",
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_ambassador_signup, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // True only while an activity is attached and its mainContent view is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.mainContent).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // From resources, the screen gets the savings-support title, navigation on and the toolbar
        // off; skip is hidden and the resources menu item is selected. The sub text set here
        // overrides the one from setupViews.
        if (fromResource) {
            setTitleAndShowBanner(getString(R.string.top_bar_label_savings_support));
            setNavigationEnabled(true);
            setToolbarEnabled(false);
            showProgressBar();
            if (PatientStatusUtils.isTreatmentActive()) {
                binding.textSub.setText(getString(R.string.setup_form_saving_sub_text));
            } else {
                binding.textSub.setText(getString(R.string.signup_setup_form_text_1));
            }

            binding.buttonSkip.setVisibility(View.GONE);

            if (getActivity() != null) {
                RisaMainActivity mainActivity = (RisaMainActivity) getActivity();
                mainActivity.selectMenuItem(getActivity().findViewById(R.id.menu_item_resources));
            }
        } else {
            // In regular setup, the banner, navigation and toolbar are enabled with the setup
            // title, and skip is hidden only when treatment is active.
            showTopBanner();
            setNavigationEnabled(true);
            setToolbarEnabled(true);
            setTitleAndShowBanner(getResources().getString(R.string.top_bar_label_setup));
            if (PatientStatusUtils.isTreatmentActive()) {
                binding.buttonSkip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Next always goes to indication setup, and the resource variant carries fromHome. Skip
        // chooses its target by isOnTreatment, not by isTreatmentActive.
        if (v.getId() == R.id.button_next) {
            trackFormInteraction("next", "next");
            if (fromResource) {
                showFragment2(IndicationSetupFragment.newInstanceFromResource(fromHome, false), true);
            } else {
                IndicationSetupFragment indicationSetupFragment =
                        IndicationSetupFragment.newInstance(fromDrugSwitch, fromIndicationSwitch);
                showFragment2(indicationSetupFragment, true);
            }
        } else if (v.getId() == R.id.button_skip) {
            trackFormInteraction("skip", "skip");
            if (PatientStatusUtils.isOnTreatment()) {
                navigateToPrimaryStep();
            } else {
                navigateToSecondaryStep();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        this.activity = (Activity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isOnTreatment = PatientStatusUtils.isOnTreatment();

        // The screen view uses the same step label that getTrackingPage builds for the current
        // treatment state.
        TrackingFacade.trackScreenView(
                Brand.SKYRIZI,
                isOnTreatment ? "setup > form step #3" : "setup (other indication) > form step #4",
                "setup",
                "",
                ""
        );
    }
}
