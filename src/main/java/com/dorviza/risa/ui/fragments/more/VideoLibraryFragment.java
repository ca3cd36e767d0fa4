/*
 * Lists training and insurance videos and opens the chosen one by numeric tutorial code. After
 * onCreateView inflates the layout, loadData resolves two device code ids off the main thread
 * behind a loading dialog. It then posts back to onDataLoaded, which wires clicks, sets the
 * injection subheading and adjusts visibility by dispensing status. Listeners are attached only
 * there, so taps do nothing until loading finishes. onClick maps each view id to a code and picks
 * among three injection videos by comparing the therapy's injection method with the resolved ids.
 */
package com.dorviza.risa.ui.fragments.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.accessibility2.VideoListAccessibilityHelper;
import app.analytics.TrackingFacade;
import app.store.TherapyState;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RisaVideosBinding;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoLibraryFragment extends BaseRisaFragment implements View.OnClickListener {

    private RisaVideosBinding binding;

    /**
     * Both ids are set in loadDeviceIds and stay 0 before loading or if the fragment was detached;
     * setupViews and onClick compare against them.
     */
    private int injectionDeviceId;
    private int onBodyDeviceId;

    private void loadData() {
        LoadingDialogHelper.show(getContext(), "");
        // Each call creates a new single-thread executor, and shutdown right after execute lets
        // the queued task finish and then ends the thread. The handler uses the main looper so
        // view work returns to the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> loadDeviceIds(handler));
        executor.shutdown();
    }

    private void setupViews() {
        binding.injectionTrainingVideo.setOnClickListener(this);
        binding.infusionTrainingVideo.setOnClickListener(this);
        binding.onBodyInjectorTrainingVideo.setOnClickListener(this);
        binding.waysToSaveVideo.setOnClickListener(this);
        binding.costResolutionVideo.setOnClickListener(this);
        binding.commercialInsuranceVideo.setOnClickListener(this);
        binding.governmentInsuranceVideo.setOnClickListener(this);
        binding.benefitsOfCompleteVideo.setOnClickListener(this);
        binding.importantChangesToMedicareVideo.setOnClickListener(this);
        binding.openEnrollmentVideo.setOnClickListener(this);

        // An injection method equal to injectionDeviceId picks the on_body_injector string, and
        // any other picks prefilled_syringe. The result fills the placeholder in
        // obi_prep_guide_injection_using.
        String device = (injectionDeviceId == TherapyState.getInstance().getInjectionMethod()) ?
                getString(R.string.on_body_injector) : getString(R.string.prefilled_syringe);
        String subHeading = String.format(getString(R.string.obi_prep_guide_injection_using), device);
        binding.injectionTrainingVideo.setSubHeading(subHeading);


        // The dispensed quantity drives the layout. A value of 3 adds a bottom divider under the
        // government insurance video. A value of 2 or 4 hides the injection video and shows the
        // benefits, ways-to-save, infusion and on-body injector videos. Any other value adds the
        // divider, as 3 does.
        int statusType = ViewState.getInstance().getAppSession().getQuantityDispensed();
        VideoListAccessibilityHelper.Companion.setupAccessibility(binding);
        if (statusType == 3) {
            binding.governmentInsuranceVideo.setBottomDivider(true);
        } else if (statusType == Integer.parseInt("2") || statusType == Integer.parseInt("4")) {
            binding.injectionTrainingVideo.setVisibility(View.GONE);
            binding.benefitsOfCompleteVideo.setVisibility(View.VISIBLE);
            binding.waysToSaveVideo.setVisibility(View.VISIBLE);
            binding.infusionTrainingVideo.setVisibility(View.VISIBLE);
            binding.onBodyInjectorTrainingVideo.setVisibility(View.VISIBLE);
        } else {
            binding.governmentInsuranceVideo.setBottomDivider(true);
        }
    }

    private void onDataLoaded() {
        // The dialog is dismissed even when the fragment left during loading, so it does not stay
        // up; views are set up only while still added.
        LoadingDialogHelper.dismiss();
        if (isAdded()) {
            setupViews();
        }
    }

    private void loadDeviceIds(@NonNull Handler handler) {
        // isAdded guards getString, which needs an attached context. onDataLoaded is posted either
        // way, so the dialog is always dismissed.
        if (isAdded()) {
            injectionDeviceId = AppUtils.findCodeIdByLabel(getString(R.string.injection_video));

            onBodyDeviceId = AppUtils.findCodeIdByLabel(getString(R.string.autoinjector_training_video));
        }

        handler.post(this::onDataLoaded);
    }

    /**
     * Shows PlaceholderFragment and then RisaVideoTutorialFragment with the code, in that order.
     */
    private void openVideo(int code) {
        showFragment2(PlaceholderFragment.newInstance(), true);
        showFragment2(RisaVideoTutorialFragment.newInstance(code), true);
    }

    @NonNull
    public static VideoLibraryFragment newInstance() {
        return new VideoLibraryFragment();
    }

    private void trackVideoClick(@NonNull String value) {
        // Only the last argument varies; it carries the video's label.
        TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "video library", "", "", "", "video library", "", "", "", "", value);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_risa_video_library, container, false);

        //Track page view
        TrackingFacade.trackScreenView(Brand.SKYRIZI, "video library", "resources", "video library", "");
        // Loading restarts on every view creation, after the screen view is logged.
        loadData();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Always false.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.navigation_askrisa));
        // Navigation is disabled here and enabled again at the end, so after resume it is enabled.
        setNavigationEnabled(false);
        setToolbarEnabled(false);
        setTitleAndShowBanner(getString(R.string.videos_header));
        showTopBanner();
        showProgressBar();
        setNavigationEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (R.id.injectionTrainingVideo == view.getId()) {
            trackVideoClick("injection training video");

            // Example: a method equal to onBodyDeviceId but not injectionDeviceId opens code 1,
            // and one matching neither opens 2. If loading left both ids at 0, a method of 0 opens
            // code 0, because the first test wins.
            int deviceId = TherapyState.getInstance().getInjectionMethod();
            if (deviceId == injectionDeviceId) {
                openVideo(0);
            } else if (deviceId == onBodyDeviceId) {
                openVideo(1);
            } else {
                openVideo(2);
            }
        } else if (R.id.infusionTrainingVideo == view.getId()) {
            // The remaining rows map to fixed codes 5 through 13.
            trackVideoClick("infusion preparation video");
            openVideo(5);
        } else if (R.id.onBodyInjectorTrainingVideo == view.getId()) {
            trackVideoClick("on-body injector training video");
            openVideo(6);
        } else if (R.id.waysToSaveVideo == view.getId()) {
            trackVideoClick("ways to save video");
            openVideo(7);
        } else if (R.id.costResolutionVideo == view.getId()) {
            trackVideoClick("cost resolution video");
            openVideo(8);
        } else if (R.id.commercialInsuranceVideo == view.getId()) {
            trackVideoClick("commercial insurance 101 video");
            openVideo(9);
        } else if (R.id.governmentInsuranceVideo == view.getId()) {
            trackVideoClick("government insurance 101 video");
            openVideo(10);
        } else if (R.id.benefitsOfCompleteVideo == view.getId()) {
            trackVideoClick("benefits of complete video");
            openVideo(11);
        } else if (R.id.importantChangesToMedicareVideo == view.getId()) {
            trackVideoClick("important changes to medicare part d");
            openVideo(12);
        } else if (R.id.openEnrollmentVideo == view.getId()) {
            trackVideoClick("open enrollment: choosing the right health insurance plan for you");
            openVideo(13);
        }
    }
}
