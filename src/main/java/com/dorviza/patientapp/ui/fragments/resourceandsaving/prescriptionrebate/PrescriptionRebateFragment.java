/*
 * Shows a screen for editing a payment address, bound to the patient data from
 * PharmacyInsuranceStore, and reacts to callbacks from an EditPaymentAddressHandlers presenter.
 * The binding and presenter are built once and reused by later onCreateView calls. The presenter's
 * results come back through the listener methods: a validation result adds or removes the top
 * banner, errors open dialogs, and a successful save pops the back stack.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate;

import app.store.PharmacyInsuranceStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding2;
import com.dorviza.patientapp.presenter.prescriptionrebate.EditPaymentAddressHandlers;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

public class PrescriptionRebateFragment extends BaseFragment implements EditPaymentAddressHandlers.RebateDetailsListener {
    private EditPaymentAddressBinding2 binding;

    public static PrescriptionRebateFragment newInstance() {
        return new PrescriptionRebateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding outlives view recreation, so inflating, wiring the presenter and the
        // accessibility focus happen only on the first call; later calls return the same root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_payment_address, container, false);
            binding.setPatientData(PharmacyInsuranceStore.getPatientData());
            if(getActivity()!=null){
                getActivity().findViewById(R.id.side_nav_tab_layout).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            configureNavigation();
            // The presenter gets both the binding and this fragment as its listener, so its
            // outcomes arrive in the callback methods below.
            EditPaymentAddressHandlers mHandler = new EditPaymentAddressHandlers(binding, this);
            binding.setRebatePresenter(mHandler);
        }
        // This is outside the null check, so the section view is tracked on every onCreateView,
        // not just the first.
        trackSectionView("edit payment address", "resources and savings", "prescription rebate");
        return binding.getRoot();
    }

    private void configureNavigation() {
        setActionBarEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.menu_resources_and_savings));
        setNavigationEnabled(true);
        showBottomBannerView();
        hideWaitingDialog();
        // The cast requires the host activity to be a HomeActivity; any other host throws a
        // ClassCastException here.
        if (getActivity() != null)
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_resource_and_savings));
    }

    @Override
    public void onValidated() {
        AppUtils.removeTopBannerView(binding.rlParent);
    }

    @Override
    public void onValidationFailed() {
        AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
    }

    @Override
    public void onServiceError() {
        showAlertDialog();
    }

    @Override
    public boolean isEligibleForRebate() {
        AnalyticsTracker.trackResourcesAndSavings("back");
        // The "back" event is logged on every call, even when the result is false. The result is
        // true only when an activity is attached and the banner group is GONE or INVISIBLE.
        return getActivity() != null && getActivity().findViewById(R.id.global_new_banner_group).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onSaveSucceeded() {
        popBackStackSafely();
    }

    @Override
    public void onNoNetwork() {
        showErrorDialog();
    }
}
