/*
 * Shows the screen for editing a payment address, backed by a PaymentAsCheckPresenter.
 * onCreateView inflates the layout once and binds the patient data from PharmacyInsuranceStore. It
 * also binds a presenter that reports back through the PaymentPresenterListener callbacks.
 * onAttach caches the host Activity, which onResume, handleBackPress and onInvalid all rely on.
 * The presenter's callbacks map to banner, error, alert and back-stack actions here.
 */
package com.dorviza.upadac.ui.fragments.resources.prescriptionrebate;

import app.store.PharmacyInsuranceStore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding;
import com.dorviza.upadac.presenter.resources.PaymentAsCheckPresenter;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

import androidx.databinding.DataBindingUtil;

public class FontUtils extends BaseUpadacFragment implements PaymentAsCheckPresenter.PaymentPresenterListener {

    /**
     * Kept across view re-creations, so the presenter and any entered values survive when the
     * fragment's view is rebuilt, for example after returning from the back stack.
     */
    private EditPaymentAddressBinding binding;
    /**
     * Set only in onAttach and only when the context is an Activity; while it is null, onResume
     * skips menu selection and handleBackPress returns false.
     */
    private Activity activity;

    private void disableNavigation(){
        setNavigationEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, patient binding and presenter creation run only the first time; later calls
        // return the same root, and patient data is not read again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_edit_payment_address, container, false);
            binding.setPatient(PharmacyInsuranceStore.getPatientData());
            disableNavigation();
            // The presenter gets both the binding and this fragment as its listener, so its
            // validation and save results arrive in the callbacks below.
            PaymentAsCheckPresenter paymentAsCheckPresenter = new PaymentAsCheckPresenter(binding, this);
            binding.setResourcesPresenter(paymentAsCheckPresenter);
        }

        return binding.getRoot();
    }

    public static FontUtils newInstance(){
        return new FontUtils();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeaderTitle(getString(R.string.edit_payment_address_title));
        setHeaderEnabled(true);
        showHeaderAndAdjust();
        clearProgress();
        hideFooter();

        // The cast assumes the cached Activity is an UpadacHomeActivity whenever it is non-null.
        if (activity != null) {
            ((UpadacHomeActivity)activity).selectMenuItem(activity.findViewById(R.id.tv_tools));
        }
    }

    @Override
    public boolean handleBackPress() {
        // True only when an Activity is attached and its leavingApp view is not visible.
        return activity != null && (activity.findViewById(R.id.leavingApp).getVisibility() != View.VISIBLE);
    }

    @Override
    public void onValid() {
        AppHelperUtils.removeErrorBanner(binding.rlParent);
    }

    @Override
    public void onInvalid() {
        AppHelperUtils.showProgressBar(activity, null, binding.rlParent);
    }

    @Override
    public void onFailure() {
        showErrorGeneric();
    }

    @Override
    public void onSaved() {
        popBackStackSafe();
    }

    @Override
    public void onRetry() {
        showAlertDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (Activity)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in onCreate, so the screen is reported once per fragment instance and not on
        // every resume.
        AnalyticsTracker.trackScreen("send payment as check: edit", "resources", "prescription rebate", "no account");
    }
}
