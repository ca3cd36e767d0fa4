/*
 * Insurance-information screen with a checkbox and a presenter-driven form, opened either in the
 * forward flow or with a move-back flag from the claim summary. With the flag set, onCreateView
 * presets the checkbox from the stored insurance info and onSubmit pops back. Without it, onSubmit
 * tracks analytics when the box is checked and opens SubmitRebateFragment. The presenter reports
 * validation through onValid and onInvalid, which remove or add the top banner.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate;

import app.store.PharmacyInsuranceStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.InsuranceInfoBinding;
import com.dorviza.patientapp.presenter.prescriptionrebate.PrescriptionRebateHandlers;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

/**
 * Prescription Rebate insurance information screen
 */
public class RebateTermsFragment extends BaseFragment implements PrescriptionRebateHandlers.RebateConsentListener {

    private final static String MOVE_BACK_KEY = "move_back";
    private InsuranceInfoBinding binding;
    /**
     * Read from the arguments in onCreate, which the fragment lifecycle runs before onCreateView,
     * so the checkbox preset sees it.
     */
    private boolean moveBackAfterOperation;
    private PrescriptionRebateHandlers presenter;

    public RebateTermsFragment() {
        // Empty Constructor
    }

    private void openNextScreen() {
        showFragment2(new SubmitRebateFragment(), true);
    }

    public static RebateTermsFragment newInstance(boolean moveBackAfterOperation) {
        RebateTermsFragment fragment = new RebateTermsFragment();
        Bundle args = new Bundle();
        args.putBoolean(MOVE_BACK_KEY, moveBackAfterOperation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding survives view recreation from the back stack, so inflation and the presenter
        // happen only once per fragment instance.
        if (binding == null) {
            binding = (InsuranceInfoBinding) DataBindingUtil.inflate(inflater,R.layout.fragment_submit_a_claim, container, false);
            presenter = new PrescriptionRebateHandlers(binding, this);
            binding.setPresenter(presenter);
            AccessibilityHelper.markAsHeading(binding.tvTitle);
        }
        // Check insurance info from Pharmacy - Insurance Store
        binding.chkHaveInsurance.setOnCheckedChangeListener(null);
        // The listener was detached just above so these programmatic setChecked calls do not reach
        // the presenter. The box is checked, with inputs disabled, when the stored info is null or
        // its last name is null or empty; otherwise it is unchecked.
        if (moveBackAfterOperation) {
            if (PharmacyInsuranceStore.getRebateInsuranceInfo() == null || PharmacyInsuranceStore.getRebateInsuranceInfo().getLastName() == null || PharmacyInsuranceStore.getRebateInsuranceInfo().getLastName().isEmpty()) {
                binding.chkHaveInsurance.setChecked(true);
                presenter.setInputsEnabled(false);
            } else {
                binding.chkHaveInsurance.setChecked(false);
            }
        }
        // Presenter handles checkbox changes
        binding. chkHaveInsurance.setOnCheckedChangeListener(presenter);
        //Analytics
        trackScreenView("submit a claim", "resources and savings", "prescription rebate");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.insurance_info_header));
        setActionBarEnabled(true);
        //enable the navigation burger menu
        setNavigationEnabled(true);
        //show bottom banner
        showBottomBannerView();
        hideWaitingDialog();
        // The cast assumes the host activity is a HomeActivity.
        if (getActivity()!=null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menuResources));
        }
    }
    @Override
    public void onValid() {
        AppUtils.removeTopBannerView(binding.rlParent);
    }
    @Override
    public void onInvalid() {
        //show top banner, validation screens
        AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
    }
    @Override
    public boolean isEligibleForRebate() {
        AnalyticsTracker.trackResourcesAndSavingsScreen("back", "submit a claim");
        // Returns true only when the fragmentContainer view exists and is not visible.
        return (getActivity() != null && getActivity().findViewById(R.id.fragmentContainer).getVisibility() != View.VISIBLE);
    }
    @Override
    public void onSubmit() {
        // The flag decides between returning to the caller and continuing forward.
        if (moveBackAfterOperation) {
            popBackStackSafely();
        } else {
            if (binding.chkHaveInsurance.isChecked()) {
                AnalyticsTracker.trackNoInsuranceOption();
            }
            openNextScreen();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            moveBackAfterOperation = getArguments().getBoolean(MOVE_BACK_KEY);
        }
    }
}
