/*
 * Shows where a rebate check will be mailed and lets the user confirm it or change it. On first
 * view creation it makes sure PharmacyInsuranceStore holds patient data, loading the first stored
 * patient record if the store is empty. Each onResume re-reads that data and rebuilds the address
 * card, so changes made on the address screen appear when the user comes back. Confirm opens
 * VerifyPurchaseFragment and tapping the card opens the address screen, each logged to
 * AnalyticsTracker first.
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
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.AddressConfirmBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.ArrayList;

/**
 * Shows the mailing address for a rebate paid by check. Confirm goes to VerifyPurchaseFragment;
 * tapping the address opens the payment-address screen (FontUtils).
 */
public class CheckPaymentFragment extends BaseUpadacFragment implements View.OnClickListener{
    /**
     * Kept across view re-creation, so the layout is inflated only once per fragment instance.
     */
    private AddressConfirmBinding2 binding;
    /**
     * Set in onAttach only when the context is an Activity; the back-press check and the menu
     * selection both skip work while it is null.
     */
    private Activity activity;

    private String getAnalyticsLabel(){
        return AnalyticsTracker.buildPagePath("send payment as check", "resources", "prescription rebate", "no account");
    }

    /**
     * The click listeners are bound here rather than at inflation, so they are set again on every
     * resume.
     */
    private void showPaymentAddress() {
        binding.confirmButton.setOnClickListener(this);
        binding.addressInfo.setOnClickListener(this);
        PrescriptionDetails pd = PharmacyInsuranceStore.getPatientData();


        String title = pd.getFirstName() + " " + pd.getLastName();
        // Without a brand name the block is "\n" + dosage unit + "\n" + medication name + ", " +
        // dose instructions + " " + pharmacy id.
        String address = "\n" + pd.getDosageUnit() + "\n" + pd.getMedicationName() + ", " + pd.getDoseInstructions() + " " + pd.getPharmacyId();

        // A non-empty brand name adds one more line between the dosage unit and the medication
        // line; a null or empty one keeps the shorter form.
        if (pd.getBrandName() != null && !pd.getBrandName().isEmpty()) {
            address = "\n" + pd.getDosageUnit() + "\n" + pd.getBrandName() + "\n" + pd.getMedicationName() + ", " + pd.getDoseInstructions() + " " + pd.getPharmacyId();
        }

        // Because address already begins with "\n", a blank line falls between the formatted phone
        // and the address block.
        String subheading = pd.getFullName() + "\n" + AppUtils.formatPhoneNumber(pd.getFormattedPhone()) + "\n" + address;

        binding.addressInfo.setTextHeading(title);
        binding.addressInfo.setTextSubHeading(subheading);

        AccessibilityHelper.markAsHeading(binding.titleText);
    }

    private void navigateToConfirm() {
        showFragment2(new VerifyPurchaseFragment(), true);
    }

    private void navigateToEditAddress() {

        showFragment2(FontUtils.newInstance(), true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Patient data is checked only on the first creation; a reused binding skips the database
        // read.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_confirm_payment_address, container, false);
            // Load the stored patient data when none is cached yet.
            if(PharmacyInsuranceStore.getPatientData() == null){
                // Expects at least one row from selectAll(""); get(0) throws on an empty result,
                // and the element is cast to PrescriptionDetails without a check.
                PrescriptionDetails pd = (PrescriptionDetails) ((ArrayList) new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("")).get(0);
                PharmacyInsuranceStore.setPatientData(pd);
                // Marks the freshly loaded data as unchanged, since it matches what is stored.
                PharmacyInsuranceStore.setPatientDataChanged(false);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        setHeaderTitle(getString(R.string.title_send_check));
        setNavigationEnabled(true);
        setHeaderEnabled(true);
        showHeaderAndAdjust();
        clearProgress();
        hideFooter();
        showPaymentAddress();

        // The cast requires the host to be an UpadacHomeActivity; the tools menu entry is
        // highlighted for this screen.
        if (activity != null) {
            ((UpadacHomeActivity) activity).selectMenuItem(activity.findViewById(R.id.tv_tools));
        }

    }

    @Override
    public boolean handleBackPress() {
        // Returns true only when an activity is attached and the shared pd_loader view is not
        // visible; if that view is absent from the activity layout, findViewById returns null and
        // this call throws.
        return activity != null && activity.findViewById(R.id.pd_loader).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View view) {

        // The confirm button is matched by id, while the address card is matched by reference to
        // the bound view.
        if(view.getId() == R.id.btn_confirm){
            AnalyticsTracker.trackLink("send payment as check", "resources", "prescription rebate", "no account", "confirm");
            navigateToConfirm();
        }
        else if(view == binding.addressInfo){
            AnalyticsTracker.trackLink("send payment as check", "resources", "prescription rebate", "no account", "edit payment address");
            // Logs the form step as well as the link, so an edit is tracked as an interaction
            // within the claim form.
            AnalyticsTracker.trackFormStep(getAnalyticsLabel(),"check eligibility","upa: submit claim","interaction","edit payment address","edit payment address","");
            navigateToEditAddress();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen("send payment as check", "resources", "prescription rebate", "no account");
    }
}
