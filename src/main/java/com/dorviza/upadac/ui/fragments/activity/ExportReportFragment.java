/*
 * Lets the user choose a report start date and two content checkboxes, then either previews or
 * exports a report covering thirty days from that start. Both buttons build a SymptomSyncState
 * from selectedStartDate and the two include flags, hand it to the app store config when one
 * exists, and create a ReportPresenter with this fragment as listener. Preview continues through
 * showReportList, while export goes straight to a confirmation dialog whose positive button
 * records the share time and runs SoltaRoGenerator on exportRequest. The context saved in onAttach
 * as context22 backs the dialogs, the presenter and the generator, and each step also reports to
 * AnalyticsTracker.
 */
package com.dorviza.upadac.ui.fragments.activity;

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

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ExportReportBinding3;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.SoltaRoGenerator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.dialogs.AlertDialogBuilder;
import report.model.SymptomAssessment;
import app.presenter.ReportPresenter;
import app.symptom.SymptomSyncState;

/**
 * Screen that lets the user pick a start date and the content to include, then previews or exports the report.
 */
public class ExportReportFragment extends BaseUpadacFragment
    implements View.OnClickListener, SymptomHistoryRangeLoader.SymptomHistoryListener, ReportPresenter.ReportListener {

  /**
   * -1 means no date chosen; setupViews replaces it with a default before any user action, and
   * showDatePicker falls back to today for -1.
   */
  private long selectedStartDate = -1;
  private DatePicker datePicker;
  private Context context22;
  /**
   * Rebuilt on each showDatePicker call; startDateClickListener reads the picked date from
   * whichever builder is current.
   */
  private DatePickerDialogBuilder datePickerBuilder;
  private boolean includeSymptoms = true;
  private boolean includeTrackedDoses = true;
  private ExportReportBinding3 binding;
  private AlertDialog confirmDialog;
  /**
   * Null until the first preview or export click; buildEventSummary handles null, while sendReport
   * needs it to be set.
   */
  private SymptomSyncState exportRequest;

  @Override
  public void showReportList() {
    showFragment2(ActivityReportFragment.newInstance(), true);
  }

  /**
   * Both buttons are disabled only when both flags are false; with either one true they stay
   * enabled, and only the preview button is dimmed to half alpha.
   */
  private void updateExportButtons() {
    if (!includeTrackedDoses && !includeSymptoms) {
      binding.viewReportButton.setAlpha(0.5f);
      binding.viewReportButton.setEnabled(false);
      binding.exportButton.setEnabled(false);
    } else {
      binding.viewReportButton.setEnabled(true);
      binding.exportButton.setEnabled(true);
      binding.viewReportButton.setAlpha(1.0f);
    }
  }

  private void sendReport() {
    SoltaRoGenerator generator = new SoltaRoGenerator();
    List<List<SymptomAssessment>> dataSet = new ArrayList<>();
    // The generator receives a list holding a single inner list: the assessments of the current
    // exportRequest.
    dataSet.add(exportRequest.getSymptomAssessments());
    generator.generateReport(dataSet, context22);
  }

  private String buildEventSummary() {
    // Builds "start date|<date>:include symptoms|<syncPending>:include tracked
    // doses|<initialized>", with the date as "MMM dd, yyyy" in lower case; with no request yet, it
    // returns an empty string.
    return exportRequest != null
        ? "start date|" + AppUtils
            .formatMillis(exportRequest.getLastSeenTime(), "MMM dd, yyyy")
            .toLowerCase() + ":include symptoms|"
            + (exportRequest.isSyncPending() ? "true" : "false")
            + ":include tracked doses|"
            + (exportRequest.isInitialized() ? "true" : "false")
        : "";
  }

  private String getScreenName() {
    return AnalyticsTracker.buildPagePath("export activity", "activity", "", "");
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setupViews() {

    boolean sendEnabled;
    sendEnabled = SessionAccess.hasSessionSettings()
        && SessionAccess.getSessionSettings().isSendEnabled();

    binding.sendYourTextView
        .setText(sendEnabled ? R.string.send_your : R.string.share_your);

    binding.selectYourTextView
        .setText(sendEnabled ? R.string.select_export_data
            : R.string.select_export_data2);

    binding.includeSymptomsCheckBox.setChecked(true);
    binding.includeInjectionsCheckBox.setChecked(true);

    binding.viewReportButton.setOnClickListener(this);
    binding.exportButton.setOnClickListener(this);
    binding.cancelButton.setOnClickListener(this);

    Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);
    int month = cal.get(Calendar.MONTH);
    int day = cal.get(Calendar.DAY_OF_MONTH);

    Calendar startCal = Calendar.getInstance();
    // Setting only year, month and day keeps the current time of day, so the default start is that
    // time 29 days ago. With the 29-day end added on a click, the range is 30 calendar days ending
    // today: if today is day 30 of a month, the start is day 1 of it.
    startCal.set(year, month, day);
    startCal.add(Calendar.DATE, -29);

    selectedStartDate = startCal.getTimeInMillis();
    setStartDateText(selectedStartDate);
    AccessibilityHelper.setDescription(binding.startDateEditText,
        (requireContext().getString(R.string.export_report_button) + "  "
            + binding.startDateEditText.getText()
            + requireContext().getString(R.string.button)));

    // Opens the picker on finger lift; returning false leaves the touch unconsumed, so the field
    // still gets its normal touch handling.
    binding.startDateEditText
        .setOnTouchListener((v, e) -> onPreviewTouch(v, e));

    includeTrackedDoses = true;
    includeSymptoms = true;

    binding.includeSymptomsCheckBox
        .setOnCheckedChangeListener(this::onSymptomsToggled);
    binding.includeInjectionsCheckBox
        .setOnCheckedChangeListener(this::onTrackedDosesToggled);

    AccessibilityHelper.markAsHeading(binding.sendYourTextView);

    AccessibilityHelper.setDescription(binding.includeSymptomsCheckBox,
        getResources().getString(R.string.symptoms_accessibility_label1));
    AccessibilityHelper.setDescription(binding.includeInjectionsCheckBox,
        getResources().getString(R.string.symptoms_accessibility_label2));

  }

  @Override
  public void showEmptyState() {
    showConfirmDialog();
  }

  @Override
  public void onHistoryLoaded(final List<List<SymptomAssessment>> symptomHistory) {
  }

  private boolean onPreviewTouch(final View view, final MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      AnalyticsTracker.trackLink("export activity", "activity", "", "", "start date");
      showDatePicker();
    }
    return false;
  }

  private void onSymptomsToggled(final CompoundButton button, final boolean isChecked) {
    AccessibilityHelper.setDescription(binding.includeSymptomsCheckBox, getResources().getString(R.string.symptoms_accessibility_label1));
    AnalyticsTracker.trackLink("export activity", "activity", "", "", "include symptoms");
    // The symptoms checkbox sets includeTrackedDoses, which onClick stores as syncPending and
    // buildEventSummary reports under "include symptoms".
    includeTrackedDoses = isChecked;
    AnalyticsTracker.trackFormStep(getScreenName(), "export activity", "upa: export activity",
                                         "interaction",
                                         "include symptoms",
                                         includeTrackedDoses ? "yes" : "no",
                                         "");
    updateExportButtons();

  }

  private void onTrackedDosesToggled(final CompoundButton button, final boolean isChecked) {
    AccessibilityHelper
        .setDescription(binding.includeInjectionsCheckBox, getResources().getString(R.string.symptoms_accessibility_label2));
    AnalyticsTracker.trackLink("export activity", "activity", "", "", "include tracked doses");
    // The injections checkbox sets includeSymptoms, which onClick stores as initialized and
    // buildEventSummary reports under "include tracked doses".
    includeSymptoms = isChecked;
    AnalyticsTracker.trackFormStep(getScreenName(), "export activity", "upa: export activity",
                                   "interaction",
                                   "include tracked doses",
                                   includeSymptoms ? "yes" : "no",
                                   "");
    updateExportButtons();
  }

  private static void dismissDialog12(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }

  private final DialogInterface.OnClickListener startDateClickListener =
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
          // The picked day is set to midnight, 00:00:00.000, unlike the default start, which keeps
          // the current time of day.
          DatePicker picker = datePickerBuilder.getDatePicker();
          Calendar cal = Calendar.getInstance();
          cal.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
          cal.set(Calendar.MONTH, picker.getMonth());
          cal.set(Calendar.YEAR, picker.getYear());
          cal.set(Calendar.HOUR_OF_DAY, 0);
          cal.set(Calendar.MINUTE, 0);
          cal.set(Calendar.SECOND, 0);
          cal.set(Calendar.MILLISECOND, 0);

          selectedStartDate = cal.getTimeInMillis();
          setStartDateText(selectedStartDate);
          AnalyticsTracker.trackFormStep(getScreenName(), "export activity", "upa: export activity",
                                             "interaction",
                                             "start date",
                                             AppUtils.formatMillis(selectedStartDate, "MMM dd, yyyy").toLowerCase(),
                                             "");
          dialog.dismiss();
        }
      };

  private final DialogInterface.OnClickListener dismissClickListener =
      (dialog, which) -> dismissDialog12(dialog, which);

  @Override
  public boolean handleBackPress() {
    return false;
  }

  private void onExportConfirmed(final DialogInterface dialog, final int which) {
    dialog.dismiss();
    // With a network, the share time goes through AlertDialogBuilder.updateShareReportDate;
    // offline, it is written to encrypted prefs under "ShareReportDate" directly. The report is
    // generated in both cases.
    if (NetworkUtils.isNetworkAvailable(requireContext())) {
      new AlertDialogBuilder(requireContext(), true)
          .updateShareReportDate(System.currentTimeMillis());
    } else {
      EncryptedPrefsManager
          .getInstance()
          .putLong(
              "ShareReportDate",
              System.currentTimeMillis());
    }
    sendReport();

    // The summary reads the flags saved on exportRequest at click time, not the current checkbox
    // state.
    AnalyticsTracker.trackFormStepWithMva(getScreenName(), "export activity",
            "upa: export activity", "complete",
            "",
            "",
            buildEventSummary(),
            "form",
            "symptom export",
            "primary"
    );
  }

  /**
   * Closes only the confirmation; exportRequest and the app store config set by the export click
   * stay in place.
   */
  private static void onCancelClicked(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }

  @NonNull
  public static ExportReportFragment newInstance() {
    return new ExportReportFragment();
  }

  private void setStartDateText(final long dateInMillSeconds) {
    binding.startDateEditText.setText(AppHelperUtils
        .capitalize(
            AppUtils.formatMillis(dateInMillSeconds, "MMM dd, yyyy")));
  }

  private void showDatePicker() {
    // Returns early while a picker is still on screen, so repeated taps do not stack date dialogs.
    if (datePicker != null && datePicker.isShown()) {
      return;
    }
    datePicker = new DatePicker(context22);

    Calendar cal = Calendar.getInstance();
    Calendar startCal = Calendar.getInstance();

    if (-1 != selectedStartDate) {
      startCal.setTimeInMillis(selectedStartDate);
    } else {
      startCal.setTimeInMillis(cal.getTimeInMillis());
    }
    int year = startCal.get(Calendar.YEAR);
    int month = startCal.get(Calendar.MONTH);
    int day = startCal.get(Calendar.DATE);

    datePicker.updateDate(year, month, day);
    // Dates before AppHelperUtils.getReleaseDate() and after the current moment cannot be picked.
    datePicker.setMinDate(AppHelperUtils.getReleaseDate());
    datePicker.setMaxDate(new Date().getTime());

    datePickerBuilder = new DatePickerDialogBuilder(datePicker);
    // Without a context or its resources, no positive button is added, so the dialog can only be
    // cancelled; the negative button below instead requires context22 and throws
    // NullPointerException when it is null.
    if (context22 != null && context22.getResources() != null) {
      datePickerBuilder
          .setPositiveButton(getString(R.string.dialog_button_ok), startDateClickListener);
    }

    datePickerBuilder.setNegativeButton(
        Objects.requireNonNull(context22).getResources()
            .getString(R.string.cancel),
        dismissClickListener);

    AlertDialog dialog = datePickerBuilder.show(context22);

    // AlertDialog buttons exist only once the dialog is shown, so the colours are applied after
    // show.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        .setTextColor(ContextCompat.getColor(context22, R.color.uparaBlue));

    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        .setTextColor(ContextCompat.getColor(context22, R.color.uparaBlue));
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,@Nullable  ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil
        .inflate(inflater, R.layout.upa_activity_export, container,
            false);
    // A fresh binding is inflated on every view creation, and setupViews resets both flags to true
    // and the date to the default.
    setupViews();
    return binding.getRoot();
  }

  @Override
  public void onClick(@NonNull final View v) {
    if (v.getId() == binding.startDateEditText.getId()) {
      AnalyticsTracker.trackLink("export activity", "activity", "", "", "start date");
      showDatePicker();
    } else if (v.getId() == binding.cancelButton.getId()) {
      AnalyticsTracker.trackLink("export activity", "activity", "", "", "cancel");
      popBackStackSafe();
    } else if (v.getId() == binding.exportButton.getId()) {
      AnalyticsTracker.trackLink("export activity", "activity", "", "", "export");
      exportRequest = new SymptomSyncState();
      exportRequest.setLastSeenTime(selectedStartDate);
      // The end is 29 days after the start at the same time of day; Calendar.add rolls over month
      // and year ends, so a start on day 1 of a 31-day month ends on day 30.
      Date endDate = new Date(selectedStartDate);
      Calendar calEnd = Calendar.getInstance();
      calEnd.setTime(endDate);
      calEnd.add(Calendar.DAY_OF_YEAR, 29);
      exportRequest.setLastSyncTime(calEnd.getTimeInMillis());
      exportRequest.setInitialized(includeSymptoms);
      exportRequest.setSyncPending(includeTrackedDoses);

      if (SessionAccess.hasAppStore()) {
        // Without an app store, the request is not saved to its config but is still kept in
        // exportRequest for sendReport.
        SessionAccess.getAppStore().setConfig(exportRequest);
      }
      // The export path opens the confirmation dialog right after creating the presenter, without
      // waiting for a listener callback.
      new ReportPresenter(context22, this, false);
      showEmptyState();
    } else if (v.getId() == binding.viewReportButton.getId()) {
      AnalyticsTracker.trackLink("export activity", "activity", "", "", "preview report");
      exportRequest = new SymptomSyncState();
      exportRequest.setLastSeenTime(selectedStartDate);
      Date endDate = new Date(selectedStartDate);
      Calendar calEnd = Calendar.getInstance();
      calEnd.setTime(endDate);
      calEnd.add(Calendar.DAY_OF_YEAR, 29);
      exportRequest.setLastSyncTime(calEnd.getTimeInMillis());
      exportRequest.setInitialized(includeSymptoms);
      exportRequest.setSyncPending(includeTrackedDoses);

      if (SessionAccess.hasAppStore()) {
        SessionAccess.getAppStore().setConfig(exportRequest);
      }
      // Preview continues in showReportList, which opens ActivityReportFragment.
      new ReportPresenter(context22, this, true);
    }
  }

  private void showConfirmDialog() {
    // Skips building when the previous confirmation is still showing, so a second export click
    // does not stack dialogs.
    if (confirmDialog == null || !confirmDialog.isShowing()) {
      MessageDialogBuilder builder = new MessageDialogBuilder();
      builder
          .setTitle(getResources().getString(R.string.export_alert_dialog_header));
      builder
          .setMessage(getResources().getString(R.string.export_alert_dialog_message));
      builder
          .setPositiveButton(getResources().getString(R.string.dialog_button_export),
              this::onExportConfirmed);
      builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel),
          ExportReportFragment::onCancelClicked);
      confirmDialog = builder.show(context22);
      if (confirmDialog != null && confirmDialog.getWindow() != null) {
        // The decor view gets the header plus an alert message as its description and takes focus,
        // so a screen reader starts on the dialog.
        confirmDialog.getWindow().getDecorView().setContentDescription(
            requireContext()
                .getString(R.string.export_alert_dialog_header)
                + requireContext().getResources()
                .getString(R.string.accessibility_alert_message));
        confirmDialog.getWindow().getDecorView().requestFocus();
        confirmDialog.getWindow().getDecorView().setFocusable(true);

      }
      // As with the date picker, the button colours need the already shown dialog.
      confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
          ContextCompat.getColor(requireContext(), R.color.uparaBlue));
      confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
          ContextCompat.getColor(requireContext(), R.color.uparaBlue));
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The header is hidden and disabled while the bottom bar stays visible.
    hideHeader();
    setNavigationEnabled(false);
    setHeaderEnabled(false);
    setHeaderTitle(getString(R.string.export_report_header));
    // The host must be an UpadacHomeActivity for the cast that follows, which marks the home menu
    // item as selected.
    showBottomBar();
    ((UpadacHomeActivity) requireActivity())
        .selectMenuItem(requireActivity().findViewById(R.id.menu_home));
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Kept for the dialogs, ReportPresenter and report generator, which all use it after this
    // point.
    context22 = context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tracks the screen view and the "start" step of the export form once per fragment creation.
    AnalyticsTracker.trackScreen("export activity", "activity", "", "");

    AnalyticsTracker.trackFormStep(getScreenName(), "export activity", "upa: export activity",
        "start",
        "", "", "");
  }
}
