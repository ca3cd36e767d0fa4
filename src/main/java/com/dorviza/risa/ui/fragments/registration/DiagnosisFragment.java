/*
 * Shows the diagnosis selection step of registration and hands the user's choices to an
 * IndicationSelectionPresenter that is built with this fragment as its listener. The
 * FROM_DRUG_SWITCH argument is read before binding and picks both the bound data and the toolbar
 * title: the static patientData in drug-switch mode, otherwise the ViewState app session. The
 * presenter calls back onNext and onBack to hide or show the top error banner. When a choice is
 * confirmed it calls openFragment, which stores the chosen code value id through
 * setQuantityDispensed on the active data object and moves on to RegistrationTermsFragment.
 */
package com.dorviza.risa.ui.fragments.registration;

import report.model.CodeValue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RisaDiagnosisBinding;
import com.dorviza.patientapp.presenter.registration.RegistrationPresenter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.presenter.registration.IndicationSelectionPresenter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

import java.util.ArrayList;

/**
 * This class implements diagnosis selection view and initializes
 * the IndicationSelectionPresenter to handle user selection events.
 */
public class DiagnosisFragment extends BaseRisaFragment implements IndicationSelectionPresenter.IndicationSelectionListener {

    /**
     * Created once in onCreateView and kept when the view is recreated, so the data and presenter
     * are bound only the first time.
     */
    private RisaDiagnosisBinding binding;
    /**
     * Copied from the FROM_DRUG_SWITCH argument and left false when the fragment has no arguments.
     */
    private boolean fromDrugSwitch;
    /**
     * Static, so it is shared by all instances and outlives the fragment. A drug-switch instance
     * reads it in onCreateView and openFragment, so it must be set before that instance creates
     * its view.
     */
    public static PrescriptionDetails patientData;
    public static MedicationReminderData drugSwitchData;
    public static ArrayList<LoadingDoseData> doseDataList;

    /**
     * Preparing and resetting title, show back navigation in the toolbar and set toolbar to enabled.
     */
    private void updateTitle() {
        // The drug-switch flow shows the copay report title, and plain registration shows the page
        // heading.
        if (fromDrugSwitch) {
            setTitleAndShowBanner(getResources().getString(R.string.title_report_copay));
        } else {
            setTitleAndShowBanner(getResources().getString(R.string.risa_page_heading_4));
        }
        setNavigationEnabled(true);
        setToolbarEnabled(true);
    }

    /**
     * Builds the tracking screen name. A linked session selects the legal guardian page name, and
     * a missing ViewState or session falls back to the patient name.
     */
    private String getScreenName() {
        final boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        final String pageName = isLinked ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3";
        final String screenName = "registration";
        return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, pageName, screenName, "", "");
    }

    /**
     * Static method for the creation of a new instance of the risa diagnosis Fragment with arguments for Bundle
     *
     * @param isFromDrugSwitch boolean
     */
    public static DiagnosisFragment newInstance(boolean isFromDrugSwitch) {
        DiagnosisFragment fragment = new DiagnosisFragment();

        // The flag goes through the arguments Bundle so the framework can restore it when it
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments, updates the title and marks the info text as a heading for accessibility.
     */
    private void setupView() {
        // Reads the flag a second time. When there are no arguments, the value set in onCreateView
        // stays.
        if (null != getArguments()) {
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }

        updateTitle();
        // In drug-switch mode the bound object is patientData, so getData() here needs patientData
        // to be non-null before its enrolled flag is cleared.
        if (fromDrugSwitch)
            binding.getData().setEnrolled(false);
        AccessibilityHelper.markAsHeading(binding.treatInfoText);
        // Sends an accessibility event from the info text right after it is marked as a heading.
        binding.treatInfoText.sendAccessibilityEvent(8);
    }

    /**
     * Reports the "save and continue" submit for step 3. Its page and interaction names follow the
     * same linked/patient rule as getScreenName and onCreate, so change them together.
     */
    private void trackContinueEvent() {
        final boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackFormSubmit(Brand.SKYRIZI, getScreenName(), isLinked ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3", "skyrizi - " + (isLinked ? "registration (legal guardian)" : "registration (patient)"), "step 3", "form-interaction", "registration", "save and continue", "save and continue", "", "", "", "", "registration", "sign up");

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check keeps the existing binding and presenter when the fragment's view is
        // recreated, for example on return from the back stack.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_activity_indication_selection, container, false);
            if (null != getArguments()) {
                // The flag must be read here, before binding, because it picks the data source on
                // the next line.
                fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            }
            // Drug switch binds the static patientData, and registration binds the session.
            // ViewState.getInstance() is used without a null check on this path, so it must exist.
            PrescriptionDetails presenterData = fromDrugSwitch ? patientData : ViewState.getInstance().getAppSession();
            binding.setData(presenterData);
            // The presenter gets the binding and this fragment as listener, and its callbacks
            // arrive in onNext, onBack and openFragment.
            IndicationSelectionPresenter selectionPresenter = new IndicationSelectionPresenter(binding, this);
            binding.setRegistrationPresenter(selectionPresenter);
            // setupView calls binding.getData(), so the data has to be set before it runs.
            setupView();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is removed only when the current activity contains the treatment start view.
        if (getActivity() != null && getActivity().findViewById(R.id.risa_treatment_start_view) != null)
            AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.risa_treatment_start_view));
    }

    @Override
    public boolean onBackPressed() {
        // Clears the same banner as onDestroy before returning false.
        if (getActivity() != null && getActivity().findViewById(R.id.risa_treatment_start_view) != null)
            AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.risa_treatment_start_view));
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the title and toolbar state each time the fragment becomes visible, not only
        // when its view is first created.
        updateTitle();
    }

    /**
     * Hides the error banner.
     */
    @Override
    public void onNext() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    /**
     * Show the error banner.
     */
    @Override
    public void onBack() {
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    @Override
    public void openFragment(final Fragment fragment,
                             final CodeValue risaDiagnosisListData) {
        // Tracked before any check, so the event is sent even when no navigation follows.
        trackContinueEvent();

        // With no ViewState or session nothing is stored and the screen stays put. This holds in
        // drug-switch mode too, even though that path writes only to patientData.
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
            // A drug-switch selection is written to patientData, with the next refill date reset
            // to null and last dispensed reset to 0. Navigation happens only when patientData
            // exists.
            if (fromDrugSwitch && risaDiagnosisListData != null) {
                if (patientData != null) {
                    patientData.setQuantityDispensed(risaDiagnosisListData.getCodeValueId());
                    patientData.setNextRefillDate(null);
                    patientData.setLastDispensed(0L);
                    showFragment2(RegistrationTermsFragment.newInstance(fromDrugSwitch), true);
                }
            } else {
                // This branch navigates even when the selection is null. Example: fromDrugSwitch
                // true and risaDiagnosisListData null reach this branch, nothing is stored, and
                // RegistrationTermsFragment opens with true.
                if (null != risaDiagnosisListData) {
                    ViewState.getInstance().getAppSession().setQuantityDispensed(risaDiagnosisListData.getCodeValueId());
                }
                showFragment2(RegistrationTermsFragment.newInstance(fromDrugSwitch), true);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        final String pageName = isLinked ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3";
        final String screenName = "registration";
        // Uses the same linked/patient page names as getScreenName and trackContinueEvent.
        TrackingFacade.trackScreenView(Brand.SKYRIZI, pageName, screenName, "", "");

        // Clears the other-condition choice held by RegistrationPresenter each time this fragment
        // is created.
        RegistrationPresenter.resetOtherConditionChoice();
    }
}
