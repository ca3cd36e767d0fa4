/*
 * Builds a report options screen with a list of data toggles, a choice between a 7-day and a
 * one-month span, and a start/end date row, all backed by one NotificationSettings object held in
 * reportFilter. Its boolean flags hold the toggle states, and its last and next sync millis hold
 * the start and end of the range. Each handler flips a flag or changes the span and then rebuilds
 * the affected row group, so rows are redrawn from reportFilter rather than edited in place. The
 * view and export actions first store reportFilter in SurveySession; export then runs
 * SymptomHistoryLoader and forwards its result to SoltaRoListener.onReportReady.
 */
package com.dorviza.upadac.presenter.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorviza.patientapp.databinding.ExportOptionsBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.upadac.utils.AnalyticsTracker;

import me.grantland.widget.AutofitTextView;

import report.model.CodeValue;
import report.model.SymptomAssessment;

import java.util.Calendar;
import java.util.List;

public class SoltaRoPresenter extends PatientFormPresenter implements SymptomHistoryLoader.ResultListener {

    public interface SoltaRoListener {
        void onExport();
        void onReportReady(final List<List<SymptomAssessment>> result);
    }

    private final SoltaRoListener listener;
    private final ExportOptionsBinding binding;
    /**
     * Holds every toggle and both dates; initView creates it before the first refresh, which reads
     * it.
     */
    private NotificationSettings reportFilter;
    /**
     * Both labels start empty and stay empty when the frequency lookup in initView finds nothing,
     * so the later contains and suffix calls never receive null.
     */
    private String toLabel;
    private String fromLabel;
    private final Context context;
    /**
     * Kept so showDatePicker can tell whether its picker is already on screen, and so the OK
     * listener can read the picked date from it.
     */
    private DatePickerDialogBuilder datePickerDialog;

    /**
     * Writes reportFilter to SurveySession before calling onExport, so whatever the listener opens
     * sees the current selections; only the view button id is handled.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            //save report filter in survey config
            SurveySession.setSurveyConfig(reportFilter);

            switch (v.getId()) {
                case R.id.view_button:
                    AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "view");
                    listener.onExport();
                    break;
            }
        }
    };

    //default ctor
    public SoltaRoPresenter(final ExportOptionsBinding binding, final SoltaRoListener listener) {

        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        this.toLabel = "";
        this.fromLabel = "";
        this.context = binding.getRoot().getContext();

        // Runs last because initView reads binding and context.
        initView();
    }

    //If user has not given input we need to populate the report with default values
    private NotificationSettings createDefaultFilter() {
        // Every data toggle starts on except email, which is switched on below only when the
        // session's max refills is above zero, the same test refreshSymptomList uses to show the
        // second indication row.
        final NotificationSettings filter = new NotificationSettings();

        filter.setSmsEnabled(true);

        filter.setReminderEnabled(true);

        filter.setPushEnabled(true);
        filter.setQuietHours(true);//default quiet hours = last 7 days
        filter.setDarkMode(true);

        // The end date is today at midnight; the start is six days earlier for the short span,
        // which gives seven calendar days, or one month earlier otherwise: today 15 March gives 9
        // March, or 15 February.
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        filter.setNextSyncMillis(cal.getTimeInMillis()); //default to-date = current date

        if (filter.isQuietHours())
            cal.add(Calendar.DAY_OF_YEAR, -6);
        else
            cal.add(Calendar.MONTH, -1);

        filter.setLastSyncMillis(cal.getTimeInMillis());//default from date = current date - 6 OR current date - 1 month

        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getMaxRefills() > 0)
            filter.setEmailEnabled(true);

        return filter;
    }

    /**
     * Rebuilds all three row groups from reportFilter; initView calls it once after the filter and
     * labels are set.
     */
    private void refreshAll() {
        refreshSymptomList();
        refreshTimeSpanList();
        refreshDateRow();
    }

    private void initView() {
        // Loads the patient when a session exists without settings, because the lines below read
        // session settings without a null check.
        if (SessionAccess.hasSession() && SessionAccess.getSessionSettings() == null) {
            PatientDao.loadPatient();
        }

        reportFilter = createDefaultFilter();

        // The days-supply and max-refills ids are looked up as frequencies to get the two labels
        // used on the symptom rows.
        int fromId = SessionAccess.getSessionSettings().getDaysSupply();
        int toId = SessionAccess.getSessionSettings().getMaxRefills();

        CodeValue fromCodeValue = AppUtils.findFrequencyById(fromId);
        CodeValue toCodeValue = AppUtils.findFrequencyById(toId);

        if (fromCodeValue != null)
            fromLabel = fromCodeValue.getValue();

        if (toCodeValue != null)
            toLabel = toCodeValue.getValue();

        // Must run after reportFilter and both labels are set, since each refresh reads them.
        refreshAll();

        binding.viewButton.setOnClickListener(clickListener);

        // Marks the three section subtitles as headings for screen readers.
        AccessibilityHelper.markAsHeading(binding.subTitle1);
        AccessibilityHelper.markAsHeading(binding.subTitle2);
        AccessibilityHelper.markAsHeading(binding.subTitle3);
    }

    /**
     * Only the start-date row gets this listener, so tapping a date always edits the start; the
     * end date is derived from it.
     */
    private void onEditDateClicked(View v) {
        onStartDateClicked();
    }

    /**
     * Inflating with a null parent raises a lint warning that this annotation suppresses; the
     * caller adds the row to its container.
     */
    @SuppressLint("InflateParams")
    private View createDateItemView(String title, String date, boolean setOnClickListener) {
        View rowView = LayoutInflater.from(getContext()).inflate(R.layout.export_option_item_with_date_small, null, false);
        AccessibilityHelper.markAsButton(rowView);

        AppTextView tvTitle = (AppTextView) rowView.findViewById(R.id.heading);
        AutofitTextView tvDate = (AutofitTextView) rowView.findViewById(R.id.edittextDate);

        View editIcon = rowView.findViewById(R.id.editIcon);

        tvTitle.setText(title);
        tvDate.setText(date);
        // INVISIBLE rather than GONE keeps the icon's space in the row; the icon is shown only
        // when the row is clickable.
        editIcon.setVisibility(View.INVISIBLE);

        if (setOnClickListener) {
            rowView.setTag(date);
            rowView.setOnClickListener(this::onEditDateClicked);
            editIcon.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Target for dialogClickListener; which button was pressed is ignored.
     */
    private static void dismissDialog(DialogInterface di, int which) {
        di.dismiss();
    }

    /**
     * First of the two indication rows: flips the push flag, then rebuilds the list so the row's
     * check state and the buttons' enablement follow.
     */
    private void onFirstSymptomClicked(String text, View v) {
        AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "report information - " + text.toLowerCase());
        reportFilter.setPushEnabled(!reportFilter.isPushEnabled());
        refreshSymptomList();
    }

    /**
     * The second indication row flips the email flag, which createDefaultFilter turns on only when
     * this row is shown.
     */
    private void onSecondSymptomClicked(String text, View v) {
        AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "report information - " + text.toLowerCase());
        reportFilter.setEmailEnabled(!reportFilter.isEmailEnabled());
        refreshSymptomList();
    }

    /**
     * The generic row appears only when the two indication rows do not, and it shares the push
     * flag with the first of them.
     */
    private void onDefaultSymptomClicked(View v) {
        AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "report information - " + context.getString(R.string.reports_symptom_treatment_labels).toLowerCase());
        reportFilter.setPushEnabled(!reportFilter.isPushEnabled());
        refreshSymptomList();
    }

    /**
     * Flips the sms flag behind the data row that is always added.
     */
    private void onThirdOptionClicked(View v) {
        AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "report information - " + context.getString(R.string.reports_flare_data).toLowerCase());
        reportFilter.setSmsEnabled(!reportFilter.isSmsEnabled());
        refreshSymptomList();
    }

    /**
     * Flips dark mode, the flag behind the row that refreshSymptomList adds only when a label
     * contains the globel_index_disease string; hasSelectedSymptoms does not count this flag.
     */
    private void onFifthOptionClicked(View v) {
        AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "report information - " + context.getString(R.string.reports_globel_index_disease).toLowerCase());
        reportFilter.setDarkMode(!reportFilter.isDarkMode());
        refreshSymptomList();
    }

    /**
     * Flips the reminder flag behind the last row, which is always added.
     */
    private void onFourthOptionClicked(View v) {
        AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "report information - " + context.getString(R.string.hidradenitis_and_uveitis_labels).toLowerCase());
        reportFilter.setReminderEnabled(!reportFilter.isReminderEnabled());
        refreshSymptomList();
    }

    /**
     * Selecting the short span sets quiet hours; updateDateRange then keeps the end date and moves
     * the start to six days before it.
     */
    private void onTimeSpanSelected(View v) {
        AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "report time span - " + context.getString(R.string.last_7_days_label).toLowerCase());
        reportFilter.setQuietHours(true);
        refreshTimeSpanList();
        updateDateRange();
    }

    /**
     * The month span clears quiet hours; updateDateRange then moves the start one month before the
     * end, with a lower bound.
     */
    private void onOtherTimeSpanSelected(View v) {
        AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "report time span - " + context.getString(R.string.last_30_days_label).toLowerCase());
        reportFilter.setQuietHours(false);
        refreshTimeSpanList();
        updateDateRange();
    }

    private void onStartDateClicked() {
        AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "start date");
        showDatePicker();
    }

    /**
     * Cancel only dismisses the dialog, leaving reportFilter unchanged.
     */
    private final DialogInterface.OnClickListener dialogClickListener = (di, which) -> dismissDialog(di, which);

    // takes the picked day as from date and derives the to date from the time span
    private final DialogInterface.OnClickListener datePickerOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, int which) {
            final DatePicker datePickerFrom = datePickerDialog.getDatePicker();
            datePickerFrom.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // The picked day at midnight becomes the start, and the end follows from the span:
            // picking 1 March gives 7 March with quiet hours, or 1 April without.
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.set(Calendar.DAY_OF_MONTH, datePickerFrom.getDayOfMonth());
            currentCalendar.set(Calendar.MONTH, datePickerFrom.getMonth());
            currentCalendar.set(Calendar.YEAR, datePickerFrom.getYear());
            currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
            currentCalendar.set(Calendar.MINUTE, 0);
            currentCalendar.set(Calendar.SECOND, 0);
            currentCalendar.set(Calendar.MILLISECOND, 0);

            reportFilter.setLastSyncMillis(currentCalendar.getTimeInMillis());

            if (reportFilter.isQuietHours())
                currentCalendar.add(Calendar.DAY_OF_YEAR, 6);
            else
                currentCalendar.add(Calendar.MONTH, 1);

            reportFilter.setNextSyncMillis(currentCalendar.getTimeInMillis());

            // Only the date row depends on these two values, so the toggles and span rows are not
            // rebuilt.
            refreshDateRow();

            dialog.dismiss();
        }
    };

    private void showDatePicker() {
        //Skip if the picker is already showing
        if (datePickerDialog != null && datePickerDialog.getDatePicker().isShown())
            return;

        // Captured before the calendar is moved to the start date, so cal can be set back to now
        // afterwards.
        final long systemTimeMillis = System.currentTimeMillis();
        DatePicker picker = createDatePicker();
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        Calendar cal = Calendar.getInstance();
        //set FROM in picker
        cal.setTimeInMillis(reportFilter.getLastSyncMillis());
        picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        //return to system current date and time
        cal.setTimeInMillis(systemTimeMillis);

        // Month index 5 is June in Calendar's zero-based months; only day, month and year are
        // replaced, so the time of day stays at now.
        Calendar minCal = Calendar.getInstance();
        minCal.set(Calendar.MONTH, 5);
        minCal.set(Calendar.YEAR, 2015);
        minCal.set(Calendar.DAY_OF_MONTH, 1);
        //set min date
        picker.setMinDate(minCal.getTimeInMillis());

        //set to date as current date and minus 1 month
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);

        // The latest start that can be picked is today minus the span, so the end the OK listener
        // derives stays at or before today: on 15 March with quiet hours, the last choice is 9
        // March, which ends on 15 March.
        if (reportFilter.isQuietHours())
            currentCalendar.add(Calendar.DAY_OF_YEAR, -6);
        else
            currentCalendar.add(Calendar.MONTH, -1);

        //set max date as given   ie last 30 and 7 days
        picker.setMaxDate(currentCalendar.getTimeInMillis());

        // Stored in the field so a second tap finds it showing and returns early, and so
        // datePickerOkListener reads this picker.
        datePickerDialog = new DatePickerDialogBuilder(picker);

        datePickerDialog.setPositiveButton(getContext().getResources().getString(R.string.start_date_dialog_label), datePickerOkListener);
        datePickerDialog.setNegativeButton(getContext().getResources().getString(R.string.dialog_label_cancel), dialogClickListener);
        AlertDialog dialog = datePickerDialog.show(getContext());
        // The dialog's buttons exist only after show, so they are recoloured after it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.purple_dark));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.purple_dark));
    }

    /**
     * Recomputes the start from the end after a span change: a non-zero end is kept and the start
     * moved back six days or one month, while a zero end is first replaced by today at midnight.
     * For the month span the start may not fall before 1 June 2015; if it would, the range becomes
     * 1 June to 1 July 2015. For example, an end of 20 June 2015 gives a start of 20 May, which is
     * too early.
     */
    private void updateDateRange() {
        if (reportFilter.getNextSyncMillis() != 0) {
            Calendar currentCalendar1 = Calendar.getInstance();
            currentCalendar1.setTimeInMillis(reportFilter.getNextSyncMillis());

            if (reportFilter.isQuietHours()) {
                currentCalendar1.add(Calendar.DAY_OF_YEAR, -6);
            } else {
                currentCalendar1.add(Calendar.MONTH, -1);
                //1st June 2015
                // Check if current calendar to-date minus 1 month gone before 1st June 2015
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, 5);
                cal.set(Calendar.YEAR, 2015);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);

                if (currentCalendar1.getTimeInMillis() < cal.getTimeInMillis()) {
                    //set from date as 1st June 2015
                    reportFilter.setLastSyncMillis(cal.getTimeInMillis());
                    //Also update To date as from date + 1 month
                    cal.add(Calendar.MONTH, 1);

                    reportFilter.setNextSyncMillis(cal.getTimeInMillis());
                    // Redrawn here because the return skips the refresh at the end of the method.
                    refreshDateRow();
                    return;
                }
            }
            reportFilter.setLastSyncMillis(currentCalendar1.getTimeInMillis());
        } else {
            //set to date as current date and minus 1 month
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.set(Calendar.MINUTE, 0);
            currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
            currentCalendar.set(Calendar.SECOND, 0);
            currentCalendar.set(Calendar.MILLISECOND, 0);
            // Today at midnight is stored as the end before the calendar is moved back to compute
            // the start.
            reportFilter.setNextSyncMillis(currentCalendar.getTimeInMillis());

            if (reportFilter.isQuietHours()) {
                currentCalendar.add(Calendar.DAY_OF_YEAR, -6);
            } else {
                currentCalendar.add(Calendar.MONTH, -1);
                //1st June 2015
                // Check if current calendar to-date minus 1 month gone before 1st June 2015
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, 5);
                cal.set(Calendar.YEAR, 2015);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);

                if (currentCalendar.getTimeInMillis() < cal.getTimeInMillis()) {
                    //set from date as 1st June 2015
                    reportFilter.setLastSyncMillis(cal.getTimeInMillis());
                    //Also update To date as from date + 1 month
                    cal.add(Calendar.MONTH, 1);
                    reportFilter.setNextSyncMillis(cal.getTimeInMillis());
                    refreshDateRow();
                    return;
                }
            }
            reportFilter.setLastSyncMillis(currentCalendar.getTimeInMillis());
        }

        refreshDateRow();
    }

    /**
     * Rebuilds the whole toggle list from reportFilter, so each click handler only flips a flag
     * and calls this method.
     */
    private void refreshSymptomList() {
        // Both buttons are enabled when at least one of push, email, sms or reminder is on; dark
        // mode alone does not enable them.
        binding.exportButton.setEnabled(hasSelectedSymptoms());
        binding.viewButton.setEnabled(hasSelectedSymptoms());
        binding.optionsLayout1.removeAllViews();//clear earlier added items

        View rowView;
        // With a positive max refills, two indication rows are built from fromLabel and toLabel,
        // each passed through AppUtils.stripIndicationSuffix with SYMPTOMS_SUFFIX appended;
        // otherwise one generic row replaces them.
        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getMaxRefills() > 0) {
            String text = AppUtils.stripIndicationSuffix(fromLabel) + SYMPTOMS_SUFFIX;
            rowView = createOptionItem(text, reportFilter.isPushEnabled(), true);
            // The lambda captures the row text, so the analytics label matches the text that was
            // shown.
            rowView.setOnClickListener(v -> onFirstSymptomClicked(text, v));
            binding.optionsLayout1.addView(rowView);

            String secondText = AppUtils.stripIndicationSuffix(toLabel) + SYMPTOMS_SUFFIX;
            rowView = createOptionItem(secondText, reportFilter.isEmailEnabled(), false);
            rowView.setOnClickListener(v -> onSecondSymptomClicked(secondText, v));
            binding.optionsLayout1.addView(rowView);
        } else {
            String text = context.getString(R.string.reports_symptom_treatment_labels);
            rowView = createOptionItem(text, reportFilter.isPushEnabled(), true);
            rowView.setOnClickListener(v -> onDefaultSymptomClicked(v));
            binding.optionsLayout1.addView(rowView);
        }

        String text = context.getString(R.string.reports_flare_data);
        rowView = createOptionItem(text, reportFilter.isSmsEnabled(), false);
        rowView.setOnClickListener(v -> onThirdOptionClicked(v));
        binding.optionsLayout1.addView(rowView);

        // The dark-mode row appears only when either label contains the globel_index_disease
        // string.
        if (fromLabel.contains(context.getString(R.string.globel_index_disease)) || toLabel.contains(context.getString(R.string.globel_index_disease))) {
            text = context.getString(R.string.reports_globel_index_disease);
            rowView = createOptionItem(text, reportFilter.isDarkMode(), false);
            rowView.setOnClickListener(v -> onFifthOptionClicked(v));
            binding.optionsLayout1.addView(rowView);
        }

        text = context.getString(R.string.hidradenitis_and_uveitis_labels);
        rowView = createOptionItem(text, reportFilter.isReminderEnabled(), false);
        rowView.setOnClickListener(v -> onFourthOptionClicked(v));
        binding.optionsLayout1.addView(rowView);
    }

    /**
     * Only one span row is ever checked: the first when quiet hours is on, the second when it is
     * off.
     */
    private void refreshTimeSpanList() {
        binding.optionsLayout2.removeAllViews();

        String text = context.getString(R.string.last_7_days_label);
        View rowView = createOptionItem(text, reportFilter.isQuietHours(), true);
        rowView.setOnClickListener(v -> onTimeSpanSelected(v));
        binding.optionsLayout2.addView(rowView);

        text = context.getString(R.string.last_30_days_label);
        rowView = createOptionItem(text, !reportFilter.isQuietHours(), false);
        rowView.setOnClickListener(v -> onOtherTimeSpanSelected(v));
        binding.optionsLayout2.addView(rowView);
    }

    /**
     * Only the start row is clickable; the end row is display-only, since the end is derived from
     * the start and the span. Both dates are formatted as "MMM dd, yyyy".
     */
    private void refreshDateRow() {
        binding.optionsLayout3.removeAllViews();

        //From date
        String dateFromText = AppUtils.formatMillis(reportFilter.getLastSyncMillis(), "MMM dd, yyyy");
        String title = context.getString(R.string.start_date_title);
        View toView = createDateItemView(title, dateFromText, true);
        binding.optionsLayout3.addView(toView);

        //To date
        String dateToText = AppUtils.formatMillis(reportFilter.getNextSyncMillis(), "MMM dd, yyyy");
        title = context.getString(R.string.end_date_title);
        toView = createDateItemView(title, dateToText, false);
        binding.optionsLayout3.addView(toView);
    }

    private boolean hasSelectedSymptoms() {
        return (reportFilter.isPushEnabled() || reportFilter.isEmailEnabled() || reportFilter.isSmsEnabled() || reportFilter.isReminderEnabled());
    }

    /**
     * Stores the filter first because the condition below checks SurveySession's config before
     * starting the loader; results come back through onResultsLoaded.
     */
    public void onExportClicked() {
        AnalyticsTracker.trackLink("humira injection and symptom data", "account", "", "", "export");

        //save selected report filter in survey config
        SurveySession.setSurveyConfig(reportFilter);

        SymptomHistoryLoader historyLoader = new SymptomHistoryLoader(getContext());
        historyLoader.setListener(this);

        // Without an app store in the session or a stored config, nothing is loaded and
        // onReportReady is not called.
        if (SessionAccess.hasAppStore() && SurveySession.getSurveyConfig() != null)
            historyLoader.start();
    }

    /**
     * Passes the loader's result to the listener unchanged; the result is dropped if no listener
     * was given.
     */
    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> result) {
        if (listener != null)
            listener.onReportReady(result);
    }

    /**
     * Builds one toggle row. The accessibility description appends the checked or not-checked
     * string to the title, the arrow is shown only when the row is enabled, and only the first row
     * of a group gets a top divider.
     */
    @NonNull
    private ListItemSmall createOptionItem(String title, boolean enabled, boolean isFirst) {
        ListItemSmall item = new ListItemSmall(getContext());
        item.setTextHeading(title);
        item.refreshTextColor();
        item.setFontTypeHeading(getContext().getString(R.string.roboto_condensed_regular));
        item.setRightIcon(ContextCompat.getDrawable(context, R.drawable.ic_svg_accordian_minus));

        AccessibilityHelper.markAsButton(item);
        if (enabled) {
            AccessibilityHelper.setDescription(item, title + context.getString(R.string.checked));
        } else {
            AccessibilityHelper.setDescription(item, title + context.getString(R.string.not_checked));
        }
        if (isFirst) {
            item.setTopDividerVisibility(true);
        }
        item.setBottomDividerVisibility(true);
        item.setShowArrow(enabled);
        return item;
    }

    /**
     * Appended to each indication label in refreshSymptomList; the leading space separates it from
     * the label.
     */
    private static final String SYMPTOMS_SUFFIX = " symptoms";
}
