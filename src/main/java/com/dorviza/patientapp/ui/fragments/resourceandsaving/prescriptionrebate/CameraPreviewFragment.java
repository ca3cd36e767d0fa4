/*
 * Shows a receipt image from the rebate folder and, on done, keeps it as the claim image. The
 * folder follows the inherited isRebateBuy flag, and the title and the retake button follow the
 * camera flag from the arguments. Done copies the preview file to the first image file on a
 * background thread, then posts navigation back to RebateUploadFragment on the UI thread.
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Preview of a receipt photo taken with the camera or picked from the gallery (opened by
 * BaseFragment once the image is ready). Done keeps the preview as the claim's buy or pay image
 * and returns to RebateUploadFragment; retake goes back to the camera, reselect opens the picker.
 */
public class CameraPreviewFragment extends BaseFragment implements View.OnClickListener {
    private static final String FILE_PATH_KEY = "file_path";
    private static final String IS_FROM_CAMERA_KEY = "is_from_camera";

    private ImageView previewImage;

    public static CameraPreviewFragment newInstance(String filePath, boolean isFromCamera) {
        CameraPreviewFragment fragment = new CameraPreviewFragment();
        Bundle args = new Bundle();
        args.putString(FILE_PATH_KEY, filePath);
        args.putBoolean(IS_FROM_CAMERA_KEY, isFromCamera);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isFromCamera() {
        return getArguments() != null && getArguments().getBoolean(IS_FROM_CAMERA_KEY);
    }

    /**
     * For example, isRebateBuy true gives Complete_Rebate/buy. Both the preview and the copy made
     * on done use this folder.
     */
    private String getRebateDirectory() {
        return isRebateBuy ? "Complete_Rebate/buy" : "Complete_Rebate/pay";
    }

    public void loadPreviewImage() {
        // Clearing first makes ImageView load the file again even when the URI equals the previous
        // one, so a new image saved to the same preview path shows.
        previewImage.setImageDrawable(null);
        previewImage.setImageURI(Uri.fromFile(FileUtils2.getPreviewFile(getRebateDirectory(), getContext())));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_preview, container, false);
        previewImage = view.findViewById(R.id.preview_image);
        view.findViewById(R.id.retake_btn).setOnClickListener(this);
        view.findViewById(R.id.done_btn).setOnClickListener(this);
        loadPreviewImage();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setToolbarTitleAndRefresh(getString(isFromCamera() ? R.string.preview_photo_title : R.string.preview_picked_image_title));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retake_btn) {
            if (isFromCamera()) {
                popBackStackSafely();
            } else {
                openImagePicker();
            }
        } else if (v.getId() == R.id.done_btn) {
            // The folder is read on the UI thread before the copy starts.
            String directory = getRebateDirectory();
            // The copy runs off the main thread. Calling shutdown right after execute still lets
            // the queued copy finish, and then the thread ends.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                FileUtils2.copyFile(FileUtils2.getPreviewFile(directory, getContext()),
                        FileUtils2.getFirstImageFile(directory, getContext()));
                // Posting through the button runs navigation on the UI thread, and only after the
                // copy returns.
                v.post(() -> navigateBackTo(RebateUploadFragment.class.getName()));
            });
            executor.shutdown();
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        return false;
    }
}
