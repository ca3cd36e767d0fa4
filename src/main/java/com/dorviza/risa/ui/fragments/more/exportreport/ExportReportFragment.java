/*
 * Lets the user pick a start date and which of two data kinds to include, then builds a 30-day
 * report request and either views or exports it. initViews sets the start to 29 days before today
 * and wires the two checkboxes to the flags that updateButtonStates reads; the date picker dialog
 * writes its choice back to selectedDateMillis. On a view or export tap, onClick packs the date
 * range and flags into a SymptomSyncState, stores it in the SurveySession and creates a
 * ReportPresenter with this fragment as its listener. The export path then shows a confirmation
 * dialog whose positive button runs exportReport on that same request.
 */
package com.dorviza.risa.ui.fragments.more.exportreport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.ExportReportBinding2;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.SoltaRoGenerator;

import app.presenter.ReportPresenter;
import app.symptom.SymptomSyncState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import report.model.SymptomAssessment;

/**
 * This is a fragment class of Export Report screen.
 */
public class ExportReportFragment extends BaseRisaFragment implements View.OnClickListener, SymptomHistoryRangeLoader.SymptomHistoryListener, ReportPresenter.ReportListener {

    /**
     * Set in onAttach and used to build the date picker, the dialogs, the presenter and the report
     * generator, so those calls need the fragment to be attached.
     */
    private Context context;
    private ExportReportBinding2 binding;
    private DatePicker datePicker;
    /**
     * Start of the report range in epoch milliseconds. A value of -1 means no date has been chosen
     * yet, and showDatePicker treats it as today; initViews replaces it before any click can read
     * it.
     */
    private long selectedDateMillis = -1;
    /**
     * Mirrors includeInjectionsCheck and is sent as the request's initialized flag. Both flags
     * start true to match the checkboxes that initViews checks.
     */
    private boolean isFirstOptionChecked = true;
    /**
     * Mirrors includeSymptomsCheck and is sent as the request's syncPending flag.
     */
    private boolean isSecondOptionChecked = true;
    /**
     * Confirmation dialog from showExportDialog. It is kept so that a second call while it is
     * still showing returns without stacking another dialog.
     */
    private AlertDialog dialog;
    /**
     * Rebuilt by each showDatePicker call. dateSetListener reads the picker back from it, so it
     * must point at the dialog that was shown last.
     */
    private DatePickerDialogBuilder datePickerDialogBuilder;

    /**
     * Built fresh on each export or view tap and read by exportReport, which therefore must run
     * after one of those taps.
     */
    private SymptomSyncState reportRequest;

    public ExportReportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_upa_activity_export,
                container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showReportList() {
        // Called as the ReportListener when a report is ready; pushes the detail screen onto the
        // back stack.
        showFragment2(ExportReportDetailFragment.newInstance(), true);
    }

    @Override
    public void showEmptyState() {
        // Called as the ReportListener when no report data exists, and also called directly after
        // every export tap.
        showExportDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        /* Hides the top banner. */
        hideTopBanner();
        setNavigationEnabled(true);
        setToolbarEnabled(false);
        setTitleAndShowBanner(getString(R.string.title_symptoms));
        /* Initializes the progress bar. */
        showProgressBar();

        if (getActivity() != null) {
            ((RisaBaseActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.meHumira));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Method which disables/enables "View report" & "Export report" CTAs based on the check box
     * status.
     */
    private void updateButtonStates() {
        // When both boxes are cleared there is nothing to report, so both actions are dimmed to
        // half opacity and disabled. Checking either box restores them.
        if (!isSecondOptionChecked && !isFirstOptionChecked) {
            binding.viewReportButton.setAlpha(0.5f);
            binding.exportButton.setAlpha(0.5f);
            binding.viewReportButton.setEnabled(false);
            binding.exportButton.setEnabled(false);
        } else {
            binding.viewReportButton.setEnabled(true);
            binding.exportButton.setEnabled(true);
            binding.viewReportButton.setAlpha(1f);
            binding.exportButton.setAlpha(1f);
        }
    }

    private void exportReport() {
        // The generator takes a list of assessment lists, so the request's single list becomes its
        // only element.
        SoltaRoGenerator generator = new SoltaRoGenerator();
        List<List<SymptomAssessment>> report = new ArrayList<>();
        report.add(reportRequest.getSymptomAssessments());
        generator.generateReport(report, context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        binding.includeSymptomsCheck.setChecked(true);
        binding.includeInjectionsCheck.setChecked(true);
        binding.cancelButton.setOnClickListener(this);
        binding.viewReportButton.setOnClickListener(this);
        binding.exportButton.setOnClickListener(this);

        // set(year, month, day) keeps the current time of day, and then 29 days are subtracted.
        // For example, if today is the 30th the start becomes the 1st, a 30-day range counting
        // both ends. The picker path, by contrast, stores midnight.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        cal.add(Calendar.DATE, -29);
        selectedDateMillis = cal.getTimeInMillis();
        showDate(selectedDateMillis);

        // Opens the picker when a touch is released. Returning false leaves the touch unconsumed,
        // so the field's own handling still runs.
        binding.startDateEdit.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                showDatePicker();
            }
            return false;
        });

        isSecondOptionChecked = true;
        isFirstOptionChecked = true;

        // The symptoms box drives isSecondOptionChecked and the injections box drives
        // isFirstOptionChecked; each change is followed by a button-state refresh.
        binding.includeSymptomsCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            isSecondOptionChecked = isChecked;
            updateButtonStates();
        });

        binding.includeInjectionsCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            isFirstOptionChecked = isChecked;
            updateButtonStates();
        });
    }

    @Override
    public void onHistoryLoaded(List<List<SymptomAssessment>> data) {

    }

    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Reads the chosen day from the picker held by the latest builder and zeroes the time
            // fields so the start is local midnight, then stores and displays it.
            DatePicker datePicker =
                    ExportReportFragment.this.datePickerDialogBuilder.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            selectedDateMillis = calendar.getTimeInMillis();
            showDate(selectedDateMillis);
            dialog.dismiss();
        }
    };

    private static void dismissDialog7(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Cancel only closes the picker, leaving selectedDateMillis as it was.
     */
    private final DialogInterface.OnClickListener dateCancelListener = (dialog, which) -> {
        dismissDialog7(dialog, which);
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.startDateEdit.getId()) {
            showDatePicker();
        } else if (binding.cancelButton.getId() == view.getId()) {
            popBackStackSafely();
        } else if (view.getId() == binding.exportButton.getId()) {
            // The end of the range is the start plus 29 days; for example, a start on the 1st
            // gives the 30th at the same clock time. The checkbox flags are added, and the request
            // is published to the shared SurveySession before the presenter is created.
            reportRequest = new SymptomSyncState();
            reportRequest.setLastSeenTime(selectedDateMillis);
            Date startDate = new Date(selectedDateMillis);
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.add(Calendar.DAY_OF_YEAR, 29);
            reportRequest.setLastSyncTime(cal.getTimeInMillis());
            reportRequest.setInitialized(this.isFirstOptionChecked);
            reportRequest.setSyncPending(this.isSecondOptionChecked);
            SurveySession.getInstanceOrCreate().setConfig(reportRequest);
            // The false flag marks the export path. The confirmation dialog is then shown straight
            // away rather than waiting for a presenter callback.
            new ReportPresenter(context, this, false);
            showEmptyState();
        } else if (view.getId() == binding.viewReportButton.getId()) {
            reportRequest = new SymptomSyncState();
            reportRequest.setLastSeenTime(selectedDateMillis);
            Date startDate = new Date(selectedDateMillis);
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.add(Calendar.DAY_OF_YEAR, 29);
            reportRequest.setLastSyncTime(cal.getTimeInMillis());
            reportRequest.setInitialized(this.isFirstOptionChecked);
            reportRequest.setSyncPending(this.isSecondOptionChecked);
            SurveySession.getInstanceOrCreate().setConfig(reportRequest);
            // Builds the same request as the export branch, but passes the true flag and shows no
            // dialog; this fragment is the presenter's ReportListener.
            new ReportPresenter(context, this, true);
        }
    }

    private static void onExportCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showDate(long dateInMillSeconds) {
        binding.startDateEdit.setText(AppHelperUtils.formatDate(dateInMillSeconds));
    }

    private void showDatePicker() {
        // Returns early while an earlier picker is still on screen, so repeated touches on the
        // date field open only one dialog.
        if (datePicker != null && datePicker.isShown()) {
            return;
        }
        datePicker = new DatePicker(context);
        Calendar calendar = Calendar.getInstance();

        Calendar myCalendar = Calendar.getInstance();
        // Opens at the stored start date, or at today while the stored value is still -1.
        if (-1 != selectedDateMillis) {
            myCalendar.setTimeInMillis(selectedDateMillis);
        } else {
            myCalendar.setTimeInMillis(calendar.getTimeInMillis());
        }

        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);
        datePicker.updateDate(year, month, day);

        // The selectable range runs from the app's release date up to now, so a future start date
        // cannot be chosen.
        datePicker.setMinDate(AppHelperUtils.getReleaseDate());
        datePicker.setMaxDate(new Date().getTime());

        datePickerDialogBuilder = new DatePickerDialogBuilder(datePicker);
        // The OK button, and with it dateSetListener, is added only when a context with resources
        // is available; without it the dialog can only be cancelled.
        if (null != context && null != context.getResources()) {
            datePickerDialogBuilder.setPositiveButton(context.getResources().getString(R.string.dialog_ok),
                    dateSetListener);
        }
        datePickerDialogBuilder.setNegativeButton(getString(R.string.cancel),
                dateCancelListener);
        AlertDialog alertDialog = datePickerDialogBuilder.show(context);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).
                setTextColor(ContextCompat.getColor(context, R.color.risa_common_blue));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                setTextColor(ContextCompat.getColor(context, R.color.alert_dialog_positive_button_color));

    }

    /**
     * Shows a dialog to confirm exporting the report.
     */
    private void showExportDialog() {
        if (dialog != null && dialog.isShowing())
            return;

        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setTitle(getResources()
                        .getString(R.string.no_data_for_selected_date_range));
        messageDialogBuilder.setMessage(getResources().getString(R.string.change_date_range_to_export_report));
        // Export goes through onExportConfirmed, which dismisses the dialog and then runs
        // exportReport on the current reportRequest; the other button only dismisses.
        messageDialogBuilder.setPositiveButton(getResources().getString(R.string.export_text), (dialog, which) -> onExportConfirmed(dialog, which));
        messageDialogBuilder.setNegativeButton(getResources().getString(R.string.dialog_not_now_text), (dialog, which) -> onExportCancelled(dialog, which));
        dialog = messageDialogBuilder.show(context);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(
                requireContext(), R.color.alert_dialog_positive_button_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(
                requireContext(), R.color.risa_common_blue));
    }

    private void onExportConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        exportReport();
    }
}
