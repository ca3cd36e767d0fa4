/*
 * Binds one reminder row of a list and runs its expand, collapse and checkbox logic. bind copies
 * the item's texts into ReminderSettingsBinding3, picks a layout branch by the item's message id,
 * and wires click and check listeners. Taps and toggles then change the item's pending, expanded,
 * archived and hidden flags and report the item through ReminderItemListener, and a later bind
 * reads those flags back to decide whether the detail panel opens or closes. Time, day and date
 * edits are passed to the RemindersScreen, and a chosen day comes back through onNotification.
 */
package com.dorviza.upadac.adapters.reminders;

import app.reminders.GoalCheckIn;
import app.reminders.UpadacRemindersItem;
import app.analytics.RinvoqAnalyticsKt;
import app.store.TherapyState;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ReminderSettingsBinding3;
import com.dorviza.patientapp.presenter.appnotification.NotificationCallback;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.dorviza.upadac.presenter.reminders.RemindersContract;
import com.dorviza.upadac.presenter.reminders.ReminderItemListener;
import com.dorviza.upadac.presenter.reminders.ReminderType;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.List;
import java.util.Objects;

/**
 * The holder is its own checkbox listener, so all three checkboxes share onCheckedChanged and are
 * told apart by view id.
 */
class UpadacReminderViewHolder extends BaseReminderViewHolder implements CompoundButton.OnCheckedChangeListener, NotificationCallback {

    /**
     * Delay applied only in animateHide; animateShow starts at once, so closing lags opening by
     * this much.
     */
    private static final int ANIMATION_START_DELAY_MS = 170;
    /**
     * Duration of both the X and Y scale animators, in show and hide alike.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    /**
     * Index into the item's goal list whose weekly flag backs the weekly checkbox.
     */
    private static final int PRIMARY_SLOT = 0;
    /**
     * Index whose monthly flag backs the monthly checkbox; a non-null goal list is therefore
     * expected to hold at least two entries.
     */
    private static final int SECONDARY_SLOT = 1;

    private final ReminderSettingsBinding3 binding;
    private final Context context;
    /**
     * Replaced on every bind and read by nearly every helper, so no helper may run before the
     * first bind; posted callbacks read whichever item is bound when they run.
     */
    private UpadacRemindersItem reminderItem;
    /**
     * Screen-level callbacks: notification state, error display, the detail screen and the day and
     * time pickers.
     */
    private final RemindersContract.RemindersScreen reminderListener;
    /**
     * Receives the item after each enable change, together with its adapter position and an update
     * flag chosen by the caller.
     */
    private final ReminderItemListener reminderUpdater;


    /**
     * Only stores collaborators; the item arrives later in bind. Every construction also clears
     * the static TherapyState.sessionStringA, so creating a holder resets that shared value.
     */
    UpadacReminderViewHolder(Context cont, ReminderSettingsBinding3 binding, RemindersContract.RemindersScreen reminderListener, ReminderItemListener upadacUpdateReminderItem) {
        super(binding.getRoot());
        this.context = cont;
        this.binding = binding;
        this.reminderListener = reminderListener;
        this.reminderUpdater = upadacUpdateReminderItem;
        TherapyState.sessionStringA = "";
    }



    /**
     * Hides the eight specialty-pharmacy detail views; showAllViews reveals the same eight.
     */
    private void hideViews() {
        binding.reminderSubDescriptionText.setVisibility(View.GONE);
        binding.trackDoseTopDividerView.setVisibility(View.GONE);
        binding.dayOfMonthText.setVisibility(View.GONE);
        binding.dayOfMonthValueText.setVisibility(View.GONE);
        binding.editIconLayout.setVisibility(View.GONE);
        binding.pharmacyReminderTimeText.setVisibility(View.GONE);
        binding.pharmacyReminderTimeValueText.setVisibility(View.GONE);
        binding.pharmacyReminderTimeEditIconLayout.setVisibility(View.GONE);
    }

    /**
     * After revealing the rows it posts expandLayout(0) so the call runs after the new views are
     * laid out; for the pharmacy id expandLayout ignores the height and animates parentLayout to a
     * fixed 620.
     */
    private void showAllViews() {
        binding.reminderSubDescriptionText.setVisibility(View.VISIBLE);
        binding.trackDoseTopDividerView.setVisibility(View.VISIBLE);
        binding.dayOfMonthText.setVisibility(View.VISIBLE);
        binding.dayOfMonthValueText.setVisibility(View.VISIBLE);
        binding.editIconLayout.setVisibility(View.VISIBLE);
        binding.pharmacyReminderTimeText.setVisibility(View.VISIBLE);
        binding.pharmacyReminderTimeValueText.setVisibility(View.VISIBLE);
        binding.pharmacyReminderTimeEditIconLayout.setVisibility(View.VISIBLE);
        binding.parentLayout.post(this::collapseAfterShow);

    }
    /**
     * Copies the two slot flags onto the weekly and monthly boxes; when reached from bindSlotTexts
     * the check listeners have been detached by bind, so no callback fires.
     */
    private void refreshCheckboxes() {
        binding.weeklyReminderCheckBox.setChecked(isFirstSlotChecked());
        binding.monthlyReminderCheckBox.setChecked(isSecondSlotChecked());
    }

    /**
     * Writes the enable flag to the model and reports the item; the update argument is passed
     * through unchanged, so handleGoalCheck and the slot handlers decide it.
     */
    private void updateItemCheck(int itemPosition, boolean checkState, boolean update) {
        reminderItem.setEnabled(checkState);
        reminderUpdater.onReminderToggled(reminderItem, itemPosition, update);
    }

    /**
     * Same as updateItemCheck with the update flag fixed to true; used by recordSelection after a
     * row tap marks the item expanded.
     */
    private void setItemChecked(int itemPosition, boolean checkState) {
        reminderItem.setEnabled(checkState);
        reminderUpdater.onReminderToggled(reminderItem, itemPosition, true);
    }

    /**
     * Page path used as the first argument of every trackFormStep call in this holder.
     */
    private String getScreenName() {
        return AnalyticsTracker.buildPagePath("reminder screen", "reminder", "", "");
    }

    private boolean isEnabled() {
        return reminderItem.isEnabled();
    }

    /**
     * False when the item has no goal list; otherwise the weekly flag of entry 0.
     */
    private boolean isFirstSlotChecked() {
        if (getSlots() != null) {
            return getSlots().get(PRIMARY_SLOT).isWeeklyEnabled();
        } else {
            return false;
        }
    }

    /**
     * False when the item has no goal list; otherwise the monthly flag of entry 1.
     */
    private boolean isSecondSlotChecked() {
        if (getSlots() != null) {
            return getSlots().get(SECONDARY_SLOT).isMonthlyEnabled();
        } else {
            return false;
        }

    }

    /**
     * Does nothing when the goal list is null, so on such an item a slot toggle changes only the
     * checkbox, not the model.
     */
    private void setFirstSlotChecked(boolean checkState) {
        if (getSlots() != null) {
            getSlots().get(PRIMARY_SLOT).setWeeklyEnabled(checkState);
        }
    }

    private void setSecondSlotChecked(boolean checkState) {
        if (getSlots() != null) {
            getSlots().get(SECONDARY_SLOT).setMonthlyEnabled(checkState);

        }
    }

    /**
     * Message id that selects every layout branch; it is compared case-insensitively throughout
     * and must be non-null for bind and the apply methods.
     */
    private String getReminderType() {
        return reminderItem.getReminderMessageId();
    }

    private List<GoalCheckIn> getSlots() {
        return reminderItem.getGoals();
    }

    /**
     * Posted so the measure runs after the current layout pass; it fills measured heights that
     * measureContentHeight later sums.
     */
    private void scheduleMeasure() {
        binding.weeklyMonthlyParentLayout.post(this::measureCard);
    }

    /**
     * Hides the divider and both slot rows; the goal branch of applyGoalPanelState pairs this with
     * collapse or applyButtonState.
     */
    private void hideDetails() {
        binding.dividerView.setVisibility(View.GONE);
        binding.weeklyReminderLayout.setVisibility(View.GONE);
        binding.monthlyReminderLayout.setVisibility(View.GONE);
    }

    /**
     * Reveals the slot area, then posts expandWithMeasure so the target height is computed from
     * views measured after they became visible.
     */
    private void showDetails() {
        binding.dividerView.setVisibility(View.VISIBLE);
        binding.weeklyReminderLayout.setVisibility(View.VISIBLE);
        binding.monthlyReminderLayout.setVisibility(View.VISIBLE);
        binding.weeklyMonthlyParentLayout.post(this::expandWithMeasure);
    }

    /**
     * Runs after a slot is chosen: syncs both boxes, checks the master box, and if the date and
     * time rows were hidden shows them and posts resizeCard to grow the card. Checking the master
     * box reaches onCheckedChanged, but isPressed is false there, so only the accessibility
     * delegates are re-created.
     */
    private void ensureChecked() {
        binding.weeklyReminderCheckBox.setChecked(isFirstSlotChecked());
        binding.monthlyReminderCheckBox.setChecked(isSecondSlotChecked());
        binding.enableReminderCheckBox.setChecked(true);
        if(binding.reminderDateLayout.getVisibility() == View.GONE) {
            binding.reminderDateLayout.setVisibility(View.VISIBLE);
            binding.goalReminderTimeLayout.setVisibility(View.VISIBLE);
            binding.weeklyMonthlyParentLayout.post(this::resizeCard);
        }
    }

    /**
     * True when both slots are off, which includes an item with no goal list.
     */
    private boolean isNeitherChecked() {
        return !isFirstSlotChecked() && !isSecondSlotChecked();
    }

    private boolean hasAnyChecked() {
        return isFirstSlotChecked() || isSecondSlotChecked();
    }

    /**
     * Called before every picker opens: archived makes the next apply pass reopen the panel, while
     * pending and expanded are cleared so the toggle branch is skipped. The goal, track-dose and
     * pharmacy branches clear archived afterwards; the custom branch does not.
     */
    private void resetPendingState() {
        reminderItem.setArchived(true);
        reminderItem.setPending(false);
        reminderItem.setExpanded(false);
    }

    /**
     * Computes the target from current measurements, then animates weeklyMonthlyParentLayout
     * toward it; posted from handleGoalCheck once the date and time rows appear.
     */
    private void updateMeasuredHeight() {
        int targetHeight = measureContentHeight();
        ViewAnimationHelper.animateHeight(binding.weeklyMonthlyParentLayout, targetHeight);
    }

    /**
     * Calls expandLayout(0); it is posted from showCustomPanel, where the custom branch of
     * expandLayout animates no height, so the 0 goes unused there.
     */
    private void collapseLayout() {
        UpadacReminderViewHolder.this.expandLayout(0);
    }

    /**
     * Passes the UNSPECIFIED constant as both specs; its value is 0, which is itself an
     * unspecified spec of size 0, so the layout measures at its wanted size.
     */
    private void measureCard() {
        binding.weeklyMonthlyParentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Opens the panel at the summed content height instead of 0, for the goal and unknown-id
     * branches of expandLayout.
     */
    private void expandWithMeasure() {
        expandLayout(measureContentHeight());
    }

    /**
     * Opens the detail area for the current type. It hides the tap layout, then animates a height:
     * the given one for the goal id and unknown ids, 620 on parentLayout for pharmacy, 170 on
     * trackDoseParentLayout for the track-dose id. Custom ids get no height animation; they show
     * the edit view with a spoken time description instead. The matching container is then scaled
     * in from 0, the minus icon and the show_less text are set, and hidden becomes true, which
     * applyButtonState reverses.
     */
    private void expandLayout(int height) {
        binding.itemClickLayout.setVisibility(View.GONE);
            if (getReminderType() != null) {
                if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_GOAL_ID")) {
                    ViewAnimationHelper.animateHeight(binding.weeklyMonthlyParentLayout, height);
                } else if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
                    ViewAnimationHelper.animateHeight(binding.parentLayout, 620);
                } else if (isCustomReminder()) {
                    binding.customReminderEditView.setVisibility(View.VISIBLE);
                    binding.customReminderEditView.findViewById(R.id.timeText).setFocusable(true);
                    AccessibilityHelper.setDescription(binding.customReminderEditView.findViewById(R.id.timeText), context.getString(R.string.custom_reminder_time_description));
                    binding.customLayout.setVisibility(View.GONE);
                } else if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
                    ViewAnimationHelper.animateHeight(binding.trackDoseParentLayout, 170);
                } else {
                    ViewAnimationHelper.animateHeight(binding.weeklyMonthlyParentLayout, height);
                }
            }
        // Picks which container animateShow scales in, in the same type order as the height chain
        // above.
        if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
            animateShow(binding.parentLayout);
        } else if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
            animateShow(binding.trackDoseParentLayout);
        } else if (isCustomReminder()) {
            animateShow(binding.customReminderEditView);
        } else {
            animateShow(binding.weeklyMonthlyParentLayout);
        }
        // The minus icon and show_less text mark the open state; applyButtonState swaps in plus
        // and show_more.
        binding.editIconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_minus));
        if (reminderItem.getReminderTitle() != null) {
            AccessibilityHelper.setDescription(binding.goalItemLayout, context.getString(R.string.show_detail) + reminderItem.getReminderTitle() + context.getString(R.string.show_less));
            AccessibilityHelper.setDescription(binding.enableReminderCheckBox, reminderItem.getReminderTitle());
        }
        reminderItem.setHidden(true);

    }

    /**
     * Same work as updateMeasuredHeight; posted by ensureChecked after the date and time rows
     * reappear.
     */
    private void resizeCard() {
        ViewAnimationHelper.animateHeight(binding.weeklyMonthlyParentLayout, measureContentHeight());
    }

    /**
     * Posted from showAllViews; the same call as collapseLayout and collapseExtra, differing only
     * in which view posts it.
     */
    private void collapseAfterShow() {
        UpadacReminderViewHolder.this.expandLayout(0);
    }

    /**
     * Posted from showExtraSection; for the track-dose id expandLayout ignores this 0 and animates
     * to 170.
     */
    private void collapseExtra() {
        UpadacReminderViewHolder.this.expandLayout(0);
    }

    /**
     * Closes the detail area. It restores the tap layout for the goal, track-dose and pharmacy ids
     * and hides it for others. It then collapses and scales out the type's container, or for
     * custom ids only hides the edit view. Last it shows the plus icon and show_more text and sets
     * hidden to false. Callers pass the same binding the field holds.
     */
    private void applyButtonState(ReminderSettingsBinding3 binding) {
        if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_GOAL_ID") || getReminderType().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID") || getReminderType().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
            binding.itemClickLayout.setVisibility(View.VISIBLE);
        } else {
            binding.itemClickLayout.setVisibility(View.GONE);
        }

            // For non-custom types the container is collapsed and then scaled out by animateHide,
            // which waits 170 ms and runs 300 ms.
            if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
                ViewAnimationHelper.collapse(binding.parentLayout);
                animateHide(binding.parentLayout);
            } else if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
                ViewAnimationHelper.collapse(binding.trackDoseParentLayout);
                animateHide(binding.trackDoseParentLayout);
            } else if (isCustomReminder()) {
                binding.customReminderEditView.setVisibility(View.GONE);
            } else {
                ViewAnimationHelper.collapse(binding.weeklyMonthlyParentLayout);
                animateHide(binding.weeklyMonthlyParentLayout);
            }

        binding.editIconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_plus));
        if (reminderItem.getReminderTitle() != null) {
            AccessibilityHelper.setDescription(binding.goalItemLayout, context.getString(R.string.show_detail) + reminderItem.getReminderTitle() + context.getString(R.string.show_more));
            AccessibilityHelper.setDescription(binding.enableReminderCheckBox, reminderItem.getReminderTitle());
        }
        reminderItem.setHidden(false);

    }

    /**
     * Hides the track-dose time row and the disable overlay; showExtraSection reveals the same
     * four views.
     */
    private void hideExtraSection() {
        binding.disableItemView.setVisibility(View.GONE);
        binding.trackDoseReminderTimeText.setVisibility(View.GONE);
        binding.trackDoseReminderTimeValueText.setVisibility(View.GONE);
        binding.trackDoseReminderTimeEditIconLayout.setVisibility(View.GONE);
    }

    /**
     * After revealing the track-dose row it posts expandLayout(0) on the time text so it runs
     * after layout.
     */
    private void showExtraSection() {
        binding.disableItemView.setVisibility(View.VISIBLE);
        binding.trackDoseReminderTimeText.setVisibility(View.VISIBLE);
        binding.trackDoseReminderTimeValueText.setVisibility(View.VISIBLE);
        binding.trackDoseReminderTimeEditIconLayout.setVisibility(View.VISIBLE);
        binding.trackDoseReminderTimeText.post(this::collapseExtra);
    }

    /**
     * Custom counterpart of hideDetails plus applyButtonState: hides the edit view, then runs the
     * shared closing steps.
     */
    private void hidePharmacyLayoutAndBind() {
        binding.customReminderEditView.setVisibility(View.GONE);
        applyButtonState(binding);

    }

    /**
     * Shows the custom edit view, then posts collapseLayout so expandLayout runs after it is laid
     * out.
     */
    private void showCustomPanel() {
        binding.customReminderEditView.setVisibility(View.VISIBLE);
        binding.customReminderEditView.post(this::collapseLayout);
    }

    /**
     * Scales both axes from 1 to 0 over 300 ms after a 170 ms delay; visibility is not changed, so
     * the view keeps its layout space at zero scale.
     */
    private void animateHide(View targetView) {
        ObjectAnimator verticalAnimator = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.0f, 0.0f);
        ObjectAnimator horizontalAnimator = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.0f, 0.0f);
        verticalAnimator.setDuration(ANIMATION_DURATION_MS);
        horizontalAnimator.setDuration(ANIMATION_DURATION_MS);
        verticalAnimator.setStartDelay(ANIMATION_START_DELAY_MS);
        horizontalAnimator.setStartDelay(ANIMATION_START_DELAY_MS);
        horizontalAnimator.start();
        verticalAnimator.start();
    }

    /**
     * Lays out a custom reminder: the standard title, description, goal, track-dose and pharmacy
     * areas are hidden, leaving the custom title, custom area and edit icon.
     */
    private void applyDefaultState() {
        binding.parentLayout.setVisibility(View.GONE);
        binding.customRelativeLayout.setVisibility(View.VISIBLE);
        binding.customLayout.setVisibility(View.VISIBLE);
        binding.weeklyMonthlyParentLayout.setVisibility(View.GONE);
        binding.reminderDescriptionText.setVisibility(View.GONE);
        binding.reminderTitleText.setVisibility(View.GONE);
        binding.trackDoseParentLayout.setVisibility(View.GONE);
        binding.customReminderEditView.setVisibility(View.GONE);
        binding.customReminderTitleText.setVisibility(View.VISIBLE);
        binding.reminderSubDescriptionText.setVisibility(View.GONE);
        binding.monthlyReminderLayout.setVisibility(View.GONE);
        binding.weeklyReminderLayout.setVisibility(View.GONE);
        binding.dividerView.setVisibility(View.GONE);
        binding.editIconImage.setVisibility(View.VISIBLE);
        // The tap layout is shown only while hidden is false, matching expandLayout, which hides
        // it when it sets hidden to true.
        if (!reminderItem.isHidden()) {
            binding.itemClickLayout.setVisibility(View.VISIBLE);
        }
        // Flag table shared by all apply methods. Expanded and not hidden, or pending, enabled and
        // not hidden, opens the panel. Pending, hidden and not enabled, or expanded while hidden,
        // closes it through applyButtonState. Otherwise it stays gone and is collapsed if hidden.
        // Example: pending true, expanded false, hidden true, enabled true fails both tests and
        // lands in the last branch.
        if (reminderItem.isPending() || reminderItem.isExpanded()) {
            if ((reminderItem.isExpanded() && !reminderItem.isHidden()) || (reminderItem.isPending() && reminderItem.isEnabled() && !reminderItem.isHidden())) {
                showCustomPanel();
            } else if ((reminderItem.isPending() && reminderItem.isHidden() && !reminderItem.isEnabled()) || reminderItem.isExpanded()) {
                hidePharmacyLayoutAndBind();
            } else {
                binding.customReminderEditView.setVisibility(View.GONE);
                if (reminderItem.isHidden()) {
                    ViewAnimationHelper.collapse(binding.customReminderEditView);
                }
            }
            // Cleared so the toggle branch runs once; a later rebind with no new tap falls through
            // to the archived check instead of replaying it.
            reminderItem.setPending(false);
            reminderItem.setExpanded(false);
        } else if (reminderItem.isArchived()) {
            showCustomPanel();
        }

    }


    /**
     * Goal layout: shows title, description, both slot rows and the divider, hides custom,
     * pharmacy and track-dose views, and shows the date and time rows only while a slot is on.
     */
    private void applyGoalLayout() {
        binding.customReminderEditView.setVisibility(View.GONE);
        binding.reminderDescriptionText.setVisibility(View.VISIBLE);
        binding.reminderTitleText.setVisibility(View.VISIBLE);
        binding.customRelativeLayout.setVisibility(View.GONE);
        binding.customLayout.setVisibility(View.GONE);
        binding.customReminderInfoText.setVisibility(View.GONE);
        binding.customReminderTitleText.setVisibility(View.GONE);
        binding.parentLayout.setVisibility(View.GONE);
        binding.trackDoseParentLayout.setVisibility(View.GONE);
        binding.monthlyReminderLayout.setVisibility(View.VISIBLE);
        binding.weeklyReminderLayout.setVisibility(View.VISIBLE);
        binding.editIconImage.setVisibility(View.VISIBLE);
        binding.dividerView.setVisibility(View.VISIBLE);
        if (isSecondSlotChecked() || isFirstSlotChecked()) {
            binding.reminderDateLayout.setVisibility(View.VISIBLE);
            binding.goalReminderTimeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.reminderDateLayout.setVisibility(View.GONE);
            binding.goalReminderTimeLayout.setVisibility(View.GONE);
        }
        if (!reminderItem.isHidden()) {
            binding.itemClickLayout.setVisibility(View.VISIBLE);
        }
        binding.weeklyMonthlyParentLayout.setVisibility(View.VISIBLE);
        applyGoalPanelState();
    }

    /**
     * Same flag table as applyDefaultState, using showDetails and hideDetails, with an extra
     * first-show auto-open when notifications are enabled. Archived is cleared unconditionally at
     * the end, so a reopen triggered by a picker lasts for one bind only.
     */
    private void applyGoalPanelState() {
        if (reminderItem.isPending() || reminderItem.isExpanded()) {
            if ((reminderItem.isExpanded() && !reminderItem.isHidden()) || (reminderItem.isPending() && reminderItem.isEnabled() && !reminderItem.isHidden())) {
                showDetails();
            } else if ((reminderItem.isPending() && reminderItem.isHidden() && !reminderItem.isEnabled()) || reminderItem.isExpanded()) {
                hideDetails();
                applyButtonState(binding);
            } else {
                hideDetails();
                if (reminderItem.isHidden()) {
                    ViewAnimationHelper.collapse(binding.weeklyMonthlyParentLayout);
                }
            }
            reminderItem.setPending(false);
            reminderItem.setExpanded(false);
        } else if (reminderItem.isArchived()) {
            showDetails();
        } else if (reminderListener.isNotificationEnabled() && ReminderAdapter.autoExpandState == -1) {
            // expands the goal panel only once, the first time it is shown
            showDetails();
            // autoExpandState is a static on ReminderAdapter shared by all holders, so after one
            // goal row sets it to 0 no later bind auto-opens while it stays 0.
            ReminderAdapter.autoExpandState = 0;
            reminderItem.setPending(false);
            reminderItem.setExpanded(false);
        }
        reminderItem.setArchived(false);
    }

    /**
     * Track-dose layout: hides every goal, custom and pharmacy view and shows
     * trackDoseParentLayout. The tap layout is hidden first and shown again unless hidden is set.
     * Flag handling matches applyGoalPanelState without the auto-open, using the extra-section
     * helpers.
     */
    private void applyRinvoqLayout() {
        binding.reminderDescriptionText.setVisibility(View.VISIBLE);
        binding.reminderTitleText.setVisibility(View.VISIBLE);
        binding.customReminderEditView.setVisibility(View.GONE);
        binding.customRelativeLayout.setVisibility(View.GONE);
        binding.customLayout.setVisibility(View.GONE);
        binding.customReminderInfoText.setVisibility(View.GONE);
        binding.customReminderTitleText.setVisibility(View.GONE);
        binding.parentLayout.setVisibility(View.GONE);
        binding.monthlyReminderLayout.setVisibility(View.GONE);
        binding.weeklyReminderLayout.setVisibility(View.GONE);
        binding.reminderDateLayout.setVisibility(View.GONE);
        binding.goalReminderTimeLayout.setVisibility(View.GONE);
        binding.weeklyMonthlyParentLayout.setVisibility(View.GONE);
        binding.editIconImage.setVisibility(View.VISIBLE);
        binding.dividerView.setVisibility(View.GONE);
        binding.itemClickLayout.setVisibility(View.GONE);
        if (!reminderItem.isHidden()) {
            binding.itemClickLayout.setVisibility(View.VISIBLE);
        }
        binding.trackDoseParentLayout.setVisibility(View.VISIBLE);
        if (reminderItem.isPending() || reminderItem.isExpanded()) {
            if ((reminderItem.isExpanded() && !reminderItem.isHidden()) || (reminderItem.isPending() && reminderItem.isEnabled() && !reminderItem.isHidden())) {
                showExtraSection();
            } else if ((reminderItem.isPending() && reminderItem.isHidden() && !reminderItem.isEnabled()) || reminderItem.isExpanded()) {
                hideExtraSection();
                applyButtonState(binding);
            } else {
                hideExtraSection();
                if (reminderItem.isHidden()) {
                    ViewAnimationHelper.collapse(binding.trackDoseParentLayout);
                }
            }
            reminderItem.setPending(false);
            reminderItem.setExpanded(false);
        } else if (reminderItem.isArchived()) {
            showExtraSection();
        }
        reminderItem.setArchived(false);

    }

    /**
     * Pharmacy layout: hides goal, custom and track-dose views and shows parentLayout. The slot
     * rows are INVISIBLE rather than GONE here, so they keep their space inside the card.
     */
    private void applyPharmacyLayout() {
        binding.customReminderEditView.setVisibility(View.GONE);
        binding.reminderDescriptionText.setVisibility(View.VISIBLE);
        binding.reminderTitleText.setVisibility(View.VISIBLE);
        binding.customRelativeLayout.setVisibility(View.GONE);
        binding.customLayout.setVisibility(View.GONE);
        binding.weeklyMonthlyParentLayout.setVisibility(View.GONE);
        binding.customReminderInfoText.setVisibility(View.GONE);
        binding.reminderDateLayout.setVisibility(View.GONE);
        binding.goalReminderTimeLayout.setVisibility(View.GONE);
        binding.customReminderTitleText.setVisibility(View.GONE);
        binding.trackDoseParentLayout.setVisibility(View.GONE);
        binding.monthlyReminderLayout.setVisibility(View.INVISIBLE);
        binding.weeklyReminderLayout.setVisibility(View.INVISIBLE);
        binding.dividerView.setVisibility(View.VISIBLE);
        binding.editIconImage.setVisibility(View.VISIBLE);
        // While closed, the tap layout also takes focus and sends a focused accessibility event,
        // so screen readers land on the row's expand control.
        if (!reminderItem.isHidden()) {
            binding.itemClickLayout.requestFocus();
            binding.itemClickLayout.setFocusable(true);
            binding.itemClickLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            binding.itemClickLayout.setVisibility(View.VISIBLE);
        }

        binding.parentLayout.setVisibility(View.VISIBLE);
        // Same flag table as applyDefaultState, using showAllViews and hideViews and collapsing
        // parentLayout.
        if (reminderItem.isPending() || reminderItem.isExpanded()) {
            if ((reminderItem.isExpanded() && !reminderItem.isHidden()) || (reminderItem.isPending() && reminderItem.isEnabled() && !reminderItem.isHidden())) {
                showAllViews();
            } else if ((reminderItem.isPending() && reminderItem.isHidden() && !reminderItem.isEnabled()) || reminderItem.isExpanded()) {
                hideViews();
                applyButtonState(binding);
            } else {
                hideViews();
                if (reminderItem.isHidden()) {

                    ViewAnimationHelper.collapse(binding.parentLayout);
                }
            }
            reminderItem.setPending(false);
            reminderItem.setExpanded(false);
        } else if (reminderItem.isArchived()) {
            showAllViews();
        }
        reminderItem.setArchived(false);
    }

    /**
     * Dispatches on message id, ignoring case. An id matching none of the five strings changes no
     * views, so a recycled holder keeps whatever the previous bind set.
     */
    private void applyReminderType() {
        if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_GOAL_ID")) {
            applyGoalLayout();
        } else if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
            applyRinvoqLayout();
        } else if (getReminderType().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
            applyPharmacyLayout();
        } else if (getReminderType().equalsIgnoreCase("firstCustomReminder")) {
            binding.customReminderInfoText.setVisibility(View.VISIBLE);
            AccessibilityHelper.setDescription(binding.customReminderInfoText, context.getString(R.string.upadac_reminder_weekly_info));
            AccessibilityHelper.markAsHeading(binding.customReminderInfoText);
            applyDefaultState();
        } else if (getReminderType().equalsIgnoreCase("customReminder")) {
            binding.customReminderInfoText.setVisibility(View.GONE);
            applyDefaultState();
        }
    }

    /**
     * Sums heights from the last measure pass; only reminderDateLayout is measured here, where 0,
     * 0 means unspecified. With a slot on: goal 56 + weekly 48 + monthly 48 + date 40 + time 40 +
     * divider 1 = 233 px. With neither on, the date and time rows are left out and a fixed 20 px
     * is added: 56 + 48 + 48 + 1 + 20 = 173.
     */
    private int measureContentHeight() {
        if (isSecondSlotChecked() || isFirstSlotChecked()) {
            binding.reminderDateLayout.measure(0, 0);
            return binding.goalItemLayout.getMeasuredHeight() + binding.weeklyReminderLayout.getMeasuredHeight() + binding.monthlyReminderLayout.getMeasuredHeight() + binding.reminderDateLayout.getMeasuredHeight() + binding.goalReminderTimeLayout.getMeasuredHeight() + binding.dividerView.getMeasuredHeight();
        } else {
            return binding.goalItemLayout.getMeasuredHeight() + binding.weeklyReminderLayout.getMeasuredHeight() + binding.monthlyReminderLayout.getMeasuredHeight() + binding.dividerView.getMeasuredHeight() + 20;
        }

    }

    /**
     * Scales both axes from 0 to 1 over 300 ms with no start delay.
     */
    private void animateShow(View targetView) {
        ObjectAnimator verticalAnimator = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 0.0f, 1.0f);
        ObjectAnimator horizontalAnimator = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 0.0f, 1.0f);
        verticalAnimator.setDuration(ANIMATION_DURATION_MS);
        horizontalAnimator.setDuration(ANIMATION_DURATION_MS);
        horizontalAnimator.start();
        verticalAnimator.start();
    }

    /**
     * A reminder date of 0 means unset, and today's date is shown in its place. A null or empty
     * time returns early, leaving the time text as it was.
     */
    private void refreshLayout() {
        UpadacRemindersItem item = this.reminderItem;

        if (item.getReminderDate() == 0L) {
            long now = System.currentTimeMillis();
            String dateString = AppHelperUtils.formatDateWithWeekday(now);
            binding.reminderDateSelectedText.setText(dateString);
        } else {
            String dateString = AppHelperUtils.formatDateWithWeekday(item.getReminderDate());
            binding.reminderDateSelectedText.setText(dateString);
        }

        if (item.getReminderTime() == null || item.getReminderTime().isEmpty()) {
            return;
        }
        binding.goalReminderTimeValueText.setText(item.getReminderTime());
    }

    /**
     * Only called for position 0. It syncs both boxes, builds spoken descriptions from the goal
     * titles of entries 0 and 1, and sets those titles as the weekly and monthly texts, sending
     * focus events to both title views. Date and time are refreshed last. With a null goal list,
     * only the boxes and the date and time are refreshed.
     */
    private void bindSlotTexts(UpadacRemindersItem upadacRemindersItem) {
        refreshCheckboxes();

        if(upadacRemindersItem.getGoals() != null) {
            if (upadacRemindersItem.getGoals() != null && !upadacRemindersItem.getGoals().isEmpty() && upadacRemindersItem.getGoals().get(0) != null && upadacRemindersItem.getGoals().get(0).getGoalReminderTitle() != null) {
                AccessibilityHelper.setDescription(binding.weeklyReminderCheckBox, context.getString(R.string.date) + upadacRemindersItem.getGoals().get(0).getGoalReminderTitle());
            }
            if (upadacRemindersItem.getGoals() != null && !upadacRemindersItem.getGoals().isEmpty() && upadacRemindersItem.getGoals().get(1) != null && upadacRemindersItem.getGoals().get(1).getGoalReminderTitle() != null) {
                AccessibilityHelper.setDescription(binding.monthlyReminderCheckBox, context.getString(R.string.date) + upadacRemindersItem.getGoals().get(1).getGoalReminderTitle());
            }
                binding.weeklyTitleText.requestFocus();
                binding.weeklyTitleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                binding.weeklyTitleText.setFocusable(true);
                if (upadacRemindersItem.getGoals() != null && !upadacRemindersItem.getGoals().isEmpty() && upadacRemindersItem.getGoals().get(0) != null && upadacRemindersItem.getGoals().get(0).getGoalReminderTitle() != null) {
                    AccessibilityHelper.setDescription(binding.weeklyTitleText, upadacRemindersItem.getGoals().get(0).getGoalReminderTitle());
                }
                binding.weeklyTitleText.setText(upadacRemindersItem.getGoals().get(0).getGoalReminderTitle());
                binding.monthlyTitleText.requestFocus();
                binding.monthlyTitleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                binding.monthlyTitleText.setFocusable(true);
                if (upadacRemindersItem.getGoals() != null && !upadacRemindersItem.getGoals().isEmpty() && upadacRemindersItem.getGoals().get(1) != null && upadacRemindersItem.getGoals().get(1).getGoalReminderTitle() != null) {
                    AccessibilityHelper.setDescription(binding.monthlyTitleText, upadacRemindersItem.getGoals().get(1).getGoalReminderTitle());
                }
                binding.monthlyTitleText.setText(upadacRemindersItem.getGoals().get(1).getGoalReminderTitle());
       
        }
        refreshLayout();
    }

    /**
     * Reattaches the three check listeners removed at the start of bind, so they only see changes
     * made after binding. The tap layout and the goal row both lead to recordSelection. Each time
     * editor is tied to one adapter position: 0 goal time, 1 track-dose time, 2 pharmacy time;
     * other positions attach none.
     */
    private void bindClickListeners(int itemPosition) {
        this.binding.enableReminderCheckBox.setOnCheckedChangeListener(this);
        this.binding.weeklyReminderCheckBox.setOnCheckedChangeListener(this);
        this.binding.monthlyReminderCheckBox.setOnCheckedChangeListener(this);
        this.binding.itemClickLayout.setOnClickListener((view) -> {
            this.onPrimaryClick(itemPosition, view);
        });
        this.binding.goalItemLayout.setOnClickListener((view) -> {
            this.onSecondaryClick(itemPosition, view);
        });
        this.binding.dateEditLayout.setOnClickListener((view) -> {
            this.onGoalCheckInsClick(itemPosition, view);
        });
        this.binding.editIconLayout.setOnClickListener((view) -> {
            this.onPharmacyClick(itemPosition, view);
        });
        this.binding.customReminderEditView.setOnClickListener(this::onInfoClick);
        if (0 == itemPosition) {
            this.binding.goalTimeEditLayout.setOnClickListener((view) -> {
                this.onGoalTimeClick(itemPosition, view);
            });
        } else if (1 == itemPosition) {
            this.binding.trackDoseReminderTimeEditIconLayout.setOnClickListener((view) -> {
                this.onTrackDoseTimeClick(itemPosition, view);
            });
        } else if (2 == itemPosition) {
            this.binding.pharmacyReminderTimeEditIconLayout.setOnClickListener((view) -> {
                this.onPharmacyTimeClick(itemPosition, view);
            });
        }

    }

    /**
     * The order matters: listeners are detached, texts and box states are set silently, the type
     * layout is applied, and listeners are reattached, so setChecked calls made while binding
     * never reach onCheckedChanged.
     */
    @Override
    void bind(UpadacRemindersItem upadacRemindersItem, int position) {
        this.reminderItem = upadacRemindersItem;
        this.binding.enableReminderCheckBox.setOnCheckedChangeListener(null);
        this.binding.weeklyReminderCheckBox.setOnCheckedChangeListener(null);
        this.binding.monthlyReminderCheckBox.setOnCheckedChangeListener(null);
        AccessibilityHelper.setDescription(binding.monthlyReminderCheckBox, context.getString(R.string.monthly_reminder_radio_btn_description));
        AccessibilityHelper.setDescription(binding.weeklyReminderCheckBox, context.getString(R.string.weekly_reminder_radio_btn_description));
        if (this.reminderItem.getReminderTitle() != null) {
            AccessibilityHelper.setDescription(binding.goalItemLayout, context.getString(R.string.show_detail) + reminderItem.getReminderTitle() + context.getString(R.string.show_more));
            AccessibilityHelper.setDescription(binding.enableReminderCheckBox, reminderItem.getReminderTitle());
        }

        // Custom rows show time and date as one string, with the date written as full month name,
        // two-digit day and four-digit year.
        if (this.isCustomReminder()) {
            this.binding.customReminderTitleText.setText(upadacRemindersItem.getReminderTitle());
            String time = upadacRemindersItem.getReminderTime();
            String formattedDate = AppUtils.formatMillis(upadacRemindersItem.getReminderDate(), "MMMM dd, yyyy");
            String combined = time + " and " + formattedDate;
            this.binding.customReminderEditView.setText(combined);
            this.binding.enableReminderCheckBox.setChecked(this.isEnabled());
        } else {
            this.binding.reminderTitleText.setText(upadacRemindersItem.getReminderTitle());
            if (this.getReminderType().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
                // The pharmacy description and sub-description are format strings filled with a
                // weekly or monthly cadence text chosen from the session settings.
                String title = SessionAccess.getSessionSettings().isWeeklyDosing() ? this.context.getString(R.string.week_cadence) : this.context.getString(R.string.month_cadence);
                if (upadacRemindersItem.getReminderDesc() != null) {
                    this.binding.reminderDescriptionText.setText(String.format(upadacRemindersItem.getReminderDesc(), title));
                }
                if (upadacRemindersItem.getReminderSubDesc() != null) {
                    binding.reminderSubDescriptionText.requestFocus();
                    binding.reminderSubDescriptionText.setFocusable(true);
                    binding.reminderSubDescriptionText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    AccessibilityHelper.setDescription(binding.reminderSubDescriptionText, String.format(upadacRemindersItem.getReminderSubDesc(), title));
                    this.binding.reminderSubDescriptionText.setText(String.format(upadacRemindersItem.getReminderSubDesc(), title));
                    
                }
                if (upadacRemindersItem.getReminderTime() != null) {
                    this.binding.pharmacyReminderTimeValueText.setText(upadacRemindersItem.getReminderTime());
                }
            } else if (this.getReminderType().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
                if (upadacRemindersItem.getReminderTime() != null) {
                    this.binding.trackDoseReminderTimeValueText.setText(upadacRemindersItem.getReminderTime());
                }
                if (upadacRemindersItem.getReminderDesc() != null) {
                    // Track-dose descriptions use the weekly cadence text or a default one, not
                    // the monthly text used for pharmacy.
                    String title = SessionAccess.getSessionSettings().isWeeklyDosing() ? context.getString(R.string.week_cadence) : context.getString(R.string.dose_cadence_default);
                    this.binding.reminderDescriptionText.setText(String.format(upadacRemindersItem.getReminderDesc(), title));
                }
            } else {
                binding.reminderSubDescriptionText.requestFocus();
                binding.reminderSubDescriptionText.setFocusable(true);
                binding.reminderSubDescriptionText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                if (upadacRemindersItem.getReminderSubDesc() != null) {
                    AccessibilityHelper.setDescription(binding.reminderSubDescriptionText, upadacRemindersItem.getReminderSubDesc());
                }
                this.binding.reminderSubDescriptionText.setText(upadacRemindersItem.getReminderSubDesc());
                if (upadacRemindersItem.getReminderDesc() != null) {
                    this.binding.reminderDescriptionText.setText(upadacRemindersItem.getReminderDesc());
                }
            }

            this.binding.enableReminderCheckBox.setChecked(this.isEnabled());
            // With accessibility on, a click event (type 1, TYPE_VIEW_CLICKED) resets the master
            // box from the model. onCheckedChanged later replaces this delegate with its own.
            if (AccessibilityHelper.isAccessibilityEnabled(this.context.getApplicationContext())) {
                this.binding.enableReminderCheckBox.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void sendAccessibilityEvent(View host, int eventType) {
                        super.sendAccessibilityEvent(host, eventType);
                        if (eventType == 1) {
                            UpadacReminderViewHolder.this.binding.enableReminderCheckBox.setChecked(UpadacReminderViewHolder.this.isEnabled());
                        }

                    }
                });
            }

            // Shows the stored days-before value; onNotification later overwrites only this text
            // when a day is picked.
            this.binding.dayOfMonthValueText.setText(upadacRemindersItem.getDaysBeforeInjection());
        }

        // Slot texts and the deferred measure are applied only to the first adapter position.
        if (position == 0) {
            this.bindSlotTexts(upadacRemindersItem);
            this.scheduleMeasure();
        }

        this.applyReminderType();
        this.bindClickListeners(position);
        // The top divider is hidden while notifications are enabled and shown otherwise.
        if (this.reminderListener.isNotificationEnabled()) {
            this.binding.topDividerView.setVisibility(View.GONE);
        } else {
            this.binding.topDividerView.setVisibility(View.VISIBLE);
        }

        // showError runs on every bind. Both tap layouts become clickable again here after
        // recordSelection disabled one of them.
        this.reminderListener.showError();
        this.binding.itemClickLayout.setClickable(true);
        this.binding.goalItemLayout.setClickable(true);
    }

    /**
     * The track-dose type gets a fixed time label; other types take their label from the item and
     * type, and the form step name always comes from the type.
     */
    private void pickTimeType(ReminderType reminderTimeType) {
        String timePeriod = reminderTimeType == ReminderType.TRACK_DOSE1 ? "track dose reminder time" : RinvoqAnalyticsKt.getReminderTimeLabel(this.reminderItem, reminderTimeType);
        String formStepName = RinvoqAnalyticsKt.getReminderSetupMessage(reminderTimeType);
        RinvoqAnalyticsKt.trackReminderScreenLink(formStepName, timePeriod);
    }

    /**
     * Marks the item archived so the panel reopens on return, logs the link, then asks the screen
     * to open the time picker with the current time, the type and the position.
     */
    private void onPharmacyTimeClick(int position, View view) {
        this.resetPendingState();
        ReminderType reminderTime = ReminderType.PHARMACY;
        this.pickTimeType(reminderTime);
        this.reminderListener.onTypeChanged(this.reminderItem.getReminderTime(), reminderTime, position);
    }

    /**
     * Same steps as onPharmacyTimeClick with the TRACK_DOSE1 type, which pickTimeType labels with
     * a fixed string.
     */
    private void onTrackDoseTimeClick(int position, View view) {
        this.resetPendingState();
        ReminderType reminderTime = ReminderType.TRACK_DOSE1;
        this.pickTimeType(reminderTime);
        this.reminderListener.onTypeChanged(this.reminderItem.getReminderTime(), reminderTime, position);
    }

    /**
     * Same steps as onPharmacyTimeClick with the GOAL type; only bound for adapter position 0.
     */
    private void onGoalTimeClick(int position, View view) {
        this.resetPendingState();
        ReminderType reminderTime = ReminderType.GOAL;
        this.pickTimeType(reminderTime);
        this.reminderListener.onTypeChanged(this.reminderItem.getReminderTime(), reminderTime, position);
    }

    /**
     * Opens the detail screen for the bound custom item; no flags are changed first.
     */
    private void onInfoClick(View view) {
        this.reminderListener.showReminderDetail(reminderItem);
    }




    /**
     * Passes the day text currently shown, not a model value, so a day set through onNotification
     * is where the picker starts.
     */
    private void onPharmacyClick(int position, View view) {
        this.resetPendingState();
        String DURATION_TYPE = RinvoqAnalyticsKt.getDayOfMonthLabel();
        RinvoqAnalyticsKt.trackReminderScreenLink("call your speciality pharmacy", DURATION_TYPE);
        this.reminderListener.showDaySelectorScreen(this.binding.dayOfMonthValueText.getText().toString(), position);
    }

    /**
     * Logs "weekly reminder date" when entry 0 has weekly on and "monthly reminder date"
     * otherwise, including a null or empty goal list, then tells the screen which position was
     * selected.
     */
    private void onGoalCheckInsClick(int position, View view) {
        this.resetPendingState();
        String timePeriod;
        if (this.reminderItem.getGoals() != null && !Objects.requireNonNull(this.reminderItem.getGoals()).isEmpty() && Objects.requireNonNull(this.reminderItem.getGoals()).get(0).isWeeklyEnabled()) {
            timePeriod = "weekly reminder";
        } else {
            timePeriod = "monthly reminder";
        }

        RinvoqAnalyticsKt.trackReminderScreenLink("goal check-ins", timePeriod + " date");
        this.reminderListener.setSelectedPosition(position);
    }

    /**
     * Posted so the handling runs on a later loop pass; the goal row stays non-clickable until the
     * next bind.
     */
    private void onSecondaryClick(int position, View view) {
        this.binding.weeklyMonthlyParentLayout.post(() -> {
            this.onPrimaryClickDelayed(position);
        });
    }

    /**
     * Disables the tap layout at once, so repeated taps before the next bind are ignored.
     */
    private void onPrimaryClick(int position, View view) {
        this.binding.itemClickLayout.setClickable(false);
        recordSelection(position);
    }

    private void onPrimaryClickDelayed(int position) {
        this.binding.goalItemLayout.setClickable(false);
        recordSelection(position);
    }

    /**
     * Logs by position: 0 goal check-ins, 1 track dose, any other pharmacy. Only when the item is
     * not already expanded does it set expanded, clear pending and report the item with update
     * true; a second tap before rebinding does nothing beyond logging.
     */
    private void recordSelection(int position) {
        if (position == 0) {
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "goal check ins");
        } else if (1 == position) {
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "reminder for track dose");
        } else {
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "call your specialty pharmacy");
        }

        if (!this.reminderItem.isExpanded()) {
            this.reminderItem.setPending(false);
            this.reminderItem.setExpanded(true);
            setItemChecked(position, this.reminderItem.isEnabled());
        }


    }

    /**
     * Master switch handler. For each known type it sets pending and clears expanded so the next
     * apply pass runs the flag table; an id matching no branch is ignored. The update flag differs
     * by type: for goal it is not-hidden when checking and hidden when unchecking, for the others
     * isChecked differs from hidden. Example: track-dose, checked, hidden false gives true;
     * unchecked, hidden false gives false.
     */
    private void handleGoalCheck(boolean isItemChecked, int itemPosition) {
        if (this.getReminderType().equalsIgnoreCase("UPADAC_REMINDER_GOAL_ID")) {
            this.reminderItem.setPending(true);
            this.reminderItem.setExpanded(false);
            AnalyticsTracker.trackFormStep(this.getScreenName(), "reminder screen", "upa: reminder", "interaction", "goal check-in", isItemChecked ? "yes" : "no", "");
            // Turning the goal on with no slot chosen defaults to weekly, shows the date and time
            // rows and posts a height update; turning it off clears both slots.
            if (isItemChecked) {
                if (this.isNeitherChecked()) {
                    this.setFirstSlotChecked(true);
                    this.setSecondSlotChecked(false);
                    this.binding.weeklyReminderCheckBox.setChecked(this.isFirstSlotChecked());
                    this.binding.monthlyReminderCheckBox.setChecked(this.isSecondSlotChecked());
                    this.binding.reminderDateLayout.setVisibility(View.VISIBLE);
                    this.binding.goalReminderTimeLayout.setVisibility(View.VISIBLE);
                    this.binding.weeklyMonthlyParentLayout.post(this::updateMeasuredHeight);
                }
                this.updateItemCheck(itemPosition, true, !this.reminderItem.isHidden());
            } else {
                if (this.hasAnyChecked()) {
                    this.setFirstSlotChecked(false);
                    this.setSecondSlotChecked(false);
                }
                this.updateItemCheck(itemPosition, false, this.reminderItem.isHidden());
            }
        } else if (this.getReminderType().equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
            this.reminderItem.setPending(true);
            this.reminderItem.setExpanded(false);
            AnalyticsTracker.trackFormStep(this.getScreenName(), "reminder screen", "upa: reminder", "interaction", "reminder for track dose", isItemChecked ? "yes" : "no", "");
            this.updateItemCheck(itemPosition, isItemChecked, isItemChecked != this.reminderItem.isHidden());
        } else if (this.getReminderType().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
            this.reminderItem.setPending(true);
            this.reminderItem.setExpanded(false);
            this.updateItemCheck(itemPosition, isItemChecked, isItemChecked != this.reminderItem.isHidden());
        } else if (this.isCustomReminder()) {
            this.reminderItem.setPending(true);
            this.reminderItem.setExpanded(false);
            // Custom toggles log a link rather than a form step, and the pharmacy branch logs
            // nothing.
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "custom reminders:message");
            this.updateItemCheck(itemPosition, isItemChecked, isItemChecked != this.reminderItem.isHidden());
        }

    }

    /**
     * isPressed filters out programmatic changes such as the setChecked calls in ensureChecked;
     * only touch-driven changes reach the handlers.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            if (buttonView.getId() == this.binding.enableReminderCheckBox.getId()) {
                this.handleGoalCheck(isChecked, this.getBindingAdapterPosition());
            } else if (buttonView.getId() == this.binding.weeklyReminderCheckBox.getId()) {
                AnalyticsTracker.trackFormStep(this.getScreenName(), "reminder screen", "upa: reminder", "interaction", "reminder", "weekly", "");
                this.handleWeeklyCheck(isChecked, this.getBindingAdapterPosition());
            } else if (buttonView.getId() == this.binding.monthlyReminderCheckBox.getId()) {
                AnalyticsTracker.trackFormStep(this.getScreenName(), "reminder screen", "upa: reminder", "interaction", "reminder", "monthly", "");
                this.handleMonthlyCheck(isChecked, this.getBindingAdapterPosition());
            }
        }

        // With accessibility on, every change replaces all three delegates. Each delegate captures
        // this change's isChecked value and, on a later click event (type 1), re-runs the matching
        // handler with that captured value rather than the box's current state.
        if (AccessibilityHelper.isAccessibilityEnabled(this.context.getApplicationContext())) {
            this.binding.enableReminderCheckBox.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int eventType) {
                    super.sendAccessibilityEvent(host, eventType);
                    if (eventType == 1) {
                        UpadacReminderViewHolder.this.handleGoalCheck(isChecked, UpadacReminderViewHolder.this.getBindingAdapterPosition());
                    }
                }
            });
            this.binding.weeklyReminderCheckBox.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int eventType) {
                    super.sendAccessibilityEvent(host, eventType);
                    if (eventType == 1) {
                        AnalyticsTracker.trackFormStep(getScreenName(), "reminder screen", "upa: reminder", "interaction", "reminder", "weekly", "");
                        UpadacReminderViewHolder.this.handleWeeklyCheck(isChecked, UpadacReminderViewHolder.this.getBindingAdapterPosition());
                    }
                }
            });
            this.binding.monthlyReminderCheckBox.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int eventType) {
                    super.sendAccessibilityEvent(host, eventType);
                    if (eventType == 1) {
                        AnalyticsTracker.trackFormStep(getScreenName(), "reminder screen", "upa: reminder", "interaction", "reminder", "monthly", "");
                        UpadacReminderViewHolder.this.handleMonthlyCheck(isChecked, UpadacReminderViewHolder.this.getBindingAdapterPosition());
                    }
                }
            });
        }

    }

    /**
     * Keeps the two slots exclusive and avoids clearing the last slot of an enabled item. Checked:
     * monthly on, weekly off, item enabled with update false. Unchecked while weekly is on:
     * monthly is cleared. Unchecked while weekly is off and the item is enabled: monthly is set
     * again and the boxes are resynced, so the box cannot be cleared directly. Unchecked on a
     * disabled item changes nothing.
     */
    private void handleMonthlyCheck(boolean isMonthlyReminderChecked, int itemPosition) {
        if (isMonthlyReminderChecked) {
            AnalyticsTracker.trackLink("goal check ins", "reminder", "", "", "monthly reminder");
            this.setSecondSlotChecked(true);
            this.setFirstSlotChecked(false);
            this.updateItemCheck(itemPosition, true, false);
            this.ensureChecked();
        } else if (this.isFirstSlotChecked()) {
            this.setSecondSlotChecked(false);
        } else if (this.isEnabled()) {
            this.setSecondSlotChecked(true);
            this.setFirstSlotChecked(false);
            this.updateItemCheck(itemPosition, true, false);
            this.ensureChecked();
        }

    }

    /**
     * Mirror of handleMonthlyCheck with the slots swapped: weekly uses entry 0's weekly flag and
     * monthly entry 1's monthly flag.
     */
    private void handleWeeklyCheck(boolean isWeeklyReminderChecked, int itemPosition) {
        if (isWeeklyReminderChecked) {
            AnalyticsTracker.trackLink("goal check ins", "reminder", "", "", "weekly reminder");
            this.setFirstSlotChecked(true);
            this.setSecondSlotChecked(false);
            this.updateItemCheck(itemPosition, true, false);
            this.ensureChecked();
        } else if (this.isSecondSlotChecked()) {
            this.setFirstSlotChecked(false);
        } else if (this.isEnabled()) {
            this.setFirstSlotChecked(true);
            this.setSecondSlotChecked(false);
            this.updateItemCheck(itemPosition, true, false);
            this.ensureChecked();
        }

    }
    /**
     * Day chosen on the day selector; only the shown text changes, not the item, so a rebind shows
     * the item's stored value again.
     */
    @Override
    public void onNotification(@NonNull String day) {
        this.binding.dayOfMonthValueText.setText(day);
    }

    /**
     * Both custom ids share this check, compared ignoring case like every other id test.
     */
    private boolean isCustomReminder() {
       return (getReminderType().equalsIgnoreCase("firstCustomReminder") || getReminderType().equalsIgnoreCase("customReminder"));
    }
}
