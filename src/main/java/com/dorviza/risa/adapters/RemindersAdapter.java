/*
 * Shows a list of reminder settings in a RecyclerView, where each ReminderItem's row type decides
 * whether its row is a header, a footer or a reminder item. Reminder rows expand in place so the
 * user can edit a shared time or a days-before count. Each edit goes into the static reminders
 * list, not straight to storage. When a network is available, the footer's save button copies that
 * list into local database tables and starts a ReminderService sync, with this adapter as its
 * BrandResponseListener. The sync's onSuccess or onError then reports to the Listener, reschedules
 * reminders and dismisses the loading dialog shown when saving began.
 */
package com.dorviza.risa.adapters;

import app.reminder.ReminderService;
import com.dorviza.risa.pojo.ReminderItem;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.ReminderButtonsBinding;
import com.dorviza.patientapp.databinding.ReminderSettingsBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.TimePickerHelper;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.risa.presenter.reminders.ReminderManager;
import com.dorviza.risa.task.DayOptions;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.ReminderScheduler;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as both the list adapter and the sync listener, so the footer can pass
 * RemindersAdapter.this to ReminderService.
 */
public class RemindersAdapter extends RecyclerView.Adapter<RemindersAdapter.BaseViewHolder>
        implements BrandResponseListener {

    /**
     * Row-type values, matched ignoring case by getItemViewType and by the footer holder's bind.
     */
    public static final String HEADER_KEY = "header";
    public static final String FOOTER_KEY = "footer";

    private static final String ANDROID_ID_PREFIX = "android:id/";
    /**
     * Duration of each scale animation in showInput and hideInput; hideInput also waits 300 - 130
     * = 170 ms before starting.
     */
    private static final int SLIDE_DURATION_MS = 300;
    private static final String ALERT_TITLE_KEY = "alertTitle";
    /**
     * Static, so every adapter instance and getReminders see the list passed to the most recent
     * constructor. Holders read and write it by adapter position. Index 1 supplies the shared
     * reminder time, and the last row is left out when saving.
     */
    private static List<ReminderItem> reminders;
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;
    private static final int FOOTER_VIEW_TYPE = 2;
    private final Context context;
    private final Listener listener;
    private final Fragment fragment;
    /**
     * Shared by all rows, so no second time picker opens while one is showing.
     */
    private TimePickerHelper timePicker;
    /**
     * Measured from an item row's time layout after the first binds, then reused by every row's
     * expand animation; both stay 0 until that measurement runs.
     */
    private int headerHeight = 0;
    private int messageHeight = 0;
    /**
     * Last chosen day-list index for the 14-day and 2-day rows; the picker preselects it when the
     * field is empty. Both start at 0.
     */
    private int selectedIndex14d;
    private int selectedIndex2d;
    /**
     * Binding of the row that is currently expanded, so expanding another row collapses it first;
     * null when no row is expanded.
     */
    private ReminderSettingsBinding currentBinding;
    /**
     * The days picker dialog, shared by all rows so that only one can be showing at a time.
     */
    private AlertDialog dialog;

    /**
     * The fragment is kept so the time picker can attach to it. Its context supplies strings,
     * drawables, network checks and the sync service.
     */
    public RemindersAdapter(Fragment fragment, List<ReminderItem> reminders, Listener listener) {
        this.reminders = reminders;
        this.context = fragment.getContext();
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Builds the analytics page path for the reminders page, passed as the first argument of each
     * trackFormStep call.
     */
    private String readSavedReminders() {
        return AnalyticsTracker.buildPagePath("reminders", "", "", "");
    }

    /**
     * Null-safe message id: a missing id becomes an empty string, so the equalsIgnoreCase checks
     * simply fail to match.
     */
    private String getMessageId(ReminderItem r) {
        return r.getMessageId() != null ? r.getMessageId() : "";
    }

    /**
     * Lets other code read the list being edited, including row changes that have not been saved
     * yet.
     */
    public static List<ReminderItem> getReminders() {
        return reminders;
    }


    /**
     * Sync result from ReminderService. A failed result calls onError and a successful one calls
     * onSaveSuccess, each only when a listener is set. Either way, reminders are rescheduled and
     * the loading dialog opened by onSaveClick is dismissed.
     */
    @Override
    public void onSuccess(Object responseBody, List error, String serviceName, boolean isSuccess) {
        if (!isSuccess && this.listener != null) {
            this.listener.onError();
        } else if (isSuccess) {
            if (this.listener != null) {
                this.listener.onSaveSuccess();
            }
        }
        ReminderScheduler.scheduleRemindersAsync(this.context);
        LoadingDialogHelper.dismiss();
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    /**
     * Footer is checked before header. Any other row type, including null, is a reminder item,
     * because equalsIgnoreCase(null) returns false.
     */
    @Override
    public int getItemViewType(int position) {
        if (FOOTER_KEY.equalsIgnoreCase(reminders.get(position).getRowType())) {
            return FOOTER_VIEW_TYPE;
        } else if (HEADER_KEY.equalsIgnoreCase(reminders.get(position).getRowType())) {
            return HEADER_VIEW_TYPE;
        }
        return ITEM_VIEW_TYPE;
    }

    /**
     * Hands the adapter position to the holder, which later uses it as an index into the static
     * list.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(reminders.get(position), position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the appropriate binding and ViewHolder based on the view type
        if (ITEM_VIEW_TYPE == viewType) {
            // Item rows use data binding so the holder can reach each named view directly.
            ReminderSettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.risa_reminder_item, parent, false);
            return new ReminderViewHolder(binding);
        } else if (FOOTER_VIEW_TYPE == viewType) {
            ReminderButtonsBinding binding = DataBindingUtil.inflate(inflater, R.layout.reminder_list_footer, parent, false);
            return new FooterViewHolder(binding);
        } else { // HEADER_VIEW_TYPE
            // Header rows get a plain view with zero height, so they take no space. The view is
            // wrapped in a FooterViewHolder with no binding, and that holder's bind does nothing
            // for non-footer rows.
            View headerView = inflater.inflate(R.layout.reminder_header, parent, false);
            headerView.getLayoutParams().height = 0;
            return new FooterViewHolder(headerView);
        }
    }

    /**
     * Failure path of the sync: reports onError when a listener is set, then does the same
     * rescheduling and dialog dismissal as onSuccess.
     */
    @Override
    public void onError(String serviceName, List error) {
        if (this.listener != null) {
            this.listener.onError();
        }
        ReminderScheduler.scheduleRemindersAsync(this.context);
        LoadingDialogHelper.dismiss();
    }

    /**
     * Common parent so onBindViewHolder can hand any row its item and position without knowing
     * which kind of row it is.
     */
    abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(ReminderItem r, int index);
    }

    /**
     * Callbacks to the hosting screen; of these, this class calls onError, onSaveSuccess and
     * openCustomReminder.
     */
    public interface Listener {
        void onClear();

        void onRefresh();

        void onError();

        void onRetry();

        void onSaveSuccess();

        void openCustomReminder(boolean isCreating, RisaReminderMessagesData risaReminderMessagesData);
    }

    /**
     * Holder for reminder rows. Each row has a summary line, an expandable time or days field, and
     * an enable checkbox whose tag holds the row's adapter index.
     */
    class ReminderViewHolder extends BaseViewHolder {

        private final ReminderSettingsBinding binding;

        ReminderViewHolder(ReminderSettingsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }


        /**
         * Click on the row's time area. Time, 14-day and 2-day rows expand or collapse. The two
         * custom ids are converted to CUSTOM_REMINDER data and passed to openCustomReminder with
         * isCreating true. Other ids do nothing.
         */
        private void onReminderClick(ReminderItem r, View v) {

            if (r.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_14D")) {
                toggleExpansion(binding, r);
            } else if (r.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_2D")) {
                toggleExpansion(binding, r);
            } else if (r.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_TIME")) {
                toggleExpansion(binding, r);
            } else if (r.getMessageId().equalsIgnoreCase("firstCustomReminder")) {
                listener.openCustomReminder(true, ReminderManager.toReminderData(r, "CUSTOM_REMINDER", 0));
            } else if (r.getMessageId().equalsIgnoreCase("customReminder")) {
                listener.openCustomReminder(true, ReminderManager.toReminderData(r, "CUSTOM_REMINDER", 0));
            }
        }

        /**
         * Consumes every touch on the card and calls performClick for each event, not only on
         * release. The press animation and the release action live in handleTouchAction.
         */
        private boolean onCardTouch(ReminderItem r, View v, MotionEvent e) {
            int action = e.getActionMasked();
            handleTouchAction(action, r);
            v.performClick();
            return true;
        }

        /**
         * Only a finger lift opens the time picker. Returning true consumes all events, so the
         * field's own touch handling does not run.
         */
        private boolean onTimeTouch(int position, View v, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                showTimePicker(binding, position);
            }
            binding.reminderTimeEditText.performClick();
            return true;
        }

        /**
         * Same pattern as onTimeTouch, but opens the days picker for this row's message id.
         */
        private boolean onMessageTouch(ReminderItem r, View v, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                String messageId = r.getMessageId();
                showPharmacyPicker(binding, messageId);
            }
            binding.daysBeforeInjectionEditText.performClick();
            return true;
        }

        /**
         * Checkbox click: writes the new state into the item at the tag's index. It then sends
         * analytics with a section name chosen by adapter position and treatment status.
         */
        private void onCheckChanged(int position, View v) {
            CheckBox cb = (CheckBox) v;
            cb.setChecked(cb.isChecked());
            // Update the in-memory item
            updateCheckedState(Integer.parseInt(v.getTag() + ""), binding);
            // Position to name: 2 gives treatment reminder on treatment, else call your specialty
            // pharmacy. 3 gives call your doctor off treatment, else call your specialty pharmacy.
            // 4 gives log my injection off treatment, else call your doctor. Any other position
            // gives custom reminder.
            String sectionName = "call your specialty pharmacy";
            if (position == 2) {
                if (PatientStatusUtils.isOnTreatment()) {
                    sectionName = "treatment reminder";
                } else {
                    sectionName = "call your specialty pharmacy";
                }
            } else if (position == 3) {
                if (!PatientStatusUtils.isOnTreatment()) {
                    sectionName = "call your doctor";
                } else {
                    sectionName = "call your specialty pharmacy";
                }
            } else if (position == 4) {
                if (!PatientStatusUtils.isOnTreatment()) {
                    sectionName = "log my injection";
                } else {
                    sectionName = "call your doctor";
                }
            } else {
                sectionName = "custom reminder";
            }
            // Appends the checkbox state; for example, a checked box at position 3 off treatment
            // gives "call your doctor:select".
            String status = sectionName + (binding.enableReminderCheckBox.isChecked() ? ":select" : ":unselect");

            AnalyticsTracker.trackFormStep(readSavedReminders(), "reminders", "reminder", "interaction", sectionName, status, "");
            AnalyticsTracker.trackPageInteraction("reminders", "", "", "", status);

        }

        /**
         * Measures the time layout with no size limits to get its natural height. The days layout
         * gets 1.5 times that, truncated; for example, 120 px gives 180 px.
         */
        private void measureHeaderHeight() {
            binding.reminderTimeLayout.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            headerHeight = binding.reminderTimeLayout.getMeasuredHeight();
            messageHeight = (int) (headerHeight * 1.5);
        }

        /**
         * Picking an item both applies it and closes the dialog, so the single-choice list needs
         * no confirm button.
         */
        private void onPharmacyConfirmed(ReminderSettingsBinding b, boolean isFourteen, DialogInterface dialog, int index) {
            setPickedValue(b, isFourteen, index);
            dialog.dismiss();
        }

        /**
         * The picker's seconds are ignored. The summary and the edit field both show the new time,
         * and the item at this position in the shared list takes the same text.
         */
        private void onTimePicked(ReminderSettingsBinding b, int position, TimePickerDialog view, int hour, int minute, int second) {
            // Apply the selected time
            String formatted = formatTime(minute, hour);
            b.reminderTimeEditText.setText(formatted);
            b.reminderTimeText.setText(formatted);
            reminders.get(position).setTime(formatted);

        }


        /**
         * Chooses expand or collapse from the current height of the relevant layout, where 0 means
         * collapsed. Time rows test the time layout; 14-day and 2-day rows test the days layout.
         * Any other id, or a nonzero height, collapses the row.
         */
        private void toggleExpansion(ReminderSettingsBinding binding, ReminderItem reminder) {
            // Expand times layout
            if (getMessageId(reminder).equalsIgnoreCase("REMINDER_MESSAGE_TIME") &&
                    binding.reminderTimeLayout.getHeight() == 0) {
                expandRow(reminder);
            }
            // Expand message layout
            else if (getMessageId(reminder).equalsIgnoreCase("REMINDER_MESSAGE_14D") &&
                    binding.daysBeforeInjectionLayout.getHeight() == 0) {
                expandRow(reminder);
            } else if (getMessageId(reminder).equalsIgnoreCase("REMINDER_MESSAGE_2D") &&
                    binding.daysBeforeInjectionLayout.getHeight() == 0) {
                expandRow(reminder);
            } else { // Collapse any expanded layouts
                collapseRow(binding, reminder);
            }
        }

        /**
         * Press feedback: down shrinks the card to 95 percent over 50 ms, up restores it and acts,
         * and cancel or outside only restores it. On up, custom rows go to openCustomReminder, and
         * all other rows flip their checkbox and log analytics.
         */
        private void handleTouchAction(int action, ReminderItem v) {
            if (action == MotionEvent.ACTION_DOWN) {
                binding.reminderLayout.animate().scaleX(0.95f).setDuration(50);
                binding.reminderLayout.animate().scaleY(0.95f).setDuration(50);
            } else if (action == MotionEvent.ACTION_UP) {
                binding.reminderLayout.animate().scaleX(1f).setDuration(50);
                binding.reminderLayout.animate().scaleY(1f).setDuration(50);
                if (getMessageId(v).equalsIgnoreCase("firstCustomReminder")) {
                    listener.openCustomReminder(true, ReminderManager.toReminderData(v, "CUSTOM_REMINDER", 0));
                } else if (getMessageId(v).equalsIgnoreCase("customReminder")) {
                    listener.openCustomReminder(true, ReminderManager.toReminderData(v, "CUSTOM_REMINDER", 0));
                } else { // Default reminder behaviour
                    toggleCheckbox();
                    // Section name for analytics. Ids other than 14D, 2D and OT leave it empty, so
                    // the status is just ":select" or ":unselect".
                    String sectionName = "";
                    if (v.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_14D")) {
                        sectionName = "call your specialty pharmacy";
                    } else if (v.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_2D")) {
                        sectionName = "call your doctor";
                    } else if (v.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_OT")) {
                        if (PatientStatusUtils.isOnTreatment()) {
                            sectionName = "treatment reminder";
                        } else {
                            sectionName = "log my injection";
                        }
                    }
                    String status = sectionName + (binding.enableReminderCheckBox.isChecked() ? ":select" : ":unselect");

                    AnalyticsTracker.trackFormStep(readSavedReminders(), "reminders", "reminder", "interaction", sectionName, status, "");
                    AnalyticsTracker.trackPageInteraction("reminders", "", "", "", status);

                }
            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                binding.reminderLayout.animate().scaleX(1f).setDuration(50);
                binding.reminderLayout.animate().scaleY(1f).setDuration(50);
            }
        }

        /**
         * position indexes the static list, so it must be the row's adapter index. The item's
         * enabled flag is copied from the checkbox.
         */
        private void updateCheckedState(int position, ReminderSettingsBinding binding) {
            reminders.get(position).setEnabled(binding.enableReminderCheckBox.isChecked());
        }

        /**
         * Custom rows show the date and time taken from the item's start time in milliseconds, in
         * the patterns "MMMM dd, yyyy" and "hh:mm a", with the item body as description.
         */
        private void bindCustomReminder(ReminderItem item) {
            String date = AppUtils.formatMillis(item.getStartTime(), "MMMM dd, yyyy");
            String time = AppUtils.formatMillis(item.getStartTime(), "hh:mm a");
            binding.reminderDateText.setText(date);
            binding.reminderTimeText.setText(time);
            binding.reminderTimeEditText.setText(time);
            binding.enableReminderCheckBox.setChecked(item.isEnabled());
            binding.reminderDescText.setText(item.getBody());
        }

        /**
         * Sets row details that depend on the message id and treatment status. Every row's time
         * field first gets the time of the item at index 1, so the list must hold at least two
         * rows.
         */
        private void bindDetails(ReminderItem item, ReminderSettingsBinding binding) {
            binding.reminderTimeEditText.setText(reminders.get(1).getTime());
            if (getMessageId(item).equalsIgnoreCase("REMINDER_MESSAGE_14D")) {
                binding.reminderSubDescText.setText(item.getSubDescription());
                binding.reminderSubDescText.setFocusable(true);

                binding.daysBeforeInjectionEditText.setText(item.getDays());
                // On and off treatment differ only in the field hint and in the format string for
                // the summary; both fill in the item's days.
                if (PatientStatusUtils.isOnTreatment()) {
                    binding.daysBeforeInjectionEditText.getTextInputLayout().setHint(context.getString(R.string.on_refill_days_before_injection_text));
                    binding.reminderTimeText.setText(String.format(context.getString(R.string.quantum_sponsor_14_day_days), item.getDays()));
                } else {
                    binding.daysBeforeInjectionEditText.getTextInputLayout().setHint(context.getString(R.string.days_before_injection_text));
                    binding.reminderTimeText.setText(String.format(context.getString(R.string.days_before_injection_msg), item.getDays()));
                }
            } else if (getMessageId(item).equalsIgnoreCase("REMINDER_MESSAGE_2D")) {
                binding.reminderSubDescText.setText(item.getSubDescription());
                binding.reminderSubDescText.setFocusable(true);

                binding.daysBeforeInjectionEditText.setText(item.getDays());
                if (PatientStatusUtils.isOnTreatment()) {
                    binding.daysBeforeInjectionEditText.getTextInputLayout().setHint(context.getString(R.string.on_refill_days_before_injection_text));
                    binding.reminderTimeText.setText(String.format(context.getString(R.string.quantum_sponsor_14_day_days), item.getDays()));
                } else {
                    binding.daysBeforeInjectionEditText.getTextInputLayout().setHint(context.getString(R.string.days_before_injection_text));
                    binding.reminderTimeText.setText(String.format(context.getString(R.string.days_before_injection_msg), item.getDays()));
                }
            } else if (item.getMessageId().equalsIgnoreCase("firstCustomReminder")) {
                bindCustomReminder(item);
            } else if (item.getMessageId().equalsIgnoreCase("customReminder")) {
                bindCustomReminder(item);
            }

            // Set last so it holds in every branch, including custom rows already set by
            // bindCustomReminder.
            binding.enableReminderCheckBox.setChecked(item.isEnabled());
        }


        /**
         * Opens the single-choice days list for a 14-day or 2-day row. pairItem is the row's
         * message id, and any id other than 14D is treated as the 2-day case.
         */
        private void showPharmacyPicker(ReminderSettingsBinding binding, String pairItem) {

            // Determine if this is the 14-day reminder
            boolean isFourteen = pairItem.equalsIgnoreCase("REMINDER_MESSAGE_14D");

            // Marked as updated before the guard below, so a tap while a dialog is open still sets
            // the flag.
            ReminderManager.setReminderUpdated(true);

            if (dialog != null && dialog.isShowing())
                return;

            // Capture current selection before showing picker
            if (binding.daysBeforeInjectionEditText.getText() != null && !binding.daysBeforeInjectionEditText.getText().isEmpty()) {
                // The field's day count minus one is used as the list index; for example, text "3"
                // preselects index 2. The text must be a plain integer for parseInt.
                int current = Integer.parseInt(binding.daysBeforeInjectionEditText.getText()) - 1;
                if (isFourteen) {
                    selectedIndex14d = current;
                } else {
                    selectedIndex2d = current;
                }
            }

            // Build the single-choice days dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogArrayRadioTheme);
            DayListAdapter adapter = new DayListAdapter(context, R.layout.day_preference_item, DayOptions.getDayLabels());

            builder.setTitle(context.getString(R.string.alert_picker_days_before_injection_title));
            // Pre-select the current choice
            int checked = isFourteen ? selectedIndex14d : selectedIndex2d;
            // If the field was empty, the index kept from the last pick is preselected.
            builder.setSingleChoiceItems(adapter, checked, (dialog1, selectedIndex) -> onPharmacyConfirmed(binding, isFourteen, dialog1, selectedIndex));

            dialog = builder.create();
            dialog.show();
            if (dialog != null && dialog.getWindow() != null) {
                // The window's content description joins the title and the select-button string so
                // screen readers announce both, and the window requests focus.
                dialog.getWindow().getDecorView().setContentDescription(context.getString(R.string.alert_picker_days_before_injection_title) + context.getResources().getString(R.string.select_button));
                dialog.getWindow().getDecorView().requestFocus();
                dialog.getWindow().getDecorView().setFocusable(true);
            }
            // Copies the window's current attributes so only the height changes. The new height is
            // the screen height divided by 1.75; for example, 1750 px gives 1000 px.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
                lp.copyFrom(dialog.getWindow().getAttributes());
            }
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            lp.height = (int) (screenHeight / 1.75);
            dialog.getWindow().setAttributes(lp);
        }

        /**
         * Marks reminders as changed, then builds a time picker that starts at the field's current
         * time; text that does not parse starts it at the current clock time.
         */
        private void showTimePicker(ReminderSettingsBinding binding, int position) {
            ReminderManager.setReminderUpdated(true);
            if (timePicker != null && timePicker.isShowing())
                return;
            // Create the helper bound to the Fragment
            Date parsedDate = AppUtils.parseDate(binding.reminderTimeEditText.getText(), "hh:mm a");
            // For example, "07:30 PM" parses so the picker opens at HOUR_OF_DAY 19 and MINUTE 30.
            Calendar cal = Calendar.getInstance();
            if (parsedDate != null) {
                cal.setTimeInMillis(parsedDate.getTime());
            }
            timePicker = new TimePickerHelper(
                    fragment,
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE),
                    AppUtils.is24HourFormat(context),
                    (view, hour, minute, second) -> onTimePicked(binding, position, view, hour, minute, second),
                    true,
                    false
            );
        }

        /**
         * index must lie inside the DayOptions label list. The summary is rebuilt from the label
         * just written, the index is kept for preselection, and the label is stored on the
         * matching item.
         */
        private void setPickedValue(ReminderSettingsBinding b, boolean isFourteen, int index) {
            // Show the selected day count
            b.daysBeforeInjectionEditText.setText(DayOptions.getDayLabels().get(index));
            b.reminderTimeText.setText(String.format(context.getString(R.string.days_before_injection_msg), b.daysBeforeInjectionEditText.getText()));
            // Persist the new index based on which list was shown
            if (isFourteen) {
                selectedIndex14d = index;
                updateReminderMessage("REMINDER_MESSAGE_14D");
            } else {
                selectedIndex2d = index;
                updateReminderMessage("REMINDER_MESSAGE_2D");
            }
        }

        /**
         * Writes this row's days text into the first item whose message id matches, ignoring case;
         * any later duplicates are left unchanged.
         */
        private void updateReminderMessage(String reminderMessageID) {
            for (int i = 0; i < reminders.size(); i++) {
                String storedId = reminders.get(i).getMessageId() != null ? reminders.get(i).getMessageId() : "";
                if (storedId != null && storedId.equalsIgnoreCase(reminderMessageID)) {
                    reminders.get(i).setDays(binding.daysBeforeInjectionEditText.getText());
                    break;
                }
            }
        }

        /**
         * Shrinks the row's input to zero scale on both axes over 300 ms, after a 170 ms delay.
         * Time rows animate the time field; all other rows animate the days field.
         */
        private void hideInput(ReminderSettingsBinding binding, ReminderItem reminder) {
            ValidatedEditText target = getMessageId(reminder).equalsIgnoreCase("REMINDER_MESSAGE_TIME") ?
                    binding.reminderTimeEditText :
                    binding.daysBeforeInjectionEditText;

            ObjectAnimator finalHeightY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1, 0);
            ObjectAnimator finalHeightX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1, 0);

            finalHeightY.setDuration(SLIDE_DURATION_MS);
            finalHeightX.setDuration(SLIDE_DURATION_MS);

            finalHeightY.setStartDelay(SLIDE_DURATION_MS - 130);
            finalHeightX.setStartDelay(SLIDE_DURATION_MS - 130);

            finalHeightX.start();
            finalHeightY.start();
        }

        /**
         * Grows the same input from zero to full scale over 300 ms with no delay.
         */
        private void showInput(ReminderSettingsBinding binding, ReminderItem reminder) {
            ValidatedEditText target = getMessageId(reminder).equalsIgnoreCase("REMINDER_MESSAGE_TIME") ?
                    binding.reminderTimeEditText :
                    binding.daysBeforeInjectionEditText;

            ObjectAnimator finalHeightY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0, 1);
            ObjectAnimator finalHeightX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0, 1);

            finalHeightY.setDuration(SLIDE_DURATION_MS);
            finalHeightX.setDuration(SLIDE_DURATION_MS);

            finalHeightX.start();
            finalHeightY.start();
        }

        /**
         * Card taps flip the checkbox in code, so the item's enabled flag is updated here too,
         * using the index stored in the checkbox tag.
         */
        private void toggleCheckbox() {
            binding.enableReminderCheckBox.setChecked(!(binding.enableReminderCheckBox.isChecked()));
            // Update the in-memory item
            updateCheckedState(Integer.parseInt(binding.enableReminderCheckBox.getTag() + ""), binding);
        }

        /**
         * Collapses the expandable layouts of a row.
         */
        private void collapseRow(ReminderSettingsBinding binding, ReminderItem reminder) {
            // Both layouts collapse, whichever one was open. Clearing currentBinding records that
            // no row is expanded. The summary shows again with the tap-to-edit accessibility
            // label.
            ViewAnimationHelper.collapse(binding.reminderTimeLayout);
            ViewAnimationHelper.collapse(binding.daysBeforeInjectionLayout);
            hideInput(binding, reminder);
            currentBinding = null;
            binding.arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_m3));
            binding.reminderTimeText.setVisibility(View.VISIBLE);

            AccessibilityHelper.markAsButton(binding.timeViewLayout);
            AccessibilityHelper.setDescription(binding.timeViewLayout, binding.reminderTimeText.getText() + context.getString(R.string.reminder_tap_to_edit));

        }

        /**
         * Expands this row and collapses the previously expanded one.
         */
        private void expandRow(ReminderItem reminder) {
            // The time layout grows to headerHeight and the days layout to messageHeight; both are
            // 0 if the measurement has not run yet.
            if (getMessageId(reminder).equalsIgnoreCase("REMINDER_MESSAGE_TIME")) {
                ViewAnimationHelper.animateHeight(binding.reminderTimeLayout, headerHeight);
            } else {
                ViewAnimationHelper.animateHeight(binding.daysBeforeInjectionLayout, messageHeight);
            }

            // The previously expanded row is collapsed after this one starts growing. Its hidden
            // input is chosen by this reminder's id, not by its own.
            if (currentBinding != null) {
                collapseRow(currentBinding, reminder);
            }
            showInput(binding, reminder);
            binding.arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up_m3));
            // The summary is hidden while the field is open, and currentBinding now points at this
            // row for the next expansion.
            binding.reminderTimeText.setVisibility(View.INVISIBLE);
            currentBinding = binding;

            AccessibilityHelper.markAsButton(binding.timeViewLayout);
            AccessibilityHelper.setDescription(binding.timeViewLayout, context.getString(R.string.reminder_tap_to_save));
        }

        /**
         * Runs the measurement later through the view's message queue rather than during bind.
         */
        private void scheduleMeasure() {
            binding.reminderTimeLayout.post(() -> measureHeaderHeight());
        }

        /**
         * Uses today's date with the chosen hour and minute and zero seconds, then formats it as
         * 12-hour time; for example, hour 19 and minute 5 give "07:05 PM".
         */
        private String formatTime(int minute, int hour) {
            Calendar cal = Calendar.getInstance();
            // Build a Calendar at today’s date + selected hour/minute
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return AppUtils.formatMillis(cal.getTimeInMillis(), "hh:mm a");
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        void bind(ReminderItem reminder, int index) {
            // Both patterns are the same, so this only normalizes the stored time text to "hh:mm
            // a".
            final String formattedTime = AppUtils.reformatTime(reminder.getTime(), "hh:mm a", "hh:mm a");
            binding.daysBeforeInjectionEditText.setFocusable(true);
            AccessibilityHelper.setDescription(binding.daysBeforeInjectionEditText, context.getString(R.string.days_before_injection_text) + context.getString(R.string.reminder_activity_hint));

            binding.reminderTimeEditText.setFocusable(true);
            AccessibilityHelper.setDescription(binding.reminderTimeEditText, context.getString(R.string.when_you_log_injection_text) + context.getString(R.string.reminder_activity_hint));

            // The row type string is shown as the row's title.
            binding.reminderTitleText.setText(reminder.getRowType());

            binding.reminderDescText.setText(reminder.getDescription());

            binding.reminderTimeText.setText(formattedTime);

            binding.reminderTimeEditText.setText(formattedTime);

            binding.enableReminderCheckBox.setChecked(reminder.isEnabled());
            AccessibilityHelper.setDescription(binding.enableReminderCheckBox, binding.reminderTitleText.getText().toString());

            // The tag carries the adapter index as text, for the updateCheckedState calls made
            // from the checkbox and card handlers.
            binding.enableReminderCheckBox.setTag(index + "");
            if (reminder.getDescription() != null && reminder.getDescription().length() > 0) {
                AccessibilityHelper.setDescription(binding.reminderLayout, reminder.getDescription() + context.getString(R.string.reminder_hint));
                AccessibilityHelper.setDescription(binding.reminderDescText, reminder.getDescription());
            } else {
                AccessibilityHelper.setDescription(binding.reminderLayout, context.getString(R.string.reminder_hint));
            }
            AccessibilityHelper.markAsHeading(binding.reminderTitleText);
            // Days summary for the 14-day and 2-day rows; bindDetails below replaces it with the
            // treatment-dependent text.
            if (getMessageId(reminder).equalsIgnoreCase("REMINDER_MESSAGE_14D")) {
                binding.reminderSubDescText.setText(reminder.getSubDescription());
                binding.reminderTimeText.setText(String.format(context.getString(R.string.days_before_injection_msg), reminder.getDays()));
                binding.daysBeforeInjectionEditText.setText(reminder.getDays());
            } else if (getMessageId(reminder).equalsIgnoreCase("REMINDER_MESSAGE_2D")) {
                binding.reminderSubDescText.setText(reminder.getSubDescription());
                binding.reminderTimeText.setText(String.format(context.getString(R.string.days_before_injection_msg), reminder.getDays()));
                binding.daysBeforeInjectionEditText.setText(reminder.getDays());
            }
            // Measure the row height used by the expand animation
            if (headerHeight == 0) {
                // Schedules a measurement only while headerHeight is still 0; once it is set,
                // later binds reuse it.
                scheduleMeasure();
            }
            // Runs after the generic setup, so its text, hints and checked state take effect for
            // the rows it handles.
            bindDetails(reminder, binding);

            binding.reminderTimeEditText.setFocusable(true);
            AccessibilityHelper.setDescription(binding.reminderTimeEditText, context.getString(R.string.when_you_log_injection_text) + context.getString(R.string.reminder_activity_hint));
            binding.daysBeforeInjectionEditText.setFocusable(true);
            AccessibilityHelper.setDescription(binding.daysBeforeInjectionEditText, context.getString(R.string.days_before_injection_text) + context.getString(R.string.reminder_activity_hint));

            // Holders are recycled, so each id sets the views it relies on. The time row hides its
            // title and checkbox, the 14-day and 2-day rows show both, and custom rows show the
            // date with an add icon.
            if (reminder.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_TIME")) {
                binding.customReminderInfoText.setVisibility(View.GONE);
                binding.reminderTitleText.setVisibility(View.GONE);
                binding.enableReminderCheckBox.setVisibility(View.INVISIBLE);
                binding.dividerView.setVisibility(View.VISIBLE);
                binding.timeViewLayout.setVisibility(View.VISIBLE);
                binding.reminderDateText.setVisibility(View.GONE);
                binding.arrowImage.setImageResource(R.drawable.ic_arrow_down_m3);
            } else if (reminder.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_14D")) {
                binding.customReminderInfoText.setVisibility(View.GONE);
                binding.reminderTitleText.setVisibility(View.VISIBLE);
                binding.enableReminderCheckBox.setVisibility(View.VISIBLE);
                binding.dividerView.setVisibility(View.GONE);
                binding.timeViewLayout.setVisibility(View.VISIBLE);
                binding.reminderDateText.setVisibility(View.GONE);
                binding.arrowImage.setImageResource(R.drawable.ic_arrow_down_m3);
            } else if (reminder.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_2D")) {
                binding.customReminderInfoText.setVisibility(View.GONE);
                binding.reminderTitleText.setVisibility(View.VISIBLE);
                binding.enableReminderCheckBox.setVisibility(View.VISIBLE);
                binding.dividerView.setVisibility(View.GONE);
                binding.timeViewLayout.setVisibility(View.VISIBLE);
                binding.reminderDateText.setVisibility(View.GONE);
                binding.arrowImage.setImageResource(R.drawable.ic_arrow_down_m3);
            } else if (reminder.getMessageId().equalsIgnoreCase("firstCustomReminder")) {
                binding.reminderTitleText.setVisibility(View.GONE);
                binding.customReminderInfoText.setVisibility(View.VISIBLE);
                binding.enableReminderCheckBox.setVisibility(View.VISIBLE);
                binding.reminderDateText.setVisibility(View.VISIBLE);
                binding.arrowImage.setImageResource(R.drawable.ic_add);
                binding.customReminderInfoText.setFocusable(true);
                AccessibilityHelper.setDescription(binding.customReminderInfoText, binding.customReminderInfoText.getText() + context.getString(R.string.click_add_custom_reminder));
                binding.reminderDateText.setFocusable(true);

                AccessibilityHelper.setDescription(binding.enableReminderCheckBox, binding.reminderDescText.getText().toString());
            } else if (reminder.getMessageId().equalsIgnoreCase("customReminder")) {
                binding.reminderTitleText.setVisibility(View.GONE);
                binding.customReminderInfoText.setVisibility(View.GONE);
                binding.enableReminderCheckBox.setVisibility(View.VISIBLE);
                binding.reminderDateText.setVisibility(View.VISIBLE);
                binding.arrowImage.setImageResource(R.drawable.ic_add);
            } else {
                // Other ids, such as REMINDER_MESSAGE_OT, hide the divider, time area, date and
                // info text.
                binding.dividerView.setVisibility(View.GONE);
                binding.timeViewLayout.setVisibility(View.GONE);
                binding.reminderDateText.setVisibility(View.GONE);
                binding.customReminderInfoText.setVisibility(View.GONE);
            }

            // Writes the checkbox state, just set from the item, back into the item at index.
            updateCheckedState(index, binding);
            // Listeners are set on each bind so they capture this row's item and index, not those
            // of an earlier row that used this holder.
            binding.timeViewLayout.setOnClickListener(v -> {
                onReminderClick(reminder, v);
            });

            binding.reminderLayout.setOnTouchListener((v, e) -> {
                return onCardTouch(reminder, v, e);
            });
            binding.reminderTimeEditText.setOnTouchListener((v, e) -> {
                return onTimeTouch(index, v, e);
            });
            binding.daysBeforeInjectionEditText.setOnTouchListener((v, e) -> {
                return onMessageTouch(reminder, v, e);
            });
            binding.enableReminderCheckBox.setOnClickListener(v -> {
                onCheckChanged(index, v);
            });

            // The final accessibility label combines the summary text, as it stands after all
            // branches, with the tap-to-edit hint.
            AccessibilityHelper.markAsButton(binding.timeViewLayout);
            AccessibilityHelper.setDescription(binding.timeViewLayout, binding.reminderTimeText.getText() + context.getString(R.string.reminder_tap_to_edit));
        }
    }

    /**
     * Holder for the footer buttons. Through the View constructor it also serves the zero-height
     * header, whose binding stays null.
     */
    class FooterViewHolder extends BaseViewHolder {

        private ReminderButtonsBinding binding;

        FooterViewHolder(View itemView) {
            super(itemView);
        }

        FooterViewHolder(ReminderButtonsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both states use the same font file. On treatment the button has white text on the
         * secondary background; otherwise it has primary blue text on the tertiary one.
         */
        private void styleButton(AppButton btn) {
            if (PatientStatusUtils.isOnTreatment()) {
                btn.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", context));
                btn.setTextColor(context.getColor(R.color.white));
                btn.setBackgroundResource(R.drawable.bg_btn_secondary);
            } else {
                btn.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", context));
                btn.setTextColor(context.getColor(R.color.primary_blue));
                btn.setBackgroundResource(R.drawable.btn_tertiary);
            }
        }

        private void showConfirmDialog() {
            // Mark reminder changes as unsynced
            MedicationReminderDao.updateSyncStatus(0);

            // Starts a ReminderService sync that reports to this adapter; its onSuccess or onError
            // ends the flow begun in onSaveClick.
            ReminderService reminderService = new ReminderService(itemView.getContext(), true);
            reminderService.setListener(RemindersAdapter.this);
            reminderService.startSyncing();

        }

        /**
         * Bound to customReminderButton: calls openCustomReminder with isCreating false and no
         * data.
         */
        private void onCancelClick(View v) {
            listener.openCustomReminder(false, null);
        }

        /**
         * Without a network, a notice is shown and nothing is saved. With one, the loading dialog
         * opens, reminders are written locally first and then synced, and the dialog closes in
         * onSuccess or onError.
         */
        private void onSaveClick(View v) {
            if (NetworkUtils.isNetworkAvailable(itemView.getContext())) {
                LoadingDialogHelper.show(itemView.getContext(), "");
                saveReminders();
                showConfirmDialog();

                AnalyticsTracker.trackPageInteraction("reminders", "", "", "", "save");
            } else {
                RisaUtils.showRisaOkDialog(itemView.getContext(), itemView.getContext().getString(R.string.no_internet_connection_text), itemView.getContext().getString(R.string.connect_to_the_internet_text));
            }
        }

        /**
         * Copies the shared list into local tables. The first stored reminder record is compared
         * with the time of the item at index 1. All reminder message rows are then replaced by
         * rows built from the list.
         */
        private void saveReminders() {
            MedicationReminderDao reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
            // Get the list of reminder entries
            ArrayList<MedicationReminderData> dataList = (ArrayList<MedicationReminderData>) reminderDao.selectAll("");

            if (dataList != null && !dataList.isEmpty()) {
                MedicationReminderData reminderData = dataList.get(0);
                // Update reminder timings only if the new time differs from the existing timing
                if (reminderData.getReminderTimings() != AppUtils.parseTimeToMillis(reminders.get(1).getTime())) {
                    reminderData.setReminderTimings(AppUtils.parseTimeToMillis(reminders.get(1).getTime()));
                    // Reset the loading dose records
                    updateDoseRecords();
                    // Mark as unsynchronized
                    reminderData.setSyncStatus(0);
                    // Clear existing entries
                    reminderDao.deleteWhere("", new String[0]);
                    // Persist updated reminder
                    reminderDao.insertEntity(reminderData);
                    // Update the in-memory copy
                    ViewState.getInstance().setTracker(reminderData);
                }
            }

            // Initialize DAO and clear existing reminder message records
            BaseDao<RisaReminderMessagesData> reminderMessageDao = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
            // Every message row is deleted first, so the rows inserted below fully replace the
            // previous set.
            reminderMessageDao.deleteWhere("", new String[0]);
            // Start one row earlier when both patient status flags are set
            int startIndex = 2;
            if (PatientStatusUtils.isOnTreatment() && PatientStatusUtils.isUnsureSelected()) {
                startIndex = 1;
            }
            // Rows before startIndex and the last row are skipped; for example, 8 rows with
            // startIndex 2 save indexes 2 to 6.
            for (int i = startIndex; i < reminders.size() - 1; i++) {
                RisaReminderMessagesData msg;
                ReminderItem remItem = reminders.get(i);

                if (getMessageId(remItem).equalsIgnoreCase("REMINDER_MESSAGE_14D")
                        || remItem.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_2D")
                        || remItem.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_OT")) {

                    // Convert to reminder data as a default reminder
                    msg = ReminderManager.toReminderData(reminders.get(i), "DEFAULT_REMINDER", 0);

                    // Extract time and start date
                    String reformattedTime = AppUtils.reformatTime(reminders.get(1).getTime(), "hh:mm a", "HH:mm");
                    // The next injection date is formatted and parsed back with the same pattern.
                    // Without a session it stays null and no start time is set here.
                    Date refillDate = SessionAccess.hasSession()
                            ? AppUtils.parseDate(
                            AppUtils.formatMillis(
                                    SessionAccess.getSessionProfile().getInjectionNextDate(), "yyyy-MM-dd'T'HH:mm:ssZ"),
                            "yyyy-MM-dd'T'HH:mm:ssZ")
                            : null;

                    // Calculate trigger time in milliseconds if the start date is available
                    if (refillDate != null) {
                        // An empty time from reformatTime falls back to 10:00 before the trigger
                        // time is computed.
                        if (reformattedTime.isEmpty()) {
                            reformattedTime = "10:00"; // default trigger time
                        }
                        msg.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(refillDate, reformattedTime));
                    }

                    // Set specific message title based on ID
                    if (getMessageId(remItem).equalsIgnoreCase("REMINDER_MESSAGE_14D")) {
                        msg.setTitle("REMINDER_MESSAGE_14D");
                    } else if (getMessageId(remItem).equalsIgnoreCase("REMINDER_MESSAGE_2D")) {
                        msg.setTitle("REMINDER_MESSAGE_2D");
                    } else if (getMessageId(remItem).equalsIgnoreCase("REMINDER_MESSAGE_OT")) {
                        msg.setTitle("REMINDER_MESSAGE_OT");
                        // Set frequency based on patient status
                        if (PatientStatusUtils.isOnTreatment()) {
                            // OT rows get a frequency of 56 on treatment and 84 otherwise. For 14D
                            // and 2D rows, the title is simply their message id.
                            msg.setFrequency(56);
                        } else {
                            msg.setFrequency(84);
                        }
                    }
                } else { // Custom reminder
                    // Every other id in the range is stored as a custom reminder.
                    msg = ReminderManager.toReminderData(reminders.get(i), "CUSTOM_REMINDER", 0);
                }

                reminderMessageDao.insertEntity(msg);
            }
            // Clears the flag set by the pickers, since the list now matches storage.
            ReminderManager.setReminderUpdated(false);

        }

        /**
         * Sets the count to 0 on each dose returned by getDosesAfter(1), then writes it back with
         * a where clause built from its getDoseAmount value.
         */
        private void updateDoseRecords() {

            BaseDao<LoadingDoseData> loadingDoseDao =
                    new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
            List<LoadingDoseData> doseList = LoadingDoseAccess.getDosesAfter(1);
            for (int index = 0; index < doseList.size(); index++) {
                doseList.get(index).setCount(0);
                loadingDoseDao.updateEntity(
                        doseList.get(index),
                        "LoadingDoseId = " + doseList.get(index).getDoseAmount(),
                        new String[0]);
            }


        }

        @Override
        void bind(ReminderItem reminder, int index) {
            // The header also uses this holder with a null binding; this row-type check keeps its
            // bind from touching the binding.
            if (FOOTER_KEY.equalsIgnoreCase(reminder.getRowType())) {
                styleButton(binding.customReminderButton);
                styleButton(binding.saveReminderButton);
                // With exactly 11 rows, the custom reminder button is disabled and dimmed to 70
                // percent opacity; any other size enables it at full opacity.
                if (reminders.size() == 11) {
                    binding.customReminderButton.setEnabled(false);
                    binding.customReminderButton.setAlpha(.7f);
                } else {
                    binding.customReminderButton.setEnabled(true);
                    binding.customReminderButton.setAlpha(1.0F);
                }
                binding.customReminderButton.setOnClickListener(v -> onCancelClick(v));
                binding.saveReminderButton.setOnClickListener(v -> onSaveClick(v));

            }

        }
    }
}
