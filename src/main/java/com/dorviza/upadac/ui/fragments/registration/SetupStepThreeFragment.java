/*
 * Shows the setup step that offers contact from a nurse ambassador, in one of two modes chosen by
 * the fragment's arguments. The standard mode, with an optional drug-switch flag, offers Next and
 * Skip. The resource mode hides Skip, changes the header and selects the tools menu item. Next
 * opens ContactTimeFragment with the matching mode, and Skip opens SavingsCardFragment. Analytics
 * labels switch between guardian and patient wording depending on whether the current app session
 * is linked.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.UpaAmbassadorBinding;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AppHelperUtils;

public class SetupStepThreeFragment extends BaseUpadacFragment implements View.OnClickListener {
    private UpaAmbassadorBinding binding;
    /**
     * Read from FROM_DRUG_SWITCH in initViews and passed on to the next screen in standard mode.
     */
    private boolean fromDrugSwitch;
    /**
     * Read from FROM_RESOURCE in initViews; both flags stay false when the fragment has no
     * arguments.
     */
    public boolean fromResource;

    private void setupToolbar() {
        setHeaderTitle(getResources().getString(R.string.newPatientSetup));
        setNavigationEnabled(true);
        setHeaderEnabled(true);
    }

    private String buildAnalyticsScreen(){
        // A null ViewState or app session counts as the patient flow, not the guardian flow.
        boolean isLegalGuardian = ViewState.getInstance()!=null
                && ViewState.getInstance().getAppSession()!=null
                && ViewState.getInstance().getAppSession().isLinked();

        return TrackingFacade.buildFullScreenName(Brand.RINVOQ,
                isLegalGuardian ? "setup (legal guardian) > form step #3" : "setup (patient) > form step #3", "setup", "", ""
        );
    }


    /**
     * Resource mode always clears the drug-switch flag.
     */
    public static SetupStepThreeFragment newResourceInstance() {
        SetupStepThreeFragment setupStepThreeFragment = new SetupStepThreeFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_RESOURCE", true);
        args.putBoolean("FROM_DRUG_SWITCH", false);
        setupStepThreeFragment.setArguments(args);
        return setupStepThreeFragment;
    }

    /**
     * Standard mode always clears the resource flag.
     */
    public static SetupStepThreeFragment newInstance(boolean isFromDrugSwitch) {
        SetupStepThreeFragment setupStepThreeFragment = new SetupStepThreeFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        args.putBoolean("FROM_RESOURCE", false);
        setupStepThreeFragment.setArguments(args);
        return setupStepThreeFragment;
    }

    private void initViews() {
        // The arguments are read here, during onCreateView, so onResume and onClick see the flags.
        if (getArguments() != null) {
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            fromResource = getArguments().getBoolean("FROM_RESOURCE");
        }

        binding.upaDacAmbassadorNextButton.setOnClickListener(this);
        binding.upaAmbassadorSkipButton.setOnClickListener(this);
        AccessibilityHelper.markAsHeading(binding.headerText);

        // Moves accessibility focus to the loading overlay, when one is present and a screen
        // reader is active.
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()) && requireActivity().findViewById(R.id.loadingOverlay) != null) {
            requireActivity().findViewById(R.id.loadingOverlay).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    private void showSkipDialog() {
        // The skip button's label text is passed on to the savings card screen together with the
        // drug-switch flag.
        showFragment2(SavingsCardFragment.newInstance(getString(R.string.upa_step3_skip_btn_text), fromDrugSwitch, false), true);
    }

    private void trackNextClick() {
        boolean isLegalGuardian = ViewState.getInstance()!=null
                && ViewState.getInstance().getAppSession()!=null
                && ViewState.getInstance().getAppSession().isLinked();

        // Both click events share the same screen and form labels and differ only in the action
        // label, next or skip.
        TrackingFacade.trackFormSubmit(Brand.RINVOQ, buildAnalyticsScreen(), isLegalGuardian ? "setup (legal guardian) > form step #3" : "setup (patient) > form step #3",
                "rinvoq - " + (isLegalGuardian ? "setup (legal guardian)" : "setup (patient)"),
                "step 3",
                "form-interaction",
                "setup",
                "next",
                "a nurse ambassador will contact you.",
                "", "", "", "", "registration", "sign up");
    }

    private void trackSkipClick() {
        boolean isLegalGuardian = ViewState.getInstance()!=null
                && ViewState.getInstance().getAppSession()!=null
                && ViewState.getInstance().getAppSession().isLinked();

        TrackingFacade.trackFormSubmit(Brand.RINVOQ, buildAnalyticsScreen(), isLegalGuardian ? "setup (legal guardian) > form step #3" : "setup (patient) > form step #3",
                "rinvoq - " + (isLegalGuardian ? "setup (legal guardian)" : "setup (patient)"),
                "step 3",
                "form-interaction",
                "setup",
                "skip",
                "a nurse ambassador will contact you.",
                "", "", "", "", "registration", "sign up");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_ambassador_signup, container, false);

        // Sends a focus event to the overlay whenever it exists, before initViews may send it
        // again under accessibility.
        if (requireActivity().findViewById(R.id.loadingOverlay) != null) {
            requireActivity().findViewById(R.id.loadingOverlay).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // fromResource is set in onCreateView, which runs before onResume, so the mode is known
        // here.
        if (fromResource) {
            setHeaderTitle(getString(R.string.book_nurse_appointment));
            setNavigationEnabled(true);
            setHeaderEnabled(false);
            showBottomBar();
            // Replaces every occurrence of the your_support text with another label when the user
            // is eligible for a card; otherwise it is replaced with itself, so the text is
            // unchanged.
            binding.subText.setText(getString(R.string.set_up_inf_sub).replace(getString(R.string.your_support), AppHelperUtils.isEligibleForCard() ? getString(R.string.upa_dac_set_up_good_rx_label) : getString(R.string.your_support)));
            // Resource mode offers no skip path.
            binding.upaAmbassadorSkipButton.setVisibility(View.GONE);
            ((UpadacHomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.tv_tools));
        } else {
            // Standard mode uses a different base text with the same label substitution.
            binding.subText.setText(getString(R.string.set_up_inf_text).replace(getString(R.string.your_support), AppHelperUtils.isEligibleForCard() ? getString(R.string.upa_dac_set_up_good_rx_label) : getString(R.string.your_support)));
            setupToolbar();
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only when an activity exists and the loading overlay is missing or not
        // visible.
        return getActivity() != null && (getActivity().findViewById(R.id.loadingOverlay) == null || getActivity().findViewById(R.id.loadingOverlay).getVisibility() != View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id, and the resource flag decides which
        // ContactTimeFragment factory is used.
        if (view.getId() == R.id.upaDacAmbassadorNextButton) {
            trackNextClick();
            if (fromResource) {
                showFragment2(ContactTimeFragment.newInstanceForResource(), true);
            } else {
                showFragment2(ContactTimeFragment.newInstance(fromDrugSwitch), true);
            }
        } else if (view.getId() == R.id.upaAmbassadorSkipButton) {
            trackSkipClick();
            showSkipDialog();

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Computes the same linked-session flag as the click handlers, so the screen view and the
        // click events carry the same flow label.
        boolean isLegalGuardian = ViewState.getInstance()!=null
                && ViewState.getInstance().getAppSession()!=null
                && ViewState.getInstance().getAppSession().isLinked();

        TrackingFacade.trackScreenView(Brand.RINVOQ,
                isLegalGuardian ? "setup (legal guardian) > form step #3" : "setup (patient) > form step #3",
                "setup", "", ""
        );
    }


}
