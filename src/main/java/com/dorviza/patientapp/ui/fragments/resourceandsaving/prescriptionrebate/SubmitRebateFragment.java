package com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate;

import app.store.PharmacyInsuranceStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.AddressConfirmBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.List;

/**
 * Prescription rebate step after the insurance information: shows the mailing address the rebate
 * check is sent to. Confirm goes on to the receipt upload; tapping the address opens the payment
 * address form (PrescriptionRebateFragment).
 */
public class SubmitRebateFragment extends BaseFragment implements View.OnClickListener {

    private AddressConfirmBinding binding;

    public SubmitRebateFragment() {
        // Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept, so the stored patient is read at most once per instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_payment_address, container, false);
            if (PharmacyInsuranceStore.getPatientData() == null) {
                List<PrescriptionDetails> patients = new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("");
                if (!patients.isEmpty()) {
                    PharmacyInsuranceStore.setPatientData(patients.get(0));
                    PharmacyInsuranceStore.setPatientDataChanged(false);
                }
            }
            binding.btnConfirm.setOnClickListener(this);
            binding.llAddressInfo.setOnClickListener(this);
        }
        trackScreenView("send payment as check", "resources and savings", "prescription rebate");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.prescription_rebate_header));
        // Rebuilt on every resume, so an address edited on the payment address form shows here.
        showPaymentAddress();
    }

    /**
     * The patient record holds the mailing address in these fields: address lines in dosageUnit
     * and brandName, city in medicationName, state in doseInstructions, ZIP in pharmacyId, and
     * the e-mail in fullName.
     */
    private void showPaymentAddress() {
        PrescriptionDetails patient = PharmacyInsuranceStore.getPatientData();
        if (patient == null) {
            return;
        }
        String title = patient.getFirstName() + " " + patient.getLastName();
        String address = "\n" + patient.getDosageUnit();
        if (patient.getBrandName() != null && !patient.getBrandName().isEmpty()) {
            address += "\n" + patient.getBrandName();
        }
        address += "\n" + patient.getMedicationName() + ", " + patient.getDoseInstructions() + " " + patient.getPharmacyId();
        String subHeading = patient.getFullName() + "\n" + AppUtils.formatPhoneNumber(patient.getFormattedPhone()) + "\n" + address;
        binding.llAddressInfo.setTextHeading(title);
        binding.llAddressInfo.setTextSubHeading(subHeading);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnConfirm) {
            AnalyticsTracker.trackResourcesAndSavingsScreen("confirm", "send payment as check");
            showFragment2(new RebateUploadFragment(), true);
        } else if (view == binding.llAddressInfo) {
            AnalyticsTracker.trackEditPaymentAddress();
            showFragment2(PrescriptionRebateFragment.newInstance(), true);
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        AnalyticsTracker.trackResourcesAndSavingsScreen("back", "send payment as check");
        return false;
    }
}
