/*
 * Hosts registration step 3, where the user picks an indication through a
 * ProductSelectionPresenter bound as the layout's handler. In the drug-switch flow the bound
 * patient is the static pendingPatient; otherwise it is the session settings. The presenter calls
 * back onItemSelected, which writes the chosen code and moves to RegistrationStepFourFragment for
 * a linked session or RegistrationTermsFragment for an unlinked one. onProceed and onCancel3
 * remove or add a top banner in parentLayout. The banner in the activity's topBannerContainer is
 * removed when the view is destroyed or back is pressed.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.DiagnosisTreatmentBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.data.CodeValue;
import com.dorviza.upadac.presenter.registration.ProductSelectionPresenter;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

public class RegistrationStep3Fragment extends BaseUpadacFragment implements ProductSelectionPresenter.SelectionListener {

    /**
     * Cached: onCreateView inflates and binds only while this is null, so the presenter and the
     * bound patient stay in place when the view is recreated.
     */
    private DiagnosisTreatmentBinding binding;
    /**
     * Read from the arguments in onCreateView, before the patient is chosen, and again in
     * onResume.
     */
    private boolean fromDrugSwitch;
    
    /**
     * Static, so shared by every instance. It must be set before a drug-switch instance creates
     * its view; otherwise the layout binds null and onItemSelected neither saves nor navigates.
     */
    public static PrescriptionDetails pendingPatient;
    public static MedicationReminderData pendingUser;
    
    /**
     * Also marks registerButton as an accessibility heading, so it needs the binding and must run
     * after onCreateView.
     */
    private void setupToolbar() {
        setNavigationEnabled(true);
        if (fromDrugSwitch) {
            setHeaderTitle(getResources().getString(2131954260));
        } else {
            setHeaderTitle(getResources().getString(2131954209));
        }
        setHeaderEnabled(true);
        AccessibilityHelper.markAsHeading(binding.registerButton);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Use the binding directly as View by calling getRoot()
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater,
                    2131558557,
                    container,
                    false);

            // The flag has to be known here because the patient choice below depends on it, and
            // onResume runs later.
            if (getArguments() != null) {
                fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            }

            // Determine which patient data to use
            PrescriptionDetails patient = fromDrugSwitch ? pendingPatient : SessionAccess.getSessionSettings();
            binding.setPatient(patient);

            // Bind presenter as click handler
            final ProductSelectionPresenter presenter = new ProductSelectionPresenter(binding, this);
            binding.setHandlers(presenter);
        }

        // Move accessibility focus to the content view if it exists
        if (requireActivity().findViewById(R.id.contentView) != null) {
            requireActivity().findViewById(R.id.contentView).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips the removal when the fragment is detached or the container is missing. The cast
        // throws if the container is not a RelativeLayout.
        if (getActivity() != null && getActivity().findViewById(R.id.topBannerContainer) != null) {
            AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.topBannerContainer));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }
        setupToolbar();
    }

    @Override
    public boolean handleBackPress() {
        if (getActivity() != null && getActivity().findViewById(R.id.topBannerContainer) != null) {
            AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.topBannerContainer));
        }
        // Returns false after clearing the banner.
        return false;
    }

    /**
     * Stores the flag under FROM_DRUG_SWITCH, which onCreateView and onResume read back.
     */
    public static RegistrationStep3Fragment newInstance(boolean fromDrugSwitch) {
        RegistrationStep3Fragment fragment = new RegistrationStep3Fragment();

        // Create a bundle to pass data
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onProceed() {
        // Removes the banner from this fragment's own parentLayout, not from the activity
        // container.
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    @Override
    public void onCancel3() {
        // Adds a banner into parentLayout, passing null as the second argument.
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    /**
     * A missing ViewState instance or app session counts as the patient variant.
     */
    private String buildScreenName() {
        final boolean isLegalGuardian = ViewState.getInstance() != null
            && ViewState.getInstance().getAppSession() != null
            && ViewState.getInstance().getAppSession().isLinked();
        final String screenName = isLegalGuardian
            ? "registration (legal guardian) > form step #3"
            : "registration (patient) > form step #3";
        return TrackingFacade.buildFullScreenName(
            Brand.RINVOQ,
            screenName,
            "registration",
            "",
            ""
        );
    }

    /**
     * Runs for every selection, before any check on the session or on the selected item.
     */
    private void trackSaveAndContinue() {
        final boolean isLegalGuardian = ViewState.getInstance() != null
            && ViewState.getInstance().getAppSession() != null
            && ViewState.getInstance().getAppSession().isLinked();
        final String screenName = isLegalGuardian
            ? "registration (legal guardian) > form step #3"
            : "registration (patient) > form step #3";
        TrackingFacade.trackFormSubmit(
            Brand.RINVOQ,
            buildScreenName(),
            screenName,
            "rinvoq - " + (isLegalGuardian ? "registration (legal guardian)" : "registration (patient)"),
            "step 3",
            "form-interaction",
            "registration",
            "save and continue",
            "save and continue",
            "",
            "",
            "",
            "",
            "registration",
            "sign up"
        );
    }

    @Override
    public void onItemSelected(Fragment fragment, CodeValue selectedIndication) {
        trackSaveAndContinue();
        // Without session settings nothing is saved and no navigation happens.
        if (SessionAccess.hasSessionSettings()) {
            // A drug switch with a null selection goes to the else branch, which skips the code
            // update but still navigates.
            if (fromDrugSwitch && selectedIndication != null) {
                if (pendingPatient != null) {
                    pendingPatient.setLastStatusCode(selectedIndication.getCodeValueId());
                    // In a drug switch, the refill date is cleared and last dispensed reset to 0
                    // on the pending patient, not on the session settings.
                    pendingPatient.setNextRefillDate(null);
                    pendingPatient.setLastDispensed(0L);

                    // The next screen is chosen from the session settings' linked state, even
                    // though the code was written to pendingPatient.
                    if (SessionAccess.getSessionSettings().isLinked()) {
                        showFragment2(new RegistrationStepFourFragment(), true);
                    } else {
                        showFragment2(RegistrationTermsFragment.newInstance(fromDrugSwitch), true);
                    }
                }
            } else {
                if (selectedIndication != null) {
                    SessionAccess.getSessionSettings().setLastStatusCode(selectedIndication.getCodeValueId());
                }
                if (SessionAccess.getSessionSettings().isLinked()) {
                    showFragment2(new RegistrationStepFourFragment(), true);
                } else {
                    showFragment2(RegistrationTermsFragment.newInstance(fromDrugSwitch), true);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This linked check reads SessionAccess, while buildScreenName and trackSaveAndContinue
        // read the ViewState app session.
        final boolean isLegalGuardian = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        final String screenName = isLegalGuardian
            ? "registration (legal guardian) > form step #3"
            : "registration (patient) > form step #3";
        TrackingFacade.trackScreenView(
            Brand.RINVOQ,
            screenName,
            "registration",
            "",
            ""
        );
    }

}
