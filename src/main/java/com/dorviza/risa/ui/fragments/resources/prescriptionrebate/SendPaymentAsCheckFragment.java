/*
 * Shows the patient's name, phone and address-like details as the destination for a check payment,
 * with one button to confirm and a tappable address block to edit it. The details come from
 * PharmacyInsuranceStore. If the store is empty when the view is first built, it is seeded from
 * the first patient row in the database. The views are refilled on every resume, so changes made
 * in the edit screen appear on return. Confirm leads to VerifyPurchaseFragment, and the address
 * block leads to PrescriptionRebateCheckPaymentFragment.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import app.store.PharmacyInsuranceStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.AddressInfoBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.util.ArrayList;

public class SendPaymentAsCheckFragment extends BaseRisaFragment implements View.OnClickListener{
    /**
     * Inflated once per fragment instance and reused when the fragment returns from the back
     * stack.
     */
    private AddressInfoBinding binding;

    /**
     * Page path used as the form label when the edit-address step is tracked.
     */
    private String getCheckPaymentLabel() {
        return AnalyticsTracker.buildPagePath("send payment as check", "resources", "prescription rebate", "no account");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding==null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_confirm_payment_address, container,
                    false);
            // Seeding reads every patient row and uses the first, so at least one row must exist.
            // It also marks the data as not changed.
            if (PharmacyInsuranceStore.getPatientData()==null){
                DatabaseManager dbManager = DatabaseManager.getInstance();
                PatientDao patientDao = new PatientDao(dbManager.acquire());
                ArrayList<PrescriptionDetails> subscriptions = (ArrayList<PrescriptionDetails>) patientDao.selectAll("");
                PharmacyInsuranceStore.setPatientData(subscriptions.get(0));
                PharmacyInsuranceStore.setPatientDataChanged(false);
            }
        }
        // Recorded on every onCreateView, including when the existing binding is reused.
        AnalyticsTracker.trackRisaPage("send payment as check",
                "resources", "prescription rebate", "no account");
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when attached and the bottom menu view is not visible.
        return getActivity()!=null&&getActivity().findViewById(R.id.view_bottom_menu)
                .getVisibility()!= View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitleAndShowBanner(getString(R.string.txt_select_fulfillment));
        setNavigationEnabled(true);
        setToolbarEnabled(true);
        showTopBanner();
        hideProgressBar();
        // Runs on each resume and re-reads PharmacyInsuranceStore, so the store must hold patient
        // data by then.
        populateViews();
        if(getActivity()!=null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById
                    (R.id.menu_resources));
        }
    }

    /**
     * Listeners are set again on each resume and replace the earlier ones.
     */
    private void populateViews(){
        binding.confirmButton.setOnClickListener(this);
        binding.addressInfo.setOnClickListener(this);

        PrescriptionDetails subscription = PharmacyInsuranceStore.getPatientData();
        AccessibilityHelper.markAsHeading(binding.titleText);
        String title = subscription.getFirstName()+" "+subscription.getLastName();
        String details = formatPatientAddress(subscription);
        // The address block from formatPatientAddress starts with a newline, so the sub-heading
        // reads full name, phone, an empty line, and then the address lines.
        String fullDetails = subscription.getFullName()+"\n"+
                AppUtils.formatPhoneNumber(subscription.getFormattedPhone())+"\n"+
                details;


        binding.addressInfo.setTextHeading(title);
        binding.addressInfo.setTextSubHeading(fullDetails);
        // Heading, sub-heading and the R.string.cb_payment text are joined with no separator
        // between them.
        AccessibilityHelper.setDescription(binding.addressInfo,
                title+fullDetails+getString(R.string.cb_payment));
    }

    @NonNull
    private static String formatPatientAddress(PrescriptionDetails subscription) {
        String details = "\n" + subscription.getDosageUnit() +
                "\n" + subscription.getMedicationName() + ", " + subscription.getDoseInstructions() + " " + subscription.getPharmacyId();
        if (subscription.getBrandName() != null && !subscription.getBrandName().isEmpty()) {
            details = "\n" + subscription.getDosageUnit() +
                    "\n" + subscription.getBrandName() +
                    "\n" + subscription.getMedicationName() + ", " + subscription.getDoseInstructions() + " " + subscription.getPharmacyId();
        }
        return details;
    }

    private void navigateToConfirm(){
        BaseRisaFragment nextPage = new VerifyPurchaseFragment();
        showFragment2(nextPage,true);
    }

    private void navigateToEditAddress(){
        BaseRisaFragment nextPage = new PrescriptionRebateCheckPaymentFragment();
        showFragment2(nextPage,true);
    }

    @Override
    public void onClick(View v) {
        // Confirm is matched by view id and the address block by reference. Both record an
        // interaction before navigating, and the edit path also records a form step.
        if (v.getId() == R.id.confirm_button) {
            AnalyticsTracker.trackPageInteraction("send payment as check",
                    "resources", "prescription rebate", "no account", "confirm");
            navigateToConfirm();
        } else if (v == binding.addressInfo) {
            AnalyticsTracker.trackPageInteraction("send payment as check",
                    "resources", "prescription rebate", "no account", "edit payment address");
            AnalyticsTracker.trackFormStep(getCheckPaymentLabel(),
                    "send payment as check", "submit claim", "interaction",
                    "edit payment address", "edit payment address", "");
            navigateToEditAddress();
        }
    }
}
