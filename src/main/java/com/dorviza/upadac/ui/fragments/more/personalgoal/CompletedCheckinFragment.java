/*
 * Shows a saved check-in read-only. The goal and check-in given to newInstance are read back in
 * onCreate, and onCreateView fills in the goal name, rating, progress, note and date through
 * bindCheckInData. No listeners are attached: onClick's switch has only a default case, and
 * handleBackPress returns false, so back navigation follows the default handling.
 */
package com.dorviza.upadac.ui.fragments.more.personalgoal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.GoalRatingBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.pojo.CheckinItem;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.Date;

/**
 * CompletedCheckinFragment view displays complete Check-In details
 *
 **/
public class CompletedCheckinFragment extends BaseUpadacFragment implements View.OnClickListener {

    private GoalRatingBinding binding;              // Data-binding instance
    private CheckinItem checkinItem;               // CheckinItem instance
    private GoalItem goalItem;                    // Goal instance

    /**
     * Creates check-in instance
     *
     * @return `CompletedCheckinFragment`
     */
    public static CompletedCheckinFragment newInstance(GoalItem goal, CheckinItem checkin) {
        Bundle args = new Bundle();
        CompletedCheckinFragment fragment = new CompletedCheckinFragment();
        args.putParcelable("goal_item", goal);
        // Same keys, including "check_Item", as CheckinEditFragment and the reads in onCreate.
        args.putParcelable("check_Item", checkin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create view of `CompletedCheckinFragment`
     *
     * @param inflater           `LayoutInflater`
     * @param container          `ViewGroup`
     * @param savedInstanceState `Bundle`
     * @return `View`
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs straight after inflation; the fragment lifecycle calls onCreate first, so
        // the arguments are already read.
        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_complete_check_in, container, false);

        bindCheckInData();

        return binding.getRoot();
    }

    /**
     * Configures header and footer
     */
    @Override
    public void onResume() {
        super.onResume();
        // Header and bottom bar are set again on each resume, so they are restored when the user
        // returns to this screen.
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
        // False means this fragment does not consume the press.
        return false;
    }

    /**
     * Manage OnClick actions for UI-Buttons
     *
     * @param view `View`
     */
    @Override
    public void onClick(View view) {
        // Nothing in this class registers it as a click listener, and the switch has only a
        // default case.
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Tracks the screen view and reads the fragment arguments
     *
     * @param savedInstanceState `Bundle`
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged under the personal goals category before the arguments are read.
        AnalyticsTracker.trackScreen("completed check-in", "account", "personal goals", "");
        if (getArguments() != null) {
            goalItem = getArguments().getParcelable("goal_item");
            checkinItem = getArguments().getParcelable("check_Item");
        }
    }

    // MARK: -- Private methods --

    /**
     * Configures bottom-navigation and header bar
     */
    private void configureActionBar() {
        // Uses the same header string as edit mode in CheckinEditFragment.
        setHeaderTitle(getResources().getString(R.string.touch_point_label_edit_check_in));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showBottomBar();
    }

    /**
     * Binds Completed Check-in data to UI-components
     */
    private void bindCheckInData() {
        // Picks the emphasis strings for the three headings; false when no session settings exist.
        boolean isOptionAorB = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isOptionAorB();
        binding.goalSubtitleText.setText(String.format(getString(R.string.goal_set_heading), isOptionAorB ? getString(R.string.seeing_someone_patient_emphasis) : getString(R.string.patient_emphasis)));

        binding.goalDescText.setText(String.format(getString(R.string.accessibility_first_time_goal_disease_activity_text), isOptionAorB ? getString(R.string.upadacitinib) : getString(R.string.option_patient_emphasis), isOptionAorB ? getString(R.string.your_d) : getString(R.string.patient_emphasis)));
        binding.goalNoteText.setText(String.format(getString(R.string.goal_aim_status_updated_text), isOptionAorB ? getString(R.string.option_patient_emphasis) : getString(R.string.patient_emphasis)));

        // Without a check-in, the rating, progress, note and date keep the layout's defaults; a
        // rating outside 1 to 5 leaves no button checked.
        if (checkinItem != null) {
            binding.ratingSeekBar.setProgress(checkinItem.getPriority());
            if (checkinItem.getRating() == 1) {
                binding.rateButton1.setChecked(true);
            } else if (checkinItem.getRating() == 2) {
                binding.rateButton2.setChecked(true);
            } else if (checkinItem.getRating() == 3) {
                binding.rateButton3.setChecked(true);
            } else if (checkinItem.getRating() == 4) {
                binding.rateButton4.setChecked(true);
            } else if (checkinItem.getRating() == 5) {
                binding.rateButton5.setChecked(true);
            }
            binding.ratingSeekBar.setProgress(checkinItem.getPriority());
            binding.noteEdit.setText(checkinItem.getNote());
            // Formats the stored epoch time as MMM dd, yyyy and capitalizes it, as the edit screen
            // does.
            binding.dateEdit.setText(AppHelperUtils.capitalize(AppUtils.formatDate(new Date(checkinItem.getElapsed()), "MMM dd, yyyy")));
        }
        // Bound separately, so the goal name shows even when no check-in was passed.
        if (goalItem != null) {
            binding.goalNameText.setText(goalItem.getTitle());
        }
    }
}
