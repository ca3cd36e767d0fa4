/*
 * Hosts the first registration form step: it inflates the layout once and attaches a
 * CareStatusModel and a RegistrationFormPresenter to the binding, and the fragment itself is the
 * presenter's listener. The presenter reports validity through onValid and onInvalid, which remove
 * or add the activity's top banner. It drives navigation through three callbacks that act only
 * while the fragment is visible. Toolbar, heading and accessibility setup run on every resume, and
 * a back press removes the banner and detaches the validation listeners of the four fields.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.accessibility2.ContactFormAccessibility;
import app.care.CareStatusModel;
import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.PatientRegistrationBinding2;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.presenter.registration.RegistrationFormPresenter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

import androidx.databinding.DataBindingUtil;

public class PatientRegistrationFragment extends BaseRisaFragment implements RegistrationFormPresenter.RegistrationFormListener  {

    /**
     * Kept across view recreation; the presenter is built with this same binding.
     */
    private PatientRegistrationBinding2 binding;

    private void configureToolbar() {

        // We want the banner and toolbar to appear
        setTitleAndShowBanner(getResources().getString(R.string.reg_page_title));

        // Make sure to enable the navigation
        setNavigationEnabled(true);

        // Make sure this toolbar is enabled.
        setToolbarEnabled(true);
    }

    public static PatientRegistrationFragment newInstance() {
        return new PatientRegistrationFragment();
    }

    /**
     * Runs on every resume, so the title, info toggle and accessibility setup are reapplied each
     * time the step returns to the foreground.
     */
    private void initializeViews() {

        // Configure the toolbar
        configureToolbar();
        binding.emailField.setupInfoToggle();

        // call the layoutAccessibility for reg Form
        AccessibilityHelper.markAsHeading(binding.regInfoText);

        ContactFormAccessibility.Companion.layoutAccessibility(binding);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Because the presenter is created only inside the null check, there is one presenter per
        // fragment instance, and it is reused when the view is recreated.
        if(binding == null) {

            // Inflate the fragment layout
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_registration_search_patient, container, false);

            // Create a view model container
            CareStatusModel viewModel = new CareStatusModel();
            binding.setViewModel(viewModel);

            // Create the RegistrationFormPresenter that implements the listener
            RegistrationFormPresenter registrationFormPresenter = new RegistrationFormPresenter(binding, this);

            // Assign the presenter to the layout
            binding.setRegistrationPresenter(registrationFormPresenter);
        }
        return binding.getRoot();
    }

    /**
     * Detaches the validation listener from each of the four fields by passing null with the
     * field's own id; each field is null-checked first.
     */
    public void clearValidation() {
        if (binding != null) {
            if (binding.firstNameField != null) {
                binding.firstNameField.setValidationListener(binding.firstNameField.getId(), null);
            }

            if (binding.lastNameField != null) {
                binding.lastNameField.setValidationListener(binding.lastNameField.getId(), null);
            }

            if (binding.emailField != null) {
                binding.emailField.setValidationListener(binding.emailField.getId(), null);
            }

            if (binding.phoneField != null) {
                binding.phoneField.setValidationListener(binding.phoneField.getId(), null);
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() != null && (getActivity().findViewById(R.id.top_banner2) != null)) {
            hideOverlay();
        }

        // Validation listeners are cleared only when an activity is attached; the result is always
        // false.
        if (getActivity() != null) {
            if (getActivity() != null && (getActivity().findViewById(R.id.top_banner2) != null)) {
                hideOverlay();
            }
            clearValidation();
        }
        return false;
    }

    @Override
    public void onResume() {

        super.onResume();

        initializeViews();
    }

    // region Error methods

    /** Method called by the presenter to hide the form validation error banner */
    @Override
    public void onValid() {
        // getActivity() is used without a null check, so the fragment must be attached when the
        // presenter calls this.
        AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.top_banner2));
    }

    /** Method called by the presenter to show the form validation error banner */
    @Override
    public void onInvalid() {
        // The pager and banner views are both looked up by id in the host activity.
        AppUtils.addTopBannerWithMargin(getActivity(), getActivity().findViewById(R.id.pager),
                (RelativeLayout) getActivity().findViewById(R.id.top_banner2), true);
    }

    // endregion

    // region Navigation methods

    @Override
    public void onNextStep() {

        // All three navigation callbacks act only while isVisible() is true.
        if (isVisible()) {
            showFragment2(RegistrationDetailsFragment.newInstance(), true);
        }
    }

    @Override
    public void onNoNetwork() {
        if (isVisible()) {
            showInfoDialog();
        }
    }

    @Override
    public void onRequestSucceeded() {
        if (isVisible()) {
            showErrorDialog();
        }
    }

    // endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sent once per creation, unlike initializeViews, which runs on every resume.
        TrackingFacade.trackScreenView(Brand.SKYRIZI, "registration > form step #1", "registration", "", "");
    }
}
