/*
 * Lets the user choose a report start date and two include options, builds a ReportData request
 * for a window ending 29 days after that start, stores it as the SurveySession status and starts
 * an ExportReportPresenter in preview or export mode. onCreateView looks up the views with
 * findViewById, then initView sets today as the default start, checks both boxes and wires the
 * listeners. The presenter calls back onPreviewReady to open HumiraReportFragment, or
 * onExportReady to show a confirm dialog. That dialog's positive button feeds the request's
 * assessments to SoltaRoBuilder. updateIndicationText swaps the title and subtitle when a stored
 * preference or the patient category matches.
 */
package com.dorviza.patientapp.ui.reports;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.presenter.activity.ExportReportPresenter;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.SoltaRoBuilder;
import app.util3.Logger;
import report.model.SymptomAssessment;
import app.activity.ReportData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Calls getContext() each time rather than keeping a context, so calls made after detach see null.
 */
public class ReportRangeFragment
        extends BaseFragment
        implements SymptomHistoryRangeLoader.SymptomHistoryListener,
        ExportReportPresenter.ReportListener {

    /**
     * The view references are filled in onCreateView and are null until then.
     */
    private AppCheckBox checkboxAadb;
    private AppCheckBox checkboxSpai;
    private AppButton submitButton;
    private AppButton saveButton;
    private ValidatedEditText dateInput;
    private AppTextView titleText;
    private AppTextView subtitleText;

    private AlertDialog confirmDialog;
    /**
     * -1 means unset; initView replaces it with the current time, clock time included.
     */
    private long dateInMillSeconds = -1;
    /**
     * Last request built by a button; executeInBackground reads it, so a button must have run
     * before the confirm dialog's positive action.
     */
    private ReportData reportRequest;
    /**
     * Both flags stay false until initView checks the boxes and sets them to true.
     */
    private boolean isSpaiChecked = false;
    private boolean isAadbChecked = false;

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // The default start is now, not midnight, so the default window ends 29 days from this
        // moment; picked dates are at midnight instead.
        dateInMillSeconds = Calendar.getInstance().getTimeInMillis();
        dateInput.setText(AppUtils.formatMillis(dateInMillSeconds, "MMMM dd, yyyy"));
        dateInput.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                showDatePicker();
            }
            return false;
        });

        submitButton.setEnabled(true);
        saveButton.setEnabled(true);
        // saveButton runs submitReport, which passes true to the presenter, and submitButton runs
        // saveReport, which passes false.
        saveButton.setOnClickListener(this::submitReport);
        submitButton.setOnClickListener(this::saveReport);

        // The boxes are checked before their listeners exist, so the flags are set by hand to
        // match.
        checkboxSpai.setChecked(true);
        checkboxAadb.setChecked(true);
        isSpaiChecked = true;
        isAadbChecked = true;
        checkboxSpai.setOnCheckedChangeListener(this::onSpaiCheckedChanged);
        checkboxAadb.setOnCheckedChangeListener(this::onAadbCheckedChanged);
        // Must run after the title and subtitle views are looked up in onCreateView.
        updateIndicationText();
    }

    /**
     * Passes true to the presenter; the only difference from saveReport is that flag.
     */
    private void submitReport(View view) {
        reportRequest = new ReportData();
        reportRequest.setStartDate(dateInMillSeconds);
        Date date = new Date(dateInMillSeconds);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Example: a start at midnight on day 1 of a 31-day month gives an end at midnight on day
        // 30; add carries across month and year ends.
        calendar.add(Calendar.DAY_OF_YEAR, 29);
        reportRequest.setEndDate(calendar.getTimeInMillis());
        reportRequest.setIncludeInjections(isAadbChecked);
        reportRequest.setIncludeSymptoms(isSpaiChecked);
        // save current request as status in session
        SurveySession.getInstanceOrCreate().setStatus(reportRequest);
        new ExportReportPresenter(getContext(),
                ReportRangeFragment.this, true);
    }

    /**
     * Passes false to the presenter; onExportReady then shows the confirm dialog.
     */
    private void saveReport(View view) {
        reportRequest = new ReportData();
        reportRequest.setStartDate(dateInMillSeconds);
        Date date = new Date(dateInMillSeconds);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, 29);
        reportRequest.setEndDate(calendar.getTimeInMillis());
        reportRequest.setIncludeInjections(isAadbChecked);
        reportRequest.setIncludeSymptoms(isSpaiChecked);
        // save current request as status in session
        SurveySession.getInstanceOrCreate().setStatus(reportRequest);
        new ExportReportPresenter(getContext(),
                ReportRangeFragment.this, false);
    }

    /**
     * Runs in the dialog's click handler and starts no thread itself; it wraps the request's
     * assessment list as the only entry of a one-element outer list.
     */
    private void executeInBackground() {
        SoltaRoBuilder soltaRoHelper = new SoltaRoBuilder();
        List<List<SymptomAssessment>> dataSet = new ArrayList<>();
        dataSet.add(reportRequest.getSymptomAssessments());
        soltaRoHelper.generate(dataSet, getContext());
    }

    private void onSpaiCheckedChanged(CompoundButton compoundButton,
                                      boolean isChecked) {
        isSpaiChecked = isChecked;
        onCheckChanged();
    }

    private void onAadbCheckedChanged(CompoundButton compoundButton,
                                      boolean isChecked) {
        isAadbChecked = isChecked;
        onCheckChanged();
    }

    /**
     * Both buttons are enabled while either flag is true and disabled only when both are false;
     * unlike ReportDateFragment, no alpha change is made.
     */
    private void onCheckChanged() {
        if (isSpaiChecked || isAadbChecked) {
            saveButton.setEnabled(true);
            submitButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
            submitButton.setEnabled(false);
        }
    }

    private final DialogInterface.OnClickListener dateSetListener = (dialog, which) ->
            okClick(dialog);

    /**
     * Rebuilds the chosen day at local midnight, so the stored start is the first millisecond of
     * that day.
     */
    private void okClick(DialogInterface dialog) {
        DatePicker datePicker =
                dialogBuilder.getDatePicker();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH,
                datePicker.getDayOfMonth());
        cal.set(Calendar.MONTH,
                datePicker.getMonth());
        cal.set(Calendar.YEAR,
                datePicker.getYear());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        dateInMillSeconds = cal.getTimeInMillis();
        dateInput.setText(AppUtils.formatMillis(dateInMillSeconds, "MMMM dd, yyyy"));
        dialog.dismiss();
    }

    private final DialogInterface.OnClickListener cancelListener = (dialog,
                                                                    which) -> dialog.dismiss();

    /**
     * Builds a new picker and builder on each call unless the current picker is visible.
     */
    private void showDatePicker() {
        //check if dialog not shown and allocate.
        boolean isPickerAvailable = false;
        if (datePicker != null && datePicker.isShown()) {
            isPickerAvailable = true;
        }
        if (isPickerAvailable) {
            return;
        }
        // This local shadows the field and is copied into it right away, so the isShown guard sees
        // the new picker.
        DatePicker datePicker = new DatePicker(ReportRangeFragment.this.getContext());
        long currentDate = System.currentTimeMillis();
        this.datePicker = datePicker;
        Calendar currentCalendar = Calendar.getInstance();
        Calendar datePickerCalendar = Calendar.getInstance();
        if (-1 != dateInMillSeconds) {
            datePickerCalendar.setTimeInMillis(dateInMillSeconds);
        } else {
            datePickerCalendar.setTimeInMillis(currentCalendar.getTimeInMillis());
        }
        int year = datePickerCalendar.get(Calendar.YEAR);
        int month = datePickerCalendar.get(Calendar.MONTH);
        int day = datePickerCalendar.get(Calendar.DAY_OF_MONTH);
        this.datePicker.updateDate(year, month, day);

        // The minimum date comes from parsing this fixed dd-MM-yyyy string; if parsing fails, the
        // message is logged and the calendar keeps the current time as the minimum.
        String releaseDate = "01-02-2019";
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar = Calendar.getInstance();

        try {
            Date releasedDt = formatter.parse(releaseDate);
            if (releasedDt != null)
                calendar.setTime(releasedDt);
        } catch (ParseException e) {
            Logger.log(e.getMessage());
        }

        this.datePicker.setMinDate(calendar.getTimeInMillis());
        // The maximum is the time captured at the start of this method.
        this.datePicker.setMaxDate(currentDate);
        dialogBuilder = new DatePickerDialogBuilder(datePicker);
        // Without a context it returns before showing; the stored picker is never displayed, so
        // isShown stays false and the next touch tries again.
        if (getContext() == null ||
                getContext().getResources() == null) {
            return;
        }
        dialogBuilder.setPositiveButton(getContext().getResources().getString(R.string.ok_cta), dateSetListener);
        dialogBuilder.setNegativeButton(getContext().getString(R.string.cancel_cta),
                cancelListener);
        AlertDialog alertDialog = dialogBuilder.show(ReportRangeFragment.this.getContext());
        // Colors are set after show because the buttons exist only once the dialog is shown.
        alertDialog.getButton(
                DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(
                        getContext(), R.color.colorPrimary));
        alertDialog.getButton(
                DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                        getContext(), R.color.colorAccent));
    }

    /**
     * Dismisses first, then generates from the stored reportRequest.
     */
    private final DialogInterface.OnClickListener onRetryClick =
            (dialogInterface, i) -> {
                dialogInterface.dismiss();
                executeInBackground();
            };

    private final DialogInterface.OnClickListener onDismissClick =
            (dialogInterface, i) -> dialogInterface.dismiss();

    /**
     * Guarded so two export callbacks cannot stack dialogs; only the positive button is recolored
     * here.
     */
    private void showConfirmDialog() {
        if (confirmDialog != null &&
                confirmDialog.isShowing()) {
            return;
        }
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setTitle(getResources().getString(R.string.download_label));
        messageDialogBuilder.setMessage(getResources().getString(R.string.download_description));
        messageDialogBuilder.setPositiveButton(
                getResources().getString(R.string.confirm_cta),
                onRetryClick);
        messageDialogBuilder.setNegativeButton(
                getResources().getString(R.string.dismiss_cta),
                onDismissClick);
        confirmDialog = messageDialogBuilder.show(ReportRangeFragment.this.getContext());
        confirmDialog.getButton(
                DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                        requireContext(), R.color.colorAccent));
    }

    private DatePickerDialogBuilder dialogBuilder;

    private DatePicker datePicker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; every lookup below must finish before initView uses
        // the fields.
        View view = inflater.inflate(R.layout.export_report_layout, container, false);
        dateInput = view.findViewById(R.id.report_dateText);
        submitButton = view.findViewById(R.id.btn_report_submit);
        saveButton = view.findViewById(R.id.btn_report_save);
        checkboxSpai = view.findViewById(R.id.checkbox_spai);
        checkboxAadb = view.findViewById(R.id.checkbox_aadb);
        titleText = view.findViewById(R.id.download_title);
        subtitleText = view.findViewById(R.id.download_subtitle);
        initView();
        return view;
    }

    @Override
    public void onPreviewReady() {
        showFragment2(HumiraReportFragment.newInstance(), true);
    }

    @Override
    public void onHistoryLoaded(List<List<SymptomAssessment>> symptoms) {
    }

    @Override
    public void onExportReady() {
        showConfirmDialog();
    }

    public static ReportRangeFragment newInstance() {
        return new ReportRangeFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is set to the export title with refresh, then setToolbarTitle is called with
        // the reports title.
        setToolbarTitleAndRefresh(getString(R.string.title_export_report));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        setToolbarTitle(getResources().getString(R.string.title_reports));
        hideWaitingDialog();
        showBottomBanner();
    }

    private void updateIndicationText() {
        // equalsIgnoreCase is called on the stored value, so the preference must be non-null; when
        // nothing matches, the layout's own text stays.
        String Indication = UserPreferenceDao.getPreferenceValue("PreferenceSkyriziIndication");
        if (Indication.equalsIgnoreCase("2") || Indication.equalsIgnoreCase("4") || PatientStatusUtils.isInSelectedCategory()) {
            titleText.setText(getString(R.string.title_pssa_download_report));
            subtitleText.setText(getString(R.string.pssa_download_report));
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // True only when getActivity() is non-null and its tabStrip view is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.tabStrip).getVisibility() != View.VISIBLE;
    }
}
