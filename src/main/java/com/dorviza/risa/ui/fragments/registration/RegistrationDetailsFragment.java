/*
 * Runs the registration-details form: it binds the shared session object from ViewState to the
 * layout, lets RegistrationPresenter handle the form, and reacts to the presenter's callbacks. The
 * binding is inflated once per instance and reused when the view is recreated, while accessibility
 * setup runs on each onCreateView and each onResume. On success the flow moves to the drug-switch
 * diagnosis step when the patient is linked, and to the standard diagnosis step otherwise. An
 * invalid form adds a top banner to the host layout.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.accessibility2.ProfileFormAccessibility;
import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RegistrationFormBinding6;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.presenter.registration.RegistrationPresenter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

public class RegistrationDetailsFragment extends BaseRisaFragment implements RegistrationPresenter.PresenterListener {

    private RegistrationFormBinding6 binding;

    /**
     * Called on every onResume through setupUi, so the title and toolbar state are restored
     * whenever the fragment returns.
     */
    private void configureHeader() {
        setTitleAndShowBanner(getResources().getString(R.string.registration_detail_title));
        setNavigationEnabled(true);
        setToolbarEnabled(true);
    }

    /**
     * Takes no arguments; all form data comes from the ViewState session.
     */
    public static RegistrationDetailsFragment newInstance() {
        RegistrationDetailsFragment registrationDetailsFragment = new RegistrationDetailsFragment();
        return registrationDetailsFragment;
    }


    private void setupUi() {
        configureHeader();
        ProfileFormAccessibility.Companion.setupAccessibility(binding);
        AccessibilityHelper.markAsHeading(binding.registrationInfoText);
        AccessibilityHelper.markAsHeading(binding.registrationInfoText2);
    }

    /**
     * Passes null to each of the five fields so no validation listener stays attached; it does
     * nothing when binding is null.
     */
    private void clearValidation() {
        if (binding != null) {
            binding.address1EditText.setValidationListener(binding.address1EditText.getId(), null);
            binding.cityEditText.setValidationListener(binding.cityEditText.getId(), null);
            binding.stateEditText.setValidationListener(binding.stateEditText.getId(), null);
            binding.zipEditText.setValidationListener(binding.zipEditText.getId(), null);
            binding.dobEditText.setValidationListener(binding.dobEditText.getId(), null);
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The binding is kept across view recreations, so the session data and the presenter are
        // attached only on the first inflate and the same root view is returned later.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.risa_fragment_registration,
                    container,
                    false
            );
            binding.setPatientData(ViewState.getInstance().getAppSession());
            // The presenter gets this fragment both as the fragment and as its PresenterListener,
            // so its results come back to the callbacks below.
            RegistrationPresenter presenter = new RegistrationPresenter(
                    this,
                    binding,
                    this
            );
            binding.setRegistrationPresenter(presenter);
        }
        ProfileFormAccessibility.Companion.setupAccessibility(binding);
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // The overlay is hidden when the panel exists; the same check repeats inside the next
        // block. Validation listeners are cleared whenever an activity is present, and the method
        // always returns false.
        if (getActivity() != null && getActivity().findViewById(R.id.pat_loading_panel_main) != null) {
            hideOverlay();
        }
        if (getActivity() != null) {
            if (getActivity() != null && getActivity().findViewById(R.id.pat_loading_panel_main) != null) {
                hideOverlay();
            }
            clearValidation();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupUi();
    }

    @Override
    public void onSaveRequested() {
        hideOverlay();
    }

    /**
     * Same banner call as the overlay helper in the setup fragments, applied to the main layout
     * and the loading panel.
     */
    @Override
    public void onInvalidForm() {
        // Does nothing when getActivity() is null.
        if(getActivity() != null) {
            View base = getActivity().findViewById(
                    R.id.layout_main
            );
            RelativeLayout layoutBackButton = getActivity().findViewById(
                    R.id.pat_loading_panel_main
            );

            AppUtils.addTopBannerWithMargin(
                    getActivity(),
                    base,
                    layoutBackButton,
                    true
            );
        }
    }

    @Override
    public void onRequestFailed() {
        showErrorDialog();
    }

    @Override
    public void onLocationPermissionNeeded() {
        showInfoDialog();
    }

    @Override
    public void onRequestSucceeded() {
        // A null binding counts as not linked and leads to DiagnosisFragment.
        if(this.binding != null && this.binding.getPatientData().isLinked()) {
            showFragment2(DrugSwitchDiagnosisFragment.newInstance(false), true);
        } else {
            showFragment2(DiagnosisFragment.newInstance(false), true);
        }
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {

        super.onCreate(savedInstanceState);
        // Each step is null-checked, so a missing ViewState or session gives false and the patient
        // label.
        boolean isLinked = (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked());
        TrackingFacade.trackScreenView(
                Brand.SKYRIZI,
                isLinked
                        ? "registration (legal guardian) > form step #2"
                        : "registration (patient) > form step #2",
                "registration",
                "",
                ""
        );
    }
}
