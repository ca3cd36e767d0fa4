/*
 * Drives a two-stage screen for logging an injection. In stage 1 a whole-body avatar lets a touch
 * choose an area; in stage 2 the zoomed area lets injection cells be selected and logged. The
 * constructor runs setupView, which sets gender and avatar side, starts at stage 1, seeds the
 * selected date and time, and computes the earliest due dose date. Touching the date field opens a
 * date picker, and its Select button chains into a time picker; both write selectedDateMillis. The
 * log button refuses a day that already has a log; otherwise it starts an InjectionLogTask with
 * this presenter as its listener. onInjectionSiteSaved then reschedules reminders and tells the
 * caller whether the dose came before that earliest date.
 */
package com.dorviza.patientapp.presenter.injections;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.customview.CloseButtonDialog;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.InjectionDateBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.GarnoVioScheduler;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.common.TimePickerHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.util3.Logger;
import app.store.TherapyState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Stage state lives in screenLoadedFor, the zoomed region in selectedArea, and the injection time
 * shown and logged in selectedDateMillis; all three are changed only by the methods below.
 */
public class GarnoVioInjectionPresenter extends PatientFormPresenter implements InjectionLogTask.InjectionSiteSavedListener, AvatarImageView.InjectionCellClickListener {
    /**
     * Receives whether the saved injection time fell before the due time, plus the client id
     * handed to onInjectionSiteSaved.
     */
    public interface OnInjectionLoggedListener {
        void onLogged(boolean isLateDoseTaken, final long clientId);
    }

    /**
     * 1 means the whole-body avatar used to choose an area; 2 means the zoomed area with
     * selectable cells and the log button. It is written only through setScreenLoadedFor so bound
     * views are notified.
     */
    @Bindable
    private int screenLoadedFor;
    /**
     * Set when exactly four cells were selected at an earlier stage-2 touch; a later touch while
     * four are still selected shows the confirmation dialog.
     */
    private boolean allSitesSelected;
    /**
     * Guards onLogButtonClick against starting a second save task. It turns true when a save
     * starts and turns false again only when the log button is pressed with no cell selected.
     */
    private boolean logging;
    /**
     * 0 is none, 1 lower abdomen, 2 right thigh, 3 left thigh, as set by hit testing in
     * onInjectionCellTouched and named by getZoomAreaName.
     */
    private int selectedArea;
    @Bindable
    private boolean isMale = true;


    /**
     * Boxed and null until showTimePicker fills them; updateSelectedTime unboxes both, so the time
     * picker must have been opened first.
     */
    private Integer selectedHour;
    private Integer selectedMinute;
    /**
     * Epoch millis of the injection. It is rounded to a quarter hour at start, and after a date
     * pick it is clamped between AppUtils.getStartDate2015Millis() and the current time.
     */
    private long selectedDateMillis;

    /**
     * Starts as an empty MedicationReminderData and is replaced by the tracker at the end of
     * setupView. onLogButtonClick reads its next date, reminder time and frequency.
     */
    private MedicationReminderData garnoVio;
    /**
     * Copied from garnoVio when a log starts. onInjectionSiteSaved combines this pair into the due
     * time when earliestDate is not positive.
     */
    private long garnoVioDay;
    private long garnoVioTime;
    /**
     * Due dose date from computeEarliestDate, computed once in initDateTime. An injected time
     * before it makes onLogged report true.
     */
    private long earliestDate;


    private final Fragment fragment;

    private final OnInjectionLoggedListener listener;
    private final InjectionDateBinding binding;
    private AlertDialog confirmDialog;
    private DatePicker datePicker;
    private DatePickerDialogBuilder dialog;
    /**
     * Caller-supplied dose date. When positive, it seeds the selected day, and after a save its
     * missed-dose notes are marked as verified.
     */
    private final long garnoVioDate;

    /**
     * A linked session takes precedence over gender; otherwise isMale picks between the male and
     * the female drawable.
     */
    public Drawable getAvatarDrawable() {
        if (ViewState.getInstance().getAppSession().isLinked()) {
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_avatar_adolescent);
        }

        if (isMale()) {
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_avatar_male);
        }

        return ContextCompat.getDrawable(getContext(), R.drawable.ic_avatar_female);
    }

    public GarnoVioInjectionPresenter(final InjectionDateBinding binder,
                                        final Fragment fragment,
                                        final OnInjectionLoggedListener listener,
                                        final long garnoVioDate) {
        // setupView runs last because it reads binding, the context and garnoVioDate, all of which
        // are assigned above it.
        super(binder.getRoot().getContext());
        binding = binder;
        this.fragment = fragment;
        garnoVio = new MedicationReminderData();
        logging = false;
        this.listener = listener;
        this.garnoVioDate = garnoVioDate;
        setupView();
    }

    /**
     * Title code id handed to InjectionLogTask: the reminder code once a deep link was handled,
     * otherwise the prep-and-inject code.
     */
    private int getScreenTitle() {
        if (HomeActivity.deepLinkHandled) {
            return AppUtils.findCodeIdByName("Medication Reminder");
        } else {
            return AppUtils.findCodeIdByName("Prep and Inject");
        }
    }

    /**
     * Starts from the stored next dose date and moves it one step forward with
     * computeNextReminderDate in three cases. First, the tracker's next date has zero remaining
     * days and a log already exists for now. Second, the next dose lies in the future but falls on
     * the same calendar day as the newest non-deleted log. Third, the next dose is not after the
     * current moment. Example: a next dose stored for yesterday takes the final else branch and
     * advances by one frequency step.
     */
    private long computeEarliestDate() {
        final MedicationReminderDao mrd = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        long nextDoseDate = mrd.readNextDoseDate();
        long lastDoseDate = mrd.getReminderTimings();

        Calendar injectionDateCalender = Calendar.getInstance();
        Calendar todayCalendar = Calendar.getInstance();
        injectionDateCalender.setTimeInMillis(nextDoseDate);

        final MedicationConsumptionLogAccess injection = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());

        int frequencyDays = AppUtils.getEveryWeekCodeId();
        if (BaseFragment.computeRemainingDays(ViewState.getInstance().getTracker().getInjectionNextDate(), frequencyDays) == 0) {
            // A log already present for the current time means today's dose is done, so the
            // following dose date is used instead.
            if (injection.hasOtherLogOnDate(System.currentTimeMillis(), 0, 0)) {
                nextDoseDate = AppUtils.computeNextReminderDate(getContext(), nextDoseDate, lastDoseDate, TherapyState.getInstance().getFrequency());
            }
        } else {
            if (injectionDateCalender.after(todayCalendar)) {
                final MedicationConsumptionLogAccess access = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
                StringBuilder condition = new StringBuilder("Delete_Sync_Status != 1");
                // Excludes rows whose Delete_Sync_Status is 1 and sorts newest first, so index 0
                // is the latest remaining log.
                ArrayList<MedicationConsumptionLogData> logData = (ArrayList<MedicationConsumptionLogData>) access.selectWhere(condition.toString(), "InjectedDate DESC ");
                Calendar nextDoseCalender = Calendar.getInstance();
                nextDoseCalender.setTimeInMillis(nextDoseDate);
                Calendar lastInjectedCalender = Calendar.getInstance();
                if (!logData.isEmpty()) {
                    lastInjectedCalender.setTimeInMillis(logData.get(0).getInjectedDate());
                    // The latest log falling on the next dose day means that dose was already
                    // taken, so the date advances one step.
                    if (AppUtils.isSameCalendarDay(lastInjectedCalender, nextDoseCalender)) {
                        nextDoseDate = AppUtils.computeNextReminderDate(getContext(), nextDoseDate, lastDoseDate, TherapyState.getInstance().getFrequency());
                    }
                }
            } else {
                // A next dose date at or before now is overdue, so it is advanced one step.
                nextDoseDate = AppUtils.computeNextReminderDate(getContext(), nextDoseDate, lastDoseDate, TherapyState.getInstance().getFrequency());
            }
        }

        return nextDoseDate;
    }

    /**
     * Only the 12-hour pattern includes the year; the 24-hour pattern shows weekday, month, day
     * and time.
     */
    private String formatSelectedDate() {
        if (DateFormat.is24HourFormat(getContext())) {
            return AppUtils.formatDate(new Date(selectedDateMillis), "EEEE, MMMM dd, HH:mm");
        } else {
            return AppUtils.formatDate(new Date(selectedDateMillis), "EEEE, MMMM dd, yyyy hh:mm a");
        }
    }

    /**
     * The session must be loaded before the gender is read. screenLoadedFor must be 1 before
     * updateInjectionView, which branches on it. garnoVio is replaced by the tracker last.
     */
    private void setupView() {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }

        if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("FEMALE")) {
            setMale(false);
            binding.avatarView.isLeftSided = false;
        } else {
            setMale(true);
            binding.avatarView.isLeftSided = true;
        }
        setScreenLoadedFor(1);
        initDateTime();
        updateInjectionView();
        garnoVio = ViewState.getInstance().getTracker();
    }

    /**
     * Asks the log access whether another log exists for selectedDateMillis. A true result makes
     * onLogButtonClick show the duplicate error instead of saving.
     */
    private boolean hasInjectionOn() {
        return new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).hasOtherLogOnDate(selectedDateMillis, 0, 0);
    }

    private boolean isMale() {
        return isMale;
    }

    /**
     * Used as the date picker's Cancel listener; it leaves the dialog to close on its own and
     * changes no state.
     */
    static private void ignoreClick(DialogInterface di, int which) {

    }

    private static void dismissDialog(DialogInterface di, int which) {
        di.dismiss();
    }

    /**
     * Registered on the date text field in initDateTime. It opens the date picker on finger-up and
     * returns true for every event, so the field's own touch handling never runs.
     */
    private boolean onAvatarTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showDatePicker();
        }
        return true;
    }

    private static void dismissDialogOnly(DialogInterface di, int which) {
        di.dismiss();
    }

    private TimePickerHelper timePicker;

    /**
     * Takes hour and minute from the helper rather than the callback arguments, then merges them
     * into selectedDateMillis.
     */
    private void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        selectedMinute = this.timePicker.getMinute();
        selectedHour = this.timePicker.getHour();
        updateSelectedTime();
    }

    /**
     * Stage-1 image: a linked session is checked first, then gender. It also tells the avatar view
     * it is showing stage 1.
     */
    private void updateAvatar() {
        if (ViewState.getInstance().getAppSession().isLinked()) {
            binding.avatarView.setAvatarImage(2131231444);
        } else if (isMale) {
            binding.avatarView.setAvatarImage(R.drawable.ic_avatar_atom);
        } else {
            binding.avatarView.setAvatarImage(R.drawable.humira_adolescentavatarill);
        }
        binding.avatarView.setmViewLoadedFor(1);
    }

    /**
     * Marks a fixed character range of the anatomy text as clickable and navy. Tapping that range
     * sets the same text again and opens a CloseButtonDialog.
     */
    private void setupLink() {
        String string = getContext().getString(R.string.inject_anatomy_link);
        SpannableString text = new SpannableString(string);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                binding.infoText.setText(text);
                new CloseButtonDialog(getContext()).show();
            }
        };

        try {
            text.setSpan(clickableSpan, 73, 114, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (getContext() != null) {
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.dark_navy)), 73, 114, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        binding.infoText.setText(text);
        // ClickableSpan only receives taps when the TextView uses a LinkMovementMethod.
        binding.infoText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setMale(boolean male) {
        isMale = male;
        // data-binding property ids
        notifyPropertyChanged(29);
        notifyPropertyChanged(43);
    }

    private void setScreenLoadedFor(int mScreenLoadedFor) {
        this.screenLoadedFor = mScreenLoadedFor;
        notifyPropertyChanged(48);
        notifyPropertyChanged(43);
    }

    /**
     * Keeps the date of selectedDateMillis and replaces its hour and minute, zeroing seconds and
     * millis. Example: a selected day at 09:15 with 14:30 picked becomes the same day at
     * 14:30:00.000. The field text is then refreshed.
     */
    private void updateSelectedTime() {
        Calendar selectedTimeCalendar = Calendar.getInstance();
        selectedTimeCalendar.setTimeInMillis(selectedDateMillis);

        selectedTimeCalendar.set(Calendar.MINUTE, selectedMinute);
        selectedTimeCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        selectedTimeCalendar.set(Calendar.SECOND, 0);
        selectedTimeCalendar.set(Calendar.MILLISECOND, 0);
        selectedDateMillis = selectedTimeCalendar.getTimeInMillis();

        binding.injectionDateEditText.setText(formatSelectedDate());
    }

    /**
     * Rebuilds the avatar for the current stage. Stage 1 shows the full avatar and the
     * lower-abdomen instructions. Stage 2 switches to the logging image, adds the anatomy link,
     * hides the last-site marker and shows the log button. Both stages register this presenter for
     * cell touches.
     */
    private void updateInjectionView() {
        binding.avatarView.setHumiraLogInjectionView(true);
        if (this.screenLoadedFor == 1) {
            updateAvatar();
            binding.infoText.setText(R.string.inject_lower_abdomen_text);
        } else {
            if (ViewState.getInstance().getAppSession().isLinked()) {
                binding.avatarView.setAvatarImage(R.drawable.ic_avatar_description);
            } else if (isMale) {
                binding.avatarView.setAvatarImage(R.drawable.humira_avatarlog_male);
                binding.avatarView.isLeftSided = true;
            } else {
                binding.avatarView.setAvatarImage(R.drawable.humira_avatarlog_female);
                binding.avatarView.isLeftSided = false;
            }
            setupLink();
            binding.avatarView.setmViewLoadedFor(2);
            binding.avatarView.setIsShowLastInjectionSite(false);
            binding.avatarView.setIsFromInjectionSite(true);
            binding.logInjectionButton.setVisibility(View.VISIBLE);
        }
        binding.avatarView.setInjectionCellClickListener(this);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initDateTime() {
        if (garnoVioDate > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(AppUtils.roundToQuarterHour(garnoVioDate));
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.add(Calendar.MILLISECOND, (int) ViewState.getInstance().getTracker().getReminderTimings());
            selectedDateMillis = AppUtils.roundToQuarterHour(cal.getTimeInMillis());
        } else {
            selectedDateMillis = AppUtils.roundToQuarterHour(System.currentTimeMillis());
        }
        // Computed once here; onInjectionSiteSaved compares the saved injection time against it.
        earliestDate = computeEarliestDate();
        binding.injectionDateEditText.setText(formatSelectedDate());
        binding.injectionDateEditText.setOnTouchListener(this::onAvatarTouch);
    }

    /**
     * Returns early while a picker is on screen, so repeated touches do not stack dialogs. The
     * picker is preset to the selected day and limited to the range from the 2015 start to now. An
     * IllegalArgumentException raised while building is logged and no dialog is shown.
     */
    private void showDatePicker() {
        try {
            if (datePicker != null && datePicker.isShown()) {
                return;
            }

            datePicker = createDatePicker();

            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(selectedDateMillis);
            final int year = selectedDate.get(Calendar.YEAR);
            final int month = selectedDate.get(Calendar.MONTH);
            final int day = selectedDate.get(Calendar.DAY_OF_MONTH);
            datePicker.updateDate(year, month, day);
            selectedDate.set(Calendar.HOUR_OF_DAY, 0);
            selectedDate.set(Calendar.MINUTE, 0);
            selectedDate.set(Calendar.MILLISECOND, 0);

            datePicker.setMinDate(AppUtils.getStartDate2015Millis());
            // The maximum is the current moment, so future days cannot be chosen.
            datePicker.setMaxDate(System.currentTimeMillis());

            dialog = new DatePickerDialogBuilder(datePicker);
            dialog.setPositiveButton(getContext().getResources().getString(R.string.select_button), dateClickListener);
            dialog.setNegativeButton(getContext().getResources().getString(R.string.cancel_button), cancelListener);
            dialog.show(getContext());
        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Replaces only the year, month and day of selectedDateMillis and keeps its time of day. A
     * result before the 2015 start snaps to that start, and one after now is capped at now.
     * Example: picking today while the kept time is later than the clock yields the current time.
     * The time picker then opens to refine it.
     */
    private final DialogInterface.OnClickListener dateClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = GarnoVioInjectionPresenter.this.dialog.getDatePicker();
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(selectedDateMillis);
            selectedDate.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            selectedDate.set(Calendar.MONTH, datePicker.getMonth());
            selectedDate.set(Calendar.YEAR, datePicker.getYear());
            if (selectedDate.getTimeInMillis() < AppUtils.getStartDate2015Millis()) {
                selectedDateMillis = AppUtils.getStartDate2015Millis();
            } else {
                selectedDateMillis = Math.min(selectedDate.getTimeInMillis(), System.currentTimeMillis());
            }
            binding.injectionDateEditText.setText(formatSelectedDate());
            showTimePicker();
        }
    };

    private final DialogInterface.OnClickListener cancelListener = GarnoVioInjectionPresenter::ignoreClick;


    /**
     * Returns early while the dialog is showing. Its OK button only dismisses it, and the
     * analytics call carries the current zoom area name.
     */
    private void showConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        MessageDialogBuilder dialog = new MessageDialogBuilder();
        dialog.setTitle(getContext().getString(R.string.confirmation_dialog_title_one));
        dialog.setMessage(getContext().getString(R.string.confirmation_dialog_message_one));
        dialog.setPositiveButton(getContext().getString(R.string.ok_button),
                (di, which) -> dismissDialogOnly(di, which));
        confirmDialog = dialog.show(getContext());
        trackScreenAction(getContext().getString(R.string.confirmation_dialog_title_one).toLowerCase(),
                getZoomAreaName(),
                "prep and inject",
                "");
    }

    /**
     * Returns early while a time picker is showing. Hour and minute are seeded from
     * selectedDateMillis before the picker exists, so onTimeSet and updateSelectedTime never unbox
     * null.
     */
    private void showTimePicker() {
        if (this.timePicker != null && this.timePicker.isShowing()) {
            return;
        }

        Calendar selectedTimeCalendar = Calendar.getInstance();
        selectedTimeCalendar.setTimeInMillis(selectedDateMillis);
        selectedMinute = selectedTimeCalendar.get(Calendar.MINUTE);
        selectedHour = selectedTimeCalendar.get(Calendar.HOUR_OF_DAY);
        timePicker = new TimePickerHelper(fragment,
                selectedHour,
                selectedMinute,
                AppUtils.is24HourFormat(getContext()),
                (view, hourOfDay, minute, second) -> onTimeSet(view, hourOfDay, minute, second)
        );

        // Minimum start time
        Calendar startCalendar = Calendar.getInstance();
        // Rounded to a quarter hour so the lower limit matches the rounding used for the initial
        // selection.
        startCalendar.setTimeInMillis(AppUtils.roundToQuarterHour(System.currentTimeMillis()));

        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTimeInMillis(selectedDateMillis);
        // Check if user selected today's date for minimum start time.
        if (AppUtils.isSameCalendarDay(selectedCalendar, Calendar.getInstance())) {
            this.timePicker.setStartTime(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE));
        }
    }

    @Override
    public void onInjectionCellTouched(float[] touchedPoints) {
        if (this.screenLoadedFor == 1) {
            selectedArea = 0;
            RectF rectStomach = new RectF();
            binding.avatarView.getmInjectionSitePathStomach().computeBounds(rectStomach, true);
            if (rectStomach.contains(touchedPoints[0], touchedPoints[1])) {
                selectedArea = 1;
                binding.leftText.setVisibility(View.VISIBLE);
                binding.rightText.setVisibility(View.VISIBLE);
                trackScreenAction("lower abdomen", "choose area screen:lower abdomen", "prep and inject", "");

            } else {
                RectF rectRightThigh = new RectF();
                // Once any cell is selected, the avatar's stored thigh rectangle is used instead
                // of fresh bounds computed from the thigh path.
                if (!binding.avatarView.getInjectionCellSelectedList().isEmpty()) {
                    rectRightThigh = binding.avatarView.getmRectRightThigh();
                } else {
                    binding.avatarView.getmInjectionSitePathRightThigh().computeBounds(rectRightThigh, true);
                }
                if (rectRightThigh.contains(touchedPoints[0], touchedPoints[1])) {
                    selectedArea = 2;
                    binding.leftText.setVisibility(View.INVISIBLE);
                    binding.rightText.setVisibility(View.VISIBLE);
                    trackScreenAction("right thigh", "choose area screen:right thigh", "prep and inject", "");
                } else {
                    RectF rectLeftThigh = new RectF();
                    if (!binding.avatarView.getInjectionCellSelectedList().isEmpty()) {
                        rectLeftThigh = binding.avatarView.getmRectLeftThigh();
                    } else {
                        binding.avatarView.getmInjectionSitePathLeftThigh().computeBounds(rectLeftThigh, true);
                    }
                    if (rectLeftThigh.contains(touchedPoints[0], touchedPoints[1])) {
                        binding.leftText.setVisibility(View.VISIBLE);
                        binding.rightText.setVisibility(View.INVISIBLE);
                        selectedArea = 3;
                        trackScreenAction("left thigh", "choose area screen:left thigh", "prep and inject", "");
                    }
                }
            }
            // Only a hit moves to stage 2; setZoomRegion must precede updateInjectionView and
            // invalidate so the redraw uses the new region.
            if (selectedArea > 0) {
                setScreenLoadedFor(2);
                binding.avatarView.setZoomRegion(selectedArea);
                updateInjectionView();
                binding.avatarView.invalidate();
            }
        } else {
            // Checked before the count update below, so the dialog appears only when the previous
            // touch had already left four cells selected.
            if (this.allSitesSelected && binding.avatarView.getInjectionCellSelectedList().size() == 4) {
                showConfirmDialog();
                binding.logInjectionButton.setEnabled(false);
            }
            if (binding.avatarView.getInjectionCellSelectedList().size() < 4 && !binding.avatarView.getInjectionCellSelectedList().isEmpty()) {
                this.allSitesSelected = false;
                binding.logInjectionButton.setEnabled(true);
                binding.logInjectionButton.setVisibility(View.VISIBLE);
            } else if (binding.avatarView.getInjectionCellSelectedList().size() == 4) {
                this.allSitesSelected = true;
                binding.logInjectionButton.setEnabled(true);
                binding.logInjectionButton.setVisibility(View.VISIBLE);
            } else {
                binding.logInjectionButton.setEnabled(false);
                binding.logInjectionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSelectionChanged() {

    }

    public int getScreenLoadedFor() {
        return screenLoadedFor;
    }

    /**
     * Zero and any unknown area fall back to the lower-abdomen label.
     */
    public String getZoomAreaName() {
        switch (selectedArea) {
            case 1:
                return "choose area screen:lower abdomen";
            case 2:
                return "choose area screen:right thigh";
            case 3:
                return "choose area screen:left thigh";
            default:
                return "choose area screen:lower abdomen";
        }
    }

    @Override
    public void onInjectionSiteSaved(long injectedTime, long clientId) {
        ReminderScheduler.scheduleDormeToReminder(injectedTime, getContext(), true);
        ReminderScheduler.scheduleRemindersAsync(getContext(), true, 0);
        if (null != listener) {
            boolean isLateDoseTaken;
            Calendar prescribedDoseDateCalendar = Calendar.getInstance();
            prescribedDoseDateCalendar.setTimeInMillis(injectedTime);
            Calendar selDateCalender = Calendar.getInstance();
            if (earliestDate > 0) {
                selDateCalender.setTimeInMillis(earliestDate);
            } else {
                selDateCalender.setTimeInMillis(AppUtils.combineDateAndTime(garnoVioDay, garnoVioTime));
            }
            isLateDoseTaken = prescribedDoseDateCalendar.before(selDateCalender);
            // Only a caller-supplied date has missed-dose notes to mark as verified.
            if(garnoVioDate>0)
                GarnoVioDao.setMissedNotesOn(garnoVioDate, getContext().getString(R.string.missed_dose_verified));
            listener.onLogged(isLateDoseTaken, clientId);
        }
    }

    /**
     * Returns to stage 1: clears the zoom region and the scale, shows both side labels and redraws
     * through updateInjectionView.
     */
    public void resetZoom() {
        this.setScreenLoadedFor(1);
        binding.avatarView.setZoomRegion(0);
        binding.avatarView.resetScaleLimit();
        binding.avatarView.resetScale();
        binding.leftText.setVisibility(View.VISIBLE);
        binding.rightText.setVisibility(View.VISIBLE);
        updateInjectionView();
    }

    /**
     * A log already on the selected day shows a non-cancelable error and stops. Otherwise, with at
     * least one cell selected and no save running, it marks doses taken, starts the save task with
     * the due time and selectedDateMillis, and then records a verified date. That date is now when
     * the next dose is due today, or the last stored time when days remain. With no cell selected
     * it only clears logging.
     */
    public void onLogButtonClick(final View v) {
        if (hasInjectionOn()) {
            new MessageDialogBuilder(getContext().getString(R.string.log_dose_duplicate_error))
                    .setPositiveButton(getContext().getString(android.R.string.ok), (dialog, which) -> dismissDialog(dialog, which))
                    .setCancelable(false)
                    .show(getContext());

            trackScreenAction(getContext().getString(R.string.log_dose_duplicate_error).toLowerCase(),
                    getZoomAreaName(),
                    "prep and inject",
                    "");

        } else {
            final Calendar cal = Calendar.getInstance();

            if (v != null) {
                // The view is cast to Button for its label, so a non-null v must be a Button.
                trackScreenAction(((Button) v).getText().toString(), "log site", "injection flow", "prep and inject");
            }

            if (!binding.avatarView.getInjectionCellSelectedList().isEmpty()) {
                if (!logging) {
                    logging = true;
                    GarnoVioScheduler.getInstance().markDosesTakenAsync(System.currentTimeMillis());
                    InjectionLogTask task = new InjectionLogTask(getContext(),
                            binding.avatarView,
                            0L,
                            this,
                            getScreenTitle(),
                            AppUtils.combineDateAndTime(garnoVio.getInjectionNextDate(), garnoVio.getReminderTimings()),
                            "",
                            selectedDateMillis,
                            0);
                    task.startInjectionSave();

                    // Captured for onInjectionSiteSaved, which combines them when earliestDate is
                    // not positive.
                    garnoVioDay = garnoVio.getInjectionNextDate();
                    garnoVioTime = garnoVio.getReminderTimings();

                    // The frequency counts as 7 days when it equals the weekly code id, otherwise
                    // as 14.
                    int freq = (garnoVio.getFrequency() == AppUtils.getEveryWeekCodeIdFromContext(getContext())) ? 7 : 14;
                    long nextInjDays = BaseFragment.computeRemainingDays(garnoVioDay, freq);

                    // Zero remaining days means the dose is due today: the current time is stored
                    // as verified and the next dose date is written.
                    if (nextInjDays == 0) {
                        EncryptedPrefsManager.getInstance().putLong("VerifiedGarnoVioDate", cal.getTimeInMillis());
                        AppUtils.storeNextDoseDate(garnoVioDay, garnoVio, AppUtils.getEveryWeekCodeIdFromContext(getContext()), false);
                    } else {
                        if (nextInjDays >= 1) {
                            long lastInjectionDate = GarnoVioScheduler.getInstance().getLastGarnoVioTime();
                            if (lastInjectionDate > 0) {
                                EncryptedPrefsManager.getInstance().putLong("VerifiedGarnoVioDate", lastInjectionDate);
                            }
                        }
                    }

                    NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // Clears any posted notification with id 100 once a save has started.
                    notificationManager.cancel(100);
                }

            } else {
                logging = false;
            }
        }
    }
}
