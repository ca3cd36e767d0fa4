/*
 * Lets a patient add a new check-in for a goal, or edit or delete an existing one, and stores it
 * through CheckinAccess. newInstance packs the mode, goal, rating and check-in into arguments, and
 * onCreate reads them back. onCreateView then fills the form in setupViews, and onResume opens the
 * database connection that saveNewCheckIn needs. Rating, progress, note and date edits update the
 * rating field, the static selectedTimeMillis and the static hasUnsavedChanges flag, which
 * handleBackPress checks before it shows a discard prompt. Save and update first check that no
 * other check-in of the goal falls on the chosen day, then write the record and pop the back
 * stack.
 */
package com.dorviza.upadac.ui.fragments.more.personalgoal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.accessibility3.RatingAccessibility;
import app.ui.dialog.ThemedDialogBuilder;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.GoalEditBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.access.CheckinAccess;
import com.dorviza.upadac.pojo.CheckinItem;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * `CheckinEditFragment` view represents the Check-in screen where patient can add details like
 * Rating, Progress Selection, Aim Box and Date etc.
 *
 **/
public class CheckinEditFragment extends BaseUpadacFragment implements View.OnClickListener {

    private GoalEditBinding2 binding;                               // Data-binding
    /**
     * Both fields are static, so every instance of this fragment shares one value.
     * selectedTimeMillis is the chosen check-in time in epoch milliseconds, and originalTimeMillis
     * is the stored time of the check-in being edited. -1 marks a value as unset, and
     * showDatePicker treats any value of 0 or less as unset and starts from the current time.
     */
    private static long selectedTimeMillis = -1L, originalTimeMillis = -1L;
    /**
     * Static and public, starting true. Edit mode resets it to false in setupViews, but
     * new-check-in mode leaves whatever value the last instance left. Any rating, progress, note
     * or date change sets it to true again, and a true value makes handleBackPress show the
     * discard prompt.
     */
    public static boolean hasUnsavedChanges = true;
    private DatePickerDialogBuilder datePickerDialog;                // Date-picker instance
    /**
     * Acquired in onResume and passed to CheckinAccess by saveNewCheckIn, so saving depends on
     * onResume having run.
     */
    private SupportSQLiteDatabase checkinStore;                                      // Database Connection instance
    private GoalItem goalItem;                                       // Goal instance
    private boolean newCheckInMode = false;                       // Flag for adding new check-in or editing existing
    /**
     * 0 means no rating, and 1 to 5 match the five rating buttons. In new mode it comes from the
     * arguments; in edit mode setupViews overwrites it from the stored check-in.
     */
    private int rating = 0;                                 // Rating value
    private CheckinItem checkinItem;                               // Check-in instance


    /**
     * Creates Check-in screen instance
     *
     * @param newCheckIn `boolean`
     * @param goal       `GoalItem`
     * @param rating     `Int`
     * @param checkin    `CheckinItem`
     * @return `CheckinEditFragment`
     */
    public static CheckinEditFragment newInstance(boolean newCheckIn, GoalItem goal, int rating,
                                                  CheckinItem checkin) {
        Bundle args = new Bundle();
        CheckinEditFragment fragment = new CheckinEditFragment();
        // These keys must match those read back in onCreate. Note that "check_Item" has a capital I.
        args.putBoolean("newCheckIn", newCheckIn);
        args.putParcelable("goal_item", goal);
        args.putParcelable("check_Item", checkin);
        args.putInt("rating", rating);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create view of `CheckinEditFragment`
     *
     * @param inflater           `LayoutInflater`
     * @param container          `ViewGroup`
     * @param savedInstanceState `Bundle`
     * @return `View`
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upadac_check_in, container, false);

        // setupViews checks the initial rating button before this listener is attached, so loading
        // the rating neither logs analytics nor marks the form as changed.
        setupViews();
        binding.ratingGroup.setOnCheckedChangeListener((group, checkedID) -> onRatingChanged(group, checkedID));

        return binding.getRoot();

    }

    /**
     * Configures header and footer and opens the database connection
     */
    @Override
    public void onResume() {
        super.onResume();
        configureActionBar();
        showFooterAlt();
        // Reacquired on every resume; saveNewCheckIn relies on it being set before Save can be
        // tapped.
        checkinStore = DatabaseManager.getInstance().acquire();
    }

    /**
     * Manage Back Press actions
     *
     * @return `Boolean` returns true/false as per result of action's operation
     */
    @Override
    public boolean handleBackPress() {
        hideKeyboard(requireActivity());

        // Returning true tells the caller that the discard prompt consumed the press; false lets
        // normal back navigation go ahead.
        if (hasUnsavedChanges) {
            return showDiscardPrompt();
        }

        return false;
    }

    /**
     * Manage OnClick actions for UI-Buttons
     *
     * @param view `View`
     */
    @Override
    public void onClick(View view) {

        // The completion step is logged after saveNewCheckIn or updateCheckIn returns, whether or
        // not a record was stored.
        switch (view.getId()) {
            case R.id.button_save:
                AnalyticsTracker.trackLink("add new check-in", "account", "I am going to add goal:yes", "", "save");
                saveNewCheckIn();
                AnalyticsTracker.trackFormStep(getScreenName(), "add new check-in", "personal goals",
                        "complete", "", "", buildAnalyticsTags());
                break;
            case R.id.button_update:
                AnalyticsTracker.trackLink("edit check-in", "account", "I am going to add goal:yes", "", "update");
                updateCheckIn();
                AnalyticsTracker.trackFormStep(getScreenName(), "edit check-in", "personal goals",
                        "complete", "", "", buildAnalyticsTags());
                break;
            case R.id.button_delete:
                if (newCheckInMode) {
                    AnalyticsTracker.trackLink("add new check-in", "account", "I am going to add goal:yes", "", "delete");
                } else {
                    AnalyticsTracker.trackLink("edit check-in", "account", "I am going to add goal:yes", "", "delete");
                }
                // setupViews makes the delete button visible only in edit mode, where checkinItem
                // comes from the arguments.
                deleteCheckIn();
                break;
            case R.id.linearLayoutDate:
                if (newCheckInMode) {
                    AnalyticsTracker.trackLink("add new check-in", "account", "I am going to add goal:yes", "", "date");
                } else {
                    AnalyticsTracker.trackLink("edit check-in", "account", "I am going to add goal:yes", "", "date");
                }
                // showDatePicker ignores the tap if its picker is already on screen.
                showDatePicker();
                break;
        }
    }

    /**
     * Reads the fragment arguments and tracks the screen view
     *
     * @param savedInstanceState `Bundle`
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: edit mode, no goal, rating 0 and no
        // check-in.
        if (getArguments() != null) {
            newCheckInMode = getArguments().getBoolean("newCheckIn");
            goalItem = getArguments().getParcelable("goal_item");
            rating = getArguments().getInt("rating");
            checkinItem = getArguments().getParcelable("check_Item");
        }
        // Checks if new check-in mode here, analytics tracking is being performed accordingly
        if (newCheckInMode) {
            AnalyticsTracker.trackScreen("add new check-in", "account", "I am going to add goal:yes", "");
        } else {
            AnalyticsTracker.trackScreen("edit check-in", "account", "I am going to add goal:yes", "");
        }
    }

    // MARK: -- Private methods --

    /**
     * Configures bottom-navigation and header bar
     */
    private void configureActionBar() {
        // The title text follows the mode; the header is then switched off while navigation and
        // the bottom bar are shown.
        if (newCheckInMode) {
            setHeaderTitle(getResources().getString(R.string.touch_point_label_check_in));
        } else {
            setHeaderTitle(getResources().getString(R.string.touch_point_label_edit_check_in));
        }
        setNavigationEnabled(true);
        setHeaderEnabled(false);
    showBottomBar();
    }

    /**
     * Manages UI state and Text based on Edit/Add new check-in actions
     *
     */
    private void setupViews() {
        AccessibilityHelper.markAsHeading(binding.appTextView);
        AccessibilityHelper.markAsHeading(binding.appTextView4);
        AccessibilityHelper.markAsHeading(binding.appTextView5);
        AccessibilityHelper.markAsHeading(binding.tvGoalNote);
        // True only when session settings exist and report it; it picks which emphasis strings
        // fill the headings set below.
        boolean isOptionAorB = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isOptionAorB();
        AccessibilityHelper.setAccessibilityImportance(binding.llEditGoalName, true);

        binding.appTextView4.setText(String.format(getString(R.string.goal_set_heading), isOptionAorB ? getString(R.string.seeing_someone_patient_emphasis) : getString(R.string.patient_emphasis)));

        binding.appTextView5.setText(String.format(getString(R.string.accessibility_first_time_goal_disease_activity_text), isOptionAorB ? getString(R.string.upadacitinib) : getString(R.string.your_d), isOptionAorB ? getString(R.string.option_patient_emphasis) : getString(R.string.patient_emphasis)));
        binding.tvGoalNote.setText(String.format(getString(R.string.goal_aim_text), isOptionAorB ? getString(R.string.option_patient_emphasis) : getString(R.string.patient_emphasis)));
        binding.appTextView6.setText(String.format(getString(R.string.activity_goal_disease_activity_text), isOptionAorB ? getString(R.string.option_patient_emphasis) : getString(R.string.patient_emphasis)));

        RatingAccessibility.Companion.configure(binding);

        binding.llEditGoalName.setOnClickListener(this);
        // New mode shows only Save, sets the date to the current time and preselects the rating
        // passed to newInstance; a rating outside 1 to 5 leaves no button checked.
        if (newCheckInMode) {
            binding.btnDelete.setVisibility(View.GONE);
            binding.btnUpdate.setVisibility(View.GONE);
            binding.btnSave.setVisibility(View.VISIBLE);
            binding.tvGoalName.setText(goalItem != null ? goalItem.getTitle() : "");
            selectedTimeMillis = System.currentTimeMillis();
            binding.etDate.setText(getFormattedSelectedDate());

            switch (rating) {
                case 1:
                    binding.imvRate1.setChecked(true);
                    break;
                case 2:
                    binding.imvRate2.setChecked(true);
                    break;
                case 3:
                    binding.imvRate3.setChecked(true);
                    break;
                case 4:
                    binding.imvRate4.setChecked(true);
                    break;
                case 5:
                    binding.imvRate5.setChecked(true);
                    break;
            }
        } else {
            // Edit mode starts with no unsaved changes, shows Delete and Update, and loads the
            // form values from the stored check-in.
            hasUnsavedChanges = false;
            binding.btnDelete.setVisibility(View.VISIBLE);
            binding.btnUpdate.setVisibility(View.VISIBLE);
            binding.btnSave.setVisibility(View.GONE);

            if (checkinItem != null) {

                // Both times start equal, so updateCheckIn can tell whether the day changed. If
                // checkinItem is null, both keep their earlier static values.
                selectedTimeMillis = checkinItem.getElapsed();
                originalTimeMillis = checkinItem.getElapsed();
                binding.etDate.setText(getFormattedSelectedDate());

                // These setText and setProgress calls run before the listeners further down are
                // added, so loading the stored values does not mark the form as changed.
                binding.edNote.setText(checkinItem.getNote());
                binding.tvGoalName.setText(goalItem != null ? goalItem.getTitle() : "");

                binding.textSeekBar.setProgress(checkinItem.getPriority());
                AccessibilityHelper.setDescription(binding.textSeekBar, getString(R.string.compliance_image_9_stars));

                // Overwriting the field means an update with no rating change keeps the stored
                // rating, not the one passed to newInstance.
                rating = checkinItem.getRating();
                switch (checkinItem.getRating()) {
                    case 1:
                        binding.imvRate1.setChecked(true);
                        break;
                    case 2:
                        binding.imvRate2.setChecked(true);
                        break;
                    case 3:
                        binding.imvRate3.setChecked(true);
                        break;
                    case 4:
                        binding.imvRate4.setChecked(true);
                        break;
                    case 5:
                        binding.imvRate5.setChecked(true);
                        break;
                }

            }

        }

        // Any edit to the note, including clearing it, enables Update and marks unsaved changes.
        binding.edNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.btnUpdate.setEnabled(true);
                hasUnsavedChanges = true;
            }
        });

        binding.textSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every progress change, whether from the user or from code, and logs the
                // new value; the change flag is set only when touch tracking stops.
                AnalyticsTracker.trackFormStep(getScreenName(), "add new check-in", "personal goals",
                        "interaction", "progress selection", "" + progress, "");
                AccessibilityHelper.setDescription(binding.textSeekBar, getString(R.string.seek_bar_scale));
                binding.textSeekBar.announceForAccessibility(getString(R.string.seek_bar_scale));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (newCheckInMode) {
                    AnalyticsTracker.trackLink("add new check-in", "account", "I am going to add goal:yes", "", "progress selection");
                } else {
                    AnalyticsTracker.trackLink("edit check-in", "account", "I am going to add goal:yes", "", "progress selection");

                }
                // A finished drag or tap on the bar counts as a change to the form.
                binding.btnUpdate.setEnabled(true);
                hasUnsavedChanges = true;
            }
        });

        AccessibilityHelper.markAsButton(binding.llDate);
        binding.llDate.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.btnUpdate.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
    }

    /**
     * Only closes the dialog; the date picker's Cancel button uses it, so selectedTimeMillis is
     * left unchanged.
     */
    private static void dismissDialog15(DialogInterface dialogInterface, int n) {

        dialogInterface.dismiss();

    }

    /**
     * Manages Rating values based on UI-Selection
     *
     * @param group     `RadioGroup`
     * @param checkedID `Int`
     */
    private void onRatingChanged(RadioGroup group, int checkedID) {
        if (newCheckInMode) {
            AnalyticsTracker.trackLink("add new check-in", "account", "I am going to add goal:yes", "", "rate your progress");
        } else {
            AnalyticsTracker.trackLink("edit check-in", "account", "I am going to add goal:yes", "", "rate your progress");
        }
        // RadioGroup reports -1 when the check is cleared, which resets the rating to 0. Each
        // branch enables Update and marks unsaved changes; an id that matches none of the five
        // buttons changes nothing.
        if (checkedID == -1) {
            rating = 0;
            binding.btnUpdate.setEnabled(true);
            hasUnsavedChanges = true;
        } else if (checkedID == R.id.rating_button_1) {
            rating = 1;
            binding.btnUpdate.setEnabled(true);
            hasUnsavedChanges = true;
            AnalyticsTracker.trackFormStep(getScreenName(), "add new check-in", "personal goals",
                    "interaction", "rate progress", "1", "");
        } else if (checkedID == R.id.rating_button_2) {
            rating = 2;
            binding.btnUpdate.setEnabled(true);
            hasUnsavedChanges = true;
            AnalyticsTracker.trackFormStep(getScreenName(), "add new check-in", "personal goals",
                    "interaction", "rate progress", "2", "");
        } else if (checkedID == R.id.rating_button_3) {
            rating = 3;
            binding.btnUpdate.setEnabled(true);
            hasUnsavedChanges = true;
            AnalyticsTracker.trackFormStep(getScreenName(), "add new check-in", "personal goals",
                    "interaction", "rate progress", "3", "");
        } else if (checkedID == R.id.rating_button_4) {
            rating = 4;
            binding.btnUpdate.setEnabled(true);
            hasUnsavedChanges = true;
            AnalyticsTracker.trackFormStep(getScreenName(), "add new check-in", "personal goals",
                    "interaction", "rate progress", "4", "");
        } else if (checkedID == R.id.rating_button_5) {
            rating = 5;
            binding.btnUpdate.setEnabled(true);
            hasUnsavedChanges = true;
            AnalyticsTracker.trackFormStep(getScreenName(), "add new check-in", "personal goals",
                    "interaction", "rate progress", "5", "");
        }
    }

    /**
     * Close in the discard prompt: the dialog goes away, and the form and its unsaved state stay
     * as they are.
     */
    private static void dismissWithoutChanges(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    /**
     * Clearing the flag before popping stops handleBackPress from prompting again while the
     * fragment leaves.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        hasUnsavedChanges = false;
        popBackStackSafe();
    }

    /**
     * Implements functionality for adding a new Check-in in DB
     */
    private void saveNewCheckIn() {
        // If another check-in of this goal already uses the chosen day, nothing is inserted and
        // showNetworkError is called instead.
        if (isDateAvailable()) {
            BaseDao<CheckinItem> checkinDAO = new CheckinAccess(checkinStore);

            CheckinItem checkin = new CheckinItem();
            checkin.setRating(rating);
            checkin.setPriority(binding.textSeekBar.getProgress());
            // The current time if the date was never picked, or midnight of the picked day.
            checkin.setElapsed(selectedTimeMillis);
            checkin.setNote(binding.edNote.getText().toString());
            // Duration takes the goal's priority, the same value isDateAvailable uses to fetch
            // this goal's check-ins; goalItem must be non-null here.
            checkin.setDuration(goalItem.getPriority());

            checkinDAO.insertEntity(checkin);
            popBackStackSafe();

        } else {
            showNetworkError();
        }
    }

    /**
     * Shows Date-picker dialog instance for selecting dates
     */
    private void showDatePicker() {
        // Stops a second picker from stacking on top when the date row is tapped again.
        if (datePickerDialog != null && datePickerDialog.getDatePicker().isShown()) {
            return;
        }

        DatePicker dp = createDatePicker();
        // Blocking descendant focus keeps the picker's inner fields from taking focus.
        dp.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        Calendar calendar = Calendar.getInstance();
        long systemTime = System.currentTimeMillis();

        // Opens on the currently selected day, or on today if no time is set.
        if (selectedTimeMillis > 0) {
            calendar.setTimeInMillis(selectedTimeMillis);
        } else {
            calendar.setTimeInMillis(systemTime);
        }
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects.
        dp.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        datePickerDialog = new DatePickerDialogBuilder(dp);
        datePickerDialog.setPositiveButton(getResources().getString(R.string.ok), dateSetClickListener);
        datePickerDialog.setNegativeButton(getResources().getString(R.string.cancel), dismissClickListener);

        AlertDialog b = datePickerDialog.show(getActivity());

        if(getContext() !=null){
            // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE, so both Cancel
            // and OK are tinted with dark_green.
            b.getButton(-2).setTextColor(
                    ContextCompat.getColor(getContext(),R.color.dark_green));
        }
        b.getButton(-1).setTextColor(
                ContextCompat.getColor(getContext(),R.color.dark_green));
    }

    private final DialogInterface.OnClickListener dismissClickListener = (dialog, which) -> {
        dismissDialog15(dialog, which);
    };

    /**
     * OK handler. It reads the picked day from the builder's picker, so datePickerDialog must
     * still refer to the dialog that was shown.
     */
    private final DialogInterface.OnClickListener dateSetClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            Calendar calendar = Calendar.getInstance();
            // Starts from the current time, overwrites day, month and year, then zeroes the time
            // fields. The result is midnight local time of the picked day: picking any day at any
            // clock time gives that day at 00:00:00.000.
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            selectedTimeMillis = calendar.getTimeInMillis();
            // Same format and capitalize step as getFormattedSelectedDate, with MMM giving the
            // short month name.
            String newDate = AppUtils.formatDate(new Date(selectedTimeMillis), "MMM dd, yyyy");
            binding.etDate.setText(AppHelperUtils.capitalize(newDate));

            binding.btnUpdate.setEnabled(true);
            hasUnsavedChanges = true;
            dialog.dismiss();
        }
    };

    /**
     * Always returns true, so handleBackPress reports the press as handled. The dialog is not
     * cancellable, so the user has to choose Close or Discard.
     */
    private boolean showDiscardPrompt() {
        ThemedDialogBuilder discardDialog = new ThemedDialogBuilder();
        discardDialog.setTitle(getString(R.string.discard_changes));
        discardDialog.setMessage(getString(R.string.discard_changes_message));
        discardDialog.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dismissWithoutChanges(dialog, which));
        discardDialog.setPositiveButton(getString(R.string.discard), (dialog, which) -> onDiscardConfirmed(dialog, which));
        discardDialog.setCancellable(false);
        discardDialog.show(getContext());
        return true;
    }

    /**
     * Implements functionality for updating the existing Check-in
     */
    private void updateCheckIn() {
        // If the stored and selected times fall on the same calendar day, the only matching
        // check-in is this one, so the availability check is skipped. For example, a stored time
        // of 10:15 and a picker value of 00:00 on that day give equal day strings.
        if (AppUtils.formatDate(new Date(originalTimeMillis), "MMMM dd, yyyy")
                .equals(AppUtils.formatDate(new Date(selectedTimeMillis), "MMMM dd, yyyy"))) {
            checkinItem.setRating(rating);
            checkinItem.setPriority(binding.textSeekBar.getProgress());
            checkinItem.setElapsed(selectedTimeMillis);
            checkinItem.setNote(binding.edNote.getText().toString());
            checkinItem.setDuration(goalItem.getPriority());
            // update5 writes the changed item; both branches set and store the same fields.
            CheckinAccess.update5(checkinItem);
            popBackStackSafe();
        } else if (isDateAvailable()) {
            checkinItem.setRating(rating);
            checkinItem.setPriority(binding.textSeekBar.getProgress());
            checkinItem.setElapsed(selectedTimeMillis);
            checkinItem.setNote(binding.edNote.getText().toString());
            checkinItem.setDuration(goalItem.getPriority());
            CheckinAccess.update5(checkinItem);
            popBackStackSafe();
        }else {
            showNetworkError();
        }
    }

    /**
     * Implements functionality for deleting an existing Check-in
     */
    private void deleteCheckIn() {
        // Removes the record whose id comes from getCount, then leaves with no confirmation
        // prompt.
        CheckinAccess.deleteById(checkinItem.getCount());
        popBackStackSafe();
    }

    /**
     * Checks, if the date is already reserved for another Check-in for same goal
     *
     * @return `boolean`
     */
    private boolean isDateAvailable() {
        // Loads every check-in stored under the goal's priority value; a null list counts as no
        // conflict.
        List<CheckinItem> checkinItems = CheckinAccess.getItemsByGoal(goalItem.getPriority());
        if (checkinItems != null) {
            // Days are compared as "MMMM dd, yyyy" strings, so two check-ins at different times on
            // the same local day clash and the time of day is ignored.
            String selectedDate = AppUtils.formatDate(new Date(selectedTimeMillis), "MMMM dd, yyyy");
            for (int i = 0; i < checkinItems.size(); i++) {
                String existingCheckinDate = AppUtils.formatDate(new Date(checkinItems.get(i).getElapsed()), "MMMM dd, yyyy");

                if (selectedDate.compareTo(existingCheckinDate) == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds colon-separated name|value pairs for analytics. For a titled weekly goal and a
     * check-in rated 4 at progress 6 with a note, it gives date|<target date>:goal
     * notes|yes:check-in|weekly:rate progress|4:progress selection|6:goal progress notes|yes. The
     * target date is formatted as MMM dd, yyyy and lower-cased.
     */
    private String buildAnalyticsTags() {
        StringBuilder tag = new StringBuilder();

        tag.append("date|");
        if (goalItem != null) {
            tag.append(AppUtils.formatMillis(goalItem.getTargetDate(), "MMM dd, yyyy").toLowerCase());
            if (goalItem.getTitle() != null && !goalItem.getTitle().isEmpty()) {
                tag.append(":goal notes|").append("yes");
            } else {
                tag.append(":goal notes|").append("no");
            }
            // Status 0 is logged as weekly and any other value as monthly.
            if (goalItem.getStatus() == 0) {
                tag.append(":check-in|").append("weekly");
            } else {
                tag.append(":check-in|").append("monthly");
            }
        } else {
            tag.append("no-value:goal notes|no-value:check-in|no-value");
        }

        // The check-in pairs are added only when a check-in was passed in; otherwise the tag ends
        // after the goal pairs.
        if (checkinItem != null) {
            tag.append(":rate progress|").append(checkinItem.getRating());
            tag.append(":progress selection|").append(checkinItem.getPriority());
            // An empty but non-null note still counts as yes.
            if (checkinItem.getNote() != null) {
                tag.append(":goal progress notes|").append("yes");
            } else {
                tag.append(":goal progress notes|").append("no");
            }
        }

        return tag.toString();
    }

    /**
     * @return `String` returns Screen name as per Screen category
     */
    private String getScreenName() {
        // Same page path as the trackScreen call in onCreate, chosen by mode.
        return newCheckInMode ?
                AnalyticsTracker.buildPagePath("add new check-in", "account", "I am going to add goal:yes", "") :
                AnalyticsTracker.buildPagePath("edit check-in", "account", "I am going to add goal:yes", "");
    }

    /**
     * Formats & returns the selected date
     *
     * @return `String`
     */
    private String getFormattedSelectedDate() {
        // Passed through capitalize so the initial text matches the text set after a date is
        // picked.
        String date = AppUtils.formatDate(new Date(selectedTimeMillis), "MMM dd, yyyy");
        return AppHelperUtils.capitalize(date);
    }

}
