/*
 * Shows a list of five video items. setupListeners wires each item to onClick, which logs the
 * choice by title and calls openVideo with that item's fixed position. openVideo shows a
 * BlankFragment and then an UpadacAboutFragment for the chosen position. The screen view is logged
 * once per creation, and header, navigation and bottom bar state are reset on every resume.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.accessibility3.VideoListAccessibility;
import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.VideoItemsBinding;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

public class VideoLibraryFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Inflated again on every onCreateView, so it always points at the current view.
     */
    VideoItemsBinding binding;

    /**
     * Setup listeners.
     */
    private void setupListeners() {
        binding.waysToSaveVideo.setOnClickListener(this);
        binding.insuranceCommercialVideo.setOnClickListener(this);
        binding.insuranceGovernmentVideo.setOnClickListener(this);
        binding.importantChangesToMedicareVideo.setOnClickListener(this);
        binding.openEnrollmentVideo.setOnClickListener(this);
        // Accessibility setup for all the video items is done from the binding in one call.
        VideoListAccessibility.Companion.markVideoItems(binding);
    }

    /**
     * function to replace the child fragment into this fragment.
     *
     * @param position position of video tutorial to be played.
     */
    private void openVideo(int position) {
        // The blank fragment is shown first and the video fragment second, each with the same true
        // flag.
        showFragment2(BlankFragment.newInstance(), true);
        showFragment2(UpadacAboutFragment.newInstance(position), true);
    }

    public static VideoLibraryFragment newInstance() {
        return new VideoLibraryFragment();
    }

    /**
     * Only the last argument changes between videos; all other fields are fixed to the video
     * library page.
     */
    private void trackVideoInteraction(String videoTitle) {
        TrackingFacade.trackComponentInteraction(
                Brand.RINVOQ,
                "video library",
                "",
                "",
                "",
                "video library",
                "",
                "",
                "",
                "",
                videoTitle
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upadac_video_library, container, false);
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation is disabled first and enabled again at the end, so after onResume it ends up
        // on.
        setNavigationEnabled(false);
        setHeaderEnabled(false);
        setHeaderTitle(getString(R.string.video_library_title));
        showHeaderAndAdjust();
        showBottomBar();
        setNavigationEnabled(true);
    }

    @Override
    public boolean handleBackPress() {
        // Always returns false, whatever the bottom bar state.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each item sends its own fixed position, 0 through 4 in list order, to openVideo after
        // logging its title.
        if(R.id.ways_to_save_video == v.getId())
        {
            trackVideoInteraction("ways to save video");
            openVideo(0);
        }
        else if(R.id.insurance_commercial_video == v.getId())
        {
            trackVideoInteraction("commercial insurance 101 video");
            openVideo(1);
        }
        else if(R.id.insurance_government_video == v.getId())
        {
            trackVideoInteraction("government insurance 101 video");
            openVideo(2);
        }

        else if(R.id.important_changes_to_medicare_video == v.getId())
        {
            trackVideoInteraction("important changes to medicare part d");
            openVideo(3);
        }
        else if(R.id.open_enrollment_video == v.getId())
        {
            trackVideoInteraction("open enrollment: choosing the right health insurance plan for you");
            openVideo(4);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is logged once per fragment creation under the resources section.
        TrackingFacade.trackScreenView(
                Brand.RINVOQ,
                "video library",
                "resources",
                "video library",
                ""
        );
    }
}
