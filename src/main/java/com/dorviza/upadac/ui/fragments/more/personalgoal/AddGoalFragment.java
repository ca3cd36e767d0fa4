/*
 * Shows an example personal-goal form where the user enters goal text and picks a weekly or
 * monthly check-in. It validates the form, stores the goal as a GoalItem through GoalAccess, and
 * reports each step to AnalyticsTracker. onAttach keeps the host, onCreateView binds the layout
 * and wires clicks, and onResume acquires the database handle that saveGoal writes through. After
 * a save, showReminderPrompt either asks about reminders or opens PersonalGoalConfirmDialog. A
 * PositionState later posted to the activity-scoped SelectedItemViewModel reaches
 * handleGoalResult, which either resets the form for another goal or returns to
 * PersonalGoalFragment.
 */
package com.dorviza.upadac.ui.fragments.more.personalgoal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.GoalEditBinding3;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.upadac.access.GoalAccess;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.SelectedItemViewModel;
import app.ui.dialog.ThemedDialogBuilder;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.state2.PositionState;

import java.util.Date;

public class AddGoalFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; every view access goes through it, so the helper methods below work
     * only once the view exists.
     */
    private GoalEditBinding3 binding;
    /**
     * Re-acquired from DatabaseManager on every onResume; saveGoal builds its GoalAccess on this
     * handle, so a save depends on onResume having run first.
     */
    private SupportSQLiteDatabase db;
    private Context context;
    /**
     * Same object as context, cast in onAttach; used to reach host-level views such as
     * layContainerRoot for the error banner.
     */
    private Activity activity;
    /**
     * Goal target date in epoch millis; -1 until initViews sets it to the current time, and reset
     * to the current time again in handleGoalResult.
     */
    private long selectedItem = -1L;
    /**
     * Last PersonalGoalConfirmDialog shown; onResume hides the header while it is visible and
     * onDestroyView dismisses it.
     */
    private DialogFragment dialogFragment;

    /**
     * Called only after validateInput passed, so the goal text is non-empty and one check-in
     * option is checked. Status 1 is the value GoalProgressFragment treats as active.
     */
    private void saveGoal() {
        BaseDao<GoalItem> goalAccess = new GoalAccess(db);
        GoalItem item = new GoalItem();
        item.setTargetDate(selectedItem);
        // Every new goal is stored with progress 1.
        item.setProgress(1);
        // Monthly maps to status 1 and weekly to 0; buildGoalTrackingData reads the same mapping
        // back, so the two must change together.
        if (binding.radioMonthly.isChecked()) {
            item.setStatus(1);
        } else {
            item.setStatus(0);
        }
        item.setTitle(binding.tvGoalName.getText().toString());
        goalAccess.insertEntity(item);

        // Analytics
        final String goalTrackingScreenLabel = getTrackingScreen();
        // Sends a "complete" form step whose data string is built from the goal just inserted.
        AnalyticsTracker.trackFormStep(
                goalTrackingScreenLabel,
                "I am going to add goal:yes",
                "personal goals",
                "complete",
                "",
                "",
                buildGoalTrackingData(item)
        );

        // Runs only after the insert, so the reminder or confirmation step always follows a stored
        // goal.
        showReminderPrompt();
        trackGoalEvent("Goal", 3);
    }

    /**
     * Runs on each onResume, so the header and bottom bar are restored after another screen has
     * changed them.
     */
    private void configureToolbar() {
        setHeaderTitle(getResources().getString(R.string.tap_use_this_goal));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showBottomBar();
    }

    private void trackGoalEvent(String diagnosis, int diagnosisStatus) {
        MetricsManager metricsManager = new MetricsManager(AppController.getInstance());
        metricsManager.recordDiagnosisMetric("Goal Tracking",
                diagnosis, diagnosisStatus, 2131951622);
    }

    /**
     * Builds colon-separated key|value pairs. For a titled weekly goal it yields date|<target date
     * in lower case>:goal notes|yes:check-in|weekly:rate progress|no-value:progress
     * selection|no-value:goal progress notes|no-value. A null goal puts no-value in the first
     * three slots.
     */
    private String buildGoalTrackingData(GoalItem goal) {
        StringBuilder goalTrackingData = new StringBuilder("date|");

        if (goal != null) {
            goalTrackingData.append(AppUtils.formatMillis(goal.getTargetDate(), "MMM dd, yyyy").
                    toLowerCase());

            if (goal.getTitle() == null ||
                    goal.getTitle().isEmpty()) {
                goalTrackingData.append(":goal notes|no");
            } else {
                goalTrackingData.append(":goal notes|yes");
            }

            if (goal.getStatus() == 0) {
                goalTrackingData.append(":check-in|weekly");
            } else {
                goalTrackingData.append(":check-in|monthly");
            }
        } else {
            goalTrackingData.append("no-value:goal notes|no-value:check-in|no-value");
        }

        goalTrackingData.append(":rate progress|no-value:progress selection|no-value:goal progress notes|no-value");

        return goalTrackingData.toString();
    }

    /**
     * The fromCards flag comes from newInstance. True gives the home / goal tracking card page
     * path; false or no arguments gives the account path.
     */
    private String getTrackingScreen() {
        // Analytics-related
        if (getArguments() != null) {
            final boolean isFromCard = getArguments().getBoolean("fromCards", false);
            if (isFromCard) {
                return AnalyticsTracker.buildPagePath(
                        "goal edit",
                        "home",
                        "goal tracking card:yes",
                        ""
                );
            }
        }

        return AnalyticsTracker.buildPagePath(
                "I am going to add goal:yes",
                "account",
                "",
                ""
        );
    }

    /**
     * Formats selectedItem as "MMM dd, yyyy" and passes it through AppHelperUtils.capitalize,
     * matching GoalProgressFragment.formatDate.
     */
    private String formatSelectedDate() {
        String formattedDate = AppUtils.formatDate(new Date(selectedItem), "MMM dd, yyyy");
        return AppHelperUtils.capitalize(formattedDate);
    }

    private void initViews() {
        AccessibilityHelper.setAccessibilityFocusable(
                binding.llEditGoalName,
                true
        );
        AccessibilityHelper.setHeading(
                binding.tvCheckIn
        );

        // All four views share this fragment's onClick; only the two button ids have cases there.
        binding.llEditGoalName.setOnClickListener(this);
        binding.llDate.setOnClickListener(this);
        binding.btnUseThisGoal.setOnClickListener(this);
        binding.btnWriteOwnGoal.setOnClickListener(this);
        AccessibilityHelper.setHeading(binding.tvTitle);
        AccessibilityHelper.setHeading(binding.tvExampleGoal);

        // The target date defaults to the moment the view is created and is shown in etDate.
        selectedItem = System.currentTimeMillis();
        binding.etDate.setText(formatSelectedDate());

        binding.rgOption.setOnCheckedChangeListener((radioGroup, checkedId) -> onCheckinChanged(radioGroup, checkedId));
    }

    /**
     * Handles every change of the check-in group, including the -1 callback that
     * RadioGroup.clearCheck fires from handleGoalResult.
     */
    private void onCheckinChanged(RadioGroup radioGroup, int checkedId) {

        // Analytics
        if (binding.radioMonthly.isChecked() &&
                binding.radioMonthly.getId() == checkedId) {
            AnalyticsTracker.trackLink(
                    "I am going to add goal:yes",
                    "account",
                    "",
                    "",
                    "check-in - monthly"
            );

            AnalyticsTracker.trackFormStep(
                    getTrackingScreen(),
                    "goal edit",
                    "personal goals",
                    "interaction",
                    "check-in",
                    "monthly",
                    ""
            );

        } else if(binding.radioWeekly.isChecked() &&
                binding.radioWeekly.getId() == checkedId) {
            AnalyticsTracker.trackLink(
                    "I am going to add goal:yes",
                    "account",
                    "",
                    "",
                    "check-in - weekly"
            );

            AnalyticsTracker.trackFormStep(
                    getTrackingScreen(),
                    "goal edit",
                    "personal goals",
                    "interaction",
                    "check-in",
                    "weekly",
                    ""
            );
        }

        // Undoes the error state set by showFieldErrors and enables saving; this part runs for
        // every callback, the -1 one included.
        binding.radioMonthly.setError(null);
        binding.radioWeekly.setError(null);
        binding.radioMonthly.setButtonDrawable(R.drawable.sel_radio_button);
        binding.radioWeekly.setButtonDrawable(R.drawable.sel_radio_button);
        binding.tvRadioGroupError.setVisibility(View.GONE);
        binding.btnUseThisGoal.setEnabled(true);
        hideBanner();
    }

    /**
     * A null value is ignored; onViewCreated seeds the shared LiveData with null, so the first
     * observation does nothing.
     */
    private void handleGoalResult(PositionState objectContainer) {
        if (objectContainer == null) return;
        int result = objectContainer.primaryIndex;
        // A primaryIndex of 1 resets the form for another goal; any other value navigates back to
        // PersonalGoalFragment.
        if (result == 1) {
            showHeaderAndAdjust();
            binding.llRootView.setVisibility(View.VISIBLE);
            binding.rgOption.clearCheck();
            binding.tvGoalName.setText("");
            // Must stay after clearCheck, because the listener that clearCheck triggers re-enables
            // the button.
            binding.btnUseThisGoal.setEnabled(false);
            selectedItem = System.currentTimeMillis();
            binding.etDate.setText(formatSelectedDate());
        } else {
            navigateBackTo(PersonalGoalFragment.class.getName());
        }
    }

    private void onReminderConfirmed(DialogInterface dialogInterface, int which) {
        // The reminder screen opens only when the host is an UpadacHomeActivity; -1 is passed
        // through unchanged.
        if (activity instanceof UpadacHomeActivity) {
            AnalyticsTracker.trackLink(
                    "I am going to add goal:yes",
                    "account",
                    "",
                    "",
                    "reminders weekly checkin - yes"
            );
            ((UpadacHomeActivity) activity).openReminderFragmentFromCard(-1);
        }
    }

    /**
     * After logging, this ends the same way as the branch of showReminderPrompt taken when a goal
     * reminder already exists: the form and header are hidden and the confirm dialog opens.
     */
    private void onReminderCancelled(DialogInterface dialogInterface, int which) {
        AnalyticsTracker.trackLink(
                "I am going to add goal:yes",
                "account",
                "",
                "",
                "reminders weekly checkin - cancel"
        );
        dialogInterface.cancel();
        binding.llRootView.setVisibility(View.GONE);
        hideHeader();
        dialogFragment = showDialogFragment(PersonalGoalConfirmDialog.newInstance(901));
    }

    /**
     * Stores fromCards under the key that getTrackingScreen reads.
     */
    public static AddGoalFragment newInstance(boolean fromCards) {
        AddGoalFragment addGoalFragment = new AddGoalFragment();
        Bundle argument = new Bundle();
        argument.putBoolean("fromCards", fromCards);
        addGoalFragment.setArguments(argument);
        return addGoalFragment;
    }

    /**
     * Shows the padding view and the host's top error banner; hideBanner reverses both. It needs
     * activity, which onAttach sets.
     */
    private void showValidationError() {
        binding.paddingView.setVisibility(View.VISIBLE);
        AppHelperUtils.showProgressBarWithTopBar(
                activity, activity.findViewById(R.id.layContent),
                (RelativeLayout) activity.findViewById(R.id.layContainerRoot), true
        );
    }

    /**
     * Shows the about-goals alert only once. The flag is written right after showing it, so later
     * views skip it; a detached fragment skips the check entirely.
     */
    private void showFirstTimeTip() {
        if (getContext() != null &&
                !EncryptedPrefsManager.getInstance().getBooleanObject("attention_rinvoq_goal", Boolean.FALSE)) {
            AppHelperUtils.buildAlertDialog(getContext(), getString(R.string.select_the_done_button_when_you_re), getString(R.string.about_personal_goals));
            EncryptedPrefsManager.getInstance().putBoolean("attention_rinvoq_goal", true);
        }
    }

    /**
     * Called when validateInput fails; it marks each missing part separately, an empty name and no
     * check-in choice.
     */
    private void showFieldErrors() {
        if (binding.tvGoalName.getText().length() == 0) {
            binding.tvMessageError.setVisibility(View.VISIBLE);
        }

        if (!(binding.radioWeekly.isChecked() || binding.radioMonthly.isChecked())) {
            binding.tvRadioGroupError.setVisibility(View.VISIBLE);
            // The error drawables stay until onCheckinChanged restores sel_radio_button.
            binding.radioWeekly.setButtonDrawable(R.drawable.rad_error);
            binding.radioMonthly.setButtonDrawable(R.drawable.rad_error);
        }
    }

    /**
     * If no goal reminder exists, a non-cancellable dialog asks about reminders. Its message
     * depends on the session's reminder setting, which counts as false when there are no session
     * settings. Otherwise it goes straight to the confirm dialog.
     */
    private void showReminderPrompt() {
        final boolean hasReminders = RisaReminderMessagesAccess.Companion.hasGoalReminder();
        if (!hasReminders) {
            boolean isReminderEnabled = false;
            if (SessionAccess.hasSessionSettings()) {
                isReminderEnabled = SessionAccess.getSessionSettings().isReminderSettingsEnabled();
            }
            new ThemedDialogBuilder(isReminderEnabled
                    ? getString(R.string.fill_out_a_check_in_every_time_now_you_ll_be_reminded_weekly) :
                    getString(R.string.fill_out_a_check_in_every_time_now_you_ll_be_reminded_monthly))
                    .setCancellable(false)
                    .setPositiveButton(getString(R.string.ok), (dialog, which) ->
                            onReminderConfirmed(dialog, which))
                    .setNegativeButton(getString(android.R.string.cancel), (dialog, which) ->
                            onReminderCancelled(dialog, which))
                    .show(context);
        } else {
            binding.llRootView.setVisibility(View.GONE);
            hideHeader();
            dialogFragment = showDialogFragment(PersonalGoalConfirmDialog.newInstance(901));
        }
    }

    /**
     * Valid means non-empty goal text and one check-in option checked; on success it clears all
     * error views and the banner.
     */
    private boolean validateInput() {
        if (binding.tvGoalName.getText().length() != 0 &&
                (binding.radioWeekly.isChecked() ||
                        binding.radioMonthly.isChecked())) {
            binding.tvRadioGroupError.setVisibility(View.GONE);
            binding.tvMessageError.setVisibility(View.GONE);
            hideBanner();
            return true;
        }

        // On failure only the top banner is shown here; onClick then calls showFieldErrors for the
        // per-field markers.
        showValidationError();
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upadac_example_goal, container, false);
        // Must follow the inflate, since initViews reads binding.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a still-visible confirm dialog so it does not outlive the view.
        if (null != dialogFragment && dialogFragment.isVisible()) {
            dialogFragment.dismiss();
        }
    }

    @Override
    protected void hideBanner() {
        binding.paddingView.setVisibility(View.GONE);
        AppHelperUtils.removeErrorBanner((RelativeLayout) activity.findViewById(R.id.layContainerRoot));
    }

    @Override
    public void onResume() {
        super.onResume();
        configureToolbar();
        showFooterAlt();
        // Acquired on each resume, so saveGoal always builds its GoalAccess on a handle taken on
        // the current resume.
        db = DatabaseManager.getInstance().acquire();
        // Keeps the header hidden while the confirm dialog is still showing, matching the
        // hideHeader call made when it was opened.
        if (null != dialogFragment && dialogFragment.isVisible()) {
            hideHeader();
        }
    }

    @Override
    public boolean handleBackPress() {
        hideBanner();
        // Clears the banner first. The result is false when detached or when the host's
        // more_content view is visible.
        return (getActivity() != null) && (getActivity().findViewById(R.id.more_content).getVisibility() != View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel is scoped to the host activity, so other fragments and dialogs of that
        // activity share this value.
        SelectedItemViewModel selectedItemViewModel = new ViewModelProvider((FragmentActivity) context).get(SelectedItemViewModel.class);
        // Clears any PositionState left from an earlier screen so it cannot immediately trigger
        // handleGoalResult.
        selectedItemViewModel.setItem(null);
        selectedItemViewModel.getItemLiveData().observe(getViewLifecycleOwner(), aLong -> handleGoalResult(aLong));
        showFirstTimeTip();
    }

    /**
     * Performs the same navigation as the non-1 branch of handleGoalResult.
     */
    public void openReminders() {
        navigateBackTo(PersonalGoalFragment.class.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_use_this_goal:
                // Saving happens only after validateInput passes; otherwise the field errors are
                // shown and nothing is stored.
                if (validateInput()) {

                    //Analytics
                    AnalyticsTracker.trackLink(
                            "I am going to add goal:yes",
                            "account",
                            "",
                            "",
                            "save"
                    );

                    saveGoal();

                } else {
                    showFieldErrors();
                }
                break;
            case R.id.btn_write_own_goal:
                // Switches to GoalEditFragment so the user can write their own goal instead
                // of the example.
                showFragment2(GoalEditFragment.newInstance(true, null, true), true);
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Assumes the host context is an Activity; the cast throws otherwise.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The example-shown flag is written as soon as the fragment is created, before any view
        // exists.
        EncryptedPrefsManager.getInstance().putBoolean("is_example_goal_shown", true);

        // Analytics-related = LOAD event
        AnalyticsTracker.trackScreen(
                "example goal",
                "account",
                "personal goals",
                ""
        );
    }

}
