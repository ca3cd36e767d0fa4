/*
 * Lets the user pick a start date and choose whether to include doses and symptoms. It then builds
 * a ReportData spanning that date plus 29 days, publishes it to the session app store when one
 * exists, and creates an ExportReportPresenter. The view button passes true and the export button
 * passes false. As ReportListener, the fragment gets onPreviewReady, which pushes
 * ExportReportPreviewFragment, and onExportReady, which asks whether to share. A yes answer wraps
 * the request's symptom assessments in a list for SoltaRoBuilder, and both action buttons stay
 * enabled only while at least one checkbox is checked.
 */
package com.dorviza.upadac.ui.fragments.more.exportreport;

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

import app.activity.ReportData;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.presenter.activity.ExportReportPresenter;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.SoltaRoBuilder;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import app.util3.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import report.model.SymptomAssessment;

public class SkyriziExportFragment extends BaseUpadacFragment implements SymptomHistoryRangeLoader.SymptomHistoryListener, ExportReportPresenter.ReportListener {

    /**
     * Rebuilt on every view or export tap. shareRecords reads its symptom assessments later, after
     * a yes in the share dialog.
     */
    private ReportData exportRequest;

    private AppButton shareButton;

    private AppButton exportButton;

    private UpadacAnimatedEditText startDateField;

    private AppCheckBox includeDosesCheckBox;

    private AppCheckBox includeSymptomsCheckBox;

    private AlertDialog exportDialog;

    private AppTextView indicationTitle;

    private AppTextView indicationSubtitle;

    /**
     * Kept so a touch on the date field while the picker is on screen does not open another
     * dialog.
     */
    private DatePicker startDatePicker;

    /**
     * Kept because the OK listener reads the chosen date back from this builder's picker.
     */
    private DatePickerDialogBuilder datePickerDialogBuilder;

    /**
     * -1 means no start date is set, and showDatePicker falls back to the current date in that
     * case. setupListeners replaces it with the current time.
     */
    private long startDateMillis = -1L;

    /**
     * Mirrors the doses checkbox. setupListeners sets it true together with the box, and
     * onDosesChecked updates it.
     */
    private boolean includeDoses = false;

    private boolean includeSymptoms = false;

    /**
     * Both buttons share one state and are disabled only when neither box is checked. For example,
     * unchecking symptoms while doses stays checked leaves both enabled.
     */
    private void updateButtonsEnabled() {
        if (!includeSymptoms && !includeDoses) {
            shareButton.setEnabled(false);
            exportButton.setEnabled(false);
        } else {
            shareButton.setEnabled(true);
            exportButton.setEnabled(true);
        }
    }

    /**
     * Wraps the single symptom list from exportRequest into the outer list SoltaRoBuilder takes.
     * exportRequest must have been set by an earlier view or export tap.
     */
    private void shareRecords() {
        final SoltaRoBuilder builder = new SoltaRoBuilder();
        final List<List<SymptomAssessment>> exportList = new ArrayList<>();
        exportList.add(exportRequest.getSymptomAssessments());
        builder.generate(exportList, getContext());
    }

    /**
     * The lint suppression covers the date field's touch listener, which opens the picker without
     * calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // The default start keeps the current time of day. Only a date chosen through the picker
        // dialog is truncated to midnight.
        startDateMillis = Calendar.getInstance().getTimeInMillis();
        startDateField.setText(AppUtils.formatMillis(startDateMillis, "MMM dd, yyyy"));
        startDateField.setOnTouchListener((view, event) -> onStartDateTouch(view, event));

        // Both buttons start enabled because both boxes are checked below. The change listeners
        // are attached after setChecked, so these initial checks log no analytics events.
        exportButton.setEnabled(true);
        shareButton.setEnabled(true);

        shareButton.setOnClickListener(view -> onShareClick(view));

        exportButton.setOnClickListener(view -> onExportClick(view));

        includeSymptomsCheckBox.setChecked(true);
        includeDosesCheckBox.setChecked(true);
        includeSymptoms = true;
        includeDoses = true;

        includeSymptomsCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> onSymptomsChecked(compoundButton, checked));

        includeDosesCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> onDosesChecked(compoundButton, checked));

        loadIndicationText();
    }

    /**
     * Opens the picker only on finger lift. Returning false lets the field keep its normal touch
     * handling.
     */
    private boolean onStartDateTouch(final View view, final MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            AnalyticsTracker.trackLink("skyrizi injection and symptom data", "account", "", "", "start date");
            showDatePicker();
        }
        return false;
    }

    private void onShareClick(final View view) {
        AnalyticsTracker.trackLink("skyrizi injection and symptom data", "account", "", "", "view");
        exportRequest = new ReportData();
        exportRequest.setStartDate(startDateMillis);

        // The end date is the start plus 29 days added through DAY_OF_YEAR, and Calendar carries
        // over into the next year. For example, day 360 of a 365-day year ends on day 24 of the
        // next year.
        final Date endDate = new Date(startDateMillis);
        final Calendar c = Calendar.getInstance();
        c.setTime(endDate);
        c.add(Calendar.DAY_OF_YEAR, 29);
        exportRequest.setEndDate(c.getTimeInMillis());
        exportRequest.setIncludeInjections(includeDoses);
        exportRequest.setIncludeSymptoms(includeSymptoms);
        // The request is published only when a session store exists. The presenter is created
        // either way.
        if (SessionAccess.hasAppStore()) {
            SessionAccess.getAppStore().setStatus(exportRequest);
        }
        // The presenter is created and not kept. Its true flag separates this view path from the
        // export path, which passes false.
        new ExportReportPresenter(getContext(), this, true);
    }

    /**
     * Builds the same request as onShareClick; only the analytics label and the presenter flag
     * differ.
     */
    private void onExportClick(final View view) {
        AnalyticsTracker.trackLink("skyrizi injection and symptom data", "account", "", "", "export");
        exportRequest = new ReportData();
        exportRequest.setStartDate(startDateMillis);

        final Date endDate = new Date(startDateMillis);
        final Calendar c = Calendar.getInstance();
        c.setTime(endDate);
        c.add(Calendar.DAY_OF_YEAR, 29);
        exportRequest.setEndDate(c.getTimeInMillis());
        exportRequest.setIncludeInjections(includeDoses);
        exportRequest.setIncludeSymptoms(includeSymptoms);
        if (SessionAccess.hasAppStore()) {
            SessionAccess.getAppStore().setStatus(exportRequest);
        }
        new ExportReportPresenter(getContext(), this, false);
    }

    private void onSymptomsChecked(final CompoundButton compoundButton, final boolean checked) {
        AnalyticsTracker.trackLink("skyrizi injection and symptom data", "account", "", "", "include symptoms");
        includeSymptoms = checked;
        updateButtonsEnabled();
    }

    private void onDosesChecked(final CompoundButton compoundButton, final boolean checked) {
        AnalyticsTracker.trackLink("skyrizi injection and symptom data", "account", "", "", "include tracked doses");
        includeDoses = checked;
        updateButtonsEnabled();
    }

    /**
     * Copies the picker's day, month and year into a fresh Calendar and zeroes the time fields, so
     * the stored start is local midnight of the chosen day. The field text is refreshed before the
     * dialog closes.
     */
    private final DialogInterface.OnClickListener datePickerOkListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int i) {
                    final DatePicker dp = datePickerDialogBuilder.getDatePicker();
                    final Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
                    calendar.set(Calendar.MONTH, dp.getMonth());
                    calendar.set(Calendar.YEAR, dp.getYear());
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    startDateMillis = calendar.getTimeInMillis();
                    startDateField.setText(AppUtils.formatMillis(startDateMillis, "MMM dd, yyyy"));
                    dialogInterface.dismiss();
                }
            };

    private static void cancelDatePicker(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
    }

    private final DialogInterface.OnClickListener datePickerCancelListener = (dialogInterface, i) -> cancelDatePicker(dialogInterface, i);

    /**
     * Dismisses the dialog first, then builds the shared report from the request of the most
     * recent tap.
     */
    private void onShareYes(final DialogInterface dialogInterface, final int i) {
        AnalyticsTracker.trackLink("export", "account", "skyrizi injection and symptom data", "", "share - yes");
        dialogInterface.dismiss();
        shareRecords();
    }

    private static void onShareNo(final DialogInterface dialogInterface, final int i) {
        AnalyticsTracker.trackLink("export", "account", "skyrizi injection and symptom data", "", "share - no");
        dialogInterface.dismiss();
    }

    /**
     * Creates a new DatePicker on each call, preset to the current start date, or to now while the
     * start is -1.
     */
    private void showDatePicker() {
        if ((startDatePicker != null) && startDatePicker.isShown()) {
            return;
        }
        startDatePicker = new DatePicker(getContext());
        final long now = System.currentTimeMillis();

        final Calendar minCal = Calendar.getInstance();
        final Calendar updateCal = Calendar.getInstance();
        if (-1 != startDateMillis) {
            updateCal.setTimeInMillis(startDateMillis);
        } else {
            updateCal.setTimeInMillis(minCal.getTimeInMillis());
        }

        final int crtYear = updateCal.get(Calendar.YEAR);
        final int crtMonth = updateCal.get(Calendar.MONTH);
        final int crtDay = updateCal.get(Calendar.DAY_OF_MONTH);

        startDatePicker.updateDate(crtYear, crtMonth, crtDay);

        // The lower bound is parsed from a fixed dd-MM-yyyy string, and a parse failure is only
        // logged.
        final DateFormat dt = new SimpleDateFormat("dd-MM-yyyy");
        Date dtMinValue = null;
        try {
            dtMinValue = dt.parse("01-02-2019");
        } catch (final ParseException e) {
            Logger.log(e.getMessage());
        }

        final Calendar minCalDt = Calendar.getInstance();
        minCalDt.setTime(dtMinValue);

        startDatePicker.setMinDate(minCalDt.getTimeInMillis());
        // The upper bound is now, so no future start can be picked, while the report range still
        // runs 29 days forward from the start.
        startDatePicker.setMaxDate(now);

        datePickerDialogBuilder = new DatePickerDialogBuilder(startDatePicker);
        // OK is added only when a context with resources is available, while Cancel is always
        // added.
        if (getContext() != null && getContext().getResources() != null) {
            datePickerDialogBuilder.setPositiveButton(getContext().getResources().getString(R.string.double_ok), datePickerOkListener);
        }
        datePickerDialogBuilder.setNegativeButton(getString(R.string.double_cancel), datePickerCancelListener);

        final AlertDialog dialog = datePickerDialogBuilder.show(getContext());
        // Colors are applied after show(), because the dialog's buttons exist only once it is
        // shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
    }

    private void showShareDialog() {

        // A visible share dialog makes further export-ready calls return without opening another.
        if ((exportDialog != null) && exportDialog.isShowing()) {
            return;
        }
        final MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(getResources().getString(R.string.lbl_load_record));
        builder.setMessage(getResources().getString(R.string.lbl_share_report));
        builder.setPositiveButton(getResources().getString(R.string.sms_yes_btn), (dialogInterface, i) -> onShareYes(dialogInterface, i));
        builder.setNegativeButton(getResources().getString(R.string.established_alert_no_btn), (dialogInterface, i) -> onShareNo(dialogInterface, i));
        exportDialog = builder.show(getContext());
        exportDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.blue));
    }

    /**
     * The layout's title and subtitle are replaced only when the stored indication preference
     * equals "2" or "4" (ignoring case) or PatientStatusUtils reports the selected category. The
     * preference value must be non-null, since equalsIgnoreCase is called on it.
     */
    private void loadIndicationText() {
        final String indication = UserPreferenceDao.getPreferenceValue("PreferenceSkyriziIndication");
        if (indication.equalsIgnoreCase("2") || indication.equalsIgnoreCase("4") || PatientStatusUtils.isInSelectedCategory()) {
            indicationTitle.setText(getString(R.string.skyrizi_initiation_indication_details_title));
            indicationSubtitle.setText(getString(R.string.skyrizi_initiation_indication_details_cd));
        }
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // All seven views are looked up before setupListeners, which uses every one of them,
        // directly or through loadIndicationText.
        final View view = inflater.inflate(R.layout.skyrizi_export_options, container, false);

        startDateField = view.findViewById(R.id.skyrizi_start_date);
        exportButton = view.findViewById(R.id.skyrizi_export_btn);
        shareButton = view.findViewById(R.id.skyrizi_share_btn);
        includeSymptomsCheckBox = view.findViewById(R.id.skyrizi_include_symptoms);
        includeDosesCheckBox = view.findViewById(R.id.skyrizi_include_doses);
        indicationTitle = view.findViewById(R.id.skyrizi_indication_title);
        indicationSubtitle = view.findViewById(R.id.skyrizi_indication_subtitle);

        setupListeners();
        return view;
    }

    @Override
    public void onPreviewReady() {
        // Pushes the preview screen, which is added to the back stack.
        showFragment2(ExportReportPreviewFragment.newInstance(), true);
    }

    @Override
    public void onExportReady() {
        showShareDialog();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the return from the preview screen, so the header,
        // action bar title and bottom bar are reset and clearProgress is called each time.
        super.onResume();
        setHeaderTitle(getString(R.string.share_action_label));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        setActionBarTitle(getResources().getString(R.string.skyrizi_my_progress));
        clearProgress();
        showBottomBar();
    }

    @Override
    public boolean handleBackPress() {
        // Returns true when no activity is attached or its web_view is VISIBLE, and false
        // otherwise.
        return !(getActivity() != null && getActivity().findViewById(R.id.web_view).getVisibility() != View.VISIBLE);
    }

    @Override
    public void onHistoryLoaded(final List<List<SymptomAssessment>> exportList) {
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per creation, so returning from the preview screen does not log another
        // view.
        AnalyticsTracker.trackScreen("skyrizi injection and symptom data", "account", "", "");
    }
}
