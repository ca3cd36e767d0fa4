/*
 * Shows one stored receipt image for a claim. newInstance packs the purchase flag and the claim
 * number into the arguments bundle. onCreateView reads them back, resolves the file through
 * FileUtils2.getRebateFile and loads it into the ImageView, and onResume turns navigation on and
 * sets the receipt title.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.FileUtils2;

/**
 * Read-only preview of a receipt image stored under a claim number (opened from
 * ClaimDetailFragment); the purchase flag picks the pharmacy or the register receipt.
 */
public class ReceiptPreviewFragment extends BaseFragment {
    /**
     * newInstance and onCreateView must use the same keys, or the values read back fall to their
     * defaults.
     */
    private static final String IS_PURCHASE_ARG = "IS_PURCHASE";
    private static final String CLAIM_NUMBER_ARG = "claim_number";

    public static ReceiptPreviewFragment newInstance(boolean isPurchase, String claimNumber) {
        ReceiptPreviewFragment fragment = new ReceiptPreviewFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PURCHASE_ARG, isPurchase);
        args.putString(CLAIM_NUMBER_ARG, claimNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cvs_preview, container, false);
        // With no arguments the flag is false, so the register receipt is chosen.
        boolean isPurchase = getArguments() != null && getArguments().getBoolean(IS_PURCHASE_ARG);
        String claimNumber = getArguments() != null ? getArguments().getString(CLAIM_NUMBER_ARG, "") : "";
        ImageView previewImage = view.findViewById(R.id.photo_preview);
        // For claim C1 with the purchase flag set, the image is
        // HComplete/C1/PharmacyReceipt/preview.jpg in the files folder; getRebateFile creates that
        // folder when it is missing.
        previewImage.setImageURI(Uri.fromFile(FileUtils2.getRebateFile(claimNumber,
                isPurchase ? "PharmacyReceipt" : "RegisterReceipt", "preview.jpg", getContext())));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.title_cvs_receipt));
    }

    @Override
    public boolean isEligibleForRebate() {
        return false;
    }
}
