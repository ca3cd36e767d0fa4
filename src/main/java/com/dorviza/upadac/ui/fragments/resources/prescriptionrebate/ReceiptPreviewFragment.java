/*
 * Shows the stored receipt image for one claim without any controls. The claim number and the
 * purchase flag come from arguments read in onCreate, which runs before onCreateView loads the
 * image. The flag selects the PharmacyReceipt or RegisterReceipt folder, and the file is always
 * preview.jpg.
 */
package com.dorviza.upadac.ui.fragments.resources.prescriptionrebate;

import android.app.Activity;
import android.content.Context;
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
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

public class ReceiptPreviewFragment extends BaseUpadacFragment{
    private static final String IS_PURCHASE_ARG = "IS_PURCHASE";
    private static final String CLAIM_NUMBER_ARG = "claim_number";
    private ImageView previewImage;
    private boolean isPurchase;
    /**
     * Defaults to an empty string when the argument is absent.
     */
    private String claimNumber;
    private Activity activity;


    public static ReceiptPreviewFragment newInstance(boolean isPurchase,String claimNumber) {
        ReceiptPreviewFragment fragment = new ReceiptPreviewFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PURCHASE_ARG,isPurchase);
        args.putString(CLAIM_NUMBER_ARG, claimNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cvs_preview, container, false);

        previewImage = view.findViewById(R.id.photo_preview);


        loadReceiptImage();

        return view;
    }

    public void loadReceiptImage() {
        // Clearing the drawable first forces setImageURI to load again even if the URI is
        // unchanged.
        previewImage.setImageDrawable(null);
        String preview = isPurchase ? "PharmacyReceipt" : "RegisterReceipt";
        // The file is looked up by claim number, folder name and the fixed name preview.jpg.
        previewImage.setImageURI(Uri.fromFile(FileUtils2.getRebateFile(claimNumber,preview,"preview.jpg",activity)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is disabled, but its title is still set to the receipt title.
        setHeaderEnabled(false);
        setHeaderTitle(getString(R.string.title_cvs_receipt));

    }

    @Override
    public boolean handleBackPress() {
        return false;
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
        Bundle args = getArguments();

        if (args != null) {
            isPurchase = args.getBoolean(IS_PURCHASE_ARG);
            // A missing claim number becomes "" instead of null before it reaches the file lookup.
            claimNumber = args.getString(CLAIM_NUMBER_ARG,"");
        }
    }
}
