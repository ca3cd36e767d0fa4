/*
 * Second registration step: the personal-details form is inflated once, bound to the shared
 * session from ViewState and handed to a RegistrationFormPresenter, which reports back through the
 * FormCallback methods. Valid and invalid results remove or add the error banner in the activity's
 * hero section, a network loss shows an error dialog and a service error an alert dialog.
 * onZipCodeVerified is the callback that opens step 3. Screen tracking runs in onCreate, before
 * any view exists, and chooses the legal-guardian or patient page name from whether the session is
 * linked.
 */
package com.dorviza.patientapp.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.accessibility.RegistrationFormAccessibility;
import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RegistrationFormBinding3;
import com.dorviza.patientapp.presenter.registration.RegistrationFormPresenter;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;

/**
 * This fragment  handles the second step of the Registration Process - Registration Form.
 */

public class RegistrationStep2Fragment extends BaseFragment implements RegistrationFormPresenter.FormCallback {

    /**
     * Kept across view recreation: onCreateView reuses it when it is non-null, so the presenter
     * and initView are set up only on the first inflation.
     */
    RegistrationFormBinding3 binding;

    /**
     * configuring fragment arguments
     *
     * @return fresh created instance
     */
    public static RegistrationStep2Fragment newInstance() {
        return new RegistrationStep2Fragment();
    }


    private void openNextStep() {
        // Passes fromDrugSwitch as false, so step 3 shows the sign-up title and routes by session
        // state rather than straight to the drug-switch terms screen.
        showFragment2(RegistrationStep3Fragment.newInstance(false), true);
    }


    private void resetState() {
        // Called from both initView and onResume, so the title and navigation are restored when
        // the user returns to this step from a later one.
        setToolbarTitleAndRefresh(getResources().getString(R.string.sign_up));
        setNavigationEnabled(true);
    }


    private void initView() {
        BaseFragment.saveReminderActed(false);
        setToolbarTitleAndRefresh(getResources().getString(R.string.sign_up));
        resetState();
        setLoadingVisibility(true);
        setOkPressedFromRegSuccess(false);
        BaseFragment.saveReminderActed(false);

        // Works on the inflated binding, which is why initView is only called from onCreateView
        // after the binding has been assigned.
        RegistrationFormAccessibility.Companion.setupRegistrationFormAccessibility(binding);

        AccessibilityHelper.markAsHeading(binding.tvAmbassadorInfo2);
        AccessibilityHelper.markAsHeading(binding.tvAmbassadorInfo);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_personal_details, container, false);
            // Steps 3 and 4 bind the same session object taken from ViewState.
            binding.setRegistrationData(ViewState.getInstance().getAppSession());
            // This fragment fills two constructor parameters; because it implements FormCallback,
            // the presenter can call onFormValid, onZipCodeVerified and the other callbacks on it.
            RegistrationFormPresenter presenter = new RegistrationFormPresenter(this, this, binding);
            binding.setPresenter(presenter);
            initView();
        }
        return binding.getRoot();
    }

    /**
     * Removes the validation listeners from the registration form fields
     */
    public void clearFieldErrors() {
        // With no binding yet the method does nothing; passing null as the listener detaches it
        // from each address and birth-date field that exists in the layout.
        if((binding != null)) {
            if(binding.etAddress1 != null)
                binding.etAddress1.setValidationListener(binding.etAddress1.getId(), null);
            if(binding.etCity != null)
                binding.etCity.setValidationListener(binding.etCity.getId(), null);
            if(binding.etState != null)
                binding.etState.setValidationListener(binding.etState.getId(), null);
            if(binding.etZip != null)
                binding.etZip.setValidationListener(binding.etZip.getId(), null);
            if(binding.etDob != null)
                binding.etDob.setValidationListener(binding.etDob.getId(), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetState();
    }

    @Override
    public void onFormValid() {
        this.removeTopBanner();
    }

    private void removeTopBanner() {
        // The hero section is looked up in the activity's layout, not in this fragment's view,
        // because the banner lives there.
        AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.cl_hero_section));
    }

    @Override
    public void onFormInvalid() {
        // Shows the error banner in the activity's hero section; onFormValid removes it again.
        AppUtils.addTopBannerWithMargin(getActivity(), getActivity().findViewById(R.id.svg_heading_bg), (RelativeLayout) getActivity().findViewById(R.id.cl_hero_section), true);
    }

    @Override
    public void onNetworkUnavailable() {
        showErrorDialog();
    }

    @Override
    public boolean isEligibleForRebate() {

        // Both branches return false, so this step is never reported eligible; the only effects
        // are dropping the banner and detaching the field listeners while attached to an activity.
        if (getActivity() != null && getActivity().findViewById(R.id.cl_hero_section) != null) {
            removeTopBanner();
        }

        if (getActivity() != null) {
            if (getActivity() != null && getActivity().findViewById(R.id.cl_hero_section) != null) {
                removeTopBanner();
            }
            clearFieldErrors();
            return false;
        } else {
            return false;
        }

    }

    @Override
    public void onServiceError() {
        showAlertDialog();
    }

    @Override
    public void onZipCodeVerified() {
        // Called after a successful service response. This is the only path from step 2 to step 3.
        // The response can arrive after the user has gone back, when this step is no longer added.
        if (isAdded()) {
            openNextStep();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each link of the chain is null-checked, so a missing ViewState or session is tracked as
        // the patient flow.
        boolean isLegalGuardian = (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked());
        String pageName = isLegalGuardian ? "registration (legal guardian) > form step #2" : "registration (patient) > form step #2";
        TrackingFacade.trackScreenView(Brand.HUMIRA, pageName, "registration", "", "");
    }
}
