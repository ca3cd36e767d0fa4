package com.dorviza.upadac.ui.fragments.more.personalgoal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.StartDateBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.Date;

/**
 * GoalDetailFragment view displays Details of a Goal
 *
 **/
public class GoalDetailFragment extends BaseUpadacFragment {

    /**
     * Static, so one value is shared by every instance. -1 until a goal is bound.
     */
    private static long goalDateMillis = -1L;
    private StartDateBinding binding;               // Data-binding instance
    private GoalItem goalItem;              // Goal instance

    /**
     * Creates goal-details instance
     *
     * @return `GoalDetailFragment`
     */
    public static GoalDetailFragment newInstance(GoalItem item) {
        Bundle args = new Bundle();
        GoalDetailFragment fragment = new GoalDetailFragment();
        args.putParcelable("goal_item", item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create view of `GoalDetailFragment`
     *
     * @param inflater           `LayoutInflater`
     * @param container          `ViewGroup`
     * @param savedInstanceState `Bundle`
     * @return `View`
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_complete_goals, container, false);

        bindGoalData();

        return binding.getRoot();
    }

    /**
     * Configures header and footer
     */
    @Override
    public void onResume() {
        super.onResume();
        configureActionBar();
        showFooterAlt();
    }

    /**
     * Manage Back Press actions
     *
     * @return `Boolean` returns true/false as per result of action's operation
     */
    @Override
    public boolean handleBackPress() {
        // This screen has nothing to confirm, so back navigation is never consumed.
        return false;
    }

    /**
     * Reads the fragment arguments
     *
     * @param savedInstanceState `Bundle`
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goalItem = getArguments().getParcelable("goal_item");
        }
    }

    // MARK: -- Private methods --

    /**
     * Configures bottom-navigation and header bar
     */
    private void configureActionBar() {
        setHeaderTitle(getResources().getString(R.string.touch_point_label_goal));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showBottomBar();
    }

    /**
     * @return `String` returns date as per given format
     */
    private String getFormattedGoalDate() {
        return AppUtils.formatDate(new Date(goalDateMillis), "MMM dd, yyyy");
    }

    /**
     * Binds Extracted Goal data to UI-components
     */
    private void bindGoalData() {
        // With no goal in the arguments, every field stays blank.
        if (goalItem != null) {
            // Assigned before getFormattedGoalDate reads it on the next line.
            goalDateMillis = goalItem.getTargetDate();
            binding.etDate.setText(AppHelperUtils.capitalize(getFormattedGoalDate()));
            binding.tvGoalName.setText(goalItem.getTitle());
            AccessibilityHelper.markAsHeading(binding.tvStartDate);
            AccessibilityHelper.markAsHeading(binding.tvHeader);
            AccessibilityHelper.markAsHeading(binding.tvCheck);


            // Status 1 checks Monthly and 0 checks Weekly. Any other value checks neither.
            if (goalItem.getStatus() == 1) {
                binding.radioMonthly.setChecked(true);
            } else if (goalItem.getStatus() == 0) {
                binding.radioWeekly.setChecked(true);
            }
        }

    }
}
