/*
 * The video library screen: a data-bound list of video tiles, each of which logs a component
 * interaction and then opens one video. onCreateView inflates the binding and wires each tile to
 * onClick. onClick maps the tapped tile to a numeric video id and calls openVideo, which pushes
 * EmptyFragment and then an InjectionVideoFragment for that id. onResume restores the toolbar
 * title, banners and action bar each time the screen is shown.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import app.accessibility.VideoListAccessibility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.VideoListBinding;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;

import app.analytics.TrackingFacade;

public class VideoLibraryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView before bindClickListeners runs. Every binding access in this class
     * depends on that order.
     */
    VideoListBinding binding;

    private void bindClickListeners() {
        binding.injectionTrainingVideo.setOnClickListener(this);
        binding.openEnrollmentVideo.setOnClickListener(this);
        binding.waysToSaveVideo.setOnClickListener(this);
        binding.fillVideo.setOnClickListener(this);
        binding.commercialVideo.setOnClickListener(this);
        binding.governmentVideo.setOnClickListener(this);

        // Applies VideoListAccessibility to the whole binding while the tile listeners are being
        // attached.
        VideoListAccessibility.Companion.applyTo(binding);

        binding.completeInsuranceVideo.setOnClickListener(this);
        binding.humiraImportantChangesToMedicareVideo.setOnClickListener(this);
    }

    // Pushes an empty fragment first, then the video fragment on top of it
    private void openVideo(final int videoId, final boolean isFromInjectionTraining) {
        showFragment2(EmptyFragment.newInstance(), true);
        showFragment2(InjectionVideoFragment.newInstance(videoId, isFromInjectionTraining), true);
    }

    public static VideoLibraryFragment newInstance() {
        return new VideoLibraryFragment();
    }

    @Override
    public boolean isEligibleForRebate() {
        // Always returns false, the same as EmptyFragment.
        return false;
    }

    /**
     * Only the component name differs between tiles. Every other argument is either the fixed
     * "video library" label or an empty string.
     */
    private void trackVideoClick(final String componentName) {
        TrackingFacade.trackComponentInteraction(
                Brand.HUMIRA,
                "video library",
                "",
                "",
                "",
                "video library",
                "",
                "",
                "",
                "",
                componentName
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The binding field must be set here before bindClickListeners dereferences it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_library, container, false);
        bindClickListeners();

        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows both the bottom banner view and the banner itself, and leaves the action bar
        // enabled when it finishes.
        setActionBarEnabled(false);
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.injection_video_library_tile));
        super.showBottomBannerView();
        super.showBottomBanner();
        setActionBarEnabled(true);
    }

    @Override
    public void onClick(final View v) {
        // Video ids do not follow tile order: the fill-prescription tile opens id 2 and the
        // ways-to-save tile opens id 3. Each of the eight tiles has its own id, from 0 to 7.
        if (R.id.injectionTrainingVideo == v.getId()) {
            trackVideoClick("injection training video");
            openVideo(0, true);
        } else if (R.id.openEnrollmentVideo == v.getId()) {
            trackVideoClick("open enrollment video");
            openVideo(1, false);
        } else if (R.id.waysToSaveVideo == v.getId()) {
            trackVideoClick("ways to save video");
            openVideo(3, false);
        } else if (R.id.fillVideo == v.getId()) {
            trackVideoClick("how to fill your prescription video");
            openVideo(2, false);
        } else if (R.id.commercialVideo == v.getId()) {
            trackVideoClick("commercial insurance 101 video");
            openVideo(4, false);
        } else if (R.id.governmentVideo == v.getId()) {
            trackVideoClick("government insurance 101 video");
            openVideo(5, false);
        } else if (R.id.completeInsuranceVideo == v.getId()) {
            trackVideoClick("complete insurance 101");
            openVideo(6, false);
        } else if (R.id.humiraImportantChangesToMedicareVideo == v.getId()) {
            trackVideoClick("important changes to medicare part d");
            openVideo(7, false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the video library screen view once, when the host activity is created.
        TrackingFacade.trackScreenView(Brand.HUMIRA, "video library", "resources", "video library", "");
    }
}
