/*
 * Drives a settings form for one reminder channel, picked by reminderType: 1 email, 2 phone call,
 * 3 text, with 0 also mapped to an app-notification row when persisting. The constructor calls
 * initViews, which wires listeners and sets the switch in code; switch changes reach
 * onCheckedChanged, which shows or hides fields through updateReminderViews, and showing them runs
 * setupDefaultTime and then loadReminder to fill saved values from the subscription and detail
 * tables. The chosen moment lives in reminderTimeMillis, set by a date dialog followed by a time
 * picker. Saving validates, then persistReminder writes both tables and either a sync starts or,
 * for text, the listener takes over; the ignoreChange and suppressCheck flags decide which switch
 * events are handled.
 */
package com.dorviza.patientapp.presenter.medicationreminders;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.callbacks2.IndexListener;
import app.reminder.ReminderRemovalService;
import app.reminder.ReminderService;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.PatientSubscriptionDetailDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.adapters.OptionSpinnerAdapter;
import com.dorviza.patientapp.data.ContentData;
import com.dorviza.patientapp.data.KeyValueItem;
import com.dorviza.patientapp.data.LotInfoData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.MedicationReminderSettingsBinding;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.common.TimePickerHelper;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.util3.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Controls the form to configure a single reminder channel such as Email, Phone, and Text.
 */
public class ReminderSettingsPresenter extends PatientFormPresenter implements View.OnClickListener,
        ValidatedEditText.ValidationListener, CompoundButton.OnCheckedChangeListener, IndexListener, ValidatedEditText.TextSetListener {

    private final MedicationReminderSettingsBinding binding;
    private final Fragment fragment;
    /**
     * Position in timeZones that the time zone dialog preselects; findTimeZoneIndex may leave it
     * at -1 when the field text matches no entry, and the dialog then opens with nothing checked.
     */
    private int selectedZoneIndex = 0;
    /**
     * Gate for onCheckedChanged: the handler only runs while this is true and clears it on entry,
     * so each switch touch or flagged change in code is handled once.
     */
    private boolean ignoreChange = false;
    private List<KeyValueItem> timeZones = null;
    private ReminderActionListener listener;
    /**
     * Snapshot of the binding's reminder model taken in initViews; hasUnsavedChanges compares the
     * current form against it.
     */
    private LotInfoData savedReminder;
    private ValidatedEditText timeZoneField, timeField, emailField, phoneField;
    private TextView headingText, titleText;
    private SwitchCompat reminderSwitch;
    private RelativeLayout weeklyLayout, otherWeekLayout;
    private ImageView weeklyIcon, otherWeekIcon;
    private View dividerView, secondDividerView;
    private Button saveButton;
    /**
     * Channel code used throughout: 1, 2 and 3 pick email, phone call and text, and
     * persistReminder also maps 0 to SubscriptionId 4.
     */
    private int reminderType;
    /**
     * Subscription state at construction; it is assigned only in initViews, so turning off asks
     * for confirmation only when the channel was on when the form opened.
     */
    private boolean wasSubscribed;
    /**
     * Live subscription state, flipped by the switch handlers and written as the visible flag of
     * the subscription row.
     */
    private boolean subscribed;
    private DatePickerDialogBuilder dateDialogBuilder;
    private TimePickerHelper timePicker;
    /**
     * Hour and minute last taken from the time picker; applyTime writes them into
     * reminderTimeMillis.
     */
    private Integer minuteValue;
    private Integer hourValue;
    /**
     * Time zone handed in through setConsumerTimeZone; restoreTimeZone falls back to it when no
     * usable saved value exists, and save passes it on for text reminders.
     */
    private String consumerTimeZone;
    /**
     * Set true by the first save and not reset anywhere in this class, so from then on picking a
     * time or zone re-runs validation at once.
     */
    private boolean saveRequested;
    /**
     * Epoch milliseconds of the chosen reminder moment, the single source for the displayed time,
     * the ISO footer and the HH:mm preferred time.
     */
    private long reminderTimeMillis;
    private DatePicker datePicker;

    /**
     * Last time zone dialog shown; kept so a second tap while it is open does not stack another
     * dialog.
     */
    private AlertDialog dialog;
    /**
     * One-shot flag set with ignoreChange before the switch is turned back on in code, so the
     * handler swallows that change instead of treating it as a user turning reminders on.
     */
    private boolean suppressCheck = false;

    /**
     * Shows the time zone selection dialog.
     */
    private final View.OnTouchListener timeZoneTouchListener = new View.OnTouchListener() {
        // Acts on ACTION_UP so a tap opens the dialog once, and returns true to consume every
        // touch, so the field's own touch handling never runs.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clearValidatedField(timeField);
                showTimeZoneDialog();
            }
            return true;
        }

        /**
         * Options spinner for time zones.
         */
        private void showTimeZoneDialog() {
            // Stops repeated taps from opening a second dialog while one is showing.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                    com.dorviza.fishtank.R.style.AppTheme_AlertDialogStyle);

            OptionSpinnerAdapter adapter = new OptionSpinnerAdapter(getContext(), R.layout.item_option, timeZones);
            builder.setTitle(getContext().getResources().getString(R.string.select_time_zone));

            // Checking an item writes that entry's key into the field and stores its position, so
            // the next dialog opens on the same choice.
            builder.setSingleChoiceItems(adapter, selectedZoneIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2, int which) {
                    timeZoneField.setText(timeZones.get(which).getKey());
                    // Validation is only re-run after a save attempt, so errors do not appear
                    // before the user first tries to save.
                    if (isSaveRequested()) {
                        timeZoneField.validate();
                    }
                    selectedZoneIndex = which;
                    dialog2.dismiss();
                }
            });

            dialog = builder.create();
            dialog.show();

            if (dialog != null && dialog.getWindow() != null) {
                // Gives the dialog window a spoken label made of the title plus a spinner suffix
                // and moves focus to it, so screen readers announce the list.
                dialog.getWindow().getDecorView().setContentDescription(getContext().
                        getString(R.string.select_time_zone) + getContext().getResources().getString(R.string.spinner));
                dialog.getWindow().getDecorView().requestFocus();
                dialog.getWindow().getDecorView().setFocusable(true);
            }

            // Looks up the platform's alert title view by resource name to restyle it; the null
            // check covers themes where that view is absent.
            int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
            TextView v = (TextView) dialog.findViewById(titleDividerId);
            if (v != null) {
                v.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
                v.setTextColor(ContextCompat.getColor(getContext(), com.dorviza.fishtank.R.color.white));

            }

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                // Caps the dialog at the screen height divided by 1.75, so a 1920 pixel tall
                // display gives a 1097 pixel dialog.
                int height = (int) (displayMetrics.heightPixels / 1.75);
                lp.height = height;
                dialog.getWindow().setAttributes(lp);
            }
        }
    };

    /**
     * Callback that listens for the preferred date and time.
     */
    private DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        /**
         * Listens to the time picker dialog.
         * @param view Time picker dialog.
         * @param hourOfDay Selected hour.
         * @param minute Selected minutes.
         * @param second Selected seconds.
         */
        private void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
            // Hour and minute are read back from the helper rather than from the callback
            // arguments before applyTime runs.
            minuteValue = timePicker.getMinute();
            hourValue = timePicker.getHour();
            applyTime();
        }

        /**
         * Displays the selected date and time in the reminder setting form.
         */
        private void applyTime() {
            // Keeps the date part of reminderTimeMillis, replaces hour and minute, and zeroes
            // seconds and milliseconds; a stored 15:47:12.345 with a 08:30 choice becomes
            // 08:30:00.000 on the same day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminderTimeMillis);
            calendar.set(Calendar.MINUTE, minuteValue);
            calendar.set(Calendar.HOUR_OF_DAY, hourValue);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            reminderTimeMillis = calendar.getTimeInMillis();

            // update UI
            timeField.setText(formatDisplayTime());
            if (isSaveRequested()) {
                timeField.validate();
            }
        }

        private void showTimePicker() {
            if (timePicker != null && timePicker.isShowing()) {
                return;
            }

            // The picker opens on the hour and minute already stored, so reopening it shows the
            // previous choice.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminderTimeMillis);
            minuteValue = calendar.get(Calendar.MINUTE);
            hourValue = calendar.get(Calendar.HOUR_OF_DAY);

            boolean is24HourFormat = AppUtils.is24HourFormat(getContext());
            timePicker = new TimePickerHelper(fragment, hourValue, minuteValue,
                    is24HourFormat, (picker, hourOfDay, minute, second) -> onTimeSet(picker, hourOfDay, minute, second));

            // When the configured maximum parses to hour 24, 23:59 is used instead, since 24 is
            // outside the 0 to 23 range of an hour of day; otherwise its parsed hour and minute
            // are passed.
            if (24 == AppUtils.parseHourOfDay(ConfigRepository.getPreferredTimeMax())) {
                timePicker.setStartTime(23, 59);
            } else {
                timePicker.setStartTime(AppUtils.parseHourOfDay(ConfigRepository.getPreferredTimeMax()),
                        AppUtils.parseMinuteFromHour(ConfigRepository.getPreferredTimeMax()));
            }
            timePicker.setEndTime(AppUtils.parseHourOfDay(ConfigRepository.getPreferredTimeMin()),
                    AppUtils.parseMinuteFromHour(ConfigRepository.getPreferredTimeMin()));
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(AppUtils.roundToQuarterHour(System.currentTimeMillis()));
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = dateDialogBuilder.getDatePicker();

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminderTimeMillis);
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            long timeMillis = calendar.getTimeInMillis();
            long currentMillis = System.currentTimeMillis();
            // Clamps to the current moment, so a picked day whose kept time is already past
            // becomes now; with a stored 12:00 and today picked at 15:00, the value becomes about
            // 15:00.
            reminderTimeMillis = Math.max(timeMillis, currentMillis);

            // update UI
            timeField.setText(formatDisplayTime());

            // show time picker
            showTimePicker();
        }
    };

    /**
     * The context comes from the binding root, and initViews runs last because it reads
     * reminderType and subscribed, which must already be assigned.
     */
    public ReminderSettingsPresenter(MedicationReminderSettingsBinding binder, Fragment fragment, ReminderActionListener listener,
                                     int reminderType, boolean subscribed) {
        super(binder.getRoot().getContext());
        this.binding = binder;
        this.fragment = fragment;
        this.listener = listener;
        this.reminderType = reminderType;
        this.subscribed = subscribed;
        initViews();
    }

    /**
     * Shows the date picker dialog.
     */
    private void showDatePicker() {
        try {
            // Skips building a new picker while the previous one is still on screen.
            if (datePicker != null && datePicker.isShown()) {
                return;
            }

            datePicker = createDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminderTimeMillis);
            int year = calendar.get(Calendar.YEAR);
            int monthOfYear = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // Starts the picker on the day currently held in reminderTimeMillis.
            datePicker.updateDate(year, monthOfYear, dayOfMonth);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            datePicker.setMinDate(AppUtils.getStartDate2015Millis());

            // Builds the start of tomorrow in local time, and this later setMinDate leaves
            // tomorrow as the earliest day that can be picked.
            Calendar nextDay = Calendar.getInstance();
            nextDay.add(Calendar.DAY_OF_YEAR, 1);
            nextDay.set(Calendar.HOUR_OF_DAY, 0);
            nextDay.set(Calendar.MINUTE, 0);
            nextDay.set(Calendar.MILLISECOND, 0);
            datePicker.setMinDate(nextDay.getTimeInMillis());

            dateDialogBuilder = new DatePickerDialogBuilder(datePicker);
            // Only the select button is wired to dateSetListener, so cancelling leaves
            // reminderTimeMillis and the time picker untouched.
            dateDialogBuilder.setPositiveButton(getContext().getResources().getString(R.string.select), dateSetListener);
            dateDialogBuilder.setNegativeButton(getContext().getResources().getString(R.string.cancel), null);
            dateDialogBuilder.show(getContext());
        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Confirms the turn off reminder option to the user.
     */
    private void confirmTurnOff() {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(getContext().getResources().getString(R.string.caution));
        // Stays empty for any type other than 1, 2 or 3, and the message is then formatted with an
        // empty channel name.
        String remindString = "";
        if (reminderType == 1) {
            remindString = getContext().getResources().getString(R.string.email_reminders);
        } else if (reminderType == 2) {
            remindString = getContext().getResources().getString(R.string.phone_call_reminders);
        } else if (reminderType == 3) {
            remindString = getContext().getResources().getString(R.string.text_reminders);
        }

        builder.setMessage(String.format(getContext().getResources().getString(R.string.turn_off_reminder_question), remindString));
        // Cancelling puts the switch back on; setting suppressCheck and ignoreChange first makes
        // onCheckedChanged clear both flags and return without running the turn-on path.
        builder.setNegativeButton(getContext().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                suppressCheck = true;
                ignoreChange = true;
                reminderSwitch.setChecked(true);
            }
        });
        // Confirming records the switch as off, updates its spoken label and analytics for the
        // channel, clears that channel's sync flag, hides the fields and sets the subscription
        // status to 0.
        builder.setPositiveButton(getContext().getResources().getString(R.string.turn_off), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                reminderSwitch.setText(getContext().getResources().getString(R.string.off));
                subscribed = false;
                if (reminderType == 1) {
                    AccessibilityHelper.setDescription(binding.reminderSwitch, getContext().getResources().getString(2131952586) + getContext().getResources().getString(R.string.off));
                    AnalyticsTracker.trackReminders("", "email", "phone reminder off", "email reminders");
                    removeSyncStatus("TAG_EMAIL_REMOVE_REMINDER_SYNC_STATUS");
                } else if (reminderType == 2) {
                    AccessibilityHelper.setDescription(binding.reminderSwitch, getContext().getResources().getString(2131952587) + getContext().getResources().getString(R.string.off));
                    AnalyticsTracker.trackReminders("", "phone call", "phone reminder off", "phone reminders");
                    removeSyncStatus("TAG_PHONE_REMOVE_REMINDER_SYNC_STATUS");
                } else if (reminderType == 3) {
                    AccessibilityHelper.setDescription(binding.reminderSwitch, getContext().getResources().getString(2131952588) + getContext().getResources().getString(R.string.off));
                    AnalyticsTracker.trackReminders("", "text", "text reminder off", "text reminder");
                    removeSyncStatus("TAG_TEXT_REMOVE_REMINDER_SYNC_STATUS");
                }
                hideFieldsWithoutSwitch();
                // Passes reminderType as the SubscriptionId, which matches the 1 to 3 ids
                // persistReminder uses for these channels.
                deleteSubscription(reminderType);
            }

            // Stores false under the channel's sync tag, the counterpart of save storing true, and
            // starts a removal sync named Email, Phone, or Text for any other type.
            private void removeSyncStatus(final String tag) {
                EncryptedPrefsManager.getInstance().putBoolean(tag, false);
                ReminderRemovalService tracker = new ReminderRemovalService(getContext(), true);
                tracker.syncRemoval(reminderType == 1 ? "Email" : reminderType == 2 ? "Phone" : "Text");
            }
        });
        // The dialog cannot be dismissed without a button, so the switch always ends in a definite
        // state.
        builder.setCancelable(false);
        builder.show(getContext());
    }

    /**
     * Updates the titles and the visible fields for the reminder type.
     */
    private void updateReminderViews() {
        // Reads the first patient row for prefilling; if selectAll returns an empty list, get(0)
        // throws IndexOutOfBoundsException.
        PrescriptionDetails patient = (PrescriptionDetails) ((ArrayList) new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("")).get(0);
        // Each channel sets its heading and title, shows its contact field and the rest of the
        // form when subscribed, and otherwise collapses to the switch alone.
        if (reminderType == 1) {
            headingText.setText(getContext().getResources().getString(2131952029));
            titleText.setText(getContext().getResources().getString(2131952030));
            if (subscribed) {
                emailField.setVisibility(View.VISIBLE);
                phoneField.setVisibility(View.GONE);
                showReminderFields();
            } else {
                hideFieldsWithoutSwitch();
            }
            // prefill from the patient profile
            if (emailField.getText() != null && emailField.getText().isEmpty()) {
                emailField.setText(patient.getEmail());
            }
        } else if (reminderType == 2) {
            headingText.setText(getContext().getResources().getString(2131952833));
            titleText.setText(getContext().getResources().getString(2131952832));
            if (subscribed) {
                emailField.setVisibility(View.GONE);
                phoneField.setVisibility(View.VISIBLE);
                showReminderFields();
            } else {
                hideFieldsWithoutSwitch();
            }
            // prefill from the patient profile
            if (phoneField.getText() != null && phoneField.getText().isEmpty()) {
                phoneField.setText(patient.getPhoneNumber());
            }
            // Phone and text replace the spoken labels set in initViews with channel-specific ones
            // that end in a required marker.
            AccessibilityHelper.setDescription(phoneField, getContext().getString(2131954181) + getContext().getString(R.string.required));
            AccessibilityHelper.setDescription(timeField, getContext().getString(R.string.preferred_reminder_time) + getContext().getString(R.string.required));
            AccessibilityHelper.markAsSpinner(timeZoneField);
            AccessibilityHelper.setDescription(timeZoneField, getContext().getString(R.string.time_zone));
        } else if (reminderType == 3) {
            headingText.setText(getContext().getResources().getString(2131953847));
            titleText.setText(getContext().getResources().getString(2131953844));
            if (subscribed) {
                emailField.setVisibility(View.GONE);
                phoneField.setVisibility(View.VISIBLE);
                showReminderFields();
            } else {
                hideFieldsWithoutSwitch();
            }
            // prefill from the patient profile
            if (phoneField.getText() != null && phoneField.getText().isEmpty()) {
                phoneField.setText(patient.getPhoneNumber());
            }
            AccessibilityHelper.setDescription(phoneField, getContext().getString(2131954181) + getContext().getString(R.string.required));
        }
    }

    /**
     * Shows fields on the reminder form.
     */
    private void showReminderFields() {
        // load patient if necessary
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }

        // show reminder fields
        weeklyLayout.setVisibility(View.VISIBLE);
        otherWeekLayout.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        secondDividerView.setVisibility(View.VISIBLE);
        timeField.setVisibility(View.VISIBLE);
        timeZoneField.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);

        // Runs before loadReminder, so the noon default and the restored time zone are later
        // replaced by any stored values.
        setupDefaultTime();

        // show default reminder frequency
        weeklyIcon.setVisibility(View.INVISIBLE);
        AccessibilityHelper.setDescription(binding.everyWeekLayout, getContext().getResources().getString(2131954067) + getContext().getResources().getString(R.string.not_selected));
        otherWeekIcon.setVisibility(View.VISIBLE);
        AccessibilityHelper.setDescription(binding.everyOtherWeekLayout, getContext().getResources().getString(2131954066));

        // A days-supply of -1 skips the check; otherwise the code text for that value is compared
        // with one condition name, case-insensitively, and a match selects every week.
        if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().getDaysSupply() != -1) {
            String conditionId = AppUtils.getCodeText(ViewState.getInstance().getAppSession().getDaysSupply());
            if (!TextUtils.isEmpty(conditionId) && conditionId.equalsIgnoreCase("Moderate to Severe Hidradenitis Suppurativa")) {
                weeklyIcon.setVisibility(View.VISIBLE);
                otherWeekIcon.setVisibility(View.INVISIBLE);

                AccessibilityHelper.setDescription(binding.everyWeekLayout, getContext().getResources().getString(2131954068));
                AccessibilityHelper.setDescription(binding.everyOtherWeekLayout, getContext().getResources().getString(2131954064) + getContext().getResources().getString(R.string.not_selected));
            } else {
                weeklyIcon.setVisibility(View.INVISIBLE);
                otherWeekIcon.setVisibility(View.VISIBLE);
                AccessibilityHelper.setDescription(binding.everyOtherWeekLayout, getContext().getResources().getString(2131954066));
                AccessibilityHelper.setDescription(binding.everyWeekLayout, getContext().getResources().getString(2131954067) + getContext().getResources().getString(R.string.not_selected));

            }
        }

        // show saved reminder details if available
        loadReminder();
    }

    /**
     * Validates the reminder settings form.
     * @return true if the form passes validation.
     */
    private boolean validateAll() {
        // With accessibility on, a failing contact field gets a spoken label holding its error
        // text and a focus event so the error is announced.
        if (reminderType == 1) {
            if (AccessibilityHelper.isAccessibilityEnabled(fragment.requireContext())) {
                if (!emailField.validate()) {
                    AccessibilityHelper.setDescription(emailField, fragment.requireContext().getString(R.string.email_reminder) + emailField.getErrorMessageText() + fragment.requireContext().getString(R.string.required));
                    emailField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }

            // Both fields are validated again regardless, so their validated flags are current
            // before saveIfValid reads them.
            emailField.validate();
            timeZoneField.validate();
        } else {
            if (AccessibilityHelper.isAccessibilityEnabled(fragment.requireContext())) {
                if (!phoneField.validate()) {
                    AccessibilityHelper.setDescription(phoneField, fragment.requireContext().getString(R.string.phone_no) + phoneField.getErrorMessageText() + fragment.requireContext().getString(R.string.required));
                    phoneField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
            phoneField.validate();
            timeZoneField.validate();
        }

        // The result comes from saveIfValid, which also notifies the listener, so every call here
        // reports success or failure.
        return saveIfValid();
    }

    /**
     * Notifies the listener whether the form is valid.
     * @return true if the form passes validation; otherwise, false.
     */
    private boolean saveIfValid() {
        // Sends onSuccess or onFailure on every call; focus loss, validation changes and the
        // editor action all come through here.
        boolean valid = isValid();
        if (valid) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }

        return valid;
    }

    /**
     * Validates the form entries.
     * @return true if the fields pass validation; otherwise, false.
     */
    private boolean isValid() {
        // Only reads flags left by earlier validate calls and does not validate; any type other
        // than 1, including 0, is judged on the phone field, and the time field is not part of the
        // check.
        boolean valid = false;
        if (reminderType == 1) {
            valid = emailField.isValidated() && timeZoneField.isValidated();
        } else {
            valid = phoneField.isValidated() && timeZoneField.isValidated();
        }
        return valid;
    }

    /**
     * Gets the notification title string.
     * @return String object.
     */
    public static String getNotificationTitle() {
        // Returns the stored preference value for the fixed key Symptom App Notification.
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        UserPreferenceDao dao = new UserPreferenceDao(database);
        return UserPreferenceDao.getPreferenceValue("Symptom App Notification");
    }

    /**
     * Gets the ISO formatted date string.
     * yyyy-MM-dd'T'HH:mm:ssZ
     * @return Date string based on the reminder time.
     */
    private String getIsoDateString() {
        return AppUtils.formatDate(new Date(reminderTimeMillis), "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Gets the formatted user display date.
     * @return String object.
     */
    private String formatDisplayTime() {
        // Follows the device 24-hour setting, so a 14:05 reminder shows as 14:05 in one mode and
        // 02:05 PM in the other.
        if (DateFormat.is24HourFormat(getContext())) {
            return AppUtils.formatDate(new Date(reminderTimeMillis), "EEEE, MMMM dd, HH:mm");
        } else {
            return AppUtils.formatDate(new Date(reminderTimeMillis), "EEEE, MMMM dd, hh:mm a");
        }
    }

    /**
     * Finds references from the layout.
     * Restores reminder settings.
     * Sets optional validation, and button click listeners.
     */
    private void initViews() {
        // Captures the starting state before any switch change can alter subscribed.
        wasSubscribed = subscribed;
        loadSavedReminder();

        // find the references
        headingText = binding.reminderHeaderText;
        titleText = binding.reminderTypeText;

        reminderSwitch = binding.reminderSwitch;
        weeklyLayout = binding.everyWeekLayout;
        otherWeekLayout = binding.everyOtherWeekLayout;
        weeklyIcon = binding.everyWeekTickImage;
        otherWeekIcon = binding.everyOtherWeekTickImage;
        dividerView = binding.everyWeekDivider;
        secondDividerView = binding.everyOtherWeekDivider;

        emailField = binding.emailIdField;
        phoneField = binding.phoneNoField;

        timeField = binding.startDateTimeField;
        timeZoneField = binding.timeZoneField;
        saveButton = binding.saveButton;

        // set click listeners
        weeklyLayout.setOnClickListener(this);
        otherWeekLayout.setOnClickListener(this);

        // set validation listeners
        emailField.setValidationListener(emailField.getId(), this);
        phoneField.setValidationListener(phoneField.getId(), this);
        timeField.setValidationListener(timeField.getId(), this);
        timeZoneField.setValidationListener(timeZoneField.getId(), this);

        emailField.setTextSetCallback(this);
        phoneField.setTextSetCallback(this);
        timeField.setTextSetCallback(this);
        timeZoneField.setTextSetCallback(this);

        // set up the time zone spinner
        timeZones = ConfigRepository.getTimeZones();
        timeZoneField.setOnTouchListener(timeZoneTouchListener);

        // The model's serial number holds the saved time zone text, which saveReminder writes, so
        // the dialog starts on the saved zone.
        if (binding.getReminderModel() != null) {
            selectedZoneIndex = findTimeZoneIndex(timeZones, binding.getReminderModel().getSerialNumber());
        }

        // listen for reminder settings changes
        reminderSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ignoreChange = true;
                return false;
            }
        });
        reminderSwitch.setOnCheckedChangeListener(this);

        saveButton.setOnClickListener(this);

        // ignoreChange is set before each setChecked so the resulting change is handled;
        // CompoundButton notifies only on a real state change, so when the switch is already off
        // nothing fires, which is why updateReminderViews is called directly here.
        if (subscribed) {
            // show the reminder form
            ignoreChange = true;
            reminderSwitch.setChecked(true);
        } else {
            // hide the reminder form
            ignoreChange = true;
            reminderSwitch.setChecked(false);
            updateReminderViews();
        }

        // Spoken labels for the switch and fields; the switch label is built from the title text
        // as it stands at this point.
        AccessibilityHelper.setDescription(reminderSwitch, titleText.getText() + getContext().getResources().getString(2131952739));
        AccessibilityHelper.setDescription(emailField, getContext().getResources().getString(R.string.email_reminder) + getContext().getResources().getString(R.string.required));
        AccessibilityHelper.setDescription(timeField, getContext().getResources().getString(R.string.preferred_reminder_time) + getContext().getResources().getString(R.string.required));
        AccessibilityHelper.markAsSpinner(timeZoneField);
        AccessibilityHelper.setDescription(timeZoneField, getContext().getResources().getString(R.string.time_zone));
    }

    /**
     * Saves a reminder to persistent storage.
     */
    private void saveReminder() {
        // Writes the database first, then mirrors the same values into the bound model and tells
        // the listener; text reminders are tracked in save rather than here.
        persistReminder();
        if (reminderType == 1) {
            binding.getReminderModel().setLotExpiry(emailField.getText());
            AnalyticsTracker.trackReminders("complete", "email", "save", "email reminders");
        } else {
            // Unlike persistReminder, the model keeps the phone text with its formatting.
            binding.getReminderModel().setLotExpiry(phoneField.getText());
            if (reminderType == 2) {
                AnalyticsTracker.trackReminders("complete", "phone call", "save", "phone reminders");
            }
        }
        binding.getReminderModel().setSerialNumber(timeZoneField.getText());
        // Stores the displayed time text, the same text hasUnsavedChanges later compares with the
        // time field.
        binding.getReminderModel().setManufacturer(timeField.getText());

        String period = "Every Other Week";
        // isShown is false when the tick or any parent is hidden, so a collapsed form always
        // yields every other week.
        if (weeklyIcon.isShown()) {
            period = "Every Week";
        }

        binding.getReminderModel().setLotNumber(period);
        listener.onSaved();
    }

    /**
     * Adds or updates the saved reminder objects for the reminder type.
     */
    private void persistReminder() {
        // insert or update the subscription
        String timeStamp = getIsoDateString();

        ContentData reminderData = new ContentData();
        List<ContentData> contentList = null;

        // Maps the type to a SubscriptionId and header: 1 Email, 2 Phone, 3 Text, 0 App
        // Notification with id 4.
        BaseDao<ContentData> dao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
        if (reminderType == 1) {
            contentList = dao.selectWhere("SubscriptionId = 1", "");
            reminderData.setHeader("Email");
            reminderData.setContentId(1);
        } else if (reminderType == 2) {
            contentList = dao.selectWhere("SubscriptionId = 2", "");
            reminderData.setHeader("Phone");
            reminderData.setContentId(2);
        } else if (reminderType == 3) {
            contentList = dao.selectWhere("SubscriptionId = 3", "");
            reminderData.setHeader("Text");
            reminderData.setContentId(3);
        } else if (reminderType == 0) {
            contentList = dao.selectWhere("SubscriptionId = 4", "");
            reminderData.setHeader("App Notification");
            reminderData.setContentId(4);
        }

        ContentData optionSaved = null;
        // Only the first matching row is used when a SubscriptionId has more than one.
        if (contentList != null && !contentList.isEmpty()) {
            optionSaved = contentList.get(0);
        }

        // No stored row means a new one is built from the form: footer timestamp, visible flag
        // from subscribed, caption time zone and a frequency label.
        if (optionSaved == null) {
            // add new option saved
            reminderData.setFooter(timeStamp);
            reminderData.setVisible(subscribed);
            reminderData.setCaption(timeZoneField.getText());
            reminderData.setDescription("Every Other Week");
            if (weeklyIcon.isShown()) {
                reminderData.setDescription("Every Week");
            }
            PatientSubscriptionDao.insertSubscription(reminderData);

        } else {
            // An existing row is updated in place with the new timestamp, subscription state and
            // frequency, and its display order is set to 0.
            optionSaved.setFooter(timeStamp);
            optionSaved.setVisible(subscribed);
            reminderData.setCaption(timeZoneField.getText());
            optionSaved.setDescription("Every Other Week");
            if (weeklyIcon.isShown()) {
                optionSaved.setDescription("Every Week");
            }
            optionSaved.setDisplayOrder(0);
            PatientSubscriptionDao.updateSubscription(optionSaved);
        }

        // insert or update the subscription details
        LotInfoData lotData = new LotInfoData();
        lotData.setLotId(reminderData.getContentId());
        if (reminderType == 1) {
            lotData.setLotExpiry(emailField.getText());
        } else {
            // Phone numbers are stored without formatting, the same form hasUnsavedChanges
            // compares.
            lotData.setLotExpiry(AppUtils.stripPhoneFormatting(phoneField.getText()));
        }

        String period = "Every Other Week";
        if (weeklyIcon.isShown()) {
            period = "Every Week";
        }
        lotData.setLotNumber(period);

        // Re-parses the ISO timestamp and formats it as HH:mm, so a reminder at 8:30 PM is stored
        // as 20:30.
        lotData.setManufacturer(AppUtils.formatDate(AppUtils.parseDate(timeStamp, "yyyy-MM-dd'T'HH:mm:ssZ"), "HH:mm"));
        // The caption was set to the time zone field text a few lines up, so the detail keeps the
        // selected time zone.
        lotData.setSerialNumber(reminderData.getCaption());

        List<LotInfoData> lotList = null;
        BaseDao<LotInfoData> lotDao = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
        // Upserts by SubscriptionId: an update when any detail row already exists for the id, an
        // insert otherwise.
        lotList = lotDao.selectWhere("SubscriptionId = " + reminderData.getContentId(), "");

        if (lotList != null && !lotList.isEmpty()) {
            PatientSubscriptionDetailDao.updateDetail(lotData);
        } else {
            PatientSubscriptionDetailDao.insertDetail(lotData);
        }
    }

    /**
     * Gets the flag indicating that a save has been requested.
     * @return true if data is being saved; otherwise, false. The default value is false.
     */
    private boolean isSaveRequested() {
        return saveRequested;
    }

    /**
     * Scrolls to the bottom of the container.
     */
    private void scrollToTop() {
        binding.scrollContainer.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Hides the reminder fields, leaving only the reminder switch.
     */
    private void hideFieldsWithoutSwitch() {
        // Hides both contact fields and all frequency, time and save controls, leaving the switch.
        emailField.setVisibility(View.GONE);
        phoneField.setVisibility(View.GONE);

        weeklyLayout.setVisibility(View.GONE);
        otherWeekLayout.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        secondDividerView.setVisibility(View.GONE);

        timeField.setVisibility(View.GONE);
        timeZoneField.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);

        // With the switch off there is nothing to validate, so the listener is told the form is
        // acceptable.
        boolean isReminderOn = reminderSwitch.isChecked();
        if (!isReminderOn) {
            listener.onSuccess();
        }
    }

    /**
     * Loads saved reminder settings.
     */
    private void loadReminder() {
        // get stored reminder list
        List<ContentData> contentList = null;
        List<LotInfoData> detailList = null;

        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        BaseDao<ContentData> dao = new PatientSubscriptionDao(database);
        BaseDao<LotInfoData> dao2 = new PatientSubscriptionDetailDao(database);

        // Only types 1 to 3 query storage; for any other type both lists stay null and nothing is
        // restored.
        if (reminderType == 1) {
            contentList = (ArrayList) dao.selectWhere("SubscriptionId=1", "SubscriptionId");
            detailList = (ArrayList) dao2.selectWhere("SubscriptionId=1", "SubscriptionId");
        } else if (reminderType == 2) {
            contentList = (ArrayList) dao.selectWhere("SubscriptionId=2", "SubscriptionId");
            detailList = (ArrayList) dao2.selectWhere("SubscriptionId=2", "SubscriptionId");
        } else if (reminderType == 3) {
            contentList = (ArrayList) dao.selectWhere("SubscriptionId=3", "SubscriptionId");
            detailList = (ArrayList) dao2.selectWhere("SubscriptionId=3", "SubscriptionId");
        }

        // Nothing is restored unless a detail row exists, even if a subscription row does.
        if (detailList != null && !detailList.isEmpty()) {
            LotInfoData details = detailList.get(0);

            if (contentList != null && !contentList.isEmpty()) {
                ContentData content = contentList.get(0);
                if (contentList.get(0).getFooter() != null && !TextUtils.isEmpty(content.getFooter())) {
                    // The literal text null in the footer counts as no stored date.
                    if (!content.getFooter().equalsIgnoreCase("null")) {
                        // The stored date is parsed with the ISO pattern. If it does not
                        // parse, the time field keeps its default.
                        Date date = AppUtils.parseDate(content.getFooter(), "yyyy-MM-dd'T'HH:mm:ssZ");
                        if (date != null) {
                            Calendar c = Calendar.getInstance();
                            c.setTime(date);
                            // If the stored time text does not parse with the hh:mm a pattern, the
                            // ParseException is logged and the hour and minute from the stored
                            // timestamp stay.
                            if (!TextUtils.isEmpty(details.getManufacturer()) && !details.getManufacturer().equalsIgnoreCase("null")) {
                                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
                                try {
                                    Date time = formatter.parse(details.getManufacturer());
                                    c.set(Calendar.HOUR_OF_DAY, time.getHours());
                                    c.set(Calendar.MINUTE, time.getMinutes());
                                    c.set(Calendar.SECOND, 0);
                                    c.set(Calendar.MILLISECOND, 0);
                                } catch (ParseException e) {
                                    Logger.log(e.getMessage());
                                }
                            }
                            // The restored moment replaces the default from setupDefaultTime, so
                            // the picker later opens on it.
                            reminderTimeMillis = c.getTimeInMillis();

                            // Chooses the same 12- or 24-hour pattern as formatDisplayTime.
                            String displayTimeString = "EEEE, MMMM dd, hh:mm a";
                            if (DateFormat.is24HourFormat(getContext())) {
                                displayTimeString = "EEEE, MMMM dd, HH:mm";
                            }
                            // update the UI
                            String displayTime = AppUtils.formatMillis(c.getTimeInMillis(), displayTimeString);
                            timeField.setText(displayTime);
                        }
                    }
                }
            }

            // An empty or literal null contact clears the field for the current channel.
            if (!TextUtils.isEmpty(details.getLotExpiry()) && !details.getLotExpiry().equalsIgnoreCase("null")) {
                if (reminderType == 1) {
                    emailField.setText(details.getLotExpiry());
                } else {
                    phoneField.setText(details.getLotExpiry());
                }
            } else {
                if (reminderType == 1) {
                    emailField.setText("");
                } else {
                    phoneField.setText("");
                }
            }

            // The frequency changes only when one is stored; any stored value other than Every
            // Week selects every other week.
            if (!TextUtils.isEmpty(details.getLotNumber()) && !details.getLotNumber().equalsIgnoreCase("null")) {
                if (details.getLotNumber().equalsIgnoreCase("Every Week")) {
                    weeklyIcon.setVisibility(View.VISIBLE);
                    otherWeekIcon.setVisibility(View.INVISIBLE);

                    AccessibilityHelper.setDescription(binding.everyOtherWeekLayout, getContext().getResources().getString(2131954064) + getContext().getResources().getString(R.string.not_selected));
                    AccessibilityHelper.setDescription(binding.everyWeekLayout, getContext().getResources().getString(2131954068));

                } else {
                    weeklyIcon.setVisibility(View.INVISIBLE);
                    otherWeekIcon.setVisibility(View.VISIBLE);
                    AccessibilityHelper.setDescription(binding.everyOtherWeekLayout, getContext().getResources().getString(2131954066));
                    AccessibilityHelper.setDescription(binding.everyWeekLayout, getContext().getResources().getString(2131954067) + getContext().getResources().getString(R.string.not_selected));
                }
            }

            // A stored time zone is shown and its dialog index synced; otherwise restoreTimeZone
            // chooses a fallback.
            if (!TextUtils.isEmpty(details.getSerialNumber()) && !details.getSerialNumber().equalsIgnoreCase("null")) {
                timeZoneField.setText(details.getSerialNumber());
                updateTimeZoneIndex();

            } else {
                restoreTimeZone();
            }
        }
    }

    /**
     * Resets the status of the subscription to 0.
     * @param subscriptionId Id of the subscription to update.
     */
    private void deleteSubscription(final int subscriptionId) {
        // Sets the status to 0 through the DAO; the id is used as the SubscriptionId.
        PatientSubscriptionDao.updateSubscriptionStatus(0, subscriptionId);
    }

    /**
     * Loads saved reminder settings.
     */
    private void loadSavedReminder() {
        savedReminder = binding.getReminderModel();
    }

    /**
     * Sets up the time zone spinner using previously selected value or consumer time zone.
     */
    private void restoreTimeZone() {
        // Three cases: no saved detail, or a saved detail with no contact, use the consumer time
        // zone when it is set and not empty or null; a saved contact with a literal null time zone
        // clears the field; anything else leaves the field as it is.
        LotInfoData reminder = findSavedReminder();
        if (reminder == null) {
            // use consumer time zone by default
            if (consumerTimeZone != null && !consumerTimeZone.equalsIgnoreCase("null") && !consumerTimeZone.equalsIgnoreCase("")) {
                timeZoneField.setText(consumerTimeZone);
            }
        } else {
            if (reminder.getLotExpiry() == null || reminder.getLotExpiry().equalsIgnoreCase("null".toLowerCase()) || reminder.getLotExpiry().isEmpty()) {
                // use consumer time zone by default
                if (consumerTimeZone != null && !consumerTimeZone.equalsIgnoreCase("null") && !consumerTimeZone.equalsIgnoreCase("")) {
                    timeZoneField.setText(consumerTimeZone);
                }
            } else if (reminder.getSerialNumber() != null && reminder.getSerialNumber().equalsIgnoreCase("null".toLowerCase())) {
                // use device time zone by default
                timeZoneField.setText("");
            }
        }

        // update time zone selected index to match saved selection
        updateTimeZoneIndex();
    }

    /**
     * Updates the time zone selected index based on the current time zone.
     */
    private void updateTimeZoneIndex() {
        // When the list is missing or empty the previous index is kept.
        if (timeZones != null && !timeZones.isEmpty()) {
            selectedZoneIndex = findTimeZoneIndex(timeZones, timeZoneField.getText());
        }
    }

    /**
     * Sets up the default time based on previous selection or noon tomorrow.
     */
    private void setupDefaultTime() {
        // default to noon tomorrow
        reminderTimeMillis = AppUtils.nextDayAtHour(System.currentTimeMillis(), AppUtils.parseHourOfDay("12:00"));
        // update the UI
        timeField.setText(formatDisplayTime());

        // set a listener to show a dialog the user selects a date and time
        timeField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showDatePicker();
                }
                return true;
            }
        });

        // set up the time zone spinner
        restoreTimeZone();
    }

    @Override
    public void onIndexChanged(int selectedIndex) {
        // Any index except 999 triggers a local save.
        if (selectedIndex != 999) {
            saveReminder();
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int id) {
        // Only losing focus re-reports the form state to the listener.
        if (!gainFocus) {
            saveIfValid();
        }
    }

    @Override
    public void onValidationChanged(boolean validated) {
        saveIfValid();
    }

    @Override
    public void onValidationFailed(int failedId) {
    }

    /**
     * When the phone field's editor action arrives with a valid value and the whole form is valid,
     * the container scroll is posted so it runs after the current layout work.
     */
    @Override
    public void onEditorAction2(int id, boolean validated) {
        if ((id == binding.phoneNoField.getId()) && validated) {
            if (saveIfValid()) {
                // scroll the view to the bottom
                binding.scrollContainer.post(this::scrollToTop);
            }
        }
    }

    /**
     * Positions the title based on the system notification status.
     */
    public void updateTitleLayout() {
        // Defaults to true when nothing is stored, which centres the title.
        Boolean val = EncryptedPrefsManager.getInstance().getBooleanObject("SystemNotificationStatus", Boolean.TRUE);
        if (val) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            // -1 is RelativeLayout.TRUE; each branch also removes the other rule, since keeping
            // both would fight over the title's position.
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            rlp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleText.setLayoutParams(rlp);
        } else {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            rlp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            titleText.setLayoutParams(rlp);
        }
    }

    /**
     * Sets the consumer time zone.
     * @param timeZone Time zone string or null if not available.
     */
    public void setConsumerTimeZone(String timeZone) {
        // Kept for restoreTimeZone and save, and also applied to the field at once using a fresh
        // query for the saved detail.
        consumerTimeZone = timeZone;
        // Unlike restoreTimeZone, the value is written as given, even null or the literal null,
        // and selectedZoneIndex is not updated.
        LotInfoData reminder = findSavedReminder();
        if (reminder == null) {
            // use consumer time zone by default
            timeZoneField.setText(timeZone);
        } else {
            if (reminder.getLotExpiry() == null || reminder.getLotExpiry().equalsIgnoreCase("null".toLowerCase()) || reminder.getLotExpiry().isEmpty()) {
                // use consumer time zone by default
                timeZoneField.setText(timeZone);
            } else if (reminder.getSerialNumber() != null && reminder.getSerialNumber().equalsIgnoreCase("null".toLowerCase())) {
                // use device time zone by default
                timeZoneField.setText("");
            }
        }
    }

    /**
     * Compares gmtOffset case-insensitively with six resource strings and returns the label paired
     * with the first match; no match gives the first label, and gmtOffset must be non-null.
     */
    public String toTimeZoneLabel(String gmtOffset) {
        if (gmtOffset.equalsIgnoreCase(getContext().getResources().getString(2131953877))) {
            return getContext().getResources().getString(2131953871);
        } else if (gmtOffset.equalsIgnoreCase(getContext().getResources().getString(2131953878))) {
            return getContext().getResources().getString(2131953872);
        } else if (gmtOffset.equalsIgnoreCase(getContext().getResources().getString(2131953879))) {
            return getContext().getResources().getString(2131953873);
        } else if (gmtOffset.equalsIgnoreCase(getContext().getResources().getString(2131953880))) {
            return getContext().getResources().getString(2131953874);
        } else if (gmtOffset.equalsIgnoreCase(getContext().getResources().getString(2131953881))) {
            return getContext().getResources().getString(2131953875);
        } else if (gmtOffset.equalsIgnoreCase(getContext().getResources().getString(2131953882))) {
            return getContext().getResources().getString(2131953876);
        } else {
            return getContext().getResources().getString(2131953871);
        }
    }

    public String getGmtOffset() {
        // The offset includes daylight saving at the current instant; abs is needed because Java
        // keeps the sign on division and remainder, so -12600000 gives 3 hours and 30 minutes,
        // which becomes GMT-03:30, and 19800000 gives GMT+05:30.
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        String hours = String.format("%02d", Math.abs(offset / 3600000));
        String minutes = String.format("%02d", Math.abs(offset / 60000 % 60));

        return "GMT" + ((offset >= 0) ? "+" : "-") + hours + ":" + minutes;
    }

    @Override
    public void onTextSet(String text) {
    }

    /**
     * Gets an integer index for key in the list provided.
     * @param list KeyValueItem list to search.
     * @param key Value to search for in the list.
     * @return Index of the key provided, or -1 if it is not found.
     */
    protected int findTimeZoneIndex(List<KeyValueItem> list, String key) {
        // inspect items for equivalent data
        for (int i = 0; i < list.size(); i++) {
            // Matches case-insensitively and returns the first hit; a null key never matches, so
            // it returns -1.
            if (list.get(i).getKey().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gets the saved reminder details for the email, phone or text channel.
     * @return Saved reminder details, or null if none is found.
     */
    public LotInfoData findSavedReminder() {
        List<LotInfoData> detailList = null;
        // Queries the detail table on every call; types other than 1 to 3 always get null.
        BaseDao<LotInfoData> dao2 = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
        if (reminderType == 1) {
            detailList = (ArrayList) dao2.selectWhere("SubscriptionId=1", "SubscriptionId");
        } else if (reminderType == 2) {
            detailList = (ArrayList) dao2.selectWhere("SubscriptionId=2", "SubscriptionId");
        } else if (reminderType == 3) {
            detailList = (ArrayList) dao2.selectWhere("SubscriptionId=3", "SubscriptionId");
        }

        // find details in detailList
        if (detailList != null && !detailList.isEmpty()) {
            // Only the first row is used when several exist for the same id.
            return detailList.get(0);
        }
        return null;
    }

    /**
     * Determines whether the form has unsaved changes.
     * @return true if the form has been changed; otherwise, false.
     */
    public boolean hasUnsavedChanges() {
        // App notifications have no form to compare, and an off switch or an empty contact also
        // counts as no change.
        if (reminderType == 0) {
            return false;
        }

        String field = "";
        if (reminderType == 1) {
            field = emailField.getText();
        } else {
            field = AppUtils.stripPhoneFormatting(phoneField.getText());
        }
        if (!reminderSwitch.isChecked() || field.equalsIgnoreCase("")) {
            return false;
        }

        // check for changed fields against a saved copy if available
        if (savedReminder != null && savedReminder.getLotExpiry() != null && !savedReminder.getLotExpiry().equalsIgnoreCase(field)) {
            return true;
        }
        if (savedReminder != null && savedReminder.getLotNumber() != null && !savedReminder.getLotNumber().equalsIgnoreCase(weeklyIcon.isShown() ? "Every Week" : "Every Other Week")) {
            return true;
        }
        if (savedReminder != null && savedReminder.getManufacturer() != null && !savedReminder.getManufacturer().equalsIgnoreCase(timeField.getText())) {
            return true;
        }
        if (savedReminder != null && savedReminder.getSerialNumber() != null && !savedReminder.getSerialNumber().equalsIgnoreCase(timeZoneField.getText())) {
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes that arrive while ignoreChange is false are dropped, so only touch-driven or
        // flagged changes run the handlers below.
        if (buttonView.getId() == reminderSwitch.getId() && ignoreChange) {
            ignoreChange = false;

            // Consumes the re-check made by the cancel button in confirmTurnOff without running
            // the turn-on path.
            if (suppressCheck) {
                suppressCheck = false;
                return;
            }
            if (reminderType == 1) {
                if (!reminderSwitch.isChecked()) {
                    // show confirmation for email subscription
                    if (wasSubscribed) {
                        confirmTurnOff();
                    } else {
                        AccessibilityHelper.setDescription(binding.reminderSwitch, getContext().getResources().getString(2131952586));
                        reminderSwitch.setText(getContext().getResources().getString(R.string.off));
                        subscribed = false;
                        // toggle the visual state of the views
                        updateReminderViews();
                        AnalyticsTracker.trackReminders("", "email", "email reminder off", "email reminders");
                    }
                } else {
                    // Turning on marks the channel subscribed and shows the form through
                    // updateReminderViews, which also loads any saved values.
                    AccessibilityHelper.setDescription(binding.reminderSwitch, getContext().getResources().getString(2131952586));
                    reminderSwitch.setText(getContext().getResources().getString(R.string.on));
                    subscribed = true;
                    // toggle the visual state of the views
                    updateReminderViews();
                    AnalyticsTracker.trackReminders("", "email", "email reminder on", "email reminders");
                }
            }
            else if (reminderType == 2) {
                if (!reminderSwitch.isChecked()) {
                    // show confirmation for phone subscription
                    if (wasSubscribed) {
                        confirmTurnOff();
                    } else {
                        AccessibilityHelper.setDescription(binding.reminderSwitch, getContext().getResources().getString(2131952587));
                        reminderSwitch.setText(getContext().getResources().getString(R.string.off));
                        subscribed = false;
                        // update visual state of views
                        updateReminderViews();
                        AnalyticsTracker.trackReminders("", "phone call", "phone reminder off", "phone reminders");
                    }
                } else {
                    AccessibilityHelper.setDescription(binding.reminderSwitch, getContext().getResources().getString(2131952587));
                    reminderSwitch.setText(getContext().getResources().getString(R.string.on));
                    subscribed = true;
                    // update visual state of views based on the subscription status
                    updateReminderViews();
                    AnalyticsTracker.trackReminders("", "phone call", "phone reminder on", "phone reminders");
                }
            }
            else if (reminderType == 3) {
                if (!reminderSwitch.isChecked()) {
                    // show confirmation for text subscription
                    if (wasSubscribed) {
                        confirmTurnOff();
                    } else {
                        AccessibilityHelper.setDescription(binding.reminderSwitch, getContext().getResources().getString(2131952588));
                        reminderSwitch.setText(getContext().getResources().getString(R.string.off));
                        subscribed = false;
                        // update visual state of views
                        updateReminderViews();
                        AnalyticsTracker.trackReminders("", "text", "text reminder off", "text reminder");
                    }
                } else {
                    AccessibilityHelper.setDescription(binding.reminderSwitch, getContext().getResources().getString(2131952588));
                    reminderSwitch.setText(getContext().getResources().getString(R.string.on));
                    subscribed = true;
                    // update visual state of views based on the subscription status
                    updateReminderViews();
                    AnalyticsTracker.trackReminders("", "text", "text reminder on", "text reminder");

                }
            }
            // With accessibility on the gate is reopened, so a following change that arrives
            // without a touch event, as an accessibility click action can, is still handled.
            if (AccessibilityHelper.isAccessibilityEnabled(fragment.getContext())) {
                ignoreChange = true;
                AccessibilityHelper.setDescription(reminderSwitch, titleText.getText() + getContext().getResources().getString(2131952739));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == saveButton.getId()) {
            // Saving needs a network connection; without one the listener is asked to deal with it
            // and nothing is written.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                save(saveButton);
            } else {
                listener.onPermissionRequired();
            }
        } else if (v.getId() == weeklyLayout.getId()) {
            // The visible tick is the stored frequency, because saves read weeklyIcon.isShown();
            // each choice also updates both spoken labels and announces the selected row.
            AccessibilityHelper.setDescription(binding.everyWeekLayout, getContext().getResources().getString(2131954068));
            weeklyIcon.setVisibility(View.VISIBLE);
            otherWeekIcon.setVisibility(View.INVISIBLE);
            binding.everyWeekLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            AccessibilityHelper.setDescription(binding.everyOtherWeekLayout, getContext().getResources().getString(2131954064) + getContext().getResources().getString(R.string.not_selected));

        } else if (v.getId() == otherWeekLayout.getId()) {
            AccessibilityHelper.setDescription(binding.everyOtherWeekLayout, getContext().getResources().getString(2131954066));
            weeklyIcon.setVisibility(View.INVISIBLE);
            otherWeekIcon.setVisibility(View.VISIBLE);
            binding.everyOtherWeekLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            AccessibilityHelper.setDescription(binding.everyWeekLayout, getContext().getResources().getString(2131954067) + getContext().getResources().getString(R.string.not_selected));
        }
    }

    /**
     * Saves the reminder settings.
     * @param v View to use for error messages and notifications.
     */
    public void save(final View v) {
        // Values are computed before validation; preferredTime is 24-hour, so 8:30 PM is sent as
        // 20:30.
        String isoTimeStamp = AppUtils.formatDate(new Date(reminderTimeMillis), "yyyy-MM-dd'T'HH:mm:ssZ");
        String preferredTime = AppUtils.formatDate(new Date(reminderTimeMillis), "HH:mm");
        String mobilePhone = null;
        if (reminderType != 1) {
            mobilePhone = AppUtils.stripPhoneFormatting(phoneField.getText());
        }
        // From here on, picking a time or zone re-runs validation immediately.
        saveRequested = true;
        if (reminderType == 1) {
            // validate the email or phone number
            boolean valid = validateAll();
            if (valid) {
                listener.onSuccess();
                saveReminder();

                // perform the sync immediately
                ReminderService reminderService = new ReminderService(getContext(), true);
                reminderService.startReminderSync("Email", false);
                EncryptedPrefsManager.getInstance().putBoolean("TAG_EMAIL_REMOVE_REMINDER_SYNC_STATUS", true);


            } else {
                AnalyticsTracker.trackReminders("error", "email", "save", "email reminders");
                listener.onFailure();
            }
        } else if (reminderType == 2) {
            // validate the email or phone number
            boolean valid = validateAll();
            if (valid) {
                listener.onSuccess();
                saveReminder();
                // perform the sync immediately
                ReminderService reminderService = new ReminderService(getContext(), true);
                reminderService.startReminderSync("Phone", false);
                EncryptedPrefsManager.getInstance().putBoolean("TAG_PHONE_REMOVE_REMINDER_SYNC_STATUS", true);

            } else {
                AnalyticsTracker.trackReminders("error", "phone call", "save", "phone reminders");
                listener.onFailure();
            }
        } else if (reminderType == 3) {
            // Text reminders are not stored here; the listener receives the unformatted phone, ISO
            // timestamp, HH:mm time, weekly flag and both time zones to complete the save.
            boolean valid = validateAll();
            if (valid) {
                listener.onSuccess();
                AnalyticsTracker.trackReminders("", "text", "save", "text reminder");
                // perform the sync immediately
                listener.onSyncRequested(mobilePhone, isoTimeStamp, preferredTime, weeklyIcon.isShown(), timeZoneField.getText(), consumerTimeZone);
                EncryptedPrefsManager.getInstance().putBoolean("TAG_TEXT_REMOVE_REMINDER_SYNC_STATUS", true);

            } else {
                AnalyticsTracker.trackReminders("error", "text", "save", "text reminder");
                listener.onFailure();
            }
        }
    }

    /**
     * Callbacks through which the form reports validation, saving and sync needs to its host.
     */
    public interface ReminderActionListener {
        /**
         * Called after the reminder has been saved locally.
         */
        void onSaved();

        /**
         * Called to save a text reminder.
         * @param mobilePhone Cellular phone for reminders.
         * @param isoTimeStamp Time to begin notifications.
         * @param preferredTime Preferred reminder time as HH:mm.
         * @param everyWeek true when selected; otherwise, false.
         * @param timeZoneName Name for selected time zone.
         * @param consumerTimeZone Saved consumer time zone.
         */
        void onSyncRequested(String mobilePhone, String isoTimeStamp, String preferredTime, boolean everyWeek, String timeZoneName, String consumerTimeZone);

        /**
         * Called when the form passes validation.
         */
        void onSuccess();

        /**
         * Called when the form fails validation.
         */
        void onFailure();

        void onCancelled();

        /**
         * Called when a network is unavailable.
         */
        void onPermissionRequired();
    }
}
