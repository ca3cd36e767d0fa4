/*
 * Binds one row of the reminders list and shows the section that fits the row's message id: goal
 * check-in, track dose, specialty pharmacy, or a custom reminder. bind() is the entry point. It
 * detaches the checkbox and radio listeners, fills the texts, and then runs setupRadioGroup,
 * configureLayout and setupListeners in that order. User actions set the item's pending, archived,
 * expanded and hidden flags and then call the screen listener or the presenter, which can rebind
 * the row. On the next bind, the show*Layout methods read those flags to expand, collapse or leave
 * the section, and then reset them. The pharmacy dose choice lives in the shared static
 * TherapyState.sessionStringA, and section heights are measured in posted runnables before the
 * height animations run.
 */
package com.dorviza.upadac.adapters.reminders;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import app.store.TherapyState;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.analytics.RinvoqAnalyticsKt;
import app.reminders.GoalCheckIn;
import app.reminders.UpadacRemindersItem;

import com.dorviza.patientapp.R;
import android.text.style.TypefaceSpan;
import com.dorviza.patientapp.databinding.ReminderSettingsBinding2;
import com.dorviza.patientapp.presenter.appnotification.NotificationCallback;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.dorviza.upadac.presenter.reminders.ReminderItemListener;
import com.dorviza.upadac.presenter.reminders.RemindersContract;
import com.dorviza.upadac.presenter.reminders.ReminderType;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.AssessmentUtils;

import java.util.List;
import java.util.Locale;

/**
 * Acts as the listener for its own three checkboxes and takes day-of-month text back through
 * NotificationCallback.onNotification.
 */
class ReminderViewHolder extends BaseReminderViewHolder implements CompoundButton.OnCheckedChangeListener, NotificationCallback {

    /**
     * Duration in milliseconds of every scale animation in animateShow and animateHide.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    private final Context context;
    private final ReminderSettingsBinding2 binding;
    private UpadacRemindersItem reminderItem;
    /**
     * The adapter positions these constants stand for have fixed meanings here: 0 is the goal row
     * and 1 is the track dose row, and setupListeners and showPharmacyLayout treat 2 as the
     * pharmacy row. The same constants also index the goals list: the weekly flag is read from
     * goals[0] and the monthly flag from goals[1].
     */
    private static final int POSITION_GOAL = 0;
    private static final int POSITION_TRACK_DOSE = 1;
    private final RemindersContract.RemindersScreen reminderListener;
    /**
     * Delay before the hide animation starts. With the 300 ms duration, a hidden section reaches
     * zero scale 470 ms after animateHide is called.
     */
    private static final int ANIMATION_DELAY_MS = 170;
    private final ReminderItemListener updatePresenter;
    /**
     * Expanded pixel height of the pharmacy section, written by measureSections and read by
     * expandSection and onRadioChanged. It stays 0 until a measure pass has run.
     */
    private int contentHeight = 0;
    /**
     * pharmacyPending is computed in bind and triggers a one-time expand in showPharmacyLayout.
     * hasFooter and hasExtraFooter record whether measureSections counted the date row and the
     * error text, so onRadioChanged knows what to add or subtract.
     */
    boolean pharmacyPending = false , hasFooter = false, hasExtraFooter = false;

    ReminderViewHolder(Context context, ReminderSettingsBinding2 binding,
                       RemindersContract.RemindersScreen reminderListener,
                       ReminderItemListener updatePresenter) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
        this.updatePresenter = updatePresenter;
        this.reminderListener = reminderListener;
        // Replaces a null session selection with an empty string, so the later isEmpty and
        // equalsIgnoreCase calls made directly on TherapyState.sessionStringA cannot throw a
        // NullPointerException.
        if(TherapyState.sessionStringA == null || TherapyState.sessionStringA.isEmpty() ){
            TherapyState.sessionStringA = "";
        }
    }
    
    private void onDismissClick(int position, View v) {
        // Turns off the row's overlay clicks so repeated taps are ignored; bind makes it clickable
        // again at the end.
        binding.itemClickLayout.setClickable(false);
        reportSelection(position);

    }
    
    private void afterLayoutClick(int position) {
        binding.goalItemLayout.setClickable(false);
        // Measures the goal section with an unspecified size spec, so its measured height is
        // current before the selection is reported and the presenter is notified.
        binding.weeklyMonthlyParentLayout.measure(0,0);
        reportSelection(position);
    }
    
    private void postClickAfterLayout(int position, View v) {
        // Defers the click handling to the goal section's message queue, so it runs after any
        // layout pass that is already pending.
        binding.weeklyMonthlyParentLayout.post(() -> afterLayoutClick(position));
    }

    /**
     * Opens the goal check-in date selection for the tapped item.
     */
    private void onGoalCheckInClick(int position, View view) {
        // Before handing off to a picker, the item is marked archived and not pending or expanded.
        // The next bind then restores the section from isHidden instead of isExpanded.
        reminderItem.setArchived(true);
        reminderItem.setPending(false);
        reminderItem.setExpanded(false);
        // Sets the analytics label, which defaults to monthly. It becomes weekly only when the
        // goals list is non-empty and its first entry has weekly enabled.
        String freq = "monthly reminder";
        if (reminderItem.getGoals()!=null && !reminderItem.getGoals().isEmpty() && reminderItem.getGoals().get(0).isWeeklyEnabled()) {
            freq = "weekly reminder";
        }

        RinvoqAnalyticsKt.trackReminderScreenLink("goal check-ins", freq + " date");
        // The screen opens the date picker for this adapter position. Because archived is set, the
        // next bind takes the archived branch of showGoalLayout's display logic.
        reminderListener.showPosition(position);
    }
    
    /**
     * Opens the day selection for the specialty pharmacy reminder.
     */
    private void onPharmacyCallClick(int position, View view) {
        reminderItem.setArchived(true);
        reminderItem.setPending(false);
        reminderItem.setExpanded(false);
        // For this analytics event the label comes from the helper rather than from the value
        // shown on screen.
        String freq = RinvoqAnalyticsKt.getDayOfMonthLabel();

        RinvoqAnalyticsKt.trackReminderScreenLink("call your speciality pharmacy", freq);

        // Passes the day text shown now as the picker's starting value. The chosen value comes
        // back through onNotification.
        reminderListener.showDaySelectorScreen(binding.dayOfMonthValueText.getText().toString(),position);
    }
    
    /**
     * Opens the reminder details screen for a custom reminder.
     */
    private void onEditReminderClick(View view) {
        // Custom rows go straight to the detail screen and set no display flags, so the next bind
        // treats them as neither pending nor archived.
        reminderListener.showReminderDetail(reminderItem);
    }

    /**
     * Sets the same flags as the picker handlers so the section is restored on rebind, logs the
     * time label for GOAL, and asks the screen for a time picker seeded with the stored reminder
     * time.
     */
    private void onGoalTrackClick(int position, View view) {
        reminderItem.setArchived(true);
        reminderItem.setPending(false);
        reminderItem.setExpanded(false);
        ReminderType type = ReminderType.GOAL;
        trackReminderTime(type);
        reminderListener.onTypeChanged(reminderItem.getReminderTime(), type, position);
    }

    private void onTrackDoseClick(int position, View view) {
        reminderItem.setArchived(true);
        reminderItem.setPending(false);
        reminderItem.setExpanded(false);
        ReminderType type = ReminderType.TRACK_DOSE1;
        trackReminderTime(type);
        reminderListener.onTypeChanged(reminderItem.getReminderTime(), type, position);
    }
    
    /**
     * The second dose differs from the first only in its type and in using getReminderTime2 as the
     * picker's starting value.
     */
    private void onTrackDose2Click(int position, View view) {
        reminderItem.setArchived(true);
        reminderItem.setPending(false);
        reminderItem.setExpanded(false);
        ReminderType type = ReminderType.TRACK_DOSE2;
        trackReminderTime(type);
        reminderListener.onTypeChanged(reminderItem.getReminderTime2(), type, position);
    }
    
    private void onPharmacyClick(int position, View view) {
        reminderItem.setArchived(true);
        reminderItem.setPending(false);
        reminderItem.setExpanded(false);
        ReminderType type = ReminderType.PHARMACY;
        trackReminderTime(type);
        reminderListener.onTypeChanged(reminderItem.getReminderTime(), type, position);
    }
    
    /**
     * Static accessor used by the ClickableSpan in setPrescriptionLink to reach this holder's
     * screen listener.
     */
    static RemindersContract.RemindersScreen getReminderListener(ReminderViewHolder viewHolder) {
        return viewHolder.reminderListener;
    }

    private void trackReminderTime(ReminderType reminderTimeType) {
        // The label is built from the item's stored times for the given type and then sent with a
        // setup message chosen for that type.
        String label = RinvoqAnalyticsKt.getReminderTimeLabel(reminderItem, reminderTimeType);
        RinvoqAnalyticsKt.trackReminderScreenLink(RinvoqAnalyticsKt.getReminderSetupMessage(reminderTimeType), label);
    }

    /**
     * Animates the appearance of a section by scaling it from 0 to 1.
     */
    private void animateShow(View view) {
        // Both axes scale from 0 to 1 at the same time over 300 ms, so the view grows from its
        // pivot.
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.0f, 1.0f);
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.0f, 1.0f);
        scaleDown.setDuration(ANIMATION_DURATION_MS);
        scaleDownX.setDuration(ANIMATION_DURATION_MS);

        scaleDownX.start();
        scaleDown.start();
    }

    /**
     * Shrinks a section to zero scale after a short delay.
     */
    private void animateHide(View view) {
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.0f);
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.0f);
        scaleDown.setDuration(ANIMATION_DURATION_MS);
        scaleDownX.setDuration(ANIMATION_DURATION_MS);
        // Both animators wait 170 ms and then shrink both axes from 1 to 0.
        scaleDown.setStartDelay(ANIMATION_DELAY_MS);
        scaleDownX.setStartDelay(ANIMATION_DELAY_MS);
        scaleDownX.start();
        scaleDown.start();
    }

    /**
     * Shows either the refill date or the day of month field depending on the dosage level.
     */
    private void updateSectionVisibility(boolean v) {

        // Reads the dosage level each time it runs, so the visibility follows the current
        // assessment rather than a value cached at bind.
        Context context = binding.getRoot().getContext();
        String dosageLevel = AssessmentUtils.getCurrentDosageLevel();
        // For the level that matches upadac_lq4, the radio group and its divider replace the link
        // text and the first divider.
        if (context.getString(R.string.upadac_lq4).equalsIgnoreCase(dosageLevel)) {
            binding.mlChangeText.setVisibility(GONE);
            binding.dosageRadioGroup.setVisibility(VISIBLE);
            binding.pharmacyRadioTopDividerView.setVisibility(VISIBLE);
            binding.topDividerView1.setVisibility(GONE);

        }
        // The refill date field is shown when either the assessment level or the session selection
        // equals upadac_lq3_when, compared without regard to case. Otherwise the day-of-month row
        // is shown.
        if (context.getString(R.string.upadac_lq3_when).equalsIgnoreCase(AssessmentUtils.getCurrentDosageLevel()) || context.getString(R.string.upadac_lq3_when).equalsIgnoreCase(TherapyState.sessionStringA)) {

            binding.pharmacyReminderDateEditText.setVisibility(VISIBLE);
            binding.dayOfMonthLayout.setVisibility(GONE);
        } else {
            binding.pharmacyReminderDateEditText.setVisibility(GONE);
            binding.dayOfMonthLayout.setVisibility(VISIBLE);
        }
        // Passing true queues measureSections after layout, so contentHeight reflects the
        // visibility set just above. bind passes false and skips the measure.
        if (v){
            scheduleMeasure();
        }
    }

    private void bindTimes(UpadacRemindersItem newItem) {
        updateCheckBoxes();
        // Runs only for position 0. Once goals is non-null it reads titles from entries 0 and 1,
        // so the list must then hold at least two goals.
        if (newItem.getGoals()!=null) {
            binding.weeklyTitleText.setText(newItem.getGoals().get(0).getGoalReminderTitle());
            binding.monthlyTitleText.setText(newItem.getGoals().get(1).getGoalReminderTitle());
        }
        updateDateTexts();
    }

    private void updateCheckBoxes() {
        // Copies the model flags to the checkboxes. Listeners are detached during bind, and
        // onCheckedChanged ignores changes that were not pressed.
        binding.weeklyReminderCheckBox.setChecked(isWeeklyChecked());
        binding.monthlyReminderCheckBox.setChecked(isMonthlyChecked());
    }

    /**
     * For each known id, the item is marked pending and not expanded, so the next bind's layout
     * method takes its pending branch. Then notifyChange stores the enabled state and tells the
     * presenter whether to reload.
     */
    private void handleReminderChecked(boolean isChecked, int position) {
        if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_GOAL_ID")) {
            reminderItem.setPending(true);
            reminderItem.setExpanded(false);
            AnalyticsTracker.trackFormStep(getAnalyticsPrefix(), "reminder screen", "upa: reminder", "interaction", "goal check-in", isChecked ? "yes" : "no", "");
            if (isChecked) {
                // Turning the goal reminder on with no frequency chosen defaults to weekly, shows
                // the date and time rows, and animates the section to its new height after layout.
                if (hasNoSelection()) {
                    setWeeklyChecked(true);
                    setMonthlyChecked(false);
                    binding.weeklyReminderCheckBox.setChecked(isWeeklyChecked());
                    binding.monthlyReminderCheckBox.setChecked(isMonthlyChecked());
                    binding.reminderDateLayout.setVisibility(VISIBLE);
                    binding.goalReminderTimeLayout.setVisibility(VISIBLE);
                    binding.weeklyMonthlyParentLayout.post(this::resizeToContent);
                }
                // A reload is requested when the section is not hidden. Turning the reminder off
                // clears both frequencies and requests a reload when the section is hidden.
                notifyChange(position, true, !reminderItem.isHidden());
            } else {
                if (anyChecked()) {
                    setWeeklyChecked(false);
                    setMonthlyChecked(false);
                }
                notifyChange(position, false, reminderItem.isHidden());
            }

        } else if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
            reminderItem.setPending(true);
            reminderItem.setExpanded(false);
            AnalyticsTracker.trackFormStep(getAnalyticsPrefix(), "reminder screen", "upa: reminder", "interaction", "reminder for track dose", isChecked ? "yes" : "no", "");
            // The reload flag is true when isChecked differs from isHidden. For example, enabling
            // while hidden is false gives true, and enabling while hidden is true gives false.
            notifyChange(position, isChecked, isChecked != reminderItem.isHidden());
        } else if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
            reminderItem.setPending(true);
            reminderItem.setExpanded(false);
            notifyChange(position, isChecked, isChecked != reminderItem.isHidden());
        } else if (isCustomReminder()) {
            reminderItem.setPending(true);
            reminderItem.setExpanded(false);
            // Custom rows log a plain link event instead of the form step used for the fixed
            // reminders.
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "custom reminders:message");
            notifyChange(position, isChecked, isChecked != reminderItem.isHidden());
        }
    }

    /**
     * Stores the enabled state and notifies the presenter.
     */
    private void notifyChange(int position, boolean enabled, boolean shouldReload) {
        // The enabled flag is written to the shared item before the presenter is called, so the
        // presenter sees the new state.
        reminderItem.setEnabled(enabled);
        updatePresenter.onReminderToggled(reminderItem, position, shouldReload);
    }

    /**
     * Handles the monthly checkbox; only one of weekly and monthly stays selected.
     */
    private void onMonthlyChecked(boolean isChecked, int position) {
        // Checking monthly clears weekly. Unchecking monthly while weekly is on only clears
        // monthly. Unchecking the only selection while the reminder is enabled selects monthly
        // again, so an enabled goal reminder keeps one frequency.
        if (isChecked) {
            AnalyticsTracker.trackLink("goal check ins", "reminder", "", "", "monthly reminder");
            setMonthlyChecked(true);
            setWeeklyChecked(false);
            notifyChange(position, true, false);
            checkGoalOption();
        } else if (isWeeklyChecked()) {
            setMonthlyChecked(false);
        } else if (isReminderEnabled()) {
            setMonthlyChecked(true);
            setWeeklyChecked(false);
            notifyChange(position, true, false);
            checkGoalOption();
        }
    }

    private void notifyCheckState(int position, boolean isChecked) {
        // Unlike notifyChange, this helper requests a reload unconditionally.
        reminderItem.setEnabled(isChecked);
        updatePresenter.onReminderToggled(reminderItem, position, true);
    }

    /**
     * Handles the weekly checkbox; only one of weekly and monthly stays selected.
     */
    private void onWeeklyChecked(boolean isChecked, int position) {
        if (isChecked) {
            AnalyticsTracker.trackLink("goal check ins", "reminder", "", "", "weekly reminder");
            setWeeklyChecked(true);
            setMonthlyChecked(false);
            notifyChange(position, true,false);
            checkGoalOption();

        } else if (isMonthlyChecked()) {
            setWeeklyChecked(false);

        } else if (isReminderEnabled()) {
            setWeeklyChecked(true);
            setMonthlyChecked(false);
            notifyChange(position, true,false);
            checkGoalOption();
        }
    }

    private void setMonthlyChecked(boolean value) {
        if (getCheckItems() != null) {
            // Writes the monthly flag to goals[1], the same entry that isMonthlyChecked reads. It
            // does nothing when the item has no goals.
            getCheckItems().get(POSITION_TRACK_DOSE).setMonthlyEnabled(value);
        }
    }

    /**
     * Collapses the section of the current reminder type.
     */
    private void applyCheckVisibility(ReminderSettingsBinding2 binding) {
        // The tap overlay is shown only for the three fixed reminder ids and hidden for custom
        // rows.
        if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_GOAL_ID")
                || getReminderId().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID") || getReminderId().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
            binding.itemClickLayout.setVisibility(VISIBLE);
        } else {
            binding.itemClickLayout.setVisibility(GONE);
        }

        // Collapses the section that belongs to this type and runs the delayed scale-down on it.
        // Custom rows only hide their edit view, with no animation.
        if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
            ViewAnimationHelper.collapse(binding.parentLayout);
            animateHide(binding.parentLayout);
        } else if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
            ViewAnimationHelper.collapse(binding.trackDoseParentLayout);
            animateHide(binding.trackDoseParentLayout);
        } else if (isCustomReminder()){
            binding.customReminderEditView.setVisibility(GONE);
        } else {
            ViewAnimationHelper.collapse(binding.weeklyMonthlyParentLayout);
            animateHide(binding.weeklyMonthlyParentLayout);

        }
        binding.arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.down_arrow));
        // Clears the hidden flag, while expandSection sets it. So for these sections isHidden is
        // true while the section is expanded.
        reminderItem.setHidden(false);
    }

    /**
     * Restores the dosage radio selection and hooks up its listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupRadioGroup() {
        // The radio group is set up only for the upadac_lq4 level. With no session selection yet,
        // it defaults to the 3ml button's text and refreshes the dose texts.
        if (context.getString(R.string.upadac_lq4).equalsIgnoreCase(AssessmentUtils.getCurrentDosageLevel())) {
            if (TherapyState.sessionStringA == null || TherapyState.sessionStringA.isEmpty()) {
                TherapyState.sessionStringA = binding.radio3mlButton.getText().toString();
                updateLqDoseText();
            }
            // The listener is attached before the checked button is restored below. When the
            // restored button differs from the current one, onRadioChanged runs during bind.
            binding.dosageRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                onRadioChanged(group, checkedId);
            });

            // Maps the session string to a button: upadac_lq3_btn checks the 6ml button,
            // upadac_lq3_when checks the 4ml button, and any other value checks the 3ml button.
            if (context.getString(R.string.upadac_lq3_btn).equalsIgnoreCase(TherapyState.sessionStringA)) {
                binding.radio6mlButton.setChecked(true);

            } else if (context.getString(R.string.upadac_lq3_when).equalsIgnoreCase(TherapyState.sessionStringA)) {
                binding.radio4mlButton.setChecked(true);
            } else {
                binding.radio3mlButton.setChecked(true);
            }
        }
        // The refill field's touch listener is set for every level and consumes every event it
        // receives.
        binding.pharmacyReminderDateEditText.setOnTouchListener((view, motionEvent) ->

        {
            return onRefillTouch(view, motionEvent);
        });
    }

    private void hideDoseRow() {
        binding.customReminderEditView.setVisibility(GONE);
    }

    private void setPrescriptionLink(Context context, String lqDosage) {
        // Formats the call text with the dosage. The clickable span starts lqDosage.length() + 1
        // characters in and runs to the end; with a 3-character dosage, the first 4 characters
        // stay plain.
        String call = context.getString(R.string.please_call_surecare_to_get_upadacitinib_prescribed_for, lqDosage);
        SpannableStringBuilder ssb = new SpannableStringBuilder(call);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // Tapping the link asks the screen listener to clear the reminders.
                getReminderListener(ReminderViewHolder.this).clearReminders();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(context, R.color.blueTabColor));
            }
        }, lqDosage.length() + 1, call.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.mlChangeText.setText(ssb);
        binding.mlChangeText.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod makes the span clickable, and the transparent highlight keeps the
        // tapped link from being shaded.
        binding.mlChangeText.setHighlightColor(Color.TRANSPARENT);
    }

    private void showDoseRow() {
        binding.customReminderEditView.setVisibility(VISIBLE);
        // The expand is posted so it runs after the now-visible edit view has been laid out.
        binding.customReminderEditView.post(this::expandWithoutOffset);
    }

    private void setFontSpans(Context context, String lqDosage) {
        int prefix1;
        // The first phrase is th_of_every_month for upadac_lq3 and every_two_weeks for anything
        // else. The second is whichever_is_sooner for upadac_lq3_when and whichever_is_later
        // otherwise.
        if (context.getString(R.string.upadac_lq3).equalsIgnoreCase(lqDosage)) {
            prefix1 = R.string.th_of_every_month;
        } else {
            prefix1 = R.string.every_two_weeks;
        }
        int prefix2;
        if (context.getString(R.string.upadac_lq3_when).equalsIgnoreCase(lqDosage)) {
            prefix2 = R.string.whichever_is_sooner;
        } else {
            prefix2 = R.string.whichever_is_later;
        }
        String firstText = context.getString(prefix1);
        String secondText = context.getString(prefix2);
        String finalText = context.getString(R.string.upadacitinib_left_template, firstText, secondText);
        SpannableStringBuilder ssb = new SpannableStringBuilder(finalText);
        // The first occurrence of the second phrase splits the text: everything before it gets the
        // regular font, and the phrase itself gets the bold font.
        int wholePartStart = finalText.indexOf(secondText);
        int secondPartLength = secondText.length();
        ssb.setSpan(new TypefaceSpan(
                        FontUtils.getTypeface("fonts/GOTHIC.TTF", context)),
                0,
                wholePartStart,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ssb.setSpan(new TypefaceSpan(
                        FontUtils.getTypeface("fonts/GOTHICB.TTF", context)),
                wholePartStart,
                wholePartStart + secondPartLength,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.eachRefillContainsText.setText(ssb);
    }

    private void reportSelection(int adapterPosition) {
        // The analytics label depends only on position: 0 gives goals, 1 gives track dose, and any
        // other position gives pharmacy.
        if (POSITION_GOAL == adapterPosition) {
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "goal check ins");
        } else if (POSITION_TRACK_DOSE == adapterPosition) {
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "reminder for track dose");
        } else {
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "call your specialty pharmacy");
        }
        // Items that are not archived are marked expanded and reloaded with their current enabled
        // state, so the next bind expands the section. Archived items skip this step, because
        // their picker flow restores the section on its own.
        if (!reminderItem.isArchived()) {
            reminderItem.setPending(false);
            reminderItem.setExpanded(true);
            notifyCheckState(adapterPosition, reminderItem.isEnabled());
        }
    }


    private void updateLqDoseText() {
        // Uses the session selection when it is non-empty and the assessment level otherwise.
        // sessionStringA must not be null here, and the constructor makes sure of that.
        String lqDosage = TherapyState.sessionStringA.isEmpty() ? AssessmentUtils.getCurrentDosageLevel() : TherapyState.sessionStringA;
        Context context = binding.getRoot().getContext();
        if (lqDosage != null) {
            setPrescriptionLink(context, lqDosage);
            setFontSpans(context, lqDosage);
        }

        // An unsure assessment gets the prescription wording for the time label.
        if (AssessmentUtils.isUnsure()) {
            binding.pharmacyReminderTimeText.setText(R.string.reminder_prescription_time_text);

        } else {
            binding.pharmacyReminderTimeText.setText(R.string.reminder_time_text);
        }
        UpadacRemindersItem newItem = reminderItem;
        // For upadac_lq3_when, the date field shows the stored date, or today when none is stored,
        // formatted as "MMMM dd, yyyy", and "%@" in the sub-description becomes the 4ml string.
        // Other levels show the day-of-month row with the unsure string.
        if (context.getString(R.string.upadac_lq3_when).equalsIgnoreCase(lqDosage)) {
            binding.pharmacyReminderDateEditText.setVisibility(VISIBLE);
            binding.dayOfMonthLayout.setVisibility(GONE);
            String pharmacyDate = newItem.getReminderDate() > 0 ? AppUtils.formatMillis(newItem.getReminderDate(), "MMMM dd, yyyy") : AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy");
            binding.pharmacyReminderDateEditText.setText(pharmacyDate);
            if (newItem.getReminderSubDesc()!=null) {
                binding.reminderSubDescText.setText(newItem.getReminderSubDesc().replace("%@", context.getString(R.string.pharmacy_radio_str_4ml)));

            }
        } else {
            binding.pharmacyReminderDateEditText.setVisibility(GONE);
            binding.dayOfMonthLayout.setVisibility(VISIBLE);
            if (newItem.getReminderSubDesc()!=null) {
               binding.reminderSubDescText.setText(newItem.getReminderSubDesc().replace("%@", context.getString(R.string.pharmacy_radio_str_unsure)));

            }
        }

    }

    private boolean anyChecked() {
        return isWeeklyChecked() || isMonthlyChecked();
    }

    private boolean hasNoSelection() {
        // Complement of anyChecked; true only when neither frequency flag is set, including when
        // the goals list is null.
        return !isWeeklyChecked() && !isMonthlyChecked();
    }

    private void checkGoalOption() {
        // Syncs both frequency checkboxes and ticks the enable box; none of these calls is
        // pressed, so onCheckedChanged ignores them. If the date row was gone, it shows the date
        // and time rows and animates the parent to the new height after layout.
        binding.weeklyReminderCheckBox.setChecked(isWeeklyChecked());
        binding.monthlyReminderCheckBox.setChecked(isMonthlyChecked());
        binding.enableReminderCheckBox.setChecked(true);
        if (binding.reminderDateLayout.getVisibility() == GONE) {
            binding.reminderDateLayout.setVisibility(VISIBLE);
            binding.goalReminderTimeLayout.setVisibility(VISIBLE);
            binding.weeklyMonthlyParentLayout.post(this::resizeLayout);
        }
    }

    /**
     * Configures the layout according to the reminder type.
     */
    private void configureLayout() {
        // Sends the row to one layout method by id. An unrecognized id leaves the views as the
        // previous bind set them, and only firstCustomReminder shows the info text.
        if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_GOAL_ID")) {
            showGoalLayout();
        } else if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
            showRinvoqLayout();
        } else if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
            showPharmacyLayout();
        } else if (getReminderId().equalsIgnoreCase("firstCustomReminder")) {
            binding.customReminderInfoText.setVisibility(VISIBLE);
            showCustomLayout();
        } else if (getReminderId().equalsIgnoreCase("customReminder")) {
            binding.customReminderInfoText.setVisibility(GONE);
            showCustomLayout();
        }
    }

    private void expandSection(int height) {
        // The height argument is used only for the goal branch and the fallback branch. The
        // pharmacy branch uses contentHeight, the track dose branch animates to a fixed 380 px,
        // and custom rows are just made visible.
        binding.itemClickLayout.setVisibility(GONE);
        if (getReminderId() != null) {
            if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_GOAL_ID")) {
                ViewAnimationHelper.animateHeight(binding.weeklyMonthlyParentLayout, height);
            } else if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
                ViewAnimationHelper.animateHeight(binding.parentLayout, contentHeight);
                // Clears the one-shot flag once the pharmacy section has expanded, so
                // showPharmacyLayout doesn't auto-expand it again.
                pharmacyPending = false;

            } else if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
                ViewAnimationHelper.animateHeight(binding.trackDoseParentLayout, 380);
            } else if (isCustomReminder()){
                binding.customReminderEditView.setVisibility(VISIBLE);
            } else {
                ViewAnimationHelper.animateHeight(binding.weeklyMonthlyParentLayout, height);
            }
        }
        // The scale-in targets the same section that was sized above. Then the arrow points up and
        // isHidden is set true to mark the section as expanded.
        if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
            animateShow(binding.parentLayout);
        } else if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
            animateShow(binding.trackDoseParentLayout);
        } else if (isCustomReminder()){
            animateShow(binding.customReminderEditView);
        } else {
            animateShow(binding.weeklyMonthlyParentLayout);
        }
        binding.arrowImage.setImageDrawable(ContextCompat.getDrawable(context,
                R.drawable.up_arrow));
        reminderItem.setHidden(true);
    }

    /**
     * Configures the layout for custom reminders created by the user.
     */
    private void showCustomLayout() {
        // Hides every fixed-reminder section and shows the custom title and container. The edit
        // row stays hidden until the flag logic below decides.
        binding.parentLayout.setVisibility(GONE);
        binding.customRelativeLayout.setVisibility(VISIBLE);
        binding.customLayout1.setVisibility(VISIBLE);
        binding.weeklyMonthlyParentLayout.setVisibility(GONE);
        binding.reminderDescText.setVisibility(GONE);
        binding.reminderTitleText.setVisibility(GONE);
        binding.trackDoseParentLayout.setVisibility(GONE);
        binding.customReminderEditView.setVisibility(GONE);
        binding.customReminderTitleText.setVisibility(VISIBLE);
        binding.arrowImage.setVisibility(VISIBLE);
        if (!reminderItem.isHidden()) {
            binding.itemClickLayout.setVisibility(VISIBLE);

        }
        // Display rules shared with the other layout methods. When the item is neither pending nor
        // archived, the row is shown only if expanded is set. Otherwise it is shown when (archived
        // and not hidden) or (pending, enabled and not hidden), collapsed through
        // applyCheckVisibility when (pending, hidden and not enabled) or archived, and in all
        // other cases hidden, with a collapse if it is hidden.
        boolean hasCheckItems = reminderItem.isPending();
        boolean archived = reminderItem.isArchived();
        if (!hasCheckItems && !archived) {
            if (reminderItem.isExpanded()) {
               showDoseRow();
            }
        }
        else {
            if ((archived && !reminderItem.isHidden()) || (hasCheckItems && reminderItem.isEnabled() && !reminderItem.isHidden())) {
                showDoseRow();
            } else if ((hasCheckItems && reminderItem.isHidden() && !reminderItem.isEnabled()) || archived) {
                hideDoseRow();
                applyCheckVisibility(binding);
            } else {
                hideDoseRow();
                if (reminderItem.isHidden()) {
                    ViewAnimationHelper.collapse(binding.customReminderEditView);
                }
            }
            // Pending and expanded are reset after handling, so later binds of the same item (such
            // as from scrolling) take the first branch.
            reminderItem.setPending(false);
            reminderItem.setExpanded(false);
        }
        // Archived is cleared on every bind of this layout, so its effect lasts for one bind only.
        reminderItem.setArchived(false);

    }

    private void updateCustomSectionDisplay() {
        boolean hasCheckItems = reminderItem.isPending();
        boolean archived = reminderItem.isArchived();

        // Applies the same rules to the goal section's footer rows and adds a one-time
        // auto-expand.
        if (!hasCheckItems && !archived) {
            if (reminderItem.isExpanded()) {
                showFooterRows();
            } else if (reminderListener.isNotificationEnabled() && ReminderAdapter.autoExpandState == -1) {
                // expand the goal section only once
                showFooterRows();
                ReminderAdapter.autoExpandState = 0;
                reminderItem.setPending(false);
                reminderItem.setExpanded(false);
            }
        } else {
            if ((archived && !reminderItem.isHidden()) || (hasCheckItems && reminderItem.isEnabled() && !reminderItem.isHidden())) {
                showFooterRows();
            } else if ((hasCheckItems && reminderItem.isHidden() && !reminderItem.isEnabled()) || archived) {
                hideFooterRows();
                applyCheckVisibility(binding);
            } else {
                hideFooterRows();
                if (reminderItem.isHidden()) {
                    ViewAnimationHelper.collapse(binding.weeklyMonthlyParentLayout);
                }
            }
            reminderItem.setPending(false);
            reminderItem.setExpanded(false);
        }
        reminderItem.setArchived(false);
    }

    /**
     * Configures the layout for the goal check-in reminder.
     */
    private void showGoalLayout() {
        binding.customReminderEditView.setVisibility(GONE);
        binding.reminderDescText.setVisibility(VISIBLE);
        binding.reminderTitleText.setVisibility(VISIBLE);
        binding.customRelativeLayout.setVisibility(GONE);
        binding.customLayout1.setVisibility(GONE);
        binding.customReminderInfoText.setVisibility(GONE);
        binding.customReminderTitleText.setVisibility(GONE);
        binding.parentLayout.setVisibility(GONE);
        binding.trackDoseParentLayout.setVisibility(GONE);
        binding.monthlyReminderLayout.setVisibility(VISIBLE);
        binding.weeklyReminderLayout.setVisibility(VISIBLE);
        binding.arrowImage.setVisibility(VISIBLE);
        binding.dividerView.setVisibility(VISIBLE);
        // The date and time rows appear only when a weekly or monthly frequency is selected.
        if (isMonthlyChecked() || isWeeklyChecked()) {
            binding.reminderDateLayout.setVisibility(VISIBLE);
            binding.goalReminderTimeLayout.setVisibility(VISIBLE);
        } else {
            binding.reminderDateLayout.setVisibility(GONE);
            binding.goalReminderTimeLayout.setVisibility(GONE);
        }
        if (!reminderItem.isHidden()) {
            binding.itemClickLayout.setVisibility(VISIBLE);
        }
        binding.weeklyMonthlyParentLayout.setVisibility(VISIBLE);
        // Decides expand or collapse for the goal section from the item's flags.
        updateCustomSectionDisplay();

    }

    /**
     * Fills the goal reminder date and time fields from the reminder item.
     */
    private void updateDateTexts() {
        UpadacRemindersItem monthlyDoseItem = reminderItem;
        // A stored date of 0 shows today's date instead. The time text is replaced only when a
        // non-empty time is stored, so otherwise the previous text stays.
        if (monthlyDoseItem.getReminderDate() == 0) {
            binding.reminderDateSelectedText.setText(AppHelperUtils.formatDateWithWeekday(System.currentTimeMillis()));
        } else {
            binding.reminderDateSelectedText.setText(AppHelperUtils.formatDateWithWeekday(monthlyDoseItem.getReminderDate()));
        }
        if (monthlyDoseItem.getReminderTime()!=null && !monthlyDoseItem.getReminderTime().isEmpty()) {
            binding.goalReminderTimeValueText.setText(monthlyDoseItem.getReminderTime());
        }
    }

    /**
     * Configures the layout for the track dose reminder.
     */
    private void showRinvoqLayout() {
        binding.reminderDescText.setVisibility(VISIBLE);
        binding.reminderTitleText.setVisibility(VISIBLE);
        binding.customReminderEditView.setVisibility(GONE);
        binding.customRelativeLayout.setVisibility(GONE);
        binding.customLayout1.setVisibility(GONE);
        binding.customReminderInfoText.setVisibility(GONE);
        binding.customReminderTitleText.setVisibility(GONE);
        binding.parentLayout.setVisibility(GONE);
        binding.monthlyReminderLayout.setVisibility(GONE);
        binding.weeklyReminderLayout.setVisibility(GONE);
        binding.reminderDateLayout.setVisibility(GONE);
        binding.goalReminderTimeLayout.setVisibility(GONE);
        binding.weeklyMonthlyParentLayout.setVisibility(GONE);
        binding.arrowImage.setVisibility(VISIBLE);
        binding.dividerView.setVisibility(GONE);
        // Reset to gone first, then shown again only while the section is not hidden.
        binding.itemClickLayout.setVisibility(GONE);

        if (!reminderItem.isHidden()) {
            binding.itemClickLayout.setVisibility(VISIBLE);
        }
        binding.trackDoseParentLayout.setVisibility(VISIBLE);

        boolean hasCheckItems = reminderItem.isPending();
        boolean archived = reminderItem.isArchived();
        if (!hasCheckItems && !archived) {
            if (reminderItem.isExpanded()) {
                showSecondDoseRows();
            }
        }
        else {
            // The pending and archived rules applied to the first and second dose rows. The expand
            // animates the track dose section to its fixed height.
            if ((archived && !reminderItem.isHidden()) || (hasCheckItems && reminderItem.isEnabled() && !reminderItem.isHidden())) {
                showSecondDoseRows();
            } else if ((hasCheckItems && reminderItem.isHidden() && !reminderItem.isEnabled()) || archived) {
                hideSecondDoseRows();
                applyCheckVisibility(binding);
            } else {
                hideSecondDoseRows();
                if (reminderItem.isHidden()) {
                    ViewAnimationHelper.collapse(binding.trackDoseParentLayout);
                }
            }
            reminderItem.setPending(false);
            reminderItem.setExpanded(false);
        }
        reminderItem.setArchived(false);



    }

    private String getAnalyticsPrefix() {
        // Page path used as the prefix of the form-step analytics events in handleReminderChecked.
        return AnalyticsTracker.buildPagePath("reminder screen", "reminder", "", "");
    }

    /**
     * Configures the layout for the specialty pharmacy reminder.
     */
    private void showPharmacyLayout() {
        binding.customReminderEditView.setVisibility(GONE);
        binding.reminderDescText.setVisibility(VISIBLE);
        binding.reminderTitleText.setVisibility(VISIBLE);
        binding.customRelativeLayout.setVisibility(GONE);
        binding.customLayout1.setVisibility(GONE);
        binding.weeklyMonthlyParentLayout.setVisibility(GONE);
        binding.customReminderInfoText.setVisibility(GONE);
        binding.reminderDateLayout.setVisibility(GONE);
        binding.goalReminderTimeLayout.setVisibility(GONE);
        binding.customReminderTitleText.setVisibility(GONE);
        binding.trackDoseParentLayout.setVisibility(GONE);
        // INVISIBLE keeps the weekly and monthly rows in the layout's space without drawing them,
        // unlike the GONE used in the other layouts.
        binding.monthlyReminderLayout.setVisibility(INVISIBLE);
        binding.weeklyReminderLayout.setVisibility(INVISIBLE);
        binding.reminderTimeEditIcon.setVisibility(VISIBLE);
        binding.pharmacyReminderTimeText.setVisibility(VISIBLE);
        binding.pharmacyDividerFrame.setVisibility(VISIBLE);
        binding.arrowImage.setVisibility(VISIBLE);
        if (!reminderItem.isHidden()) {
            binding.itemClickLayout.setVisibility(VISIBLE);
        }
        binding.parentLayout.setVisibility(VISIBLE);
        boolean hasCheckItems = reminderItem.isPending();
        boolean archived = reminderItem.isArchived();
        if (!hasCheckItems && !archived) {
            // When expanded is set, updateSectionVisibility(true) queues measureSections on
            // parentLayout before expandAfterShow is queued on the same view. So contentHeight is
            // measured before expandSection reads it.
            if (reminderItem.isExpanded()) {
                updateSectionVisibility(true);
                binding.parentLayout.post(this::expandAfterShow);
            } else if (pharmacyPending) {
                reminderItem.setHidden(false);
                updateSectionVisibility(true);
                updatePresenter.onReminderToggled(reminderItem,2,false);
                binding.parentLayout.post(this::expandAfterClose);

            }
        }
        else {
            if ((archived && !reminderItem.isHidden()) || (hasCheckItems && reminderItem.isEnabled() && !reminderItem.isHidden())) {
                updateSectionVisibility(true);
                binding.parentLayout.post(this::expandAfterSwitch);
            } else if ((hasCheckItems && reminderItem.isHidden() && !reminderItem.isEnabled()) || archived) {
                // Collapsing also hides both the date field and the day row.
                // updateSectionVisibility shows one of them again on the next expand.
                hideDateViews();
                applyCheckVisibility(binding);
            } else {
                hideDateViews();
                if (reminderItem.isHidden()) {
                    ViewAnimationHelper.collapse(binding.parentLayout);
                }
            }
            reminderItem.setPending(false);
            reminderItem.setExpanded(false);
        }
        reminderItem.setArchived(false);

    }

    private void hideDateViews() {
        binding.pharmacyReminderDateEditText.setVisibility(GONE);
        binding.dayOfMonthLayout.setVisibility(GONE);
    }

    private List<GoalCheckIn> getCheckItems() {
        // May return null; every caller in this class checks before indexing.
        return reminderItem.getGoals();
    }

    private void setWeeklyChecked(boolean value) {
        if (getCheckItems() != null) {
            getCheckItems().get(POSITION_GOAL).setWeeklyEnabled(value);

        }
    }

    /**
     * Height of the goal section, with the date and time rows when a frequency is selected.
     */
    private int calculateHeight() {
        // Sums measured heights in pixels, so the views must have been measured already. With a
        // frequency selected, the date and time rows are included; without one, a fixed 20 px is
        // added instead.
        return isMonthlyChecked() || isWeeklyChecked() ?
                + binding.goalItemLayout.getMeasuredHeight()
                + binding.weeklyReminderLayout.getMeasuredHeight()
                + binding.monthlyReminderLayout.getMeasuredHeight()
                + binding.reminderDateLayout.getMeasuredHeight()
                + binding.goalReminderTimeLayout.getMeasuredHeight()
                + binding.dividerView.getMeasuredHeight()
                : binding.goalItemLayout.getMeasuredHeight()
                + binding.weeklyReminderLayout.getMeasuredHeight()
                + binding.monthlyReminderLayout.getMeasuredHeight()
                + binding.dividerView.getMeasuredHeight()
                + 20
                ;
    }

    private void hideSecondDoseRows() {
        // Hides both the first and second dose rows together with their dividers.
        binding.trackDoseTopDividerView1.setVisibility(GONE);
        binding.firstDoseText.setVisibility(GONE);
        binding.trackFirstDoseEditLayout.setVisibility(GONE);
        binding.firstDoseReminderTimeText.setVisibility(GONE);
        binding.firstDoseReminderTimeValueText.setVisibility(GONE);

        binding.trackDoseTopDividerView2.setVisibility(GONE);
        binding.secondDoseText.setVisibility(GONE);
        binding.trackSecondDoseEditLayout.setVisibility(GONE);
        binding.secondDoseReminderTimeText.setVisibility(GONE);
        binding.secondDoseReminderTimeValueText.setVisibility(GONE);
    }

    private void scheduleMeasure() {
        // Posting queues the measurement behind any pending layout work on parentLayout.
        binding.parentLayout.post(this::measureSections);
    }

    private void showSecondDoseRows() {
        binding.trackDoseTopDividerView1.setVisibility(VISIBLE);
        binding.firstDoseText.setVisibility(VISIBLE);
        binding.trackFirstDoseEditLayout.setVisibility(VISIBLE);
        binding.firstDoseReminderTimeText.setVisibility(VISIBLE);
        binding.firstDoseReminderTimeValueText.setVisibility(VISIBLE);

        binding.trackDoseTopDividerView2.setVisibility(VISIBLE);
        binding.secondDoseText.setVisibility(VISIBLE);
        binding.trackSecondDoseEditLayout.setVisibility(VISIBLE);
        binding.secondDoseReminderTimeText.setVisibility(VISIBLE);
        binding.secondDoseReminderTimeValueText.setVisibility(VISIBLE);

        // Posted on the last dose view so the expand runs after the newly shown rows have been
        // laid out.
        binding.secondDoseReminderTimeValueText.post(this::expandAfterRestart);
    }


    private String getReminderId() {
        // Every branch in this class compares this value with equalsIgnoreCase, so the item must
        // carry a message id.
        return reminderItem.getReminderMessageId();
    }

    private void setupListeners(int position) {
        // The checkbox listeners use getBindingAdapterPosition when they fire, while the click
        // lambdas below capture the position passed to bind.
        binding.enableReminderCheckBox.setOnCheckedChangeListener(this);
        binding.weeklyReminderCheckBox.setOnCheckedChangeListener(this);
        binding.monthlyReminderCheckBox.setOnCheckedChangeListener(this);
        binding.itemClickLayout.setOnClickListener(v -> {
            onDismissClick(position, v);
        });
        binding.goalItemLayout.setOnClickListener(v -> {
            postClickAfterLayout(position, v);
        });
        binding.goalsArrowLayout.setOnClickListener(v -> {
            onGoalCheckInClick(position, v);
        });
        binding.dateEditLayout.setOnClickListener(v -> {
            onPharmacyCallClick(position, v);
        });
        binding.customReminderEditView.setOnClickListener(v -> {
            onEditReminderClick(v);
        });
        // Time edit handlers are attached only for the matching fixed position: 0 gets the goal
        // time, 1 gets both dose times, and 2 gets the pharmacy time.
        if (position == POSITION_GOAL) {

            binding.goalTimeEditLayout.setOnClickListener(v -> {
                onGoalTrackClick(position, v);
            });

        } else if (POSITION_TRACK_DOSE == position) {
            binding.trackFirstDoseEditLayout.setOnClickListener(v -> {
                onTrackDoseClick(position, v);
            });
            binding.trackSecondDoseEditLayout.setOnClickListener(v -> {
                onTrackDose2Click(position, v);
            });
        } else if (2 == position) {
            binding.pharmacyReminderTimeEditLayout.setOnClickListener(v -> {
                onPharmacyClick(position, v);
            });
        }

    }

    private void postMeasure() {
        // Used for position 0 to measure the pharmacy container after layout; the result isn't
        // stored here.
        binding.parentLayout.post(this::measureSpace);
    }

    private void hideFooterRows() {
        binding.dividerView.setVisibility(GONE);
        binding.weeklyReminderLayout.setVisibility(GONE);
        binding.monthlyReminderLayout.setVisibility(GONE);
    }

    private void showFooterRows() {
        binding.dividerView.setVisibility(VISIBLE);
        binding.weeklyReminderLayout.setVisibility(VISIBLE);
        binding.monthlyReminderLayout.setVisibility(VISIBLE);
        // The goal section is expanded with its computed height once the rows have been laid out.
        binding.weeklyMonthlyParentLayout.post(this::expandWithHeight);
    }

    private boolean isCustomReminder() {
        // Both custom ids take the same custom layout; they differ only in whether configureLayout
        // shows the info text.
        return getReminderId().equalsIgnoreCase("firstCustomReminder")
                || getReminderId().equalsIgnoreCase("customReminder");
    }

    private boolean isReminderEnabled() {
        return reminderItem.isEnabled();
    }

    private boolean isMonthlyChecked() {
        if (getCheckItems() != null) {
            // Reads goals[1]. It returns false when the item has no goals, so goal logic treats
            // such items as having no frequency.
            return getCheckItems().get(POSITION_TRACK_DOSE).isMonthlyEnabled();
        }
        return false;
    }

    private boolean isWeeklyChecked() {
        if (getCheckItems() != null) {
            return getCheckItems().get(POSITION_GOAL).isWeeklyEnabled();
        }
        return false;
    }

    private void resizeToContent() {
        // Animates the goal container to the height calculateHeight returns for the current
        // selection.
        ViewAnimationHelper.animateHeight(binding.weeklyMonthlyParentLayout, calculateHeight());
    }

    private void expandWithoutOffset() {
        // Custom rows ignore the height argument, so 0 is passed.
        expandSection(0);
    }

    /**
     * Measures the pharmacy section and stores its expanded height.
     */
    private void measureSections() {
        // Fills contentHeight in one of three ways. For the upadac_lq4 level it sums the
        // radio-group views plus 40 px and the date or day frame. For the upadac_lq3_when level it
        // uses the date field plus 70 px. Otherwise it uses the day row plus 70 px. A visible
        // error text adds its height in the first two cases.
        binding.parentLayout.measure(0, 0);
        Context context = binding.getRoot().getContext();
        String dosageLevel = AssessmentUtils.getCurrentDosageLevel();
        if (context.getString(R.string.upadac_lq4).equalsIgnoreCase(dosageLevel)) {

            binding.dosageRadioGroup.measure(0, 0);
            binding.reminderSubDescText.measure(0, 0);
            binding.pharmacyReminderTimeText.measure(0, 0);
            binding.eachRefillContainsText.measure(0, 0);
            binding.dosageFrame.measure(0, 0);
            binding.pharmacyRadioTopDividerView.measure(0, 0);
            binding.pharmacyDividerFrame.measure(0, 0);

            // Example: if the nine summed views each measure 50 px, contentHeight is 450 + 40 =
            // 490 before the date or day frame is added.
            contentHeight = binding.reminderTimeEditIcon.getMeasuredHeight()
                    + binding.pharmacyReminderTimeText.getMeasuredHeight()
                    + binding.dosageRadioGroup.getMeasuredHeight()
                    + binding.pharmaDividerView.getMeasuredHeight()
                    + binding.eachRefillContainsText.getMeasuredHeight()
                    + binding.dosageFrame.getMeasuredHeight()
                    + binding.reminderSubDescText.getMeasuredHeight()
                    + binding.pharmacyDividerFrame.getMeasuredHeight()
                    + binding.goalItemLayout.getMeasuredHeight()
                    + 40
            ;

            // hasFooter records that the 4ml-style date row was counted, and hasExtraFooter that
            // the error text was counted too. onRadioChanged uses both to adjust the target
            // height.
            if (context.getString(R.string.upadac_lq3_when).equalsIgnoreCase(TherapyState.sessionStringA) ) {
                hasFooter = true;
                binding.dayOrDateFrame.measure(0, 0);
                contentHeight += binding.dayOrDateFrame.getMeasuredHeight();
                if (binding.timeErrorText.getVisibility() == VISIBLE) {
                    hasExtraFooter = true;
                    binding.timeErrorText.measure(0, 0);
                    contentHeight += binding.timeErrorText.getMeasuredHeight();
                }
            } else {
                // Both flags are cleared here, so a later switch to 4ml adds the date field and
                // the error height itself.
                hasFooter = false;
                hasExtraFooter = false;
                binding.dayOrDateFrame.measure(0, 0);
                contentHeight += binding.dayOrDateFrame.getMeasuredHeight();

            }

        } else {
            if (context.getString(R.string.upadac_lq3_when).equalsIgnoreCase(AssessmentUtils
                    .getCurrentDosageLevel())) {
                binding.pharmacyReminderDateEditText.measure(0, 0);
                binding.mlChangeText.measure(0, 0);
                binding.reminderSubDescText.measure(0, 0);
                binding.pharmacyReminderTimeText.measure(0, 0);
                binding.eachRefillContainsText.measure(0, 0);
                binding.dosageFrame.measure(0, 0);
                contentHeight = binding.goalItemLayout.getMeasuredHeight()
                        + binding.reminderTimeEditIcon.getMeasuredHeight()
                        + binding.pharmacyReminderTimeText.getMeasuredHeight()
                        + binding.mlChangeText.getMeasuredHeight()
                        + binding.eachRefillContainsText.getMeasuredHeight()
                        + binding.dosageFrame.getMeasuredHeight()
                        + binding.reminderSubDescText.getMeasuredHeight()
                        + binding.pharmacyDividerFrame.getMeasuredHeight()
                        + binding.pharmacyReminderDateEditText.getMeasuredHeight()
                        + 70;
                if (binding.timeErrorText.getVisibility() == VISIBLE) {
                    binding.timeErrorText.measure(0, 0);
                    contentHeight += binding.timeErrorText.getMeasuredHeight();
                }

            } else {
                binding.dayOfMonthLayout.measure(0, 0);
                binding.mlChangeText.measure(0, 0);
                binding.pharmacyReminderTimeText.measure(0, 0);
                binding.dosageFrame.measure(0, 0);
                binding.reminderSubDescText.measure(0, 0);
                binding.eachRefillContainsText.measure(0, 0);
                binding.pharmacyDividerFrame.measure(0, 0);
                contentHeight = binding.goalItemLayout.getMeasuredHeight()
                        + binding.reminderTimeEditIcon.getMeasuredHeight()
                        + binding.pharmacyReminderTimeText.getMeasuredHeight()
                        + binding.mlChangeText.getMeasuredHeight()
                        + binding.dosageFrame.getMeasuredHeight()
                        + binding.eachRefillContainsText.getMeasuredHeight()
                        + binding.reminderSubDescText.getMeasuredHeight()
                        + binding.pharmacyDividerFrame.getMeasuredHeight()
                        + binding.dayOfMonthLayout.getMeasuredHeight()
                        + 70;

            }
        }
    }

    private void measureSpace() {
        // Measures the pharmacy container with an unspecified size spec; nothing reads the result
        // in this class.
        binding.parentLayout.measure(0, 0);
    }

    private void expandWithHeight() {
        // The only expand wrapper that passes a computed height; it is used for the goal section.
        expandSection(calculateHeight());
    }

    private void resizeLayout() {
        // Same computation as resizeToContent, used by checkGoalOption.
        ViewAnimationHelper.animateHeight(binding.weeklyMonthlyParentLayout, calculateHeight());
    }

    private void expandNoHeight() {
        expandSection(0);
    }

    /**
     * Stores the selected dose, updates the texts and resizes the pharmacy section.
     */
    private void onRadioChanged(RadioGroup r, int checkedId) {
        // Starts from the last measured height. The 3ml and 6ml choices hide the error and
        // subtract 150 px when the date footer was counted. Example: with contentHeight 600 and
        // hasFooter set, choosing 3ml targets 450.
        int expandedHeight = contentHeight;
        boolean hasChanged;
        if (checkedId == binding.radio3mlButton.getId()) {
            // hasChanged compares with the previous selection before overwriting it, so analytics
            // fire only on a real change.
            hasChanged = !TherapyState.sessionStringA.equalsIgnoreCase(binding.radio3mlButton.getText().toString());
            TherapyState.sessionStringA = binding.radio3mlButton.getText().toString();
            binding.timeErrorText.setVisibility(GONE);
            if (hasFooter){
                expandedHeight -= 150;
            }

        } else if (checkedId == binding.radio4mlButton.getId()) {
            // The 4ml choice shows the error when the item asks for it and adds its height if it
            // wasn't counted. If the date row wasn't counted, it adds the date field's height
            // minus 80 px.
            binding.timeErrorText.setVisibility(reminderItem.getShowErrorView() ? VISIBLE : GONE);
            if (!hasExtraFooter && reminderItem.getShowErrorView()) {
                expandedHeight += binding.timeErrorText.getMeasuredHeight();
            }
            if (!hasFooter) {
                binding.pharmacyReminderDateEditText.measure(0, 0);
                expandedHeight += binding.pharmacyReminderDateEditText.getMeasuredHeight() -80;
            }

            hasChanged = !TherapyState.sessionStringA.equalsIgnoreCase(binding.radio4mlButton.getText().toString());
            TherapyState.sessionStringA = binding.radio4mlButton.getText().toString();
        } else {
            hasChanged = !TherapyState.sessionStringA.equalsIgnoreCase(binding.radio6mlButton.getText().toString());
            TherapyState.sessionStringA = binding.radio6mlButton.getText().toString();
            binding.timeErrorText.setVisibility(GONE);
            if (hasFooter){
                expandedHeight -= 150;
            }
        }
        if(hasChanged){
          logSpecialtyInteraction();
        }

        // Refreshes the link and refill texts and switches between the date field and the day row
        // for the new selection.
        updateLqDoseText();
        // A pending pharmacy row that is not hidden is expanded after layout. A section already
        // expanded (hidden true) animates to the adjusted height instead.
        if (pharmacyPending && !reminderItem.isHidden()) {
            reminderItem.setHidden(false);
            binding.parentLayout.post(this::expandNoHeight);
        }
        else if (reminderItem.isHidden()) {
            ViewAnimationHelper.animateHeight(binding.parentLayout, expandedHeight);
        }

    }

    private void logSpecialtyInteraction() {
        RinvoqAnalyticsKt.trackReminderScreenLink("call your speciality pharmacy", "prescribed per dose");

        // Logs the new selection in lower case using the device's default locale.
        RinvoqAnalyticsKt.trackReminderScreenStep("interaction", "form-interaction", "",
                "", "",   "call your speciality pharmacy",
                "prescribed per dose",
                TherapyState.sessionStringA.toLowerCase(Locale.getDefault()), "");
    }

    /**
     * Opens the refill date selection when a tap on the date field ends.
     */
    private boolean onRefillTouch(View view, MotionEvent event) {
        // Acts only when the finger is lifted. Returning true for every event consumes the touch,
        // so the field's own touch handling never runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            reminderItem.setArchived(true);
            reminderItem.setPending(false);
            reminderItem.setExpanded(false);
            RinvoqAnalyticsKt.trackReminderScreenLink("call your speciality pharmacy", "4ml - refill date");
            // Uses the live adapter position, because this listener is set in setupRadioGroup
            // without a captured position.
            reminderListener.showPosition(getBindingAdapterPosition());
        }
        return true;
    }

    private void expandAfterRestart() {
        expandSection(0);
    }

    private void expandAfterSwitch() {
        expandSection(0);
    }

    private void expandAfterClose() {
        expandSection(0);
    }

    private void expandAfterShow() {
        expandSection(0);
    }

    @Override
    public void onNotification(@Nullable String datestr) {
        // Receives the day chosen on the day selector screen; a null string is passed straight to
        // setText.
        binding.dayOfMonthValueText.setText(datestr);
    }

    @Override
    void bind(UpadacRemindersItem newItem, int position) {
        // The item is stored first because every helper below reads reminderItem.
        reminderItem = newItem;
        // Listeners are detached before the programmatic setChecked calls in this method and are
        // attached again by setupRadioGroup and setupListeners.
        binding.enableReminderCheckBox.setOnCheckedChangeListener(null);
        binding.weeklyReminderCheckBox.setOnCheckedChangeListener(null);
        binding.monthlyReminderCheckBox.setOnCheckedChangeListener(null);
        binding.dosageRadioGroup.setOnCheckedChangeListener(null);

        if (isCustomReminder()) {
            binding.customReminderTitleText.setText(newItem.getReminderTitle());
            String time = newItem.getReminderTime();
            String reminderDate = AppUtils.formatMillis(newItem.getReminderDate(), "MMMM dd, yyyy");
            // Custom rows show the stored time and formatted date joined by " and ".
            binding.customReminderEditView.setText(time + " and " + reminderDate);
            binding.enableReminderCheckBox.setChecked(isReminderEnabled());
        } else {
            binding.reminderTitleText.setText(newItem.getReminderTitle());
            if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
                if (newItem.getReminderSubDesc()!=null) {
                    binding.reminderSubDescText.setText(newItem.getReminderSubDesc());
                }
                // Takes the session selection when it is non-null and non-empty, and the
                // assessment level otherwise, then checks whether it equals upadac_lq3_when.
                boolean currentPharmacyLevel = context.getString(R.string.upadac_lq3_when).equalsIgnoreCase(TherapyState.sessionStringA != null && !TherapyState.sessionStringA.isEmpty() ? TherapyState.sessionStringA : AssessmentUtils.getCurrentDosageLevel());
                if (currentPharmacyLevel) {
                    String pharmacyDate = newItem.getReminderDate() > 0 ? AppUtils.formatMillis(newItem.getReminderDate(), "MMMM dd, yyyy") : AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy");
                    binding.pharmacyReminderDateEditText.setText(pharmacyDate);
                    if (newItem.getReminderSubDesc()!=null) {
                        binding.reminderSubDescText.setText(newItem.getReminderSubDesc().replace("%@", context.getString(R.string.pharmacy_radio_str_4ml)));

                    }
                } else {
                    if (newItem.getReminderSubDesc()!=null) {
                        binding.reminderSubDescText.setText(newItem.getReminderSubDesc().replace("%@", context.getString(R.string.pharmacy_radio_str_unsure)));

                    }
                }

                if (newItem.getReminderTime() != null) {
                    binding.pharmacyReminderTimeValueText.setText(newItem.getReminderTime());
                }

                // True only for the upadac_lq3_when level when the item has an error view and is
                // pending; showPharmacyLayout then expands the section once.
                pharmacyPending = currentPharmacyLevel && newItem.getShowErrorView() && newItem.isPending();
                binding.timeErrorText.setVisibility(currentPharmacyLevel && newItem.getShowErrorView() ? VISIBLE : GONE);

            } else if (getReminderId().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
                if (newItem.getReminderTime() != null) {
                    binding.firstDoseReminderTimeValueText.setText(newItem.getReminderTime());
                }
                if (newItem.getReminderTime2() != null) {
                    binding.secondDoseReminderTimeValueText.setText(newItem.getReminderTime2());
                }
            } else {
                binding.reminderSubDescText.setText(newItem.getReminderSubDesc());
            }
            if (newItem.getReminderDesc()!=null) {
                binding.reminderDescText.setText(newItem.getReminderDesc());
            }
            binding.enableReminderCheckBox.setChecked(isReminderEnabled());
            binding.dayOfMonthValueText.setText(newItem.getDaysBeforeInjection());
        }
        // Position 0 fills the goal texts and queues a measure. Position 2 fills the pharmacy
        // texts and sets their visibility without measuring.
        if(position ==0){
            bindTimes(newItem);
            postMeasure();
        } else if (position == 2){
            updateLqDoseText();
            updateSectionVisibility(false);
        }
        // The order matters: the radio restore may run onRadioChanged, then configureLayout reads
        // and resets the flags and may post expands, and finally the listeners are attached.
        setupRadioGroup();
        configureLayout();
        setupListeners(position);

        // An overlay covers the row while the screen reports notifications as disabled.
        if ( reminderListener.isNotificationEnabled() ) {
            binding.disableItemView.setVisibility(GONE);
        } else {
            binding.disableItemView.setVisibility(VISIBLE);
        }
        // Asks the screen to show its error state on every bind.
        reminderListener.showError();
        // Undoes the click blocking done by onDismissClick and afterLayoutClick.
        binding.itemClickLayout.setClickable(true);
        binding.goalItemLayout.setClickable(true);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes the user pressed are handled; programmatic setChecked calls from bind,
        // checkGoalOption and handleReminderChecked are ignored.
        if(buttonView.isPressed()){
            if (buttonView.getId() == binding.enableReminderCheckBox.getId()) {
                handleReminderChecked(isChecked, getBindingAdapterPosition());
            } else if (buttonView.getId() == binding.weeklyReminderCheckBox.getId()) {
                RinvoqAnalyticsKt.trackReminderScreenLink("goal check-ins", "weekly reminder");
                RinvoqAnalyticsKt.trackReminderScreenStep("interaction", "form-interaction", "",
                        "", "",   "goal check-ins",
                        "weekly reminder",
                        "yes", "");
                // Logs the weekly choice with the value "yes" whatever the new state, then applies
                // the one-frequency rule at the current adapter position.
                onWeeklyChecked(isChecked, getBindingAdapterPosition());
            } else if (buttonView.getId() == binding.monthlyReminderCheckBox.getId()) {
                RinvoqAnalyticsKt.trackReminderScreenLink("goal check-ins", "monthly reminder");
                RinvoqAnalyticsKt.trackReminderScreenStep("interaction", "form-interaction", "",
                        "", "",   "goal check-ins",
                        "monthly reminder",
                        "yes", "");
                onMonthlyChecked(isChecked, getBindingAdapterPosition());
            }
        }

    }

}
