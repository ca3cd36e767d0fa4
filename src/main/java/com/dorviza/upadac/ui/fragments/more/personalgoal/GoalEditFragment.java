/*
 * Lets the user create or edit a personal goal with a title, a target date and a weekly or monthly
 * check-in choice, then save, complete or delete it through GoalAccess. Arguments from newInstance
 * set isNewGoal and goalItem in onCreate, onCreateView fills the form from them, and onResume
 * acquires the database handle that the insert paths use. The static goalChanged flag tracks
 * unsaved edits and decides whether back shows a discard dialog. An activity-scoped
 * SelectedItemViewModel can either reset the form to a blank new goal or send the user back to the
 * goal list. Saving or completing hides the form and header and shows a confirmation dialog
 * fragment, which pendingFragment keeps.
 */
package com.dorviza.upadac.ui.fragments.more.personalgoal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.GoalEditBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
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

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Implements View.OnClickListener so that one onClick method handles the name row, the date row
 * and the save, complete and delete buttons, dispatching by view id.
 */
public class GoalEditFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance and outlives any single fragment. Form
     * edits and a new-goal start set it to true, and a save, completion or confirmed discard sets
     * it to false.
     */
    public static boolean goalChanged;
    /**
     * Stays null until the first onResume, and only the two insert paths read it.
     */
    private SupportSQLiteDatabase patientProfile;
    /**
     * Compared case-insensitively with pendingTarget to decide whether leaving the screen first
     * navigates to GoalProgressFragment.
     */
    private final String completedGoalsLabel = "Completed Goals";
    /**
     * Used as the date picker's negative button, so cancelling leaves selectedDateMillis
     * unchanged.
     */
    private final DialogInterface.OnClickListener dismissListener = (dialogInterface, which) -> closeDialog(dialogInterface, which);
    /**
     * A value of -1 means no date is chosen yet, and showDatePicker then falls back to the current
     * time. Otherwise it holds the current time for a new goal, the goal's target date when
     * editing, or local midnight of the picked day.
     */
    private long selectedDateMillis = -1L;
    private boolean isNewGoal = true;
    /**
     * Empty until the view model reports primaryIndex 1. From then on, back and the discard dialog
     * first navigate to GoalProgressFragment before popping.
     */
    private String pendingTarget = "";
    /**
     * Kept so dateSetListener can read the picker's values and so showDatePicker can avoid opening
     * a second picker while one is on screen.
     */
    private DatePickerDialogBuilder datePickerDialog;
    private GoalEditBinding binding;
    private GoalItem goalItem;
    private Context hostContext;
    private DialogFragment pendingFragment;
    /**
     * Set in onAttach by casting the context, and used for view lookups, banners and showing the
     * date picker.
     */
    private Activity _activity;

    /**
     * fromCards only changes which analytics screen path is reported; isNewGoal and goalItem
     * decide how the form is filled and which save path runs.
     */
    public static GoalEditFragment newInstance(boolean isNewGoal, GoalItem goalItem, boolean fromCards) {
        GoalEditFragment fragment = new GoalEditFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate and getAnalyticsScreen.
        bundle.putBoolean("newGoal", isNewGoal);
        bundle.putParcelable("goal_item", goalItem);
        bundle.putBoolean("fromCards", fromCards);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides the soft keyboard only when a view in the dialog has focus, because the window token
     * comes from that focused view.
     */
    private void hideKeyboardAndDismiss(Dialog dialog) {
        if (dialog.getCurrentFocus() != null)
            ((InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        dialog.dismiss();
    }

    private static void closeDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Must run after binding is inflated. A new goal defaults its date to now and marks itself
     * changed, so back asks to discard even if nothing was typed. An existing goal maps status 1
     * to monthly and 0 to weekly, and any other status leaves both radios unchecked.
     */
    private void initViews(){
        binding.goalNameLayout.setFocusable(true);
        binding.goalNameLayout.setOnClickListener(this);
        binding.dateLayout.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.completeButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        AccessibilityHelper.markAsButton(binding.dateLayout);
        AccessibilityHelper.markAsButton(binding.goalNameLayout);

        if (isNewGoal) {
            selectedDateMillis = System.currentTimeMillis();
            binding.dateEdit.setText(formatSelectedDate());
            goalChanged = true;
        } else {
            if (goalItem != null) {
                selectedDateMillis = goalItem.getTargetDate();
                binding.dateEdit.setText(formatSelectedDate());
                binding.goalNameText.setText(goalItem.getTitle());
                if (goalItem.getStatus() == 1) {
                    binding.monthlyRadio.setChecked(true);
                } else if (goalItem.getStatus() == 0) {
                    binding.weeklyRadio.setChecked(true);
                }
                // A goal loaded unchanged can be left with back and no discard prompt.
                goalChanged = false;
            }
        }
        // Any change of the checked radio clears the radio error state, enables save and marks the
        // form changed.
        binding.optionGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // clearCheck reports checkedId -1, which matches neither radio id, so a reset sends no
            // analytics but still runs the cleanup below.
            if (binding.monthlyRadio.isChecked() && binding.monthlyRadio.getId() == checkedId) {
                AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "check-in - monthly");
                AnalyticsTracker.trackFormStep(this.getAnalyticsScreen(), "goal edit", "personal goals", "interaction", "check-in", "monthly", "");
            } else if (binding.weeklyRadio.isChecked() && binding.weeklyRadio.getId() == checkedId) {
                AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "check-in - weekly");
                AnalyticsTracker.trackFormStep(this.getAnalyticsScreen(), "goal edit", "personal goals", "interaction", "check-in", "weekly", "");
            }
            binding.monthlyRadio.setError(null);
            binding.weeklyRadio.setError(null);
            binding.monthlyRadio.setButtonDrawable(2131231794);
            binding.weeklyRadio.setButtonDrawable(2131231794);
            binding.radioGroupErrorText.setVisibility(View.GONE);
            binding.saveButton.setEnabled(true);
            goalChanged = true;
            hideBanner();
        });
    }

    /**
     * Used by the complete button after validation. With no goalItem, it inserts a new goal with
     * progress 0 and records the metric. With an existing goal, it completes that goal by its
     * priority instead.
     */
    private void saveGoalAndFinish() {
        if (goalItem == null) {
            // Builds the DAO from patientProfile, which is assigned in onResume.
            BaseDao<GoalItem> goalDao = new GoalAccess(patientProfile);
            GoalItem newGoalItem = new GoalItem();
            newGoalItem.setTargetDate(selectedDateMillis);
            newGoalItem.setProgress(0);
            if (binding.monthlyRadio.isChecked()) {
                newGoalItem.setStatus(1);
            } else {
                newGoalItem.setStatus(0);
            }
            newGoalItem.setTitle(binding.goalNameText.getText().toString());
            goalDao.insertEntity(newGoalItem);
            this.reportGoalStatus("Goal", 3);
        } else {
            GoalAccess.completeGoal(goalItem.getPriority());
        }
        goalChanged = false;
        // Hides the form and header before the dialog appears. onResume hides the header again
        // while the dialog stays visible.
        binding.rootLayout.setVisibility(View.GONE);
        hideHeader();
        // The reference is kept so onDestroyView can dismiss the dialog and onResume keeps the header hidden while
        // it is up.
        pendingFragment = showDialogFragment(PersonalGoalConfirmDialog.newInstance(105));
    }

    /**
     * Records a diagnosis metric under "Goal Tracking". Both callers pass "Goal" with status 3.
     */
    private void reportGoalStatus(String diagnosisName, int status) {
        new MetricsManager(AppController.getInstance()).recordDiagnosisMetric("Goal Tracking", diagnosisName, status, 2131951622);
    }

    /**
     * Negative button of the reminder prompt. After cancelling the prompt it shows the same
     * confirmation dialog fragment as the branch of showReminderDialog where a reminder already
     * exists.
     */
    private void onReminderCancelled(DialogInterface dialogInterface, int which) {
        AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "reminders weekly checkin - cancel");
        dialogInterface.cancel();
        binding.rootLayout.setVisibility(View.GONE);
        hideHeader();
        pendingFragment = showDialogFragment(PersonalGoalConfirmDialog.newInstance(901));
    }

    /**
     * Always returns true, so handleBackPress reports the back press as consumed while the dialog
     * decides. Since the dialog is not cancellable, the user must pick one of its two buttons. The
     * positive button runs onExitConfirmed and the negative button only dismisses.
     */
    private boolean showDiscardDialog() {
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setTitle(getString(2131954634));
        builder.setMessage(getString(2131954494));
        builder.setNegativeButton(getResources().getString(2131953029), (dialogInterface, which) -> closeConfirmDialog(dialogInterface, which));
        builder.setPositiveButton(getString(2131953043), (dialogInterface, which) -> onExitConfirmed(dialogInterface, which));
        builder.setCancellable(false);
        builder.show(hostContext);
        return true;
    }

    private static void closeConfirmDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Acts only when the host is UpadacHomeActivity, opening the reminder screen with -1 as its
     * argument.
     */
    private void onReminderConfirmed(DialogInterface dialogInterface, int which) {
        if (_activity instanceof UpadacHomeActivity) {
            AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "reminders weekly checkin - yes");
            ((UpadacHomeActivity) _activity).openReminderFragmentFromCard(-1);
        }
    }

    /**
     * Clears goalChanged before leaving. When pendingTarget was set by a view-model reset, it
     * first navigates back to GoalProgressFragment and then pops.
     */
    private void onExitConfirmed(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        goalChanged = false;
        if (pendingTarget.equalsIgnoreCase(completedGoalsLabel)) {
            this.navigateBackTo(GoalProgressFragment.class.getName());
        }
        hideBanner();
        popBackStackSafe();
    }

    private void onNoteCancelled(Dialog dialog, View view) {
        AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "goal notes - cancel");
        hideKeyboardAndDismiss(dialog);
    }

    /**
     * Whitespace-only input counts as empty: "   " trims to "", so the error background and text
     * show and the dialog stays open. Otherwise the text becomes the goal name, save is enabled,
     * the form is marked changed, and the hint, background and error text are restored before the
     * dialog closes.
     */
    private void onNoteSaved(AppCompatEditText notesInput, LinearLayout linearLayout, AppTextView appTextView, Dialog dialog, View view) {
        AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "goal notes - save");
        // requireNonNull throws if the field returns a null Editable rather than treating it as
        // empty.
        String editTextValue = Objects.requireNonNull(notesInput.getText()).toString();
        if (editTextValue.trim().isEmpty()) {
            linearLayout.setBackgroundResource(2131231742);
            appTextView.setVisibility(View.VISIBLE);
            notesInput.setHint("");
            // Puts the error into the field's accessibility description and then sends a focus
            // event so a screen reader reaches it.
            AccessibilityHelper.setDescription(notesInput, getContext().getString(2131954493) + getContext().getString(2131954425));
            notesInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            AccessibilityHelper.setAccessibilityImportance(appTextView, true);
            return;
        }
        binding.goalNameText.setText(notesInput.getText());
        goalChanged = true;
        binding.saveButton.setEnabled(true);
        notesInput.setHint(2131954499);
        linearLayout.setBackgroundResource(2131231741);
        appTextView.setVisibility(View.GONE);
        hideKeyboardAndDismiss(dialog);
    }

    /**
     * Opens a custom dialog prefilled with the current goal name. setCancelable(false) stops back
     * or an outside tap from closing it, leaving the save and cancel buttons wired here.
     */
    private void showNoteDialog(String goalName) {
        Dialog dialog = new Dialog(requireActivity(), 2132017605);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(2131559133);
        AccessibilityHelper.markAsHeading(dialog.findViewById(R.id.notesTitle));
        Button saveButton = (Button) dialog.findViewById(R.id.saveNotes);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancelNotes);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.inputLayout);
        AppCompatEditText notesInput = (AppCompatEditText) dialog.findViewById(R.id.notesInput);
        AppTextView appTextView = (AppTextView) dialog.findViewById(R.id.errorTextView);
        AccessibilityHelper.setDescription(dialog.findViewById(R.id.closeNotesBtn), getContext().getString(2131954493) + getContext().getString(2131951989));
        notesInput.setText(goalName);
        notesInput.setHint("");
        AccessibilityHelper.setDescription(notesInput, Objects.requireNonNull(notesInput.getText()).toString());
        // Shows the hint only while the field is empty. Once the text is emptied, the hint string
        // is also announced for accessibility.
        notesInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    notesInput.announceForAccessibility(getString(2131954499));
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().isEmpty()) {
                    notesInput.setHint(2131954499);
                } else {
                    notesInput.setHint("");
                }
            }
        });
        saveButton.setOnClickListener(view -> onNoteSaved(notesInput, linearLayout, appTextView, dialog, view));
        cancelButton.setOnClickListener(view -> onNoteCancelled(dialog, view));
        dialog.show();
    }

    /**
     * Formats with the "MMM dd, yyyy" pattern and then applies AppHelperUtils.capitalize.
     * dateSetListener uses the same pattern for the field text.
     */
    private String formatSelectedDate() {
        return AppHelperUtils.capitalize(AppUtils.formatDate(new Date(selectedDateMillis), "MMM dd, yyyy"));
    }

    private void showDatePicker() {
        // Skips opening when the current picker is already shown, so a second tap does not stack
        // another dialog.
        if (datePickerDialog == null || !datePickerDialog.getDatePicker().isShown()) {
            DatePicker datePicker = createDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            Calendar calendar = Calendar.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            // A non-positive value, such as the initial -1, falls back to today.
            if (selectedDateMillis > 0) {
                calendar.setTimeInMillis(selectedDateMillis);
            } else {
                calendar.setTimeInMillis(currentTimeMillis);
            }
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog = new DatePickerDialogBuilder(datePicker);
            datePickerDialog.setPositiveButton(getResources().getString(2131954255), dateSetListener);
            datePickerDialog.setNegativeButton(getResources().getString(2131954007), dismissListener);
            AlertDialog showAndRetrieve = datePickerDialog.show(_activity);
            // Button ids -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE, so
            // both buttons receive the same color.
            if (hostContext != null) {
                showAndRetrieve.getButton(-2).setTextColor(ContextCompat.getColor(hostContext, 2131100626));
            }
            showAndRetrieve.getButton(-1).setTextColor(ContextCompat.getColor(hostContext, 2131100626));

        }
    }

    /**
     * Positive button of the date picker. It copies day, month and year into a Calendar and zeroes
     * the time fields, so the stored value is local midnight of the picked day. Calendar resolves
     * set fields lazily at getTimeInMillis, so the order of the set calls does not matter.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int which) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setDescendantFocusability(393216);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            selectedDateMillis = calendar.getTimeInMillis();
            String formatDate = AppUtils.formatDate(new Date(calendar.getTimeInMillis()), "MMM dd, yyyy");
            binding.dateEdit.setText(AppHelperUtils.capitalize(formatDate));
            binding.saveButton.setEnabled(true);
            GoalEditFragment.goalChanged = true;
            // Analytics receives the lowercased date text without the capitalize step used for
            // display.
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(), "goal edit", "personal goals", "interaction", "date", formatDate.toLowerCase(), "");
            dialogInterface.dismiss();
        }
    };

    /**
     * Called from onResume, so the header title and navigation state are applied again each time
     * the screen returns.
     */
    private void setupHeader() {
        setHeaderTitle(getResources().getString(2131954486));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showBottomBar();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131559152, container, false);
        // Runs before the root is returned, so listeners and initial values are in place before
        // the view is attached.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog opened by save or complete is dismissed here when isVisible reports true for it.
        if (pendingFragment != null && pendingFragment.isVisible()) {
            pendingFragment.dismiss();
        }
    }

    /**
     * Hides the spacer that makes room for the banner and removes the error banner from the
     * activity's base layout. It needs both binding and _activity to be set.
     */
    @Override
    protected void hideBanner() {
        binding.spacerView.setVisibility(View.GONE);
        RelativeLayout layout = _activity.findViewById(R.id.base_layout);
        AppHelperUtils.removeErrorBanner(layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupHeader();
        showFooterAlt();
        // Re-acquired on each onResume. The insert paths build GoalAccess from this field, so a save
        // relies on onResume having run first.
        patientProfile = DatabaseManager.getInstance().acquire();
        // Keeps the header hidden when the screen resumes while a confirmation dialog is still up.
        if (pendingFragment != null && pendingFragment.isVisible()) {
            hideHeader();
        }
    }

    /**
     * Returns true only when the discard dialog is shown. Otherwise it returns false so the caller
     * performs the default back, after first navigating to GoalProgressFragment when pendingTarget
     * holds the label.
     */
    @Override
    public boolean handleBackPress() {
        hideBanner();
        if (goalChanged) {
            return showDiscardDialog();
        }
        if (pendingTarget.equalsIgnoreCase(completedGoalsLabel)) {
            this.navigateBackTo(GoalProgressFragment.class.getName());
        }
        return false;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity from hostContext, so other fragments in that activity share this
        // model and can post positions to it.
        SelectedItemViewModel selectedItemViewModel = new ViewModelProvider((FragmentActivity) hostContext).get(SelectedItemViewModel.class);
        //Resetting item on returning to screen.
        selectedItemViewModel.setItem(null);
        selectedItemViewModel.getItemLiveData().observe(getViewLifecycleOwner(), positionState -> {
            if (positionState == null) {
                return;
            }
            // primaryIndex 1 resets the screen to a blank new goal; any other index returns to
            // PersonalGoalFragment.
            if (positionState.primaryIndex == 1) {
                showHeaderAndAdjust();
                binding.rootLayout.setVisibility(View.VISIBLE);
                pendingTarget = completedGoalsLabel;
                // clearCheck fires the radio listener, which enables save, so the
                // setEnabled(false) call below has to come after it to take effect.
                binding.optionGroup.clearCheck();
                binding.goalNameText.setText("");
                binding.saveButton.setEnabled(false);
                selectedDateMillis = System.currentTimeMillis();
                binding.dateEdit.setText(formatSelectedDate());
                // With goalItem null and isNewGoal true, save inserts a goal and complete inserts
                // one rather than completing an existing goal.
                goalItem = null;
                isNewGoal = true;
                goalChanged = true;
            } else {
                GoalEditFragment.this.navigateBackTo(PersonalGoalFragment.class.getName());
            }
        });
        showRinvoqNoticeOnce();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goalNameLayout) {
            AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "I am going to add goal notes");
            showNoteDialog(binding.goalNameText.getText().toString());
        } else if (v.getId() == R.id.dateLayout) {
            AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "date");
            showDatePicker();
        } else if (v.getId() == R.id.saveButton) {
            // Both save branches run only after validateForm passes. A new goal is inserted, and
            // an existing one is updated in place.
            if (validateForm()) {
                if (isNewGoal) {
                    AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "save");
                    saveNewGoal();
                } else {
                    updateGoal();
                }
                // buildAnalyticsParams reads goalItem, not the form, so when goalItem is null the
                // params carry no-value entries.
                if (isNewGoal) {
                    AnalyticsTracker.trackFormStep(this.getAnalyticsScreen(), "I am going to add goal:yes", "personal goals", "complete", "", "", buildAnalyticsParams());
                } else {
                    AnalyticsTracker.trackFormStep(this.getAnalyticsScreen(), "goal edit", "personal goals", "complete", "", "", buildAnalyticsParams());
                }
            } else {
                showValidationErrors();
            }
        } else if (v.getId() == R.id.completeButton) {
            AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "mark as complete");
            if (validateForm()) {
                saveGoalAndFinish();
            } else {
                showValidationErrors();
            }
            AnalyticsTracker.trackFormStep(this.getAnalyticsScreen(), "I am going to add goal:yes", "personal goals", "complete", "", "", buildAnalyticsParams());
        } else if (v.getId() == R.id.deleteButton) {
            AnalyticsTracker.trackLink("I am going to add goal:yes", "account", "", "", "delete");
            // A new goal has nothing stored yet, so delete only leaves the screen.
            if (isNewGoal) {
                hideBanner();
                popBackStackSafe();
            } else {
                deleteGoal();
            }
        }
    }

    /**
     * Deletes by the goal's priority and then returns to the goal list instead of popping once.
     */
    private void deleteGoal() {
        GoalAccess.deleteGoal(goalItem.getPriority());
        this.navigateBackTo(PersonalGoalFragment.class.getName());
    }

    /**
     * Inserts with progress 1, while the complete path inserts with 0. Status is 1 for monthly and
     * 0 otherwise. goalChanged is cleared before the reminder prompt so that a back press during
     * it does not ask to discard.
     */
    private void saveNewGoal() {
        BaseDao<GoalItem> goalDao = new GoalAccess(patientProfile);
        GoalItem newGoalItem = new GoalItem();
        newGoalItem.setTargetDate(selectedDateMillis);
        newGoalItem.setProgress(1);
        if (binding.monthlyRadio.isChecked()) {
            newGoalItem.setStatus(1);
        } else {
            newGoalItem.setStatus(0);
        }
        newGoalItem.setTitle(binding.goalNameText.getText().toString());
        goalDao.insertEntity(newGoalItem);
        goalChanged = false;
        showReminderDialog();
        this.reportGoalStatus("Goal", 3);
    }

    /**
     * Picks one of two page paths, depending on whether the fromCards argument was true.
     */
    private String getAnalyticsScreen() {
        if (getArguments() != null && getArguments().getBoolean("fromCards", false)) {
            return AnalyticsTracker.buildPagePath("goal edit", "home", "goal tracking card:yes", "");
        } else {
            return AnalyticsTracker.buildPagePath("I am going to add goal:yes", "account", "", "");
        }
    }

    /**
     * Joins key|value pairs with ':'. For example, a goal titled "Walk" with status 0 gives
     * "date|" plus the lowercased date, then ":goal notes|yes:check-in|weekly". Any non-zero
     * status reports monthly, and an empty or null title reports notes as no. A null goalItem
     * gives "date|no-value:goal notes|no-value:check-in|no-value". The three progress pairs at the
     * end are always no-value.
     */
    private String buildAnalyticsParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("date|");
        if (goalItem != null) {
            sb.append(AppUtils.formatMillis(goalItem.getTargetDate(), "MMM dd, yyyy").toLowerCase());

            if (goalItem.getTitle() != null && !goalItem.getTitle().isEmpty()) {
                sb.append(":goal notes|yes");
            } else {
                sb.append(":goal notes|no");
            }

            if (goalItem.getStatus() == 0) {
                sb.append(":check-in|weekly");
            } else {
                sb.append(":check-in|monthly");
            }
        } else {
            sb.append("no-value:goal notes|no-value:check-in|no-value");
        }
        sb.append(":rate progress|no-value:progress selection|no-value:goal progress notes|no-value");
        return sb.toString();
    }

    /**
     * Writes the form values into goalItem itself, sets progress to 1 and persists it through the
     * static GoalAccess.updateGoal before popping.
     */
    private void updateGoal() {
        goalItem.setTargetDate(selectedDateMillis);
        goalItem.setProgress(1);
        if (binding.monthlyRadio.isChecked()) {
            goalItem.setStatus(1);
        } else {
            goalItem.setStatus(0);
        }
        goalItem.setTitle(binding.goalNameText.getText().toString());
        GoalAccess.updateGoal(goalItem);
        hideBanner();
        popBackStackSafe();
    }

    private void showReminderDialog() {
        // The prompt appears only when no goal reminder exists yet. With a reminder already set,
        // it goes straight to the confirmation dialog fragment.
        if (!RisaReminderMessagesAccess.Companion.hasGoalReminder()) {
            // The alternate message is used only when session settings exist and enable alternate
            // messaging.
            boolean useAlternateMessage = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isAlternateMessagingEnabled();
            ThemedDialogBuilder themedDialogBuilder = new ThemedDialogBuilder(useAlternateMessage ? getString(2131954587) : getString(2131954586));
            themedDialogBuilder.setCancellable(false);
            themedDialogBuilder.setPositiveButton(getString(2131952182), (dialog, which) -> {
                onReminderConfirmed(dialog, which);
            });
            themedDialogBuilder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> {
                onReminderCancelled(dialog, which);
            });
            themedDialogBuilder.show(hostContext);
        } else {

            binding.rootLayout.setVisibility(View.GONE);
            hideHeader();
            pendingFragment = showDialogFragment(PersonalGoalConfirmDialog.newInstance(901));
        }
    }

    public void openGoalsList() {
        this.navigateBackTo(PersonalGoalFragment.class.getName());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.hostContext = context;
        // The cast throws ClassCastException if the context is not an Activity.
        this._activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If arguments exist, a missing "newGoal" key reads as false, which overrides the
            // field's default of true.
            isNewGoal = getArguments().getBoolean("newGoal", false);
            boolean isFromCards = getArguments().getBoolean("fromCards", false);
            goalItem = getArguments().getParcelable("goal_item");
            if (isFromCards) {
                AnalyticsTracker.trackScreen("goal edit", "home", "goal tracking card:yes", "");
            } else {
                AnalyticsTracker.trackScreen("I am going to add goal:yes", "account", "", "");
            }
        }
    }

    /**
     * Passes only when the name is non-empty and a check-in radio is checked, clearing the field
     * errors and banner on success. On failure it shows only the top banner, and callers follow
     * with showValidationErrors for the field-level errors.
     */
    private boolean validateForm() {
        if (binding.goalNameText.getText().length() == 0) {
            showValidationError();
            return false;
        }
        if (!binding.weeklyRadio.isChecked() && !binding.monthlyRadio.isChecked()) {
            showValidationError();
            return false;
        } else {
            binding.radioGroupErrorText.setVisibility(View.GONE);
            binding.messageErrorText.setVisibility(View.GONE);
            hideBanner();
        }
        return true;
    }

    /**
     * Shows the spacer and then the top error bar, which AppHelperUtils draws against the
     * activity's header and base layout.
     */
    private void showValidationError() {
        binding.spacerView.setVisibility(View.VISIBLE);
        RelativeLayout layout = _activity.findViewById(R.id.base_layout);
        View headerView = _activity.findViewById(R.id.header_layout);
        AppHelperUtils.showProgressBarWithTopBar(_activity, headerView, layout, true);
    }

    /**
     * Shows the notice once. The flag in encrypted preferences is set straight after the dialog is
     * built, so later views of this screen skip it.
     */
    private void showRinvoqNoticeOnce() {
        if (getContext() == null) return;
        EncryptedPrefsManager prefsManager = EncryptedPrefsManager.getInstance();
        boolean alreadyShown = prefsManager.getBooleanObject(
                "attention_rinvoq_goal",
                false
        );
        if (!alreadyShown) {
            AppHelperUtils.buildAlertDialog(
                    getContext(),
                    getString(2131951716),
                    getString(2131951714)
            );
            prefsManager.putBoolean("attention_rinvoq_goal", true);
        }
    }

    /**
     * With accessibility on, only the first failing check is reported and focused, with the name
     * checked before the radios. Without it, both errors can show together.
     */
    private void showValidationErrors() {
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            if (binding.goalNameText.getText().length() == 0) {
                AccessibilityHelper.setDescription(binding.goalNameLayout, getContext().getString(2131954493) + getContext().getString(2131954425));
                binding.goalNameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                binding.messageErrorText.setVisibility(View.VISIBLE);
            } else if (!binding.weeklyRadio.isChecked() && !binding.monthlyRadio.isChecked()) {
                AccessibilityHelper.setDescription(binding.checkInOverlay, getContext().getString(2131951879) + getContext().getString(2131954491));
                binding.checkInOverlay.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                binding.radioGroupErrorText.setVisibility(View.VISIBLE);
                binding.weeklyRadio.setButtonDrawable(2131231467);
                binding.monthlyRadio.setButtonDrawable(2131231467);
            }
        } else {
            if (binding.goalNameText.getText().length() == 0) {
                binding.messageErrorText.setVisibility(View.VISIBLE);
            }
            if (!binding.weeklyRadio.isChecked() && !binding.monthlyRadio.isChecked()) {
                binding.radioGroupErrorText.setVisibility(View.VISIBLE);
                binding.weeklyRadio.setButtonDrawable(2131231467);
                binding.monthlyRadio.setButtonDrawable(2131231467);
            }
        }
    }
}
