/*
 * Shows the rebate photo just captured or picked, and lets the user retake or reselect it, or
 * accept it. Accepting copies the preview file into the claim's first image slot on a background
 * thread and then, back on the main thread, returns to the confirm or verify screen. The buy or
 * pay folder used for both files follows isBuyMode. Whether the image came from the camera is read
 * from the arguments in onCreate, and it drives the title, the retake button's icon and
 * description, and the analytics labels.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Previews a photo taken with the camera or picked from the gallery for a rebate claim.
public class RebatePhotoPreviewFragment extends BaseRisaFragment implements View.OnClickListener {

    private static final String FILE_PATH_KEY = "file_path";
    private static final String IS_FROM_CAMERA_KEY = "is_from_camera";

    private ImageView previewImage;
    /**
     * Set in onCreate from the arguments; stays false when no arguments were given.
     */
    private boolean isFromCamera;

    /**
     * Dismisses the loading dialog opened in onClick. With an activity present, it clears the back
     * stack to ConfirmInformationFragment when the fragment manager holds one under its class-name
     * tag, and otherwise to VerifyPurchaseFragment.
     */
    private void navigateBack() {
        LoadingDialogHelper.dismiss();
        if (getMainActivity().getClass().equals(ConfirmInformationFragment.class)) {
            popBackStackSafely();
        } else if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().findFragmentByTag(ConfirmInformationFragment.class.getName()) != null) {
                clearBackStackTo(ConfirmInformationFragment.class.getName());
            } else {
                clearBackStackTo(VerifyPurchaseFragment.class.getName());
            }
        }
    }

    // Runs off the main thread: copies the preview image, then navigates back on the main thread.
    private void saveAndNavigate(Handler mHandler) {
        // Source and target both sit in the buy or pay folder chosen by isBuyMode, so the accepted
        // preview is copied onto that folder's first image file.
        FileUtils2.copyFile(
                FileUtils2.getPreviewFile(isBuyMode ? "Complete_Rebate/buy" : "Complete_Rebate/pay", getContext()),
                FileUtils2.getFirstImageFile(isBuyMode ? "Complete_Rebate/buy" : "Complete_Rebate/pay", getContext())
        );
        // Navigation is posted to the main looper because fragment transactions and dialog changes
        // must run on the main thread.
        mHandler.post(this::navigateBack);
    }

    public static RebatePhotoPreviewFragment newInstance(String filePath, boolean isFromCamera) {
        RebatePhotoPreviewFragment fragment = new RebatePhotoPreviewFragment();
        Bundle args = new Bundle();
        args.putString(FILE_PATH_KEY, filePath);
        args.putBoolean(IS_FROM_CAMERA_KEY, isFromCamera);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInst) {
        View v = inflater.inflate(R.layout.fragment_photo_preview, parent, false);

        previewImage = v.findViewById(R.id.preview_image);

        // Camera photos keep the default retake icon; gallery picks swap in the reselect icon and
        // its description.
        if (isFromCamera) {
            setTitleAndShowBanner(getString(R.string.preview_photo_title));
            AccessibilityHelper.setDescription(v.findViewById(R.id.retake_btn), getString(R.string.retake_cta_facr_desc_1));
        } else {
            setTitleAndShowBanner(getString(R.string.preview_picked_image_title));
            ((ImageView) v.findViewById(R.id.retake_btn)).setImageResource(R.drawable.ic_btn_reselect);
            AccessibilityHelper.setDescription(v.findViewById(R.id.retake_btn), getString(R.string.reselect_cta_facr_desc));
        }
        loadPreview();

        v.findViewById(R.id.retake_btn).setOnClickListener(this);
        v.findViewById(R.id.done_btn).setOnClickListener(this);

        AccessibilityHelper.setDescription(v.findViewById(R.id.done_btn), getString(R.string.done_cta));

        AccessibilityHelper.markAsButton(v.findViewById(R.id.retake_btn));
        AccessibilityHelper.markAsButton(v.findViewById(R.id.done_btn));

        return v;
    }

    /**
     * Clearing the drawable first makes setImageURI decode again even when the URI is unchanged,
     * so a preview rewritten at the same path shows its new content.
     */
    public void loadPreview() {
        previewImage.setImageDrawable(null);
        previewImage.setImageURI(Uri.fromFile(FileUtils2.getPreviewFile(isBuyMode ? "Complete_Rebate/buy" : "Complete_Rebate/pay", getContext())));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        setNavigationEnabled(true);
        setToolbarEnabled(false);
        showBottomBar();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onClick(View v) {
        // Retake after a camera photo pops back to the previous screen; after a gallery pick it
        // calls pickImageFromGallery instead.
        if (v.getId() == R.id.retake_btn) {
            if (isFromCamera) {
                AnalyticsTracker.trackPageInteraction("photo taken", "resources", "prescription rebate", "submit your claim", "retake");
                popBackStackSafely();
            } else {
                AnalyticsTracker.trackPageInteraction("choose from gallery", "resources", "prescription rebate", "submit your claim", "reselect");
                pickImageFromGallery();
            }
        } else if (v.getId() == R.id.done_btn) {
            if (isFromCamera) {
                AnalyticsTracker.trackPageInteraction("photo taken", "resources", "prescription rebate", "submit your claim", "done");
            } else {
                AnalyticsTracker.trackPageInteraction("choose from gallery", "resources", "prescription rebate", "submit your claim", "done");
            }
            // The loading dialog stays up until navigateBack dismisses it after the copy.
            LoadingDialogHelper.show(getContext(), "");
            // Each tap creates a fresh single-thread executor to run the copy. Calling shutdown
            // right after execute still lets the queued task finish, then ends the thread.
            ExecutorService myExecutor = Executors.newSingleThreadExecutor();
            Handler mHandler = new Handler(Looper.getMainLooper());
            myExecutor.execute(() -> saveAndNavigate(mHandler));
            myExecutor.shutdown();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInst) {
        super.onCreate(savedInst);
        Bundle args = getArguments();
        if (args != null) {
            // Arguments are read here, before onCreateView uses the flag to pick titles and icons.
            isFromCamera = args.getBoolean(IS_FROM_CAMERA_KEY);
            if (isFromCamera) {
                AnalyticsTracker.trackRisaPage("photo taken", "resources", "prescription rebate", "submit your claim");
            } else {
                AnalyticsTracker.trackRisaPage("choose from gallery", "resources", "prescription rebate", "submit your claim");
            }
        }
    }
}
