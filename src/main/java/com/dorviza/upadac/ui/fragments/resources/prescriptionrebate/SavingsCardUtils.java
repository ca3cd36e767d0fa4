/*
 * Runs the prescription rebate eligibility screen, where an insurance checkbox switches the claim
 * fields on or off. newInstance stores a move-back flag in the arguments, and onCreate reads it
 * before onCreateView uses it. onCreateView inflates the layout once and creates a
 * PrescriptionRebatePresenter, which serves as both the binding variable and the checkbox
 * listener. When moveBack is set, the checkbox is restored from the stored rebate insurance info.
 * onNextClicked then either pops back or moves on to CheckPaymentFragment.
 */
package com.dorviza.upadac.ui.fragments.resources.prescriptionrebate;

import app.store.PharmacyInsuranceStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.InsuranceCardBinding2;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.presenter.resources.PrescriptionRebatePresenter;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import androidx.databinding.DataBindingUtil;

public class SavingsCardUtils extends BaseUpadacFragment implements PrescriptionRebatePresenter.EligibilityListener{
    private InsuranceCardBinding2 binding;
    private PrescriptionRebatePresenter presenter;
    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String MOVE_BACK_ARG = "move_back";
    /**
     * Stays false when the fragment has no arguments; onCreate sets it before onCreateView runs,
     * so the checkbox restore sees the final value.
     */
    private boolean moveBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_submit_a_claim, container, false);
            presenter = new PrescriptionRebatePresenter(binding, this);
            binding.setInsuranceResources(presenter);
        }

        // Detaching the listener first keeps the setChecked calls below from reaching the
        // presenter as user changes; it is attached again after the restore.
        binding.haveInsuranceCheckBox.setOnCheckedChangeListener(null);
        if (moveBack) {
            // A stored first name that is non-null and non-empty leaves the box unchecked. A null
            // info object or a null or empty name checks it and disables the fields, so "" gives
            // checked and disabled.
            if (PharmacyInsuranceStore.getRebateInsuranceInfo() != null &&
                    PharmacyInsuranceStore.getRebateInsuranceInfo().getFirstName() != null &&
                    ! PharmacyInsuranceStore.getRebateInsuranceInfo().getFirstName().isEmpty()) {
                binding.haveInsuranceCheckBox.setChecked(false);
            } else {
                binding.haveInsuranceCheckBox.setChecked(true);
                presenter.setFieldsEnabled(false);
            }
        }

        binding.haveInsuranceCheckBox.setOnCheckedChangeListener(presenter);
        AccessibilityHelper.markAsHeading(binding.titleText);

        return binding.getRoot();
    }

    /**
     * When moveBackAfterOperation is true, onNextClicked returns to the previous screen instead of
     * opening CheckPaymentFragment.
     */
    public static SavingsCardUtils newInstance(boolean moveBackAfterOperation) {
        SavingsCardUtils fragment = new SavingsCardUtils();
        Bundle args = new Bundle();
        args.putBoolean(MOVE_BACK_ARG, moveBackAfterOperation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        setHeaderTitle(getString(R.string.prescription_rebate_card_title));
        setNavigationEnabled(true);
        setHeaderEnabled(true);

        showHeaderAndAdjust();
        hideFooter();
        clearProgress();

        if (getActivity() != null) {
            ((UpadacHomeActivity)getActivity()).selectMenuItem(getActivity().findViewById(R.id.tv_tools));
        }
    }

    @Override
    public boolean handleBackPress(){
        // True only when an Activity is attached and its leavingApp view is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.leavingApp).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onValidInput() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    @Override
    public void onInvalidInput() {
        // The top banner is added with a null second argument, the same call pattern used with the
        // Activity and parent layout here.
        AppUtils.addTopBanner(getActivity(), null,  binding.parentLayout);
    }

    @Override
    public void onNextClicked() {
        // The route after Next depends only on the flag captured from the arguments in onCreate.
        if (moveBack) {
            popBackStackSafe();
        } else {
            openCheckPayment();
        }
    }

    private void openCheckPayment() {
        showFragment2(new CheckPaymentFragment(), true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen("check eligibility", "resources", "prescription rebate", "no account");
        // Arguments are null when the fragment is built with its constructor instead of
        // newInstance, and moveBack then stays false.
        if (getArguments() != null) {
            moveBack = getArguments().getBoolean(MOVE_BACK_ARG);
        }
    }
}
