/*
 * Lets the user create or edit a custom reminder, made of a message, a date and a time, and stores
 * it in the local reminder table through RisaReminderMessagesAccess. newInstance puts the edit
 * flag and any existing reminder into the arguments, onCreate reads them back, and onCreateView
 * calls setupViews, which fills the date and time fields and attaches the listeners. Save
 * validates the form, then inserts or updates a row if a network is available and leaves the
 * screen. Delete either calls MedicationReminderService with this fragment as listener or removes
 * the row directly. The submitted flag, set on the first save tap, makes later text, date and time
 * changes revalidate at once.
 */
package com.dorviza.risa.ui.fragments.reminders;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.ReminderEditBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.TimePickerHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.risa.presenter.reminders.ReminderManager;
import com.dorviza.risa.services.MedicationReminderService;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.reminder.model2.CustomReminderItem;
import app.store.TherapyState;
import app.util4.FontUtils;
import app.util3.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomReminderFragment extends BaseRisaFragment implements View.OnClickListener, ValidatedEditText.ValidationListener, BrandResponseListener,
        TextWatcher {
    /**
     * Read from the arguments in onCreate. It selects update or insert on save, the save button
     * label, whether delete is visible and which analytics labels are sent.
     */
    private boolean isEditMode;
    /**
     * The reminder being edited, or null when none was passed. When its title is set, that title
     * is the row key in updateReminder and onSuccess; otherwise its original body and start time
     * identify the row.
     */
    private RisaReminderMessagesData reminderData;
    /**
     * Kept so a repeated onCreateView reuses the inflated layout and binding; setupViews still
     * runs every time.
     */
    private View rootView;
    private ReminderEditBinding binding;
    /**
     * The chosen date in epoch millis. dateSetListener replaces only day, month and year, so the
     * time of day it already holds is kept.
     */
    private long reminderDateMillis;
    /**
     * Set by openDatePicker and checked there, so a second tap while a picker is shown returns
     * early.
     */
    private DatePicker datePicker;
    private DatePickerDialogBuilder datePickerDialog;
    /**
     * Checked in openTimePicker the same way, to avoid stacking time dialogs.
     */
    private TimePickerHelper timePickerDialog;
    /**
     * Hour and minute worked out by initTime, after rounding up to the next quarter hour.
     */
    private int selectedMinute;
    private int selectedHour;
    /**
     * Time of day in millis since midnight, computed in initTime and handed to TherapyState; -1
     * until initTime runs.
     */
    private long reminderTimeOffset = -1;
    /**
     * Becomes true on the first save tap and never goes back. From then on, message, date and time
     * changes run validation immediately.
     */
    private boolean submitted = false;

    /**
     * A reminder with a server id goes through the service, and the outcome arrives in
     * onSuccess or onError, which close the loading dialog. A reminder without an id is
     * removed locally at once, so this method closes the dialog itself.
     */
    private void deleteReminder() {
        if (reminderData.getTitle() != null) {
            MedicationReminderService service = new MedicationReminderService(requireContext(), false);
            service.createReminderAsync(reminderData.getTitle());
            service.setListener(this);
        } else {
            // Single quotes are doubled, the same escaping updateReminder applies before putting
            // the message inside a quoted SQL literal.
            String message = reminderData.getBody().replaceAll("'", "''");
            RisaReminderMessagesAccess.deleteByMessageAndDate(message, reminderData.getStartTime());

            LoadingDialogHelper.dismiss();
            popBackStackSafely();
        }
    }

    /**
     * Page path shared by every trackFormStep call in this fragment.
     */
    private String getReminderTitle() {
        return AnalyticsTracker.buildPagePath("custom reminder", "reminder", "", "");
    }

    /**
     * Target of emptyClickListener, which is the date dialog's cancel button handler.
     */
    private static void doNothing(final DialogInterface dialog, final int id) {
        // Do nothing, dialog already dismissed
    }

    /**
     * Builds today's date at the given hour and minute with zero seconds, then keeps only the
     * 12-hour text. For example, hour 14 and minute 30 give "02:30 PM".
     */
    private String formatTime(final int minute, final int hour) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return AppUtils.formatMillis(cal.getTimeInMillis(), "hh:mm a");
    }

    /**
     * Positive button of the date dialog. It copies the picker's day, month and year onto
     * reminderDateMillis, refreshes the date field and logs the chosen date.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            DatePicker pickerDate = datePickerDialog.getDatePicker();

            Calendar newTime = Calendar.getInstance();
            newTime.setTimeInMillis(reminderDateMillis);
            newTime.set(Calendar.DAY_OF_MONTH, pickerDate.getDayOfMonth());
            newTime.set(Calendar.MONTH, pickerDate.getMonth());
            newTime.set(Calendar.YEAR, pickerDate.getYear());

            reminderDateMillis = newTime.getTimeInMillis();
            binding.reminderDateEditText.setText(formatDate());

            AnalyticsTracker.trackFormStep(getReminderTitle(),
                    "custom reminder", "custom reminder", "interaction",
                    "reminder date", formatDate(), "");

            // Rechecked only after a save attempt, because a new date can move the same clock time
            // into the past or back into the future.
            if (submitted) {
                isTimeValid();
            }
        }
    };

    /**
     * Only displayed, in the "n/55" counter and its accessibility text; the text watcher never
     * trims input to it.
     */
    private int maxLength = 55;

    /**
     * isTimeValid, saveNewReminder and updateReminder parse the date field back with this same
     * pattern, so all of them must change together.
     */
    private String formatDate() {
        return AppUtils.formatDate(new Date(reminderDateMillis), "MMMM dd, yyyy");
    }

    /**
     * The argument keys must match the ones onCreate reads. The data may be null for a new
     * reminder.
     */
    public static CustomReminderFragment newInstance(final boolean isEdit, final RisaReminderMessagesData risaReminderMessagesData) {
        CustomReminderFragment fragment = new CustomReminderFragment();

        Bundle args = new Bundle();
        args.putBoolean("CUSTOM_REMINDER_EDIT", isEdit);
        args.putParcelable("CUSTOM_REMINDER_EDIT_DATA", risaReminderMessagesData);
        fragment.setArguments(args);

        return fragment;
    }

    private void setupViews() {
        // Date and time are filled first, so the fields already hold text when listeners and
        // accessibility descriptions are set.
        initDate();
        initTime();

        if (isEditMode) {
            binding.saveButton.setText(requireContext().getResources().getString(R.string.txt_update));
            binding.deleteButton.setVisibility(View.VISIBLE);
            // The message is prefilled only in edit mode, and only when reminder data was actually
            // passed.
            if (reminderData != null) {
                binding.reminderMessageEditText.setText(reminderData.getBody());
            }
        } else {
            binding.saveButton.setText(requireContext().getResources().getString(R.string.next));
            binding.deleteButton.setVisibility(View.GONE);
        }

        binding.saveButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        // The watcher is attached after the prefill, so it does not see that text; the counter is
        // set directly from the current text just below.
        binding.reminderMessageEditText.addTextChangedListener(this);
        binding.reminderMessageEditText.setTypeface(FontUtils.loadTypeface(getString(R.string.fotn_family_bold),
                requireContext()));
        binding.chatLimitText.setText(binding.reminderMessageEditText.getText().toString().length() + "/" + maxLength);

        AccessibilityHelper.setDescription(binding.reminderDateEditText, getString(R.string.acc_reminder_date) + getString(R.string.acc_button));
        AccessibilityHelper.setDescription(binding.reminderTimeEditText, getString(R.string.acc_reminder_time) + getString(R.string.acc_button));
        // Spoken form of the counter. For example, 12 characters reads as "12" plus the txt_of
        // string plus "55".
        AccessibilityHelper.setDescription(binding.chatLimitText, String.valueOf(binding.reminderMessageEditText.getText().toString().length()) + getString(R.string.txt_of) + String.valueOf(maxLength));
        AccessibilityHelper.markAsHeading(binding.customReminderText);
        binding.reminderMessageInputLayout.setTypeface(FontUtils.loadTypeface(getString(R.string.fotn_family_bold),
                requireContext()));

        // While a finger is down on the message box, the parent scroll view is told not to
        // intercept, so the box can scroll its own text. Interception is allowed again on
        // ACTION_UP.
        binding.reminderMessageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, final MotionEvent motionEvent) {
                // Disallow the touch request for parent scroll on touch of child view
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    // Allow parent to scroll
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // scroll to bottom to see editbox
                binding.reminderScrollView.post(() -> scrollToBottom());
                // Returning false lets the edit text still handle the touch itself, for cursor
                // placement and focus.
                return false;
            }


            private void scrollToBottom() {
                binding.reminderScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });

    }

    /**
     * Turns the shown 12-hour time into "HH:mm", parses the shown date and lets toTriggerMillis
     * combine them. An instant earlier than now flags the time field, focuses it and announces the
     * error. For example, today with 09:00 AM fails at 10:00.
     */
    private boolean isTimeValid() {
        boolean result;
        String reminderTimeStr = AppUtils.reformatTime(binding.reminderTimeEditText.getText(),
                "hh:mm a",
                "HH:mm");

        Date reminderDate = AppUtils.parseDate(binding.reminderDateEditText.getText(), "MMMM dd, yyyy");
        if (RisaReminderMessagesAccess.toTriggerMillis(reminderDate, reminderTimeStr) < (new Date()).getTime()) {
            binding.reminderTimeEditText.showRequiredError();
            binding.reminderTimeEditText.requestFocus();
            AccessibilityHelper.setDescription(binding.reminderTimeEditText, requireContext().getString(R.string.footer_scheduled_time) + getString(R.string.acc_button));
            binding.reminderTimeEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            result = false;
        } else {
            binding.reminderTimeEditText.markValid();
            result = true;
        }
        return result;
    }

    /**
     * Hides the keyboard on every touch event and opens the picker only on ACTION_UP. Returning
     * true consumes the event, so the field's own touch handling does not run.
     */
    private boolean onDateFieldTouch(final View view, final MotionEvent motionEvent) {
        validateField(binding.reminderDateEditText);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            openDatePicker();
        }
        return true;
    }

    private final static DialogInterface.OnClickListener emptyClickListener = CustomReminderFragment::doNothing;

    /**
     * The result depends only on the message being non-empty. The time check inside only chooses
     * between hiding the overlay and showing the error banner. An empty message gets the error
     * background and text, and focus plus an accessibility announcement move to it.
     */
    private boolean validateInput() {
        boolean formValid = false;
        Editable reminderMessage = binding.reminderMessageEditText.getText();
        if (reminderMessage.length() > 0) {
            binding.errorText.setVisibility(View.GONE);
            binding.reminderMessageLayout.setBackgroundResource(R.drawable.edit_text_enabled_bg);
            if (isTimeValid()) {
                hideOverlay();
            } else {
                showFormErrors();
            }
            formValid = true;
        } else {
            binding.errorText.setVisibility(View.VISIBLE);
            binding.reminderMessageLayout.setBackgroundResource(R.drawable.edit_text_bg__error);
            showFormErrors();
            binding.reminderMessageLayout.requestFocus();
            AccessibilityHelper.setDescription(binding.reminderMessageLayout, "Required Field" + requireContext().getString(R.string.txt_reminder_message_empty_error));
            binding.reminderMessageLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        return formValid;
    }

    /**
     * Combines the date and time fields into one trigger instant and stores it as text. That text
     * is then parsed back for the row's start time, which drops the milliseconds. No title is set,
     * so later edits and deletes of this row match it by message and start time.
     */
    private void saveNewReminder() {
        CustomReminderItem item = new CustomReminderItem();
        String triggerTimeStr = AppUtils.reformatTime(binding.reminderTimeEditText.getText(), "hh:mm a", "HH:mm");
        Date resultDate = AppUtils.parseDate(binding.reminderDateEditText.getText(), "MMMM dd, yyyy");
        String isoStr = AppUtils.formatMillis(RisaReminderMessagesAccess.toTriggerMillis(resultDate, triggerTimeStr), "yyyy-MM-dd'T'HH:mm:ssZ");

        item.setCustomReminderDate(isoStr);

        item.setCustomReminderMessage(binding.reminderMessageEditText.getText().toString());
        item.setActive(true);

        BaseDao<RisaReminderMessagesData> spCheckinDao = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        RisaReminderMessagesData spCheckinData = new RisaReminderMessagesData();

        spCheckinData.setSubtitle("CUSTOM_REMINDER");
        spCheckinData.setBody(item.getCustomReminderMessage());
        spCheckinData.setEnabled(item.isActive());
        Date inAppDate = AppUtils.parseDate(item.getCustomReminderDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
        spCheckinData.setStartTime(inAppDate.getTime());
        // Frequency and priority are the same fixed values that updateReminder writes.
        spCheckinData.setFrequency(84);
        spCheckinData.setPriority(0);

        spCheckinDao.insertEntity(spCheckinData);
    }

    /**
     * An existing reminder starts from its stored start time; a new one starts from the current
     * time passed through roundToQuarterHour.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initDate() {
        if (reminderData != null) {
            reminderDateMillis = reminderData.getStartTime();
        } else {
            reminderDateMillis = AppUtils.roundToQuarterHour(System.currentTimeMillis());
        }
        binding.reminderDateEditText.setText(formatDate());
        binding.reminderDateEditText.setOnTouchListener((view, motionEvent) -> onDateFieldTouch(view, motionEvent));
    }

    /**
     * Hour and minute come from the stored start time, formatted as "HH:mm" and split, or from the
     * current clock for a new reminder. The cal instance is then reused to build the displayed
     * time.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTime() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 0);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.YEAR, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (reminderData != null) {
            String hhMMTime = RisaReminderMessagesAccess.formatDate(reminderData.getStartTime(),
                    "HH:mm");
            String[] time = hhMMTime.split(":");
            selectedMinute = Integer.parseInt(time[1].trim());
            selectedHour = Integer.parseInt(time[0].trim());
        } else {
            selectedMinute = cal.get(Calendar.MINUTE);
            selectedHour = cal.get(Calendar.HOUR_OF_DAY);
        }
        // set to the closest higher interval
        if (selectedMinute > 0 && selectedMinute < 15) {
            selectedMinute = 15;
        }else if (selectedMinute > 15 && selectedMinute < 30) {
            selectedMinute = 30;
        }else if (selectedMinute > 30 && selectedMinute < 45) {
            selectedMinute = 45;
        }else if (selectedMinute > 45 && selectedMinute < 60) {
            selectedMinute = 0;
            selectedHour++;
        }
        cal.set(Calendar.MINUTE, selectedMinute);
        cal.set(Calendar.HOUR_OF_DAY, selectedHour);
        // Millis since midnight of the rounded time. For example, 11:00 gives 11 × 3,600,000 =
        // 39,600,000.
        reminderTimeOffset = ((cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000L) + cal.get(Calendar.MINUTE) * 60 * 1000L);
        TherapyState.getInstance().setConvenientTime(reminderTimeOffset);
        final String timeStr = AppUtils.formatMillis(cal.getTimeInMillis(),
                "hh:mm a");
        binding.reminderTimeEditText.setText(timeStr);
        // Same pattern as the date field: the keyboard is hidden on every event and the picker
        // opens on ACTION_UP. performClick keeps click semantics for accessibility, and returning
        // true consumes the touch.
        binding.reminderTimeEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                validateField(binding.reminderTimeEditText);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    openTimePicker();
                }
                binding.reminderTimeEditText.performClick();
                return true;
            }
        });
    }

    /**
     * Builds a fresh picker unless the previous one is still shown, starts it at
     * reminderDateMillis and disallows dates before now. Any IllegalArgumentException during setup
     * is logged and no dialog appears.
     */
    private void openDatePicker() {
        try {
            if (datePicker != null && datePicker.isShown()) {
                return;
            }
            datePicker = createDatePicker();

            Calendar cdate = Calendar.getInstance();
            cdate.setTimeInMillis(reminderDateMillis);

            int year = cdate.get(Calendar.YEAR);
            int month = cdate.get(Calendar.MONTH);
            int day = cdate.get(Calendar.DAY_OF_MONTH);
            datePicker.updateDate(year, month, day);
            cdate.set(Calendar.HOUR_OF_DAY, 0);
            cdate.set(Calendar.MINUTE, 0);
            cdate.set(Calendar.MILLISECOND, 0);
            datePicker.setMinDate(System.currentTimeMillis());

            datePickerDialog = new DatePickerDialogBuilder(datePicker);
            datePickerDialog.setPositiveButton(requireContext().getResources().getString(R.string.txt_set),
                    dateSetListener);
            datePickerDialog.setNegativeButton(requireContext().getResources().getString(R.string.cancel),
                    emptyClickListener);
            // Button colours are set after show, because an AlertDialog creates its buttons only
            // once it is shown.
            AlertDialog dialog = datePickerDialog.show(requireContext());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.secondary));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.text_primary));

        } catch (IllegalArgumentException e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Seeds the dialog with the time parsed from the field, or with the current time when parsing
     * returns null. The helper is kept so a repeated tap while it is showing returns early.
     */
    private void openTimePicker() {
        if (timePickerDialog != null && timePickerDialog.isShowing()) {
            return;
        }
        Date time = AppUtils.parseDate(binding.reminderTimeEditText.getText(), "hh:mm a");
        final Calendar cal = Calendar.getInstance();
        if (time != null) {
            cal.setTimeInMillis(time.getTime());
        }
        timePickerDialog = new TimePickerHelper(this,
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                AppUtils.is24HourFormat(requireContext()),
                (view, h, m, s) -> this.onTimeSet(view, h, m, s), true, false);
    }

    /**
     * Writes the picked time into the field. After a save attempt it revalidates the whole form
     * before logging the choice.
     */
    private void onTimeSet(final TimePickerDialog radialPickerLayout,
                           final int hourOfDay,
                           final int minute,
                           final int second) {
        final String time = formatTime(minute, hourOfDay);
        binding.reminderTimeEditText.setText(time);
        if (submitted) {
            validateAndSubmit();
        }
        AnalyticsTracker.trackFormStep(getReminderTitle(),
                "custom reminder", "custom reminder", "interaction",
                "reminder time", time, "");
    }

    /**
     * Builds a replacement row from the current fields, copying title and enabled state from the
     * original. With a title, the row is matched on ReminderId equal to that title. Without one,
     * it is matched on the original message, with quotes doubled, and the original start time, so
     * the values from before the edit locate the row.
     */
    private void updateReminder() {
        String triggerTimeStr = AppUtils.reformatTime(binding.reminderTimeEditText.getText(), "hh:mm a", "HH:mm");
        Date resultDate = AppUtils.parseDate(binding.reminderDateEditText.getText(), "MMMM dd, yyyy");
        long triggerMillis = RisaReminderMessagesAccess.toTriggerMillis(resultDate, triggerTimeStr);
        RisaReminderMessagesData spCheckinData = new RisaReminderMessagesData();
        spCheckinData.setTitle(reminderData.getTitle());
        spCheckinData.setSubtitle("CUSTOM_REMINDER");
        spCheckinData.setBody(binding.reminderMessageEditText.getText().toString());
        spCheckinData.setEnabled(reminderData.getEnabled());
        spCheckinData.setStartTime(triggerMillis);
        spCheckinData.setFrequency(84);
        spCheckinData.setPriority(0);

        BaseDao<RisaReminderMessagesData> spCheckinDao =
                new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());

        if (spCheckinData.getTitle() != null) {
            spCheckinDao.updateEntity(spCheckinData, "ReminderId = '" + spCheckinData.getTitle() + "'", new String[0]);
        } else {
            spCheckinDao.updateEntity(spCheckinData, "ReminderMessage = '" + reminderData.getBody().replaceAll("'", "''") + "' AND ReminderDate = " + reminderData.getStartTime(),
                    new String[0]);
        }

    }

    /**
     * True only when the message is non-empty and the trigger time is not in the past. Otherwise
     * the error banner is shown.
     */
    private boolean validateAndSubmit() {
        boolean validInput = false;
        if (validateInput() && isTimeValid()) {
            hideOverlay();
            validInput = true;
        } else {
            showFormErrors();
        }
        return validInput;
    }

    /**
     * Inflation happens only on the first call; the cached view and binding serve later calls.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_custom_reminder,
                    container, false);
            rootView = binding.getRoot();
        }
        setupViews();

        return rootView;
    }

    @Override
    protected DatePicker createDatePicker() {
        // Blocking descendant focus stops the picker's inner fields from taking focus.
        DatePicker picker = new DatePicker(requireContext());
        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    @Override
    public void onEditorAction2(int actionId, boolean isValidatedOnce) {
        // empty
    }

    @Override
    public void onValidationChanged(final boolean valid) {
        // Any validation change reported by a ValidatedEditText reruns the full form check.
        validateAndSubmit();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void validateField(final ValidatedEditText editText) {
        // Here, validating a field means only closing the keyboard before a picker opens.
        editText.hideKeyboard();
    }

    @Override
    public void onValidationFailed(int rule) {
        // empty
    }

    @Override
    public void onSuccess(final Object response,
                                  final List errorCodeList,
                                  final String serviceName,
                                  final boolean successFlag) {
        // The loading dialog shown by the delete tap is closed first, whatever the outcome.
        LoadingDialogHelper.dismiss();
        if (successFlag) {
            // The local row is removed by its title only after the service reports success. On
            // failure the user stays on this screen and sees an info dialog.
            RisaReminderMessagesAccess.deleteById(reminderData.getTitle());

            popBackStackSafely();
        } else {
            showInfoDialog();
        }
    }

    /**
     * Uses the message field's window token, since that field is the one that opens the keyboard.
     */
    protected void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) requireContext().
                        getSystemService(Activity.
                                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.reminderMessageEditText.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This screen runs without navigation or toolbar, under its own titled banner.
        setNavigationEnabled(false);
        setTitleAndShowBanner(getString(R.string.custom_reminder_title));
        setToolbarEnabled(false);
        showProgressBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the error overlay so it doesn't remain over other screens.
        hideOverlay();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the spoken counter in step with the text; onTextChanged updates the visible one.
        AccessibilityHelper.setDescription(binding.chatLimitText, String.valueOf(s.length()) + getString(R.string.txt_of) + String.valueOf(maxLength));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // empty
    }

    /**
     * Adds the top error banner inside the activity's focus_layout, positioned using the
     * progressBar view.
     */
    public void showFormErrors() {
        AppUtils.addTopBannerWithMargin(requireActivity(),
                requireActivity().findViewById(R.id.progressBar),
                (RelativeLayout) requireActivity().findViewById(R.id.focus_layout),
                true);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == binding.saveButton.getId()) {
            // hide keyboard
            hideKeyboard();
            // Set before validation, so later edits revalidate even when this attempt fails.
            submitted = true;
            if (validateInput() && validateAndSubmit()) {
                hideOverlay();
                // Only this network check gates the local insert or update. Offline, an error
                // dialog is shown and nothing is written.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {

                    if (isEditMode) {
                        updateReminder();
                        AnalyticsTracker.trackPageInteraction("edit custom reminder", "reminder", "self-inject", "", "save");
                    } else {
                        saveNewReminder();
                        AnalyticsTracker.trackPageInteraction("custom reminder", "reminder", "", "", "save");
                    }

                    // Joins date, time and message as "label|value" pairs separated by colons,
                    // with date and time lower-cased.
                    String responseString = "reminder date|" + AppUtils.formatDate(new Date(reminderDateMillis),
                            "MMMM dd, yyyy").toLowerCase() + ":"
                            + "reminder time|" + binding.reminderTimeEditText.getText().toString().toLowerCase() + ":"
                            + "message|" + binding.reminderMessageEditText.getText().toString();

                    AnalyticsTracker.trackFormStep(getReminderTitle(), "custom reminder", "custom reminder", "complete", "", "", responseString);
                    // Flags that reminders changed before leaving the screen.
                    ReminderManager.setReminderUpdated(true);
                    popBackStackSafely();
                } else {
                    showErrorDialog();
                }
            } else {
                showFormErrors();
            }
        } else if (v.getId() == binding.cancelButton.getId()) {
            hideOverlay();
            // Cancel leaves without saving, then logs the matching edit or create label.
            popBackStackSafely();
            if (isEditMode) {
                AnalyticsTracker.trackPageInteraction("edit custom reminder", "reminder", "self-inject", "", "cancel");
            } else {
                AnalyticsTracker.trackPageInteraction("custom reminder", "reminder", "", "", "cancel");
            }

        } else if (v.getId() == binding.deleteButton.getId()) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                // Shown before deleteReminder because every delete path closes it: the local
                // branch directly, the service branch in onSuccess or onError.
                LoadingDialogHelper.show(requireContext(), "");
                deleteReminder();
                AnalyticsTracker.trackPageInteraction("edit custom reminder", "reminder", "self-inject", "", "delete");
            } else {
                showErrorDialog();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int lengthBefore, int lengthAfter) {
        // For example, 20 characters shows "20/55". After a save attempt, every keystroke also
        // rechecks the message.
        binding.chatLimitText.setText(String.valueOf(chars.length()) + "/" + maxLength);
        if (submitted) {
            validateInput();
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int fieldId) {
        // Losing focus runs full validation even before any save attempt, since submitted is not
        // checked here.
        if (!hasFocus) {
            validateAndSubmit();
        }
    }

    @Override
    public void onError(String requestType, List errorCodeList) {
        // A failed delete request closes the loading dialog and keeps the user on this screen.
        LoadingDialogHelper.dismiss();
        showInfoDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay false and null, so the form behaves as a new
        // reminder.
        if (getArguments() != null) {
            isEditMode = getArguments().getBoolean("CUSTOM_REMINDER_EDIT");
            reminderData = getArguments().getParcelable("CUSTOM_REMINDER_EDIT_DATA");
        }
        if (isEditMode) {
            AnalyticsTracker.trackRisaPage("edit custom reminder", "reminder", "self-inject", "");
        } else {
            AnalyticsTracker.trackRisaPage("custom reminder", "reminder", "", "");
        }
        // Logs the page view and the form's "start" step once per fragment creation.
        AnalyticsTracker.trackFormStep(getReminderTitle(),
                "custom reminder", "custom reminder", "start", "", "", "");

    }

}
