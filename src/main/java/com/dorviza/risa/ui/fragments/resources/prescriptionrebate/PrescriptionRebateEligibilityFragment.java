/*
 * Runs the eligibility step of a prescription rebate: an InsuranceCardBinding is wired to a
 * ClaimEligibilityPresenter, which also listens to the insurance checkbox. A boolean argument,
 * read in onCreate before the view is built, decides two things. It decides whether the checkbox
 * is preset from the stored rebate insurance info, and whether finishing pops back or moves on to
 * SendPaymentAsCheckFragment. Eligibility results add or remove a top banner.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.InsuranceCardBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.presenter.resources.ClaimEligibilityPresenter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import app.store.PharmacyInsuranceStore;

public class PrescriptionRebateEligibilityFragment extends BaseRisaFragment implements ClaimEligibilityPresenter.EligibilityListener {

    /**
     * Bundle key shared by newInstance, which writes the flag, and onCreate, which reads it.
     */
    private static final String MOVE_BACK_KEY = "move_back";
    private ClaimEligibilityPresenter presenter;
    private InsuranceCardBinding binding;
    /**
     * Stays false unless the arguments set it; when true the screen acts as an edit of earlier
     * data and returns instead of moving forward.
     */
    private boolean moveBackAfterOperation;

    private void navigateToNext() {
        showFragment2(new SendPaymentAsCheckFragment(), true);
    }

    /**
     * The flag travels in the arguments Bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static PrescriptionRebateEligibilityFragment newInstance(boolean moveBackAfterOperation) {
        final PrescriptionRebateEligibilityFragment frag = new PrescriptionRebateEligibilityFragment();
        final Bundle arguments = new Bundle();
        arguments.putBoolean(MOVE_BACK_KEY, moveBackAfterOperation);
        frag.setArguments(arguments);
        return frag;
    }

    @Override
    public boolean onBackPressed() {
        return getActivity() != null && getActivity().findViewById(R.id.bottomNavContainer).getVisibility() != View.VISIBLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and presenter are created once and reused on later onCreateView calls.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_submit_a_claim, container, false);
            presenter = new ClaimEligibilityPresenter(binding, this);
            binding.setResourcesPresenter(presenter);

            AccessibilityHelper.markAsHeading(binding.titleText);
        }

        // On reuse, the cached checkbox still holds the presenter as its listener, so it is
        // detached before the preset to keep setChecked from reaching the presenter.
        binding.insuranceCheckBox.setOnCheckedChangeListener(null);
        if (moveBackAfterOperation) {
            // Example: stored info with last name "Smith" leaves the box unchecked; null info, or
            // a null or empty last name, checks it and disables the presenter's fields. Without
            // the flag the checkbox keeps whatever state it had.
            if ((PharmacyInsuranceStore.getRebateInsuranceInfo() != null &&
                    PharmacyInsuranceStore.getRebateInsuranceInfo().getLastName() != null &&
                    !PharmacyInsuranceStore.getRebateInsuranceInfo().getLastName().isEmpty())) {
                binding.insuranceCheckBox.setChecked(false);
            } else {
                binding.insuranceCheckBox.setChecked(true);
                // Only this branch calls setFieldsEnabled; the unchecked branch leaves field state
                // to the presenter.
                presenter.setFieldsEnabled(false);
            }
        }


        // This listener is attached after the preset, so the preset does not reach the presenter.
        binding.insuranceCheckBox.setOnCheckedChangeListener(presenter);

        AnalyticsTracker.trackRisaPage("check eligibility", "resources", "prescription rebate", "no account");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndShowBanner(getString(R.string.appbar_prescription_rebate));
        setNavigationEnabled(true);
        setToolbarEnabled(true);
        showTopBanner();
        hideProgressBar();

        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.resources));
        }

    }

    @Override
    public void onEligible() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    @Override
    public void onIneligible() {
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    @Override
    public void onNextStep() {
        // Opened with the flag, the step returns to the screen below it; otherwise it pushes
        // SendPaymentAsCheckFragment.
        if (moveBackAfterOperation) {
            popBackStackSafely();
        } else {
            navigateToNext();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without arguments keeps the flag false, so onNextStep moves forward.
        if (getArguments() != null) {
            moveBackAfterOperation = getArguments().getBoolean(MOVE_BACK_KEY);
        }
    }


}
