/*
 * Shows the form for checking and editing the patient's payment address when a prescription rebate
 * is sent as a check. Patient data from PharmacyInsuranceStore is bound into the layout, and a
 * RebatePaymentCheckPresenter gets the binding plus this fragment as its listener. The presenter
 * reports back through the callbacks: valid and invalid input remove or add a top banner on the
 * layout's parent view, a saved payment pops the fragment, and service errors or missing input
 * open dialogs.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding3;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.presenter.resources.RebatePaymentCheckPresenter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import app.store.PharmacyInsuranceStore;

public class PrescriptionRebateCheckPaymentFragment extends BaseRisaFragment implements RebatePaymentCheckPresenter.PaymentCheckListener {

    private EditPaymentAddressBinding3 binding;

    private void hideBackButton() {
        setNavigationEnabled(false);
    }

    public static PrescriptionRebateCheckPaymentFragment newInstance() {
        return new PrescriptionRebateCheckPaymentFragment();
    }


    @Override
    public boolean onBackPressed() {
        // True only when an activity is attached and the bottom navigation container is not
        // VISIBLE (INVISIBLE or GONE); with no activity attached it returns false.
        return getActivity() != null && getActivity().findViewById(R.id.bottomNavContainer).getVisibility() != View.VISIBLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives view recreation, so inflation, patient data, navigation setting and
        // presenter creation run once; later calls hand back the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_edit_payment_address, container, false);
            binding.setPatientData(PharmacyInsuranceStore.getPatientData());

            hideBackButton();


            RebatePaymentCheckPresenter presenter = new RebatePaymentCheckPresenter(binding, this);
            binding.setResources(presenter);
        }

        // Logged on every onCreateView call, including calls that reuse the cached binding.
        AnalyticsTracker.trackRisaPage("send payment as check: edit", "resources", "prescription rebate", "no account");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndShowBanner(getString(R.string.appbar_check_the_patient_payment_information));
        setToolbarEnabled(true);
        showTopBanner();
        hideProgressBar();

        // The cast assumes the host is a RisaMainActivity; the resources menu item is reselected
        // on every resume.
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.resources));
        }

    }

    @Override
    public void onValid() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    @Override
    public void onInvalid() {
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    @Override
    public void onServiceError() {
        showErrorDialog();
    }

    @Override
    public void onPaymentSaved() {
        // The presenter reports a successful save here, so the form closes only after the payment
        // is stored.
        popBackStackSafely();
    }

    @Override
    public void onInputRequired() {
        showInfoDialog();
    }
}
