/*
 * Drives the export panel of one activity card: it opens and closes the panel, keeps a start date
 * and two include flags, and turns a preview or export tap into a report request. Each request
 * builds a ReportData for a 30-day window, stores it as the SurveySession status, and starts an
 * ExportReportPresenter with this object as its listener. That presenter calls back
 * onPreviewReady, which opens a SoltaRoFragment, or onExportReady, which asks for confirmation and
 * then hands the report's symptom assessments to SoltaRoBuilder. Whether a panel is open is held
 * in the static SymptomCardAdapter.headerNeedsReset, which the adapter shares, not in this object.
 */
package com.dorviza.risa.presenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.activity.ReportData;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.activity.SoltaRoFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.SoltaRoBuilder;
import com.dorviza.risa.utils.ViewAnimationHelper;

import app.util3.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.dialogs.AlertDialogBuilder;

import report.model.SymptomAssessment;

/**
 * Implements ExportReportPresenter.ReportListener so that presenter can return control here once
 * the report data is gathered.
 */
public class ExportActivityPresenter implements SymptomHistoryRangeLoader.SymptomHistoryListener, ExportReportPresenter.ReportListener {
    private final SymptomCardAdapter.CheckboxCardHolder viewHolder;
    private final SymptomCardAdapter adapter;
    private final BaseRisaFragment fragment;
    /**
     * The latest request built by preview, export or cancel; exportReport reads its symptom
     * assessments, so it must be set before onExportReady arrives.
     */
    private ReportData currentReport;
    /**
     * Kept so showDatePicker can refuse to open a second picker while one is on screen.
     */
    private DatePicker datePicker;
    /**
     * Epoch milliseconds of the report's first day, with -1 meaning unset; setupViews replaces it
     * with the current time during construction.
     */
    private long startDate = -1L;
    /**
     * When true, setupViews schedules an automatic opening of the panel; it is cleared the first
     * time the panel expands.
     */
    private boolean showShareReportPrompt;
    private final Context context;
    private boolean includeInjections = false;
    private boolean includeSymptoms = false;
    private DatePickerDialogBuilder datePickerDialog;
    private AlertDialog confirmDialog;

    /**
     * All wiring happens here through setupViews, so every view of viewHolder must already be
     * bound when the presenter is created.
     */
    public ExportActivityPresenter(boolean showShareReport, Context context, SymptomCardAdapter.CheckboxCardHolder viewHolder, BaseRisaFragment fragment, SymptomCardAdapter adapter2) {
        this.showShareReportPrompt = showShareReport;
        this.context = context;
        this.viewHolder = viewHolder;
        this.fragment = fragment;
        this.adapter = adapter2;
        setupViews();
    }

    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    private void setupViews() {
        // Holds the current time including time of day; only a date chosen in the picker is
        // rounded to midnight.
        startDate = Calendar.getInstance().getTimeInMillis();

        if (showShareReportPrompt) {
            // The delay of 200 ms runs after the row's click listener below is attached, so the
            // simulated click reaches onExportToggled.
            new Handler().postDelayed(this::triggerExportClick, 200);
        }

        // Patients on treatment get different texts; the accessibility description is kept equal
        // to the text shown.
        if (PatientStatusUtils.isOnTreatment()) {
            viewHolder.secondValueText.setText(context.getString(2131952956));
            AccessibilityHelper.setDescription(viewHolder.secondValueText, context.getString(2131952956));
            viewHolder.valueText.setText(context.getString(2131952960));
        }

        // The whole row is the open/close toggle; see onExportToggled.
        viewHolder.rowContainer.setOnClickListener(view -> onExportToggled(view));

        //initial state
        viewHolder.firstButton.setEnabled(true);
        viewHolder.secondButton.setEnabled(true);

        viewHolder.secondButton.setOnClickListener(view -> onPreviewClicked(view));

        viewHolder.firstButton.setOnClickListener(view -> onExportClicked(view));

        viewHolder.thirdButton.setOnClickListener(view -> cancelExport(view));

        viewHolder.inputField.setText(AppUtils.formatMillis(startDate, "MMMM dd, yyyy"));
        viewHolder.inputField.setOnTouchListener((view, event) -> onDateFieldTouch(view, event));

        // The boxes are checked before their listeners are attached, so no analytics fire during
        // setup, and the two flags are set by hand to match.
        viewHolder.firstCheckBox.setChecked(true);
        viewHolder.secondCheckBox.setChecked(true);
        AccessibilityHelper.setDescription(viewHolder.firstCheckBox, viewHolder.thirdValueText.getText().toString());
        AccessibilityHelper.setDescription(viewHolder.secondCheckBox, viewHolder.secondValueText.getText().toString());
        includeSymptoms = true;
        includeInjections = true;

        viewHolder.firstCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onIncludeSymptomsChanged(buttonView, isChecked));

        viewHolder.secondCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onIncludeInjectionsChanged(buttonView, isChecked));
    }

    /**
     * Clearing the shared flag first makes the simulated click always take the expand branch of
     * onExportToggled.
     */
    private void triggerExportClick() {
        SymptomCardAdapter.headerNeedsReset = false;
        viewHolder.rowContainer.performClick();
    }

    /**
     * Toggles on the static headerNeedsReset: when true a panel is open, so this collapses it and
     * redraws the adapter; when false it expands, resets the date to today and both boxes to
     * checked, and logs the start of the form. Both branches reset startDate to the current time.
     */
    private void onExportToggled(final View view) {
        if (SymptomCardAdapter.headerNeedsReset) {
            startDate = Calendar.getInstance().getTimeInMillis();
            ViewAnimationHelper.hideStaggered(SymptomCardAdapter.collectCheckboxViews(viewHolder));
            SymptomCardAdapter.applyPrimaryFont(viewHolder.labelText, context);
            ViewAnimationHelper.collapse(viewHolder.detailPanel);
            AccessibilityHelper.setDescription(viewHolder.rowContainer, viewHolder.labelText.getText() + context.getString(2131952404));
            SymptomCardAdapter.headerNeedsReset = false;
            viewHolder.detailArrow.setImageResource(2131231584);
            // Redraws every card in the adapter, not only this one.
            adapter.notifyDataSetChanged();
        } else {
            AccessibilityHelper.setDescription(viewHolder.rowContainer, viewHolder.labelText.getText() + context.getString(2131952439));
            showShareReportPrompt = false;

            SymptomCardAdapter.resetPendingState(context);
            SymptomCardAdapter.applySecondaryFont(viewHolder.labelText, context);
            ViewAnimationHelper.expand(viewHolder.detailPanel);
            ViewAnimationHelper.showStaggered(SymptomCardAdapter.collectCheckboxViews(viewHolder));
            SymptomCardAdapter.headerNeedsReset = true;
            viewHolder.detailArrow.setImageResource(2131231586);
            startDate = Calendar.getInstance().getTimeInMillis();
            viewHolder.inputField.setText(AppUtils.formatMillis(startDate, "MMMM dd, yyyy"));

            // Re-checking a box the user had cleared fires its listener, which logs an interaction
            // and re-enables the buttons through updateExportButtons.
            viewHolder.firstCheckBox.setChecked(true);
            viewHolder.secondCheckBox.setChecked(true);
            AccessibilityHelper.markAsCheckBox(viewHolder.firstCheckBox);
            AccessibilityHelper.markAsCheckBox(viewHolder.secondCheckBox);
            AnalyticsTracker.trackPageInteraction("activity screen", "activity", "", "", "export activity");
            AnalyticsTracker.trackFormStep(getActivityScreenLabel(), "activity screen", "export activity", "start", "", "", "");
        }
    }

    /**
     * Collapses the panel without redrawing the adapter and replaces the session status with an
     * empty ReportData, dropping the last request.
     */
    private void cancelExport(final View view) {
        ViewAnimationHelper.hideStaggered(SymptomCardAdapter.collectCheckboxViews(viewHolder));
        SymptomCardAdapter.applyPrimaryFont(viewHolder.labelText, context);
        ViewAnimationHelper.collapse(viewHolder.detailPanel);
        SymptomCardAdapter.headerNeedsReset = false;
        viewHolder.detailArrow.setImageResource(2131231584);
        startDate = Calendar.getInstance().getTimeInMillis();
        currentReport = new ReportData();
        final SurveySession session = SurveySession.getInstanceOrCreate();
        session.setStatus(currentReport);

        AnalyticsTracker.trackPageInteraction("export activity", "activity", "", "", "cancel");
    }


    /**
     * Preview and export build the same ReportData; only the flag given to ExportReportPresenter
     * differs, true routing the result to onPreviewReady.
     */
    private void onPreviewClicked(final View view) {
        currentReport = new ReportData();
        currentReport.setStartDate(startDate);
        final Date date = new Date(startDate);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding 29 days gives a 30-day window counting both ends: a start on day 1 of a month
        // ends on day 30. The time of day is kept, and ExportReportPresenter compares whole days.
        calendar.add(Calendar.DAY_OF_YEAR, 29);
        currentReport.setEndDate(calendar.getTimeInMillis());
        currentReport.setIncludeInjections(includeInjections);
        currentReport.setIncludeSymptoms(includeSymptoms);
        final SurveySession session = SurveySession.getInstanceOrCreate();
        // Stored before the presenter is created, because its constructor starts loading right
        // away.
        session.setStatus(currentReport);

        // The instance is not kept here; results arrive only through the ReportListener callbacks.
        new ExportReportPresenter(context, this, true);

        AnalyticsTracker.trackPageInteraction("export activity", "activity", "", "", "preview report");
    }

    private void onExportClicked(View view) {
        currentReport = new ReportData();
        currentReport.setStartDate(startDate);
        final Date date = new Date(startDate);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, 29);
        currentReport.setEndDate(calendar.getTimeInMillis());
        currentReport.setIncludeInjections(includeInjections);
        currentReport.setIncludeSymptoms(includeSymptoms);
        final SurveySession session = SurveySession.getInstanceOrCreate();
        session.setStatus(currentReport);

        // false routes the result to onExportReady, which opens the share confirmation.
        new ExportReportPresenter(context, this, false);

        AnalyticsTracker.trackPageInteraction("export activity", "activity", "", "", "export");
        // The lower-cased date goes into one pipe-and-colon string, e.g. start date|<date>:include
        // symptoms|true:include injection|false.
        String formattedStartDateValue = AppUtils.formatDate(new Date(startDate), "MMMM dd, yyyy").toLowerCase();
        String mergeFieldValue =  "start date|"+formattedStartDateValue +":include symptoms|" +includeSymptoms +":include injection|"+ includeInjections;
        AnalyticsTracker.trackFormStepWithMva(getExportScreenLabel(), "export activity", "export activity", "complete", "", "", mergeFieldValue,
                "form", "Symptom Export", "primary");

    }

    /**
     * Runs for user taps and for the re-check in onExportToggled; the analytics value reads the
     * box, which already holds the new state, and the flag is updated before the buttons are
     * re-evaluated.
     */
    private void onIncludeSymptomsChanged(CompoundButton buttonView, boolean isChecked) {
        AnalyticsTracker.trackPageInteraction("export activity", "activity", "", "", "include symptoms");
        AnalyticsTracker.trackFormStep(getActivityScreenLabel(), "export activity", "export activity", "interaction", "include symptoms", viewHolder.firstCheckBox.isChecked() ? "yes" : "no", "");
        AccessibilityHelper.setDescription(viewHolder.firstCheckBox, viewHolder.thirdValueText.getText().toString());
        viewHolder.firstCheckBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        includeSymptoms = isChecked;
        updateExportButtons();
    }

    private void onIncludeInjectionsChanged(CompoundButton buttonView, boolean isChecked) {
        AnalyticsTracker.trackPageInteraction("export activity", "activity", "", "", "include injections");
        AnalyticsTracker.trackFormStep(getActivityScreenLabel(), "export activity", "export activity", "interaction", "include injection", viewHolder.secondCheckBox.isChecked() ? "yes" : "no", "");
        AccessibilityHelper.setDescription(viewHolder.secondCheckBox, viewHolder.secondValueText.getText().toString());
        viewHolder.secondCheckBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        includeInjections = isChecked;
        updateExportButtons();
    }

    /**
     * Opens only on ACTION_UP so one tap opens one dialog; returning false leaves the event
     * unconsumed for the field's own handling.
     */
    private boolean onDateFieldTouch(View view, MotionEvent event) {

        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            AnalyticsTracker.trackPageInteraction("export activity", "activity", "", "", "start date");
            showDatePicker();
        }
        return false;
    }

    /**
     * Builds a DatePicker limited to a fixed earliest day and now, preset to startDate, and shows
     * it in a dialog whose buttons run datePickerOkListener or datePickerCancelListener.
     */
    private void showDatePicker() {

        if (datePicker != null && datePicker.isShown()) {
            return;
        }

        DatePicker datePicker = new DatePicker(context);
        final long currentTimeMillis = System.currentTimeMillis();
        ExportActivityPresenter.this.datePicker = datePicker;
        final Calendar today = Calendar.getInstance();
        final Calendar selectedDate = Calendar.getInstance();
        if (-1 != startDate) {
            selectedDate.setTimeInMillis(startDate);
        } else {
            selectedDate.setTimeInMillis(today.getTimeInMillis());
        }
        final int year = selectedDate.get(Calendar.YEAR);
        final int month = selectedDate.get(Calendar.MONTH);
        final int dayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH);
        ExportActivityPresenter.this.datePicker.updateDate(year, month, dayOfMonth);

        //Set date restriction
        final DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date dateForMinRange = null;
        try {
            // If parsing fails the error is logged and minDate keeps the current time, so the
            // allowed range shrinks to about today.
            dateForMinRange = sdf.parse("01-02-2019");
        } catch (ParseException e) {
            Logger.error(e.getMessage());
        }
        final Calendar minDate = Calendar.getInstance();
        if (dateForMinRange != null) {
            minDate.setTime(dateForMinRange);
        }
        ExportActivityPresenter.this.datePicker.setMinDate(minDate.getTimeInMillis());
        // The maximum is taken at the start of this call, so today is the latest day that can be
        // picked.
        ExportActivityPresenter.this.datePicker.setMaxDate(currentTimeMillis);

        datePickerDialog = new DatePickerDialogBuilder(ExportActivityPresenter.this.datePicker);
        // Without a context or resources the dialog is never shown, though the picker and builder
        // are already held in fields.
        if (context == null || context.getResources() == null) {
            return;
        }

        datePickerDialog.setPositiveButton(context.getResources().getString(2131954255), datePickerOkListener);
        datePickerDialog.setNegativeButton(context.getResources().getString(2131954007), datePickerCancelListener);
        AlertDialog dialog = datePickerDialog.show(context);
        // Button colors are set after show(), once the dialog's buttons exist.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, 2131099730));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, 2131100555));
    }

    /**
     * Reads the picker held by the dialog builder, sets the chosen day at local midnight as
     * startDate, updates the field and logs the choice. Clearing hour, minute, second and
     * millisecond matters because Calendar.getInstance() starts at the current time.
     */
    private final DialogInterface.OnClickListener datePickerOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            startDate = calendar.getTimeInMillis();
            viewHolder.inputField.setText(AppUtils.formatMillis(startDate, "MMMM dd, yyyy"));
            String formattedStartDateValue = AppUtils.formatMillis(startDate, "MMMM dd, yyyy");
            AnalyticsTracker.trackFormStep(getActivityScreenLabel(), "activity screen", "export activity", "interaction", "start date", formattedStartDateValue, "");
            dialog.dismiss();
        }
    };

    /**
     * Cancel only closes the dialog; startDate and the field keep their previous value.
     */
    private final DialogInterface.OnClickListener datePickerCancelListener = ExportActivityPresenter::dismissDialog;

    private static void dismissDialog(DialogInterface dialog, int button) {
        dialog.dismiss();
    }

    /**
     * Preview and export need at least one section: with both boxes cleared both buttons are
     * disabled, and checking either one enables both again.
     */
    private void updateExportButtons() {
        if (includeSymptoms || includeInjections) {
            viewHolder.secondButton.setEnabled(true);
            viewHolder.firstButton.setEnabled(true);
        } else {
            viewHolder.secondButton.setEnabled(false);
            viewHolder.firstButton.setEnabled(false);
        }
    }

    /**
     * Shown when the export data is ready; the guard keeps repeated onExportReady calls from
     * stacking dialogs. Only the positive button gets a custom color.
     */
    private void showShareDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        final MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(context.getResources().getString(2131953719));
        builder.setMessage(context.getResources().getString(2131953718));
        builder.setPositiveButton(context.getResources().getString(2131954031), (dialog, which) -> onShareConfirmed(dialog, which));
        builder.setNegativeButton(context.getResources().getString(2131954027), ExportActivityPresenter::dismissShareDialog);
        confirmDialog = builder.show(context);
        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, 2131100555));
    }

    private static void dismissShareDialog(DialogInterface dialog, int button) {
        dialog.dismiss();
    }

    /**
     * Records the share time before exporting: with a network it goes through
     * AlertDialogBuilder.saveTimestamp, offline it is written to encrypted prefs under
     * ShareReportDate. The export runs in both cases.
     */
    private void onShareConfirmed(final DialogInterface dialog, int button) {
        dialog.dismiss();

        if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            new AlertDialogBuilder(fragment.getContext(), true).saveTimestamp(System.currentTimeMillis());
        } else {
            EncryptedPrefsManager.getInstance().putLong("ShareReportDate", System.currentTimeMillis());
        }
        exportReport();
    }

    /**
     * SoltaRoBuilder.generate takes a list of lists, so the report's assessments are wrapped as a
     * single inner list.
     */
    private void exportReport() {
        AnalyticsTracker.trackPageInteraction("export", "activity", "export activity", "", "tap to export");
        final SoltaRoBuilder reportBuilder = new SoltaRoBuilder();
        final List<List<SymptomAssessment>> reportList = new ArrayList<>();
        reportList.add(currentReport.getSymptomAssessments());
        reportBuilder.generate(reportList, context);
    }


    @Override
    public void onHistoryLoaded(List<List<SymptomAssessment>> results) {

    }

    /**
     * Export path, reached after ExportReportPresenter has stored the gathered data.
     */
    @Override
    public void onExportReady() {
        showShareDialog();
    }

    /**
     * Preview path; the new fragment is shown after the host's banner, navigation, toolbar and
     * progress bar are restored.
     */
    @Override
    public void onPreviewReady() {
        navigateToFragment(SoltaRoFragment.newInstance());
    }

    /**
     * The parameter shadows the field: the null check is on the fragment to show, while
     * this.fragment is the host that shows it.
     */
    private void navigateToFragment(BaseRisaFragment fragment) {
        if (fragment != null) {
            this.fragment.showTopBanner();
            this.fragment.setNavigationEnabled(true);
            this.fragment.setToolbarEnabled(true);
            this.fragment.hideProgressBar();
            this.fragment.showFragment2(fragment, true);
        }
    }

    /**
     * Page path used as the form name for most form-step events, including those logged while the
     * export panel is open.
     */
    private String getActivityScreenLabel() {
        return AnalyticsTracker.buildPagePath("activity screen", "activity", "", "");
    }

    private String getExportScreenLabel() {
        return AnalyticsTracker.buildPagePath("export activity", "activity", "", "");
    }

}
