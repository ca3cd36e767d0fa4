/*
 * Previews a rebate photo and saves it. The image shown is the cached preview file for the buy or
 * pay folder, chosen by isBuyFlow. Whether the photo came from the camera is read in onCreate, and
 * that drives the title, the secondary button's icon and its accessibility text, and the analytics
 * labels. The secondary button pops back to retake or asks for file permission to choose again.
 * The primary button copies the preview file to the permanent image file on a worker thread, then
 * returns to the main thread to dismiss the loader and navigate back.
 */
package com.dorviza.upadac.ui.fragments.resources.prescriptionrebate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoPreviewFragment extends BaseUpadacFragment implements View.OnClickListener {
    /**
     * Only FROM_CAMERA_ARG is read back in onCreate.
     */
    private static final String FROM_CAMERA_ARG = "is_from_camera";
    private static final String FILE_PATH_ARG = "file_path";
    /**
     * Bound in onCreateView; loadPreviewImage depends on it being set.
     */
    private ImageView previewImage;
    private boolean isFromCamera;
    private Activity activity;


    public static PhotoPreviewFragment newInstance(String filePath,boolean isFromCamera) {
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        Bundle args = new Bundle();
        args.putString(FILE_PATH_ARG, filePath);
        args.putBoolean(FROM_CAMERA_ARG,isFromCamera);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);

        previewImage = view.findViewById(R.id.photo_preview);

        // onCreate has already run, so isFromCamera holds the argument value here.
        if(isFromCamera){
            setHeaderTitle(getString(R.string.title_photo_preview));

            AccessibilityHelper.setDescription(view.findViewById(R.id.btn_secondary), getString(R.string.accessibility_btn_photo_retake));
        }
        else{
            // In the gallery case the secondary button gets a different icon and the reselect
            // description.
            setHeaderTitle(getString(R.string.title_photo_preview_default));
            ((ImageView) view.findViewById(R.id.btn_secondary)).setImageResource(R.drawable.header_dot_2_blue);
            AccessibilityHelper.setDescription(view.findViewById(R.id.btn_secondary), getString(R.string.accessibility_btn_photo_reselect));
        }
        loadPreviewImage();

        view.findViewById(R.id.btn_secondary).setOnClickListener(this);
        view.findViewById(R.id.btn_primary).setOnClickListener(this);
        AccessibilityHelper.setDescription(view.findViewById(R.id.btn_primary), getString(R.string.accessibility_btn_photo_submit));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.btn_secondary));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.btn_primary));
        return view;
    }

    public void loadPreviewImage() {
        // Clearing the drawable first makes setImageURI load again even when the URI matches the
        // last one.
        previewImage.setImageDrawable(null);
        previewImage.setImageURI(Uri.fromFile(FileUtils2.getPreviewFile((isBuyFlow ? "Complete_Rebate/buy" : "Complete_Rebate/pay"),activity)));
    }

    @Override
    public void onResume() {
        super.onResume();

        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showFooterAlt();
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onClick(View view) {

        if (view.getId() == R.id.btn_secondary) {
            if (isFromCamera) {
                AnalyticsTracker.trackLink("photo taken", "resources", "prescription rebate", "submit your claim", "retake");
                popBackStackSafe();
            } else {
                AnalyticsTracker.trackLink("choose from gallery", "resources", "prescription rebate", "submit your claim", "reselect");
                requestFilePermission();
            }
        } else if (view.getId() == R.id.btn_primary) {

            if (isFromCamera) {
                AnalyticsTracker.trackLink("photo taken", "resources", "prescription rebate", "submit your claim", "done");
            }
            else{
                AnalyticsTracker.trackLink("choose from gallery", "resources", "prescription rebate", "submit your claim", "done");
            }

            LoadingDialogHelper.show(getContext(),"");
            // A new single-thread executor is made per tap; shutdown lets the queued copy finish
            // and then ends the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The handler is bound to the main looper so navigation after the copy runs on the UI
            // thread.
            Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(()->{
                savePreviewFile(handler);

            });
            executor.shutdown();

        }
    }

    private void navigateAfterSave(){

        LoadingDialogHelper.dismiss();
        // When ConfirmInformationFragment is the home fragment, a single pop is enough.
        if (getHomeFragment().getClass().equals(ConfirmInformationFragment.class)) {
            popBackStackSafe();
        }
        else if (getActivity() != null) {
            // The back stack is searched by tag for ConfirmInformationFragment; if it is absent,
            // navigation returns to VerifyPurchaseFragment.
            if (getActivity().getSupportFragmentManager().findFragmentByTag(ConfirmInformationFragment.class.getName()) != null) {
                navigateBackTo(ConfirmInformationFragment.class.getName());
            } else {
                navigateBackTo(VerifyPurchaseFragment.class.getName());
            }
        }
    }


    // Runs on a worker thread; navigation is posted back to the main thread.
    private void savePreviewFile(Handler handler){
        File cachedFile = FileUtils2.getPreviewFile((isBuyFlow ? "Complete_Rebate/buy" : "Complete_Rebate/pay"),activity);
        // The same isBuyFlow folder is used for the source and the target, so a buy preview is
        // never copied into the pay folder.
        File permanentFile =  FileUtils2.getFirstImageFile((isBuyFlow ? "Complete_Rebate/buy" : "Complete_Rebate/pay"),activity);

        FileUtils2.copyFile(cachedFile,permanentFile);
        handler.post(()-> navigateAfterSave());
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
            isFromCamera = args.getBoolean(FROM_CAMERA_ARG);
        }

        // The screen is logged under the camera or gallery name, matching the labels used on the
        // buttons.
        if (isFromCamera) {
            AnalyticsTracker.trackScreen("photo taken", "resources", "prescription rebate", "submit your claim");
        }
        else{
            AnalyticsTracker.trackScreen("choose from gallery", "resources", "prescription rebate", "submit your claim");
        }
    }
}
