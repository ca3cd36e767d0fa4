/*
 * Shows the treatment help menu from a data-bound layout and routes taps on its six items to other
 * screens. onCreateView inflates the binding and registers this fragment as the click listener of
 * each item. onClick matches the view id and opens a prep guide, quick tips, a timer or a video
 * through showFragment2. The two video items report the tap to AnalyticsTracker and open the video
 * tutorial with number 5 or 6. The screen view is reported once in onCreate.
 */
package com.dorviza.risa.ui.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.RisaCdInfusionBinding;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.TimerFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

/**
 * This fragment displays learn about treatment section on treatment help page
 */
public class TreatmentHelpFragment extends BaseRisaFragment
        implements View.OnClickListener {

    /**
     * Set in onCreateView; bindClickListeners and onClick rely on it being inflated first.
     */
    private RisaCdInfusionBinding binding;

    /**
     * Binds click listeners to infusion section items
     */
    private void bindClickListeners() {
        binding.infusionCheckListItem.setOnClickListener(this);
        binding.obiOverviewItem.setOnClickListener(this);
        binding.obiWalkthroughItem.setOnClickListener(this);
        binding.rlTimerItem.setOnClickListener(this);
        binding.infusionTrainingVideoItem.setOnClickListener(this);
        binding.obiTrainingVideoItem.setOnClickListener(this);
        // Marks the bound items as buttons for accessibility after their listeners are set.
        AccessibilityHelper.markRisaItemsAsButtons(binding);
    }

    /**
     * Pushes a PlaceholderFragment and then the video tutorial for the given number, both through
     * showFragment2 with the same flag.
     */
    private void openVideo(int videoNumber) {
        showFragment2(PlaceholderFragment.newInstance(), true);
        showFragment2(RisaVideoTutorialFragment.newInstance(videoNumber), true);
    }

    /**
     * newInstance
     * @return a new instance of this fragment
     */
    public static TreatmentHelpFragment newInstance() {
        return new TreatmentHelpFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated before bindClickListeners, which dereferences the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_risa_cd_treatment_help, container, false);
        bindClickListeners();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, whatever the screen state.
        return false;
    }

    @Override
    public void onResume() {
        // Reapplies the title, navigation and toolbar state on every resume, not only on the first
        // display.
        super.onResume();
        setTitleAndShowBanner(getString(R.string.risa_treatment_help));
        setNavigationEnabled(true);
        setToolbarEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared one by one, and a view with none of these ids does nothing. Quick tips
        // opens with false as its argument.
        if (R.id.infusion_check_list_item == v.getId()) {
            showFragment2(InfusionPrepGuideFragment.newInstance(), true);
        } else if (R.id.obi_overview_item == v.getId()) {
            showFragment2(ObiPrepGuideFragment.newInstance(), true);
        } else if (R.id.obi_walkthrough_item == v.getId()) {
            showFragment2(QuickTipsFragment.newInstance(false), true);
        } else if (R.id.rl_timer_item == v.getId()) {
            showFragment2(TimerFragment.newInstance(), true);
        } else if (R.id.infusion_training_video_item == v.getId()) {
            AnalyticsTracker.trackPageInteraction("treatment help",
                    "account", "", "", "infusion preparation video");
            // Video number 5 is used for the infusion item; the obi training item below uses 6.
            openVideo(5);
        } else if (R.id.obi_training_video_item == v.getId()) {
            AnalyticsTracker.trackPageInteraction("treatment help",
                    "account", "", "", "on-body injector training video");
            openVideo(6);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is reported once per creation with fixed labels.
        TrackingFacade.trackScreenView(Brand.SKYRIZI, "treatment help", "resources", "treatment help", "");
    }
}
