/*
 * Lets the user choose a report start date and two include options, then builds a SymptomSyncState
 * for a window ending 29 days after that start and hands it to ReportPresenter in view or export
 * mode. onCreateView inflates the binding, and setupListeners seeds a default date, the checkboxes
 * and the listeners. The date field opens a DatePicker dialog whose OK handler writes
 * dateInMillSeconds. Two boolean flags, set by checkbox callbacks, decide whether the action
 * buttons are enabled and are copied into the request. The request is kept in reportRequest and in
 * SurveySession, and the confirm dialog's positive button later feeds its assessments to
 * SoltaRoGenerator.
 */
package com.dorviza.patientapp.ui.reports;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.ExportReportBinding;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.SoltaRoGenerator;
import report.model.SymptomAssessment;
import app.presenter.ReportPresenter;
import app.symptom.SymptomSyncState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as click listener for its buttons and as listener for both history loading and the report
 * presenter; onHistoryLoaded has an empty body, so only the presenter callbacks react.
 */
public class ReportDateFragment extends BaseFragment implements View.OnClickListener,
        SymptomHistoryRangeLoader.SymptomHistoryListener,
        ReportPresenter.ReportListener {
    /**
     * Set in onCreateView; every view access goes through it, so setupListeners and the dialogs
     * must run after inflation.
     */
    private ExportReportBinding binding;

    /**
     * Captured in onAttach and used for the picker, the dialogs and the presenter; it is null
     * before attach.
     */
    private Context context;
    /**
     * Kept so showConfirmDialog can skip building a second dialog while one is already showing.
     */
    private AlertDialog confirmDialog;
    /**
     * Report start in epoch millis; -1 means unset, which showDatePicker treats as today, but
     * setupListeners replaces it with the default right away.
     */
    private long dateInMillSeconds = -1;
    /**
     * Last request built by a button click; sendReportRequest reads it, so the confirm dialog's
     * positive button relies on a click having set it first.
     */
    private SymptomSyncState reportRequest;
    /**
     * Both flags start true to match the checkboxes, which setupListeners also checks.
     */
    private boolean isAadbChecked = true;
    private boolean isSpaiChecked = true;
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // The boxes are checked before their change listeners are attached, so these calls do not
        // run the handlers.
        binding.cbIncludeSymptoms.setChecked(true);
        binding.cbIncludeInjections.setChecked(true);

        binding.btnViewReport.setOnClickListener(this);
        binding.btnExport.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);

       //Set Default Date
        Calendar calendar= Calendar.getInstance();
        int year= calendar.get(Calendar.YEAR);
        int month= calendar.get(Calendar.MONTH);
        int day= calendar.get(Calendar.DAY_OF_MONTH);
        // Default start is today minus 29 days; set(year, month, day) keeps the clock time from
        // getInstance, unlike picked dates, which are at midnight. Example: day 30 of a 31-day
        // month becomes day 1 of the same month, and day 10 rolls back into the previous month.
        Calendar endDate= Calendar.getInstance();
        endDate.set(year,month,day);
        endDate.add(Calendar.DATE,-29);
        dateInMillSeconds = endDate.getTimeInMillis();
        setDateText(dateInMillSeconds);
        // Opens the picker when the finger lifts; returning false lets the field still handle the
        // touch itself.
        binding.etStartDate.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                showDatePicker();
            }
            return false;
        });

        isSpaiChecked = true;
        isAadbChecked = true;
        // Registered after the flags are reset, so only later toggles reach the handlers that
        // refresh the buttons.
        binding.cbIncludeSymptoms.setOnCheckedChangeListener(this::onSpaiCheckedChanged);
        binding.cbIncludeInjections.setOnCheckedChangeListener(this::onAadbCheckedChanged);
    }

    /**
     * Wraps the request's assessment list as the only entry of a one-element outer list, the shape
     * generateReport takes; reportRequest must be non-null here.
     */
    private void sendReportRequest() {
        final SoltaRoGenerator soltaRoGenerator = new SoltaRoGenerator();
        final List<List<SymptomAssessment>> dataSet = new ArrayList<>();
        dataSet.add(reportRequest.getSymptomAssessments());
        soltaRoGenerator.generateReport(dataSet, context);
    }

    private void onSpaiCheckedChanged(CompoundButton compoundButton,
                                      boolean isChecked) {
        isAadbChecked = isChecked;
        updateButtonsEnabled();
    }

    private void onAadbCheckedChanged(CompoundButton compoundButton,
                                      boolean isChecked) {
        isSpaiChecked = isChecked;
        updateButtonsEnabled();
    }

    /**
     * The buttons stay enabled while either flag is true; only when both are false are they
     * disabled and dimmed to half alpha.
     */
    private void updateButtonsEnabled() {
        if (isAadbChecked || isSpaiChecked) {
            binding.btnViewReport.setEnabled(true);
            binding.btnExport.setEnabled(true);
            binding.btnViewReport.setAlpha(1.0f);
            binding.btnExport.setAlpha(1.0f);
        } else {
            binding.btnViewReport.setAlpha(0.5f);
            binding.btnExport.setAlpha(0.5f);

            binding.btnViewReport.setEnabled(false);
            binding.btnExport.setEnabled(false);

        }
    }

    /**
     * Kept as a field so each new picker dialog reuses the same OK listener.
     */
    private final DialogInterface.OnClickListener dateSetListener = (dialog, which) ->
            okClick(dialog);

    /**
     * Reads the picker from the latest dialogBuilder, copies its day, month and year into a
     * Calendar and zeroes the time fields, so the stored start is the first millisecond of that
     * local day.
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
        setDateText(dateInMillSeconds);
        dialog.dismiss();
    }

    private final DialogInterface.OnClickListener cancelListener = (dialog,
                                                                    which) -> dialog.dismiss();

    /**
     * The text is display only; dateInMillSeconds is what the requests use.
     */
    private void setDateText(final long dateInMillSeconds) {
        binding.etStartDate.setText(AppHelperUtils.formatDate(dateInMillSeconds));
    }

    /**
     * A new DatePicker and builder replace the fields on each call, which is why okClick reads the
     * picker through dialogBuilder.
     */
    private void showDatePicker() {
        //check if dialog not shown and allocate.
        boolean isPickerAvailable = false;
        // isShown is true only while the picker is attached and visible in an open dialog, so
        // repeated touches do not stack dialogs.
        if (datePicker != null && datePicker.isShown()) {
            isPickerAvailable = true;
        }
        if (isPickerAvailable) {
            return;
        }
        datePicker = new DatePicker(context);
        Calendar currentCalendar = Calendar.getInstance();
        Calendar datePickerCalendar = Calendar.getInstance();
        // Preselects the stored start, or today when it is unset.
        if (-1 != dateInMillSeconds) {
            datePickerCalendar.setTimeInMillis(dateInMillSeconds);
        } else {
            datePickerCalendar.setTimeInMillis(currentCalendar.getTimeInMillis());
        }
        int year = datePickerCalendar.get(Calendar.YEAR);
        int month = datePickerCalendar.get(Calendar.MONTH);
        int day = datePickerCalendar.get(Calendar.DAY_OF_MONTH);
        datePicker.updateDate(year, month, day);

        // Choices run from the release date up to now; since the window ends 29 days after the
        // start, a recent start gives an end in the future.
        datePicker.setMinDate(AppHelperUtils.getReleaseDate());
        datePicker.setMaxDate(new Date().getTime());
        dialogBuilder = new DatePickerDialogBuilder(datePicker);
        // Each button is added only when a context is available.
        if (context != null &&
                context.getResources() != null) {
            dialogBuilder.setPositiveButton(context.getResources().getString(R.string.ok_cta), dateSetListener);
        }
        if (context != null) {
            dialogBuilder.setNegativeButton(context.getString(R.string.cancel_cta),
                    cancelListener);
        }
        AlertDialog alertDialog = dialogBuilder.show(context);
        // Colors are set after show because AlertDialog creates its buttons during show; before
        // that, getButton returns null.
        alertDialog.getButton(
                DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(
                        context, R.color.color_primary_blue));
        alertDialog.getButton(
                DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                        context, R.color.colorAccent));
    }

    /**
     * Positive action of the confirm dialog: it dismisses first, then generates the report from
     * the stored reportRequest.
     */
    private final DialogInterface.OnClickListener onRetryClick =
            (dialogInterface, i) -> {
                dialogInterface.dismiss();
                sendReportRequest();
            };

    private final DialogInterface.OnClickListener onDismissClick =
            (dialogInterface, i) -> dialogInterface.dismiss();

    /**
     * The isShowing guard stops the export click and the showEmptyState callback from opening two
     * dialogs.
     */
    private void showConfirmDialog() {
        if (confirmDialog != null &&
                confirmDialog.isShowing()) {
            return;
        }
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setTitle(getResources().getString(R.string.report_success_header));
        messageDialogBuilder.setMessage(getResources().getString(R.string.report_success_text));
        messageDialogBuilder.setPositiveButton(
                getResources().getString(R.string.confirm_cta),
                onRetryClick);
        messageDialogBuilder.setNegativeButton(
                getResources().getString(R.string.dismiss_cta),
                onDismissClick);
        // requireContext below throws if the fragment is detached when the dialog is built.
        confirmDialog = messageDialogBuilder.show(context);
        confirmDialog.getButton(
                DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                        requireContext(), R.color.colorAccent));

        confirmDialog.getButton(
                DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(
                        requireContext(), R.color.color_primary_blue));
    }

    /**
     * Set in showDatePicker and read in okClick.
     */
    private DatePickerDialogBuilder dialogBuilder;

    /**
     * Tracks the picker in use, for the isShown guard.
     */
    private DatePicker datePicker;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; setupListeners runs here because it needs the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.humira_upa_activity_export, container, false);
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void showReportList() {
        showFragment2(ReportDetailFragment.newInstance(), true);
    }

    @Override
    public void onHistoryLoaded(List<List<SymptomAssessment>> symptoms) {
    }

    @Override
    public void showEmptyState() {
        showConfirmDialog();
    }

    public static ReportDateFragment newInstance() {
        return new ReportDateFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideBottomBanner();
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.title_export_report));
        showBottomBanner();
    }

    @Override
    public boolean isEligibleForRebate() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.etStartDate.getId()) {
            showDatePicker();
        } else if (binding.btnCancel.getId() == view.getId()) {
            popBackStackSafely();
        } else if (view.getId() == binding.btnExport.getId()) {
            reportRequest = new SymptomSyncState();
            reportRequest.setLastSeenTime(dateInMillSeconds);
            Date date = new Date(dateInMillSeconds);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // add carries across month and year ends. Example: midnight on day 1 of a 31-day month
            // gives midnight on day 30.
            calendar.add(Calendar.DAY_OF_YEAR, 29);
            reportRequest.setLastSyncTime(calendar.getTimeInMillis());
            reportRequest.setInitialized(isSpaiChecked);
            reportRequest.setSyncPending(isAadbChecked);
            SurveySession.getInstanceOrCreate().setConfig(reportRequest);
            // No reference to the presenter is kept; the fragment passes itself as listener, with
            // false on this export path.
            new ReportPresenter(context, ReportDateFragment.this,false);
            // Shown without waiting for the presenter; the isShowing guard blocks a duplicate if
            // showEmptyState fires while it is open.
            showConfirmDialog();
        } else if (view.getId() == binding.btnViewReport.getId()) {
            reportRequest = new SymptomSyncState();
            reportRequest.setLastSeenTime(dateInMillSeconds);
            Date date = new Date(dateInMillSeconds);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_YEAR, 29);
            reportRequest.setLastSyncTime(calendar.getTimeInMillis());
            reportRequest.setInitialized(isSpaiChecked);
            reportRequest.setSyncPending(isAadbChecked);
            // save current request in session
            SurveySession.getInstanceOrCreate().setConfig(reportRequest);
            // true marks the view path.
            new ReportPresenter(context, ReportDateFragment.this, true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the dialogs and presenters, which use this field rather than getContext().
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
