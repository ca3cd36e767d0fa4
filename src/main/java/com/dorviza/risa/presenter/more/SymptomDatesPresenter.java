/*
 * Builds the options dialog for choosing which symptom data to show and over which date range,
 * then loads that history. All choices live in one NotificationSettings object: its flags stand
 * for symptom options, quiet hours marks the weekly range, and the last and next sync times hold
 * the range start and end. Each toggle flips one flag and rebuilds the affected list of rows from
 * settings, so the views never hold state of their own. The start date row opens a date picker
 * whose pick moves both ends of the range. submit stores the settings in SurveySession, loads the
 * history for that range and passes it to the listener.
 */
package com.dorviza.risa.presenter.more;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.data.NotificationSettings;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ExportOptionsBinding3;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.Calendar;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import report.model.CodeValue;
import report.model.SymptomAssessment;

/**
 * This class contains presentation logic for the Symptom Dates dialog screen.
 */
public class SymptomDatesPresenter extends PatientFormPresenter implements SymptomHistoryRangeLoader.SymptomHistoryListener {
    public interface SymptomDatesListener {
        void onDataChanged(List<List<SymptomAssessment>> data);
        void onCancel2();
    }
    /**
     * Created in init before any list is built; every row, toggle and submit reads or changes this
     * one object.
     */
    private NotificationSettings settings;
    private final SymptomDatesListener listener;
    private DatePickerDialogBuilder datePickerDialog;
    /**
     * Appended to each frequency label, with its indication suffix stripped, to name the two
     * symptom options.
     */
    private final static String symptomsSuffix = " symptoms";
    private final ExportOptionsBinding3 binding;
    private String startText = "";
    private String endText = "";
    private final Context context;

    /**
     * Saves the settings into SurveySession on any click, then tells the listener to cancel when
     * the clicked view has the cancel id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Store the current settings.
            SurveySession.setSurveyConfig(settings);
            if (v.getId() == R.id.button_cancel) {
                listener.onCancel2();
            }
        }
    };
    /**
     * Cancel in the date picker only closes the dialog, leaving the range as it was.
     */
    private final DialogInterface.OnClickListener dialogClickListener = SymptomDatesPresenter::dismissDialog;
    private final DialogInterface.OnClickListener datePickerListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Reads the picked day from the dialog's own picker, so it reflects the last dialog
            // shown.
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            // Clearing the time makes the start fall at midnight of the picked day.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // The picked day becomes the range start; the end is then derived from it.
            settings.setLastSyncMillis(calendar.getTimeInMillis());
            // Weekly adds 6 days, so a March 4 start ends March 10 and covers seven days;
            // otherwise March 4 ends April 4.
            if (settings.isQuietHours())
                calendar.add(Calendar.DAY_OF_YEAR, 6);
            else
                calendar.add(Calendar.MONTH, 1);
            settings.setNextSyncMillis(calendar.getTimeInMillis());
            refreshDateList();
            dialog.dismiss();
        }
    };

    /**
     * The constructor calls init, so the binding and listener must be set before the lists are
     * built.
     */
    public SymptomDatesPresenter(ExportOptionsBinding3 binder, SymptomDatesListener listener) {
        super(binder.getRoot().getContext());
        binding = binder;
        this.listener = listener;
        context = binder.getRoot().getContext();
        init();
    }

    /**
     * Starts with the weekly range and most options on, ending the range at today's midnight.
     */
    private NotificationSettings createDefaultSettings() {
        NotificationSettings settings = new NotificationSettings();
        settings.setSmsEnabled(true);
        settings.setReminderEnabled(true);
        settings.setPushEnabled(true);
        settings.setQuietHours(true);
        settings.setDarkMode(true);

        // The range ends today at midnight.
        Calendar calendar = Calendar.getInstance();
        // Only the time is cleared, so the date stays today.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        settings.setNextSyncMillis(calendar.getTimeInMillis());

        // The range starts 6 days or 1 month earlier, depending on the period.
        if (settings.isQuietHours())
            calendar.add(Calendar.DAY_OF_YEAR, -6);
        else
            calendar.add(Calendar.MONTH, -1);
        // For example, with today March 10 the weekly default runs from March 4 to March 10.
        settings.setLastSyncMillis(calendar.getTimeInMillis());

        // Select optional settings.
        if (ViewState.getInstance().getAppSession().getSecondFrequencyId() > 0)
            settings.setEmailEnabled(true);

        // The email flag, used for the second symptom option, is switched on only when a second
        // frequency exists.
        return settings;
    }

    /**
     * The dark mode flag does not count; with all four other flags off, the export and view
     * buttons are disabled.
     */
    private boolean hasSelection() {
        return settings.isPushEnabled() ||
                settings.isEmailEnabled() ||
                settings.isSmsEnabled() ||
                settings.isReminderEnabled();
    }

    /**
     * The arrow is hidden by default and shown only for navigable rows, which also carry the date
     * text as their tag and open the picker on click.
     */
    private View createDateItem(String label, String date, boolean navigable) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.export_detail_item2, null, false);
        AppTextView title = root.findViewById(R.id.text_title);
        AutofitTextView title_date = root.findViewById(R.id.text_detail);
        View arrow = root.findViewById(R.id.icon_arrow);
        title.setText(label);
        title_date.setText(date);
        arrow.setVisibility(View.INVISIBLE);
        if (navigable) {
            root.setTag(date);
            root.setOnClickListener(this::onDateRowClick);
            arrow.setVisibility(View.VISIBLE);
        }
        return root;
    }

    /**
     * The right icon is the check drawable; selected only controls whether it shows, and every row
     * gets a bottom divider.
     */
    @NonNull
    private ListItemSmall createOptionItem(String label, boolean selected, boolean topDivider) {
        ListItemSmall root = new ListItemSmall(getContext());
        root.setTextHeading(label);
        root.refreshTextColor();
        root.setFontTypeHeading(getContext().getString(R.string.font_type_regular));
        root.setRightIcon(ContextCompat.getDrawable(context, R.drawable.icon_check));
        if (topDivider)
            root.setTopDividerVisibility(true);
        root.setBottomDividerVisibility(true);
        root.setShowArrow(selected);
        return root;
    }

    /**
     * Rebuilds all three lists; used once in init after the labels are known.
     */
    private void refreshAll() {
        refreshSymptomList();
        refreshFilterList();
        refreshDateList();
    }

    /**
     * The session must exist before createDefaultSettings and the frequency lookups below, since
     * both read it.
     */
    private void init() {
        // Load the patient if there is no session yet.
        if (ViewState.getInstance().getAppSession() == null)
            PatientDao.loadPatient();

        // Create default settings.
        settings = createDefaultSettings();

        // Set labels.
        int startId = ViewState.getInstance().getAppSession().getFirstFrequencyId();
        // Each frequency id is looked up; a missing value leaves its label as an empty string.
        int endId = ViewState.getInstance().getAppSession().getSecondFrequencyId();
        CodeValue startValue = AppUtils.findFrequencyById(startId);
        CodeValue endValue = AppUtils.findFrequencyById(endId);
        if (startValue != null)
            startText = startValue.getValue();
        if (endValue != null)
            endText = endValue.getValue();
        // Lists are built after the labels are set, because the symptom rows and the extra option
        // depend on them.
        refreshAll();

        // Set listeners.
        binding.viewButton.setOnClickListener(clickListener);
    }

    /**
     * Every navigable date row opens the same picker; the start row is the only navigable one.
     */
    private void onDateRowClick(View view) {
        onDatePickerRequested();
    }

    private static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    /**
     * Each toggle flips one flag and rebuilds the whole symptom list, so every check mark and the
     * button states follow the new flag.
     */
    private void onFirstSymptomToggled(View view) {
        settings.setPushEnabled(!settings.isPushEnabled());
        refreshSymptomList();
    }

    private void onSecondSymptomToggled(View view) {
        settings.setEmailEnabled(!settings.isEmailEnabled());
        refreshSymptomList();
    }

    /**
     * Used when only one frequency exists; it flips the same push flag as the first of two
     * options.
     */
    private void onSymptomOnlyToggled(View view) {
        settings.setPushEnabled(!settings.isPushEnabled());
        refreshSymptomList();
    }

    private void onSmsToggled(View view) {
        settings.setSmsEnabled(!settings.isSmsEnabled());
        refreshSymptomList();
    }

    private void onDarkModeToggled(View view) {
        settings.setDarkMode(!settings.isDarkMode());
        refreshSymptomList();
    }

    private void onReminderToggled(View view) {
        settings.setReminderEnabled(!settings.isReminderEnabled());
        refreshSymptomList();
    }

    /**
     * Selecting weekly keeps the range end and recomputes the start through updateDateRange.
     */
    private void onRangeSelected(View view) {
        settings.setQuietHours(true);
        refreshFilterList();
        updateDateRange();
    }

    /**
     * Selecting the monthly option keeps the end and moves the start back one month, clamped at
     * the earliest allowed date.
     */
    private void onRangeDeselected(View view) {
        settings.setQuietHours(false);
        refreshFilterList();
        updateDateRange();
    }

    private void onDatePickerRequested() {
        showDatePickerDialog();
    }

    /**
     * A second tap is ignored while the current picker is still on screen.
     */
    private void showDatePickerDialog() {
        if (datePickerDialog != null && datePickerDialog.getDatePicker().isShown())
            return;

        long currentTime = System.currentTimeMillis();
        DatePicker datePicker = createDatePicker();
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        Calendar startCalendar = Calendar.getInstance();
        // The picker opens on the current range start.
        startCalendar.setTimeInMillis(settings.getLastSyncMillis());
        datePicker.updateDate(
                startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH));
        startCalendar.setTimeInMillis(currentTime);

        // set the minimum date: June 1, 2015
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.MONTH, 5);
        minDate.set(Calendar.YEAR, 2015);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        datePicker.setMinDate(minDate.getTimeInMillis());

        // Set the maximum.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The latest start is today's midnight minus the period, so a picked start plus the period
        // does not pass today.
        if (settings.isQuietHours())
            calendar.add(Calendar.DAY_OF_YEAR, -6);
        else
            calendar.add(Calendar.MONTH, -1);
        datePicker.setMaxDate(calendar.getTimeInMillis());

        // The builder is kept in a field so the positive button listener can read the picker and
        // the next call can check whether it is showing.
        datePickerDialog = new DatePickerDialogBuilder(datePicker);
        datePickerDialog.setPositiveButton(getContext().getResources().getString(R.string.text_txt_save), datePickerListener);
        datePickerDialog.setNegativeButton(getContext().getResources().getString(R.string.text_button_cancel), dialogClickListener);
        // Button colours are set after show, because the buttons exist only once the dialog is
        // displayed.
        AlertDialog dialog = datePickerDialog.show(getContext());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.alert_dialog_negative_color));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.alert_dialog_unselected_color));
    }

    /**
     * Recomputes the range start from the end when the period changes, or rebuilds both ends from
     * today when no end is set yet.
     */
    private void updateDateRange() {
        // With an end set, the end stays fixed; for example an end of March 31 gives a monthly
        // start of February 28 or 29, as Calendar clamps the day.
        if (settings.getNextSyncMillis() != 0L) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(settings.getNextSyncMillis());
            if (settings.isQuietHours()) { // weekly
                calendar.add(Calendar.DAY_OF_YEAR, -6);
            }
            else {
                calendar.add(Calendar.MONTH, -1);

                // earliest allowed date: June 1, 2015
                Calendar minDate = Calendar.getInstance();
                minDate.set(Calendar.MONTH, 5);
                minDate.set(Calendar.YEAR, 2015);
                minDate.set(Calendar.DAY_OF_MONTH, 1);
                minDate.set(Calendar.HOUR_OF_DAY, 0);
                minDate.set(Calendar.MINUTE, 0);
                minDate.set(Calendar.SECOND, 0);
                minDate.set(Calendar.MILLISECOND, 0);
                // If a month back falls before the earliest date, the range becomes that date plus
                // one month instead, moving the end as well.
                if (calendar.getTimeInMillis() < minDate.getTimeInMillis())
                {
                    settings.setLastSyncMillis(minDate.getTimeInMillis());
                    minDate.add(Calendar.MONTH, 1);
                    settings.setNextSyncMillis(minDate.getTimeInMillis());
                    refreshDateList();
                    return;
                }

            }
            settings.setLastSyncMillis(calendar.getTimeInMillis());
        }
        else {
            // With no end yet, the end becomes today's midnight and the start is derived from it
            // as above.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            settings.setNextSyncMillis(calendar.getTimeInMillis());
            if (settings.isQuietHours()) { // weekly
                calendar.add(Calendar.DAY_OF_YEAR, -6);
            }
            else {
                calendar.add(Calendar.MONTH, -1);

                // earliest allowed date: June 1, 2015
                Calendar minDate = Calendar.getInstance();
                minDate.set(Calendar.MONTH, 5);
                minDate.set(Calendar.YEAR, 2015);
                minDate.set(Calendar.DAY_OF_MONTH, 1);
                minDate.set(Calendar.HOUR_OF_DAY, 0);
                minDate.set(Calendar.MINUTE, 0);
                minDate.set(Calendar.SECOND, 0);
                if (calendar.getTimeInMillis() < minDate.getTimeInMillis())
                {
                    settings.setLastSyncMillis(minDate.getTimeInMillis());
                    minDate.add(Calendar.MONTH, 1);
                    settings.setNextSyncMillis(minDate.getTimeInMillis());
                    refreshDateList();
                    return;
                }
            }
            settings.setLastSyncMillis(calendar.getTimeInMillis());
        }
        refreshDateList();
    }

    /**
     * Both buttons follow hasSelection, and the whole list is rebuilt so each row shows its flag's
     * current value.
     */
    private void refreshSymptomList() {
        binding.exportButton.setEnabled(hasSelection());
        binding.viewButton.setEnabled(hasSelection());
        binding.optionsLayout1.removeAllViews();

        // show options.
        View item;
        // With a second frequency there are two symptom rows named after the two frequencies;
        // otherwise one generic row.
        if (ViewState.getInstance().getAppSession().getSecondFrequencyId() > 0) {
            item = createOptionItem(AppUtils.stripIndicationSuffix(startText) + symptomsSuffix, settings.isPushEnabled(), true);
            item.setOnClickListener(this::onFirstSymptomToggled);
            binding.optionsLayout1.addView(item);
            item = createOptionItem(AppUtils.stripIndicationSuffix(endText) + symptomsSuffix, settings.isEmailEnabled(), false);
            item.setOnClickListener(this::onSecondSymptomToggled);
            binding.optionsLayout1.addView(item);
        }
        else {
            item = createOptionItem(context.getString(R.string.text_symptom_caption), settings.isPushEnabled(), true);
            item.setOnClickListener(this::onSymptomOnlyToggled);
            binding.optionsLayout1.addView(item);
        }
        item = createOptionItem(context.getString(R.string.text_create_summary_title2), settings.isSmsEnabled(), false);
        item.setOnClickListener(this::onSmsToggled);
        binding.optionsLayout1.addView(item);
        // The extra option, driven by the dark mode flag, appears only when either frequency label
        // contains the PHQ-9 indication text.
        if (startText.contains(context.getString(R.string.indication_phq9)) ||
                endText.contains(context.getString(R.string.indication_phq9))) {
            item = createOptionItem(context.getString(R.string.text_create_summary_option_h3), settings.isDarkMode(), false);
            item.setOnClickListener(this::onDarkModeToggled);
            binding.optionsLayout1.addView(item);
        }
        item = createOptionItem(context.getString(R.string.text_create_summary_option_d2), settings.isReminderEnabled(), false);
        item.setOnClickListener(this::onReminderToggled);
        binding.optionsLayout1.addView(item);
    }

    /**
     * The two range rows are mutually exclusive: the first is checked when quiet hours is on, the
     * second when it is off.
     */
    private void refreshFilterList() {
        binding.optionsLayout2.removeAllViews();
        View item = createOptionItem(context.getString(R.string.text_create_summary_option_e), settings.isQuietHours(), true);
        item.setOnClickListener(this::onRangeSelected);
        binding.optionsLayout2.addView(item);
        item = createOptionItem(context.getString(R.string.text_create_summary_range_option_all), !settings.isQuietHours(), false);
        item.setOnClickListener(this::onRangeDeselected);
        binding.optionsLayout2.addView(item);
    }

    /**
     * Only the start row is navigable; the end is always derived from the start and the period.
     */
    private void refreshDateList() {
        binding.optionsLayout3.removeAllViews();
        View item = createDateItem(context.getString(R.string.text_create_summary_range_start), AppUtils.formatMillis(settings.getLastSyncMillis(), "MMMM dd, yyyy"), true);
        binding.optionsLayout3.addView(item);
        item = createDateItem(context.getString(R.string.text_create_summary_range_end), AppUtils.formatMillis(settings.getNextSyncMillis(), "MMMM dd, yyyy"), false);
        binding.optionsLayout3.addView(item);
    }

    /**
     * Settings are stored first because the loader's range is read back from SurveySession, not
     * from the field.
     */
    public void submit() {
        // Store the current settings.
        SurveySession.setSurveyConfig(settings);

        // Load symptom data with given settings.
        SymptomHistoryRangeLoader loader = new SymptomHistoryRangeLoader(getContext());
        loader.setListener(this);
        loader.loadSymptomHistory(SurveySession.getSurveyConfig().getLastSyncMillis(), SurveySession.getSurveyConfig().getNextSyncMillis());
    }

    /**
     * Forwards the loaded history unchanged; a null listener drops it.
     */
    @Override
    public void onHistoryLoaded(List<List<SymptomAssessment>> data) {
        if (listener != null)
            listener.onDataChanged(data);
    }
}
