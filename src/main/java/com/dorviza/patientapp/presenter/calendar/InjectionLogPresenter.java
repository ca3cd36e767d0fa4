/*
 * Drives a screen for editing one logged injection, built from a data-binding layout with an
 * avatar view and a lot/expiry view. Construction configures the views and starts an
 * InjectionSiteLoader for the log id. onDataLoaded then fills the binding and builds doseDataList;
 * its first entry is the record that later edits change. Touching the date text opens a date
 * picker and then a time picker, which update selectedDate and that entry's end date. Avatar
 * touches, lot-view callbacks and time changes call updateSaveButton. When the lot view returns
 * its JSON, onLotDataReady rejects a same-day duplicate or starts a save task, and the host hears
 * of saves, deletes and validation through InjectionLogListener.
 */
package com.dorviza.patientapp.presenter.calendar;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.customview.LotAndExpiryView;
import com.dorviza.patientapp.data.InjectionLogData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.EditInjectionBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.ConsumptionLogSaveTask;
import com.dorviza.patientapp.task.ConsumptionSyncTask;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.task.InjectionSiteLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.common.TimePickerHelper;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import app.util3.Logger;
import lot.ExpiryLotItem;
import lot.LotAndExpiryArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the loader, save-task, avatar and lot-view listener interfaces, so each asynchronous
 * or UI callback lands in this presenter and works on the shared fields below.
 */
public class InjectionLogPresenter extends PatientFormPresenter implements InjectionSiteLoader.DataListener, View.OnClickListener, InjectionLogTask.InjectionSiteSavedListener, AvatarImageView.InjectionCellClickListener, ConsumptionLogSaveTask.ConsumptionSavedListener, LotAndExpiryView.LotViewValidateListener {
    private final EditInjectionBinding binding;
    /**
     * Id of the consumption log row being edited. It is passed to the loader and also used in the
     * delete update's where clause.
     */
    private final int consumptionLogId;

    /**
     * Filled in onDataLoaded with one entry per loaded row. Afterwards only index 0 is read, by
     * the time picker, the save path and hasUnsavedChanges, so those paths expect at least one
     * entry to have been added.
     */
    private final ArrayList<InjectionLogData> doseDataList = new ArrayList<>();
    private MedicationConsumptionLogData consumptionLogData;
    private int injectionRegion;
    /**
     * Records that the previous avatar touch left exactly four cells selected. A following touch
     * that still leaves four then shows the lot warning.
     */
    private boolean fourCellsSelected;
    /**
     * Set only in the editing branch of configureAvatarView and read by getAvatarDrawable, so it
     * stays true until that branch has run.
     */
    private boolean maleAvatar = true;
    /**
     * Original log date given by the host. It is compared with selectedDate to detect a changed
     * date and in the duplicate check.
     */
    private final long date;
    private AlertDialog dialog;
    /**
     * Date and time chosen by the user, in milliseconds. loadInitialState sets it to date, and the
     * date and time pickers overwrite it.
     */
    private long selectedDate;
    private DatePicker datePicker;
    private TimePickerHelper timePickerDialog;
    /**
     * Boxed hour and minute taken from the time picker. updateSelectedTime later replaces them
     * with the quarter-hour-rounded values.
     */
    private Integer hour;
    private Integer minute;
    private final Fragment fragment;
    private DatePickerDialogBuilder datePickerDialog;

    /**
     * Set to 1 by setReadOnlyMode and to 2 by initView or by a read-only touch that hits a region.
     * It decides the avatar setup in configureAvatarView and which branch onInjectionCellTouched
     * takes.
     */
    private int loadedFor;
    private final InjectionLogListener listener;

    /**
     * initView runs inside the constructor, so the view setup and the data load start before the
     * constructor returns; the listener and fragment must already be usable.
     */
    public InjectionLogPresenter(EditInjectionBinding injectionLogView, Fragment fragment, InjectionLogListener listener, long date, int consumptionLogId) {
        super(injectionLogView.getRoot().getContext());
        this.binding = injectionLogView;
        this.fragment = fragment;
        this.listener = listener;
        this.consumptionLogId = consumptionLogId;
        this.date = date;
        initView();
    }

    /**
     * Sets loaded for mode for avatar
     *
     * @param mLoadedFor
     */
    private void setScreenMode(int mLoadedFor) {
        loadedFor = mLoadedFor;
        // After storing the mode, notifies data binding of two property ids so bound views re-read
        // them.
        notifyPropertyChanged(48);
        notifyPropertyChanged(43);
    }

    /**
     * configure the avatar view
     */
    private void configureAvatarView() {
        binding.editInjectionAvatar.setHumiraLogInjectionView(true);
        // Mode 1 zooms to region 6 and uses the small read-only avatar. Any other mode picks the
        // full-size avatar from the session and turns on the avatar's editing flags.
        if (loadedFor == 1) {
            binding.editInjectionAvatar.setZoomRegion(6);
            configureReadOnlyAvatar();
        } else {
            binding.editInjectionAvatar.resetScaleLimit();
            // Gender-neutral is checked first, then a status equal to "FEMALE" ignoring case;
            // anything else falls to male. Only the male avatar sets isLeftSided to true.
            if (ViewState.getInstance().getAppSession().isGenderNeutral()) {
                binding.editInjectionAvatar.setAvatarImage(R.drawable.avatar_neurtral);
                binding.editInjectionAvatar.isLeftSided = false;
                maleAvatar = false;
            } else if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("FEMALE")) {
                binding.editInjectionAvatar.setAvatarImage(R.drawable.ic_avatar_female);
                binding.editInjectionAvatar.isLeftSided = false;
                maleAvatar = false;
            } else {
                binding.editInjectionAvatar.setAvatarImage(R.drawable.ic_avatar_male);
                binding.editInjectionAvatar.isLeftSided = true;
                maleAvatar = true;
            }
            binding.editInjectionAvatar.setmViewLoadedFor(2);
            binding.editInjectionAvatar.setIsFromInjectionEdit(true);
            binding.editInjectionAvatar.setIsFromHistory(true);
            binding.editInjectionIcon.setVisibility(View.VISIBLE);
            AccessibilityHelper.setDescription(binding.editInjectionIcon, getContext().getString(R.string.description_enlarge_avatar));


        }
        // The cell listener is set in both modes, so every avatar touch reaches
        // onInjectionCellTouched.
        binding.editInjectionAvatar.setInjectionCellClickListener(this);
    }


    /**
     * Show the date picker
     */
    private void showDatePicker() {

        try {
            // Returns early while a picker is still visible, so repeated touches do not stack
            // dialogs.
            if (datePicker != null && datePicker.isShown()) {
                return;
            }
            // The picker opens on the day of selectedDate and is limited from AppUtils' start date
            // up to the current moment, so no future day can be chosen.
            datePicker = createDatePicker();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(selectedDate);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            datePicker.updateDate(year, month, day);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.MILLISECOND, 0);
            datePicker.setMinDate(AppUtils.getStartDate2015Millis());
            datePicker.setMaxDate(System.currentTimeMillis());

            datePickerDialog = new DatePickerDialogBuilder(datePicker);

            datePickerDialog.setPositiveButton(getContext().getResources().getString(R.string.done), dateSetListener);
            datePickerDialog.setNegativeButton(getContext().getResources().getString(R.string.cancel), dismissListener);
            datePickerDialog.show(getContext());
        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Cancel only closes the dialog and leaves selectedDate and the shown text unchanged.
     */
    private final DialogInterface.OnClickListener dismissListener = InjectionLogPresenter::dismissAlert;

    /**
     * show the delete log dialog
     */
    private void showDeleteDialog() {
        // Yes goes to onConfirmDelete and No to onCancelDelete; both record the answer with
        // AnalyticsTracker.
        MessageDialogBuilder messageDialog = new MessageDialogBuilder(getContext().getString(R.string.delete_log));
        messageDialog.setNegativeButton(getContext().getString(R.string.no),
                this::onCancelDelete);
        messageDialog.setPositiveButton(getContext().getString(R.string.yes),
                this::onConfirmDelete);
        messageDialog.show(getContext());
    }

    /**
     * Show the warning dialog for complete lot and expiry
     */
    private void showLotWarningDialog() {
        // Builds a warning only when none is currently showing. The dialog field keeps the last
        // one shown for this check.
        if (dialog == null || !dialog.isShowing()) {
            MessageDialogBuilder messageDialog = new MessageDialogBuilder();
            messageDialog.setTitle(getContext().getString(R.string.lot_expiry_warning_title));
            messageDialog.setMessage(getContext().getString(R.string.lot_expiry_warning_message));
            messageDialog.setPositiveButton(getContext().getString(R.string.okay),
                    InjectionLogPresenter::dismissConfirm);
            dialog = messageDialog.show(getContext());
        }
    }

    /**
     * Switches to mode 1, resets the avatar zoom and shows both side labels. It then re-runs
     * configureAvatarView, which now takes the read-only branch.
     */
    public void setReadOnlyMode() {
        setScreenMode(1);
        binding.editInjectionAvatar.resetScaleLimit();
        binding.editInjectionAvatar.resetScale();
        binding.tvLeft.setVisibility(View.VISIBLE);
        binding.tvRight.setVisibility(View.VISIBLE);
        configureAvatarView();
    }

    /**
     * Done-button handler that starts a date-then-time chain. It merges the picked day, month and
     * year into selectedDate while keeping its time of day, clamps the result, shows it and opens
     * the time picker.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            final DatePicker datePicker = datePickerDialog.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedDate);
            // Example: selectedDate on 10 March at 14:30 with 2 February picked gives 2 February
            // at 14:30 in the picked year.
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            // Clamps to the start-date limit below and to now above. Picking today while the kept
            // time is later than now pulls selectedDate back to the current moment.
            if (calendar.getTimeInMillis() < AppUtils.getStartDate2015Millis()) {
                selectedDate = AppUtils.getStartDate2015Millis();
            } else {
                selectedDate = Math.min(calendar.getTimeInMillis(), System.currentTimeMillis());
            }

            binding.tvInjectionDate.setText(formatSelectedDate());

            showTimePicker();
        }

        // In 24-hour format the text omits the year; 12-hour format adds the year and the AM/PM
        // marker. These are the same patterns that formatInjectionTime uses.
        private String formatSelectedDate() {
            if (DateFormat.is24HourFormat(getContext())) {
                return AppUtils.formatDate(new Date(selectedDate), "EEEE, MMMM dd, HH:mm");
            } else {
                return AppUtils.formatDate(new Date(selectedDate), "EEEE, MMMM dd, yyyy hh:mm a");
            }
        }

        // Seeds the time picker with the hour and minute of selectedDate. Does nothing if a time
        // picker is already showing.
        private void showTimePicker() {
            if (timePickerDialog != null && timePickerDialog.isShowing()) {
                return;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedDate);
            minute = calendar.get(Calendar.MINUTE);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            timePickerDialog = new TimePickerHelper(fragment,
                    hour, minute, AppUtils.is24HourFormat(getContext()), this::onTimeSet);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(AppUtils.roundToQuarterHour(System.currentTimeMillis()));
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(selectedDate);

            // Only when the chosen day is today is the start time set to now rounded by
            // AppUtils.roundToQuarterHour.
            if (AppUtils.isSameCalendarDay(calendar2, Calendar.getInstance())) {
                timePickerDialog.setStartTime(calendar1.get(Calendar.HOUR_OF_DAY), calendar1.get(Calendar.MINUTE));
            }
        }

        // Ignores the callback arguments and reads the hour and minute back from the helper
        // instead.
        private void onTimeSet(TimePickerDialog view, int hourOfDay, int minuteOfHour, int second) {
            minute = timePickerDialog.getMinute();
            hour = timePickerDialog.getHour();
            updateSelectedTime();
        }

        // Writes the chosen hour and minute into selectedDate with seconds and milliseconds
        // zeroed, then refreshes the text. The save button is re-checked only when at least one
        // avatar cell is selected.
        private void updateSelectedTime() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedDate);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            selectedDate = calendar.getTimeInMillis();
            binding.tvInjectionDate.setText(formatSelectedDate());
            if (binding.editInjectionAvatar.getInjectionCellSelectedList() != null && !binding.editInjectionAvatar.getInjectionCellSelectedList().isEmpty()) {
                updateSaveButton();
            }
            // The end date of the first dose entry is derived from selectedDate with the minute
            // pushed up to the next quarter hour.
            InjectionLogData doseData = doseDataList.get(0);
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTimeInMillis(selectedDate);
            // Examples: 14:07 becomes 14:15, 14:31 becomes 14:45 and 14:50 becomes 15:00; minutes
            // 0, 15, 30 and 45 stay unchanged. At 23:50 the hour becomes 24, which the lenient
            // Calendar rolls to 00:00 on the next day.
            if (minute > 0 && minute < 15) {
                minute = 15;
            } else if (minute > 15 && minute < 30) {
                minute = 30;
            } else if (minute > 30 && minute < 45) {
                minute = 45;
            } else if (minute > 45 && minute < 60) {
                minute = 0;
                hour += 1;
            }
            calendarDate.set(Calendar.MINUTE, minute);
            calendarDate.set(Calendar.HOUR_OF_DAY, hour);
            doseData.setEndDate(calendarDate.getTimeInMillis());
        }
    };

    /**
     * on confirm delete
     *
     * @param dialog dialogInterface
     * @param which  which button pressed
     */
    private void onConfirmDelete(DialogInterface dialog, int which) {
        // The dialog is closed first. Without loaded data nothing else happens.
        dialog.dismiss();
        if (consumptionLogData == null) {
            return;
        }
        BaseDao consumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        // Marks the row with delete sync status 1 rather than removing it. The update matches the
        // row by consumptionLogId, and ConsumptionSyncTask is then started.
        consumptionLogData.setDeleteSyncStatus(1);
        consumptionLogAccess.updateEntity(consumptionLogData, "MedicationConsumptionLogId = " + consumptionLogId, new String[0]);
        new ConsumptionSyncTask().start();
        AnalyticsTracker.trackCalendarPrompt(getContext().getString(R.string.delete_log), "yes",
                "calendar", "report");
        // The host is told of the delete after the row is marked and the sync has started.
        listener.onDelete();
    }

    /**
     * on confirm cancel delete
     *
     * @param dialog dialogInterface
     * @param which  which button pressed
     */
    private void onCancelDelete(DialogInterface dialog, int which) {
        AnalyticsTracker.trackCalendarPrompt(getContext().getString(R.string.delete_log), "no",
                "calendar", "report");
        dialog.dismiss();
    }

    /**
     * Copies the end date into the last dose date and stores its year
     *
     * @param medicationConsumptionLogGarnoVioData data
     */
    private void applyGarnoVioDate(final InjectionLogData medicationConsumptionLogGarnoVioData) {
        // Copies endDate into lastDoseDate and stores the four-digit calendar year of endDate in
        // claimImageId.
        medicationConsumptionLogGarnoVioData.setLastDoseDate(medicationConsumptionLogGarnoVioData.getEndDate());
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(medicationConsumptionLogGarnoVioData.getEndDate());
        medicationConsumptionLogGarnoVioData.setClaimImageId(calendar.get(Calendar.YEAR));
    }

    /**
     * Format the selected injection date
     *
     * @param selectedTime the selected time
     * @return the formatted date and time
     */
    public String formatInjectionTime(final long selectedTime) {
        // Zero or negative times give an empty string; otherwise the text follows the device's 12-
        // or 24-hour setting.
        if (selectedTime > 0) {
            if (DateFormat.is24HourFormat(getContext())) {
                return AppUtils.formatDate(new Date(selectedTime), "EEEE, MMMM dd, HH:mm");
            } else {
                return AppUtils.formatDate(new Date(selectedTime), "EEEE, MMMM dd, yyyy hh:mm a");
            }
        }
        return "";
    }

    /**
     * build the log data object
     *
     * @param mConsumptionLogData MedicationConsumptionLogData
     * @param status              row status
     * @return the built log data
     */
    private InjectionLogData buildDoseData(final MedicationConsumptionLogData mConsumptionLogData,
                                           final int status) {
        // Copies the log row into an InjectionLogData through differently named setters. The lot
        // number goes to medicationText, the formatted expiry to messageText, the lot JSON to
        // notes and status to soundTrackId. Later code reads these back: getServerId picks the
        // save task, getMedicationText feeds the change check, and getLastDoseDate is compared
        // with the end date.
        final InjectionLogData logData = new InjectionLogData();
        logData.setTypeCode(mConsumptionLogData.getConsumptionLogId());
        logData.setFrequency(mConsumptionLogData.getInjectionSiteId());
        // lastDoseDate starts as the injected date. endDate is not set here; within this class
        // only updateSelectedTime sets it.
        logData.setLastDoseDate(mConsumptionLogData.getInjectedDate());
        logData.setReminderId(mConsumptionLogData.getClaimImageId());
        logData.setInjectionMethod(mConsumptionLogData.getInsertTrackChangesStatus());
        logData.setOptinStatus(mConsumptionLogData.getUpdateTrackChangesStatus());
        logData.setTypeCode(mConsumptionLogData.getConsumptionLogId());
        logData.setServerId(mConsumptionLogData.getConsumptionLogServerId());
        logData.setClaimImageId(mConsumptionLogData.getCreatedYear());
        logData.setSyncStatus(mConsumptionLogData.getSelectedFrequency());
        logData.setReminderTimings(mConsumptionLogData.getInjectionLogChannelId());
        logData.setStartDate(mConsumptionLogData.getActualMedicationDate());
        logData.setMedicationText(mConsumptionLogData.getLotNumber());
        logData.setMessageText(AppUtils.formatExpiryDate(mConsumptionLogData.getProductExpiry(), getContext()));
        logData.setMedicationText(mConsumptionLogData.getLotNumber());
        logData.setSoundTrackId(status);
        logData.setNotes(mConsumptionLogData.getLotExpiryJson());
        return logData;
    }

    /**
     * Lot-view callback that re-checks the save button only when at least one avatar cell is
     * selected. A lot edit therefore never enables save while no cell is chosen.
     */
    @Override
    public void onRowsChanged() {
        if (binding.editInjectionAvatar.getInjectionCellSelectedList() != null && !binding.editInjectionAvatar.getInjectionCellSelectedList().isEmpty()) {
            updateSaveButton();
        }
    }

    /**
     * Same rule as onRowsChanged, applied when a lot is picked.
     */
    @Override
    public void onLotPicked() {
        if (binding.editInjectionAvatar.getInjectionCellSelectedList() != null && !binding.editInjectionAvatar.getInjectionCellSelectedList().isEmpty()) {
            updateSaveButton();
        }
    }

    /**
     * Same rule as onRowsChanged, applied when lot input text changes.
     */
    @Override
    public void onInputChanged() {
        if (binding.editInjectionAvatar.getInjectionCellSelectedList() != null && !binding.editInjectionAvatar.getInjectionCellSelectedList().isEmpty()) {
            updateSaveButton();
        }
    }

    @Override
    public void onSelectionChanged() {

    }

    /**
     * Only ever enables saving. Disabling happens in onInjectionCellTouched.
     */
    private void updateSaveButton() {
        if (hasUnsavedChanges()) {
            binding.lotExpiryView.setSaveEnabled(true);
        }
    }

    /**
     * Re-load the injection site data
     */
    private void loadInitialState() {
        // Resets selectedDate to the original date before each load.
        selectedDate = date;
        startLoadTask(consumptionLogId);
    }

    /**
     * Starts the task that loads the consumption log
     */
    private void startLoadTask(int id) {
        // The loader receives the avatar view and the log id, and its result arrives in
        // onDataLoaded.
        final InjectionSiteLoader loader = new InjectionSiteLoader(binding.editInjectionAvatar, id, getContext(), 0);
        loader.setDataListener(this);
        loader.setDataListener(this);
        loader.start();
    }

    /**
     * Fetch all data and initialize views
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Order matters: mode 2 is set before configureAvatarView so the editing branch runs, and
        // loading starts only after the views and listeners exist.
        binding.lotExpiryView.setButtonText(getContext().getString(R.string.save));
        binding.lotExpiryView.setEditable(true);
        // Uses a touch listener: handleTouch opens the picker on finger lift and consumes every
        // event.
        binding.tvInjectionDate.setOnTouchListener(this::handleTouch);
        binding.lotExpiryView.setLotViewValidateListener(this);
        binding.tvDelete.setOnClickListener(this);
        setScreenMode(2);
        configureAvatarView();
        // Load the data if any
        loadInitialState();
        // The accessibility description takes the date text shown at this moment, before the load
        // fills it in.
        AccessibilityHelper.setDescription(binding.tvInjectionDate, binding.tvInjectionDate.getText());
    }

    /**
     * Counts as a duplicate only when the day was changed and another log exists on the new day.
     * Keeping the original day never triggers the duplicate dialog.
     */
    private boolean isDuplicateInjection() {
        MedicationConsumptionLogAccess consumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        return (!AppUtils.isSameDay(selectedDate, date) && consumptionLogAccess.hasOtherLogOnDate(selectedDate, 0, 0));
    }

    /**
     * Maps each originally selected cell number to a zoom region: up to 53 gives 1, 54 to 69 gives
     * 2, and above 69 gives 3, with the side labels shown to match. The last cell in the list
     * wins; for example, cells 12 then 60 give region 2 and hide the left label. An empty list
     * keeps the previous region.
     */
    private void updateInjectionZoom() {
        List<Integer> list = binding.editInjectionAvatar.getInjectionCellSelectedListBeforeUpdate();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) <= 53) {
                injectionRegion = 1;
                binding.tvLeft.setVisibility(View.VISIBLE);
                binding.tvRight.setVisibility(View.VISIBLE);
            } else if (list.get(i) > 53 && list.get(i) <= 69) {
                injectionRegion = 2;
                binding.tvLeft.setVisibility(View.INVISIBLE);
                binding.tvRight.setVisibility(View.VISIBLE);
            } else if (list.get(i) > 69) {
                injectionRegion = 3;
                binding.tvLeft.setVisibility(View.VISIBLE);
                binding.tvRight.setVisibility(View.INVISIBLE);
            }
        }
        binding.editInjectionAvatar.setZoomRegion(injectionRegion);
        // Resets the zoom before reconfiguring, so the avatar redraws at the new region's scale.
        binding.editInjectionAvatar.resetScaleLimit();
        binding.editInjectionAvatar.resetScale();
        configureAvatarView();
    }

    private boolean isAvatarMale() {
        return maleAvatar;
    }

    /**
     * Forwards the lot view's validation result to the host.
     */
    private void notifyValidationResult(boolean isValid) {
        if (isValid) {
            listener.onValidationPassed();
        } else {
            listener.onValidationFailed();
        }
    }

    private boolean handleTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showDatePicker();
        }
        // Returns true for every event, so the text view never handles touches itself.
        return true;
    }

    private static void dismissAlert(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void configureReadOnlyAvatar() {
        // Loads patient data when the session is missing, because the gender checks below read it.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }
        // Same precedence as the edit mode (neutral, then female, then male) but with the small
        // read-only images. It also hides the enlarge icon.
        if (ViewState.getInstance().getAppSession().isGenderNeutral()) {
            binding.editInjectionAvatar.setAvatarImage(R.drawable.avatar_neurtral_small);
        } else if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("FEMALE")) {
            binding.editInjectionAvatar.setAvatarImage(R.drawable.ic_medication_info_female_purple);
        } else {
            binding.editInjectionAvatar.setAvatarImage(R.drawable.ic_medication_info_purple);
        }
        binding.editInjectionAvatar.setmViewLoadedFor(1);
        binding.editInjectionIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * interface to delivery back to the host
     **/
    public interface InjectionLogListener {
        void onValidationPassed();

        void onValidationFailed();

        void onDelete();

        void onInjectionSaved();
    }

    /**
     * In read-only mode, tests the point against the bounding rectangles of the stomach,
     * right-thigh and left-thigh paths, in that order. The first hit sets region 1, 2 or 3 and
     * switches to edit mode zoomed on it; a miss leaves the screen read-only. Rectangles are used,
     * so a point inside a box but outside its path still counts.
     */
    @Override
    public void onInjectionCellTouched(float[] point) {
        if (loadedFor == 1) {
            injectionRegion = 0;
            RectF bounds = new RectF();
            binding.editInjectionAvatar.getmInjectionSitePathStomach().computeBounds(bounds, true);
            if (bounds.contains(point[0], point[1])) {
                injectionRegion = 1;
                binding.tvLeft.setVisibility(View.VISIBLE);
                binding.tvRight.setVisibility(View.VISIBLE);
            } else {
                binding.editInjectionAvatar.getmInjectionSitePathRightThigh().computeBounds(bounds, true);
                if (bounds.contains(point[0], point[1])) {
                    injectionRegion = 2;
                    binding.tvLeft.setVisibility(View.INVISIBLE);
                    binding.tvRight.setVisibility(View.VISIBLE);
                } else {
                    binding.editInjectionAvatar.getmInjectionSitePathLeftThigh().computeBounds(bounds, true);
                    if (bounds.contains(point[0], point[1])) {
                        binding.tvLeft.setVisibility(View.VISIBLE);
                        binding.tvRight.setVisibility(View.INVISIBLE);
                        injectionRegion = 3;
                    }
                }
            }

            if (injectionRegion > 0) {
                setScreenMode(2);
                binding.editInjectionAvatar.setZoomRegion(injectionRegion);
                configureAvatarView();
                binding.editInjectionAvatar.invalidate();
            }
        } else {
            // A touch that leaves four cells while the previous touch also left four shows the lot
            // warning and disables save.
            if (fourCellsSelected && binding.editInjectionAvatar.getInjectionCellSelectedList().size() == 4) {
                showLotWarningDialog();
                binding.lotExpiryView.setSaveEnabled(false);
            }
            // One to three cells re-check save and clear the flag. Exactly four set the flag and
            // re-check save. Any other count disables save.
            if (binding.editInjectionAvatar.getInjectionCellSelectedList().size() < 4 && !binding.editInjectionAvatar.getInjectionCellSelectedList().isEmpty()) {
                updateSaveButton();
                fourCellsSelected = false;
            } else if (binding.editInjectionAvatar.getInjectionCellSelectedList().size() == 4) {
                fourCellsSelected = true;
                updateSaveButton();
            } else {
                binding.lotExpiryView.setSaveEnabled(false);
            }
        }


    }

    @Override
    public void onClick(View view) {
        // Only the delete text is registered with this handler.
        if (view == binding.tvDelete) {
            showDeleteDialog();
        }
    }

    /**
     * Called when the consumption log data is loaded; updates the UI with it
     *
     * @param consumptionLogData the loaded data
     */
    @Override
    public void onDataLoaded(ArrayList<MedicationConsumptionLogData> consumptionLogData) {
        // A null or empty list changes nothing. Otherwise the first row becomes the binding model
        // and the source of the lot fields.
        if (consumptionLogData != null && !consumptionLogData.isEmpty()) {
            this.consumptionLogData = consumptionLogData.get(0);
            binding.setModel(this.consumptionLogData);
            // Stored lot JSON is parsed when present. Otherwise a one-item list is built from the
            // row's expiry and lot number, so the lot view always receives at least one item.
            if (this.consumptionLogData.getLotExpiryJson() != null && !this.consumptionLogData.getLotExpiryJson().isEmpty()) {
                LotAndExpiryArray lotExpiryInfo = (LotAndExpiryArray) JsonUtils.fromJson(this.consumptionLogData.getLotExpiryJson(), LotAndExpiryArray.class);
                binding.lotExpiryView.populateFields(lotExpiryInfo);
            } else {
                LotAndExpiryArray lotExpiryInfo = new LotAndExpiryArray();
                List<ExpiryLotItem> expiryLotItems = new ArrayList<>();
                ExpiryLotItem expiryLotItem = new ExpiryLotItem();
                expiryLotItem.setExpiryDate(this.consumptionLogData.getProductExpiry());
                expiryLotItem.setLotNumber(this.consumptionLogData.getLotNumber());
                expiryLotItems.add(expiryLotItem);
                lotExpiryInfo.setLotNoExpiryList(expiryLotItems);
                binding.lotExpiryView.populateFields(lotExpiryInfo);
            }
            if (!consumptionLogData.isEmpty()) {
                // Every loaded row becomes a dose entry with status 1. The zoom is then chosen
                // from the cells selected before editing.
                for (int i = 0; i < consumptionLogData.size(); i++) {
                    final InjectionLogData logData = buildDoseData(consumptionLogData.get(i), 1);
                    doseDataList.add(logData);
                }
            }
            updateInjectionZoom();
        }
    }

    @Override
    public void onValidated(boolean isValid) {
        notifyValidationResult(isValid);
    }

    /**
     * Receives the lot JSON from the lot view. A changed day that already has a log shows the
     * duplicate dialog, records it and saves nothing.
     */
    @Override
    public void onLotDataReady(String lotExpiryJsonData) {
        if (isDuplicateInjection()) {
            AppUtils.showInfoDialog(getContext(), getContext().getString(R.string.duplicate_data_header),
                    getContext().getString(R.string.same_day_injection));
            AnalyticsTracker.trackCalendarPrompt(getContext().getString(R.string.same_day_injection), "yes",
                    "calendar", "edit logged injection");
        } else {
            final InjectionLogData doseData = doseDataList.get(0);
            // The lot and expiry text fields are cleared and the JSON is stored in notes in their
            // place.
            doseData.setMedicationText("");
            doseData.setMessageText("");
            doseData.setNotes(lotExpiryJsonData);
            // Entries with a server id are saved through ConsumptionLogSaveTask and others through
            // InjectionLogTask. Both report back through callbacks that call onInjectionSaved.
            if (doseData.getServerId() != null && !doseData.getServerId().isEmpty()) {
                // An end date set by the time picker that differs from the stored last dose date
                // is copied over; an end date of zero is left alone.
                if (doseData.getEndDate() > 0 && doseData.getEndDate() != doseData.getLastDoseDate()) {
                    applyGarnoVioDate(doseData);
                }
                new ConsumptionLogSaveTask(fragment.getActivity(), binding.editInjectionAvatar, doseData, this).start();
            } else {
                if (doseData.getEndDate() > 0 && doseData.getEndDate() != doseData.getLastDoseDate()) {
                    applyGarnoVioDate(doseData);
                }
                new InjectionLogTask(fragment.getActivity(), binding.editInjectionAvatar, doseData, this, doseData.getNotes(), 0).startInfusionSave();
            }
        }
    }

    @Override
    public void onInjectionSiteSaved(long injectedDate, long entityId) {
        listener.onInjectionSaved();
    }

    @Override
    protected boolean hasPatientConsent() {
        // Returns the session's gender-neutral flag, which getAvatarDrawable checks first.
        return ViewState.getInstance().getAppSession().isGenderNeutral();
    }

    @Override
    public void onConsumptionSaved(long injectedDate) {
        listener.onInjectionSaved();
    }

    /**
     * @return the avatar drawable
     */
    public Drawable getAvatarDrawable() {
        // Checks the neutral flag first and then maleAvatar; any other case gets the female
        // background.
        if (hasPatientConsent()) {
            return ContextCompat.getDrawable(getContext(), R.drawable.avatar_background);
        } else if (isAvatarMale()) {
            return ContextCompat.getDrawable(getContext(), R.drawable.male_avatar_background);
        } else {
            // female
            return ContextCompat.getDrawable(getContext(), R.drawable.female_avatar_background);
        }
    }


    /**
     * Has Unsaved changes
     *
     * @return true if changes have been made
     */
    public boolean hasUnsavedChanges() {
        // Reports a change when any one of three checks finds a difference. Cells are compared by
        // count and then by membership, ignoring order: 3,5 against 5,3 is unchanged, while 3,5
        // against 3,6 is changed. A null list on either side counts as no avatar change.
        List<Integer> selectedCells = binding.editInjectionAvatar.getInjectionCellSelectedListBeforeUpdate();
        List<Integer> updatedSelectedCells = binding.editInjectionAvatar.getInjectionCellSelectedList();
        boolean hasAvatarChanges = false;
        // Starts as changed and is cleared only when selectedDate equals the original date to the
        // millisecond.
        boolean hasDateChanged = true;
        boolean hasLotExpiryChanged = false;
        if (selectedCells != null && updatedSelectedCells != null) {
            if (selectedCells.size() != updatedSelectedCells.size()) {
                hasAvatarChanges = true;
            } else {
                for (int i = 0; i < selectedCells.size(); i++) {
                    if (!updatedSelectedCells.contains(selectedCells.get(i))) {
                        hasAvatarChanges = true;
                        break;
                    }
                }
            }
        }

        InjectionLogData logData = null;
        if (!doseDataList.isEmpty()) {
            logData = doseDataList.get(0);
        }
        if (logData != null) {
            // A null lot text is replaced with an empty string in the stored entry itself. The lot
            // text is then compared, ignoring case, with the lot view's current data.
            if (logData.getMedicationText() == null) {
                logData.setMedicationText("");
            }
            if (logData.getMedicationText() != null && !logData.getMedicationText().equalsIgnoreCase(binding.lotExpiryView.getLotExpiryData())) {
                hasLotExpiryChanged = true;
            }
        }

        if (date == selectedDate) {
            hasDateChanged = false;
        }

        return hasAvatarChanges || hasDateChanged || hasLotExpiryChanged;
    }

}
