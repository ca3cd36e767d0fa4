/*
 * Displays the receipt photo stored for one claim in a full-screen image view. newInstance packs
 * the purchase flag and claim number into the arguments, onCreate reads them back, and
 * onCreateView then loads the file, so the arguments must be set before the view is created. The
 * purchase flag picks between the pharmacy and register receipt folders under that claim.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

// Shows the stored receipt image of a submitted claim.
public class ClaimReceiptPreviewFragment extends BaseRisaFragment {

    private static final String IS_PURCHASE_KEY = "IS_PURCHASE";
    private static final String CLAIM_NUMBER_KEY = "claim_number";

    private ImageView receiptImage;
    private boolean isPurchase;
    private String claimNumber;

    public static ClaimReceiptPreviewFragment newInstance(boolean isPurchase, String claimNumber) {
        ClaimReceiptPreviewFragment fragment = new ClaimReceiptPreviewFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PURCHASE_KEY, isPurchase);
        args.putString(CLAIM_NUMBER_KEY, claimNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the file from the claim number, a folder chosen by isPurchase, and the fixed name
     * preview.jpg. Clearing the drawable first makes setImageURI decode again even when the URI is
     * unchanged, so a file rewritten at the same path shows its new content.
     */
    public void loadReceipt() {
        receiptImage.setImageDrawable(null);
        receiptImage.setImageURI(Uri.fromFile(FileUtils2.getRebateFile(claimNumber, isPurchase ? "PharmacyReceipt" : "RegisterReceipt", "preview.jpg", getContext())));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInst) {
        View v = inflater.inflate(R.layout.fragment_claim_receipt_preview, parent, false);

        receiptImage = v.findViewById(R.id.preview_image);
        loadReceipt();
        return v;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarEnabled(false);
        setTitleAndShowBanner(getString(R.string.claim_receipt_title));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle args = getArguments();
        if (args != null) {
            isPurchase = args.getBoolean(IS_PURCHASE_KEY);
            // Falls back to an empty claim number when the key is missing from the arguments.
            claimNumber = args.getString(CLAIM_NUMBER_KEY, "");
        }
    }

}
