/*
 * Runs the first registration step. A fresh PatientFormData and a RegistrationStep1Presenter are
 * bound to the search form. The presenter's StepListener callbacks show or hide the top banner,
 * show dialogs, or advance to RegistrationStep2Fragment. Building the view also sets the
 * reg-success and reminder-acted flags to false, so each registration starts with both off.
 */
package com.dorviza.patientapp.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PatientFormData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ActivityRegistrationBinding;
import com.dorviza.patientapp.presenter.registration.RegistrationStep1Presenter;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;

public class RegistrationFragment extends BaseFragment implements RegistrationStep1Presenter.StepListener {

    private ActivityRegistrationBinding binding;


    private void setupToolbar(){
        setToolbarTitleAndRefresh(getResources().getString(R.string.label_registration_toolbar_title));
        setActionBarEnabled(true);
        setNavigationEnabled(true);
    }

    /**
     * initialise view
     */
    private void initView() {
        setupToolbar();
        setLoadingVisibility(true);
        setOkPressedFromRegSuccess(false);
        saveReminderActed(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once per instance. On return from step 2 the same form data and presenter are
        // reused and the flags are not reset again.
        if(binding == null)
        {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_search_patient, container, false);

            PatientFormData formData = new PatientFormData();
            binding.setPatientData(formData);

            RegistrationStep1Presenter presenter = new RegistrationStep1Presenter(binding,this);
            binding.setPresenter(presenter);
            initView();
        }
        return binding.getRoot();
    }

    @Override
    public void onValidationChanged() {
        //handle step changed
        if(isAdded()) {
            // The isAdded guard skips the transaction when the fragment is no longer attached.
            showFragment2(RegistrationStep2Fragment.newInstance(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       // Reapplies the toolbar on every resume, since the setup in onCreateView runs only on first
       // creation.
       setupToolbar();
    }

    @Override
    public void onFormValid() {
        // Assumes an attached activity that hosts rl_top_banner as a RelativeLayout.
        AppUtils.removeTopBannerView((RelativeLayout)getActivity().findViewById(R.id.rl_top_banner));
    }

    @Override
    public void onFormInvalid() {
        // Places the banner relative to the activity's toolbar, with margin enabled.
        AppUtils.addTopBannerWithMargin(getActivity(), getActivity().findViewById(R.id.toolbar), (RelativeLayout)getActivity().findViewById(R.id.rl_top_banner), true);
    }

    @Override
    public void onNetworkUnavailable() {
        if(isAdded()) {
            showErrorDialog();
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // True only with an activity and a hidden back arrow, as on the other setup screens. The
        // false path also clears the shared app session and removes the banner if one is present.
        if(getActivity() == null || getActivity().findViewById(R.id.toolbarLLTopLeftArrow).getVisibility() == View.VISIBLE) {
			ViewState.getInstance().setAppSession(null);
            if(getActivity() != null && getActivity().findViewById(R.id.rl_top_banner)!= null){
                AppUtils.removeTopBannerView((RelativeLayout)getActivity().findViewById(R.id.rl_top_banner));
            }
            return false;
        }
        return true;
    }

    @Override
    public void onReset() {
        if(isAdded()) {
            // The dialog is shown only while the fragment is attached.
            showAlertDialog();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TrackingFacade.trackScreenView(Brand.HUMIRA, "registration > form step #1",
            "registration", "", "");
    }
}
