/*
 * Configures a report export: which content to include, a one-week or one-month span, and the
 * start and end dates. All choices live in one NotificationSettings object whose flags are reused
 * as report options. Push and email back the two indication rows, sms the injection row, dark mode
 * the extra options row, reminder the notes row, quiet hours the week span, and last and next sync
 * the start and end. init builds defaults from the app session, and each tap flips a flag and
 * rebuilds the affected rows. The view button and submitReport copy the settings into
 * SurveySession; submitReport then loads symptom history for the chosen range and hands it to the
 * ReportListener.
 */
package com.dorviza.patientapp.presenter.soltaro;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityUtils;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.data.NotificationSettings;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ExportOptionsBinding2;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.Calendar;
import java.util.List;

import me.grantland.widget.AutofitTextView;
import report.model.CodeValue;
import report.model.SymptomAssessment;

/**
 * Implements SymptomHistoryRangeLoader.SymptomHistoryListener so submitReport can register this
 * instance and receive the loaded range in onHistoryLoaded.
 */
public class SoltaRoPresenter extends PatientFormPresenter implements SymptomHistoryRangeLoader.SymptomHistoryListener
{

	private final ReportListener listener;
	private final ExportOptionsBinding2 binding;
	private final Context context;
	/**
	 * Single holder of the report choices: every refresh method reads it and every tap handler
	 * writes it.
	 */
	private NotificationSettings reportData;
	private DatePickerDialogBuilder datePickerDialog;
	/**
	 * indicationName is always assigned in init. secondIndicationName starts empty, so neither is
	 * null when isOptionsRowShown lowercases them.
	 */
	private String indicationName;
	private String secondIndicationName = "";
	/**
	 * Appended to the stripped indication names to form the labels of the indication rows.
	 */
	private static final String SYMPTOMS_SUFFIX = " symptoms";
	private static final String INDICATION_TAG = "indication";

	/**
	 * onDone fires from the view button; onSymptomGroupsSelected delivers history after
	 * submitReport.
	 */
	public interface ReportListener
	{
		void onSymptomGroupsSelected(List<List<SymptomAssessment>> list);

		void onDone();
	}



	public SoltaRoPresenter(ExportOptionsBinding2 binding, ReportListener listener)
	{
		super(binding.getRoot()
				.getContext());
		this.binding = binding;
		this.listener = listener;
		context = (binding.getRoot()
				.getContext());
		init();
	}

	/**
	 * Decides the enabled state of both the export and view buttons: at least one content flag
	 * must be on. The time-span flag is not among them, so switching between week and month never
	 * changes the buttons.
	 */
	private boolean hasAnySymptomSelected()
	{
		return (reportData.isPushEnabled() || reportData.isEmailEnabled() || reportData.isSmsEnabled()
				|| reportData.isReminderEnabled() || reportData.isDarkMode());
	}

	/**
	 * True when either indication name contains either of two string resources, compared in lower
	 * case. It gates both the extra options row and its flag.
	 */
	private boolean isOptionsRowShown()
	{
		return indicationName.toLowerCase().contains(context.getString(R.string.support_emergency_link).toLowerCase())  ||
				secondIndicationName.toLowerCase().contains(context.getString(R.string.support_emergency_link).toLowerCase()) ||
				indicationName.toLowerCase().contains(context.getString(R.string.support_faq_link).toLowerCase()) ||
				secondIndicationName.toLowerCase().contains(context.getString(R.string.support_faq_link).toLowerCase());
	}

	/**
	 * Only the start row (start true) is tagged, clickable to open the date picker, and shows its
	 * startBg view. The end row is display-only, because the end follows from the start and the
	 * span.
	 */
	private View createDateRow(String heading, String date, boolean start)
	{
		View row = LayoutInflater.from(getContext())
				.inflate(R.layout.export_report_date_item, null, false);

		AccessibilityUtils.makeImportant(row);

		AppTextView textView = row.findViewById(R.id.tvHeading);
		AutofitTextView dateText = row.findViewById(R.id.tvDate);
		View endBackground = row.findViewById(R.id.startBg);
		textView.setText(heading);
		dateText.setText(date);
		endBackground.setVisibility(View.INVISIBLE);

		if (start)
		{
			row.setTag(date);
			row.setOnClickListener(this::onDateRowClick);
			endBackground.setVisibility(View.VISIBLE);
		}
		return row;
	}

	/**
	 * The screen-reader label is the option text followed by the selected or un_selected string.
	 * tag adds a top divider, and every caller passes true only for the first row of a group.
	 */
	@NonNull
	private ListItemSmall createOptionRow(String optionName, boolean isSelected, boolean tag)
	{
		ListItemSmall row = new ListItemSmall(getContext());

		row.setTextHeading(optionName);
		row.refreshTextColor();
		row.setFontTypeHeading(getContext().getString(R.string.font_secondary_italic));
		row.setRightIcon(ContextCompat.getDrawable(context, R.drawable.ic_24px_check_regular));

		AccessibilityUtils.makeImportant(row);
		if(isSelected)
		{
			AccessibilityUtils.setLabel(row, optionName + (context.getString(R.string.selected)));
		}
		else
		{
			AccessibilityUtils.setLabel(row, optionName + (context.getString(R.string.un_selected)));
		}

		if (tag)
		{
			row.setTopDividerVisibility(true);
		}
		{
			row.setBottomDividerVisibility(true);
			row.setShowArrow(isSelected);
		}
		return row;
	}

	/**
	 * Defaults turn on every content option except email, which is on only when the session's
	 * getMaxRefills is above zero. The span defaults to a week ending at today's midnight.
	 * Example: an end at midnight of day 10 gives a start at midnight of day 4, seven calendar
	 * days counting both ends.
	 */
	private NotificationSettings createDefaultReport()
	{
		NotificationSettings report = new NotificationSettings();
		report.setSmsEnabled(true);
		report.setReminderEnabled(true);
		report.setPushEnabled(true);
		report.setQuietHours(true);
		report.setDarkMode(true);
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MILLISECOND, 0);
		report.setNextSyncMillis(cal.getTimeInMillis());
		// Quiet hours was just set to true, so this takes the six-day branch; the month branch is
		// used only if that default is changed.
		if (report.isQuietHours())
		{
			cal.add(Calendar.DAY_OF_YEAR, -6);
		}
		else
		{
			cal.add(Calendar.MONTH, -1);
		}
		report.setLastSyncMillis(cal.getTimeInMillis());

		if (ViewState.getInstance()
				.getAppSession()
				.getMaxRefills() > 0)
		{
			report.setEmailEnabled(true);
		}
		return report;
	}

	/**
	 * Rebuilds all three groups of rows from the current reportData.
	 */
	private void refreshAll()
	{
		refreshOptions();
		refreshTimeSpan();
		refreshDateRows();
	}

	/**
	 * If no app session exists, patient data is loaded first. Everything below, including
	 * createDefaultReport, reads the session without a null check.
	 */
	private void init()
	{
		if (ViewState.getInstance()
				.getAppSession() == null)
		{

			PatientDao.loadPatientData();
		}

		reportData = createDefaultReport();

		int indicationType = ViewState.getInstance()
				.getAppSession()
				.getDaysSupply();
		int secondIndicationType = ViewState.getInstance()
				.getAppSession()
				.getMaxRefills();
		CodeValue foundFrequency = AppUtils.findFrequencyById(indicationType);
		CodeValue secondFoundFrequency = AppUtils.findFrequencyById(secondIndicationType);

		// Unknown ids leave the names empty rather than null, so the string calls in
		// isOptionsRowShown and refreshOptions do not throw.
		indicationName = foundFrequency != null ? foundFrequency.getValue() : "";
		if(secondFoundFrequency != null)
			secondIndicationName = secondFoundFrequency.getValue();

		// When the options row will not be shown, its flag is cleared, so a hidden option cannot
		// keep the buttons enabled or reach the saved config.
		if (!isOptionsRowShown())
		{
			reportData.setDarkMode(false);
		}

		refreshAll();

		binding.viewButton.setOnClickListener(mainClickListener);
	}
	/**
	 * Saves the current settings into SurveySession before onDone, so whatever runs next reads the
	 * latest choices. The id check lets only the view button finish the flow.
	 */
	private final View.OnClickListener mainClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			SurveySession.setSurveyConfig(reportData);

			if (view.getId() == R.id.viewButton)
			{
				listener.onDone();
			}
		}
	};

	private void onDateRowClick(View view)
	{
		openDatePicker();
	}

	private static void dismissDialog(DialogInterface dialog, int v)
	{
		dialog.dismiss();
	}

	/**
	 * onIndicationTimeToggle serves the two-row layout and onIndicationToggle the single generic
	 * row; both flip the push flag. Each toggle handler rebuilds the option rows so check marks
	 * and labels follow the flag.
	 */
	private void onIndicationTimeToggle(View row)
	{
		reportData.setPushEnabled(!reportData.isPushEnabled());
		refreshOptions();
		AnalyticsTracker.trackCalendarReportInteraction(
				"indication",
				indicationName,
				"calendar",
				"preview report");
	}

	/**
	 * The second indication row is backed by the email flag.
	 */
	private void onSecondIndicationToggle(View row)
	{
		reportData.setEmailEnabled(!reportData.isEmailEnabled());
		refreshOptions();
		AnalyticsTracker.trackCalendarReportInteraction(
				"indication",
				secondIndicationName,
				"calendar",
				"preview report");
	}

	private void onIndicationToggle(View row)
	{
		reportData.setPushEnabled(!reportData.isPushEnabled());
		refreshOptions();
		AnalyticsTracker.trackCalendarReportInteraction(
				"indication",
				indicationName,
				"calendar",
				"preview report");
	}

	/**
	 * The injection row is backed by the sms flag.
	 */
	private void onInjectionToggle(View row)
	{
		reportData.setSmsEnabled(!reportData.isSmsEnabled());
		refreshOptions();
		AnalyticsTracker.trackCalendarReportInteraction(
				"injection log",
				"injection log",
				"calendar",
				"preview report");
	}
	/**
	 * The options row flips the dark mode flag and, unlike the other toggles, sends no analytics
	 * event.
	 */
	private void onOptionToggle(View row)
	{
		reportData.setDarkMode(!reportData.isDarkMode());
		refreshOptions();
	}

	/**
	 * The notes row is backed by the reminder flag.
	 */
	private void onNotesToggle(View row)
	{
		reportData.setReminderEnabled(!reportData.isReminderEnabled());
		refreshOptions();
		AnalyticsTracker.trackCalendarReportInteraction(
				"notes",
				"notes",
				"calendar",
				"preview report");
	}

	/**
	 * refreshTimeSpan runs first so the check mark moves at once. updateTimeSpan then keeps the
	 * end date and recomputes the start for the new span.
	 */
	private void onWeekSelected(View row)
	{
		reportData.setQuietHours(true);
		refreshTimeSpan();
		updateTimeSpan();
		AnalyticsTracker.trackCalendarReportInteraction(
				"report time span",
				"1 week",
				"calendar",
				"preview report");
	}

	private void onMonthSelected(View row)
	{
		reportData.setQuietHours(false);
		refreshTimeSpan();
		updateTimeSpan();
		AnalyticsTracker.trackCalendarReportInteraction(
				"report time span",
				"1 month",
				"calendar",
				"preview report");
	}

	private void openDatePicker()
	{
		showDatePickerDialog();
	}

	/**
	 * The picked day becomes the start at midnight, and the end is the start plus six days or one
	 * month, by span. The picker's max date is today's midnight minus the same span, so the end
	 * does not pass today. Example: a start on day 4 with a week span gives an end on day 10.
	 */
	private final DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which)
		{
			DatePicker datePicker = datePickerDialog.getDatePicker();
			datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
			calendar.set(Calendar.MONTH, datePicker.getMonth());
			calendar.set(Calendar.YEAR, datePicker.getYear());
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			reportData.setLastSyncMillis(calendar.getTimeInMillis());

			if (reportData.isQuietHours())
			{
				calendar.add(Calendar.DAY_OF_YEAR, 6);
			}
			else
			{
				calendar.add(Calendar.MONTH, 1);
			}

			reportData.setNextSyncMillis(calendar.getTimeInMillis());
			refreshDateRows();
			dialog.dismiss();
		}
	};

	/**
	 * Returns early while the previous dialog's picker is still on screen, so a second tap cannot
	 * open another dialog. The picker opens on the current start date. Its range runs from the
	 * fixed minimum to today's midnight minus one span, which leaves room for a full span before
	 * today.
	 */
	private void showDatePickerDialog()
	{
		if (datePickerDialog != null && datePickerDialog.getDatePicker()
				.isShown())
		{
			return;
		}

		long now = System.currentTimeMillis();

		// start date ranges from June 1, 2015 to one time span before today
		DatePicker dp = createDatePicker();
		dp.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		Calendar cal = Calendar.getInstance();

		cal.setTimeInMillis(reportData.getLastSyncMillis());
		// Calendar.DATE is the day of the month, matching the third argument of updateDate.
		dp.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
		cal.setTimeInMillis(now);

		Calendar minCal = Calendar.getInstance();
		minCal.set(Calendar.MONTH, Calendar.JUNE);
		minCal.set(Calendar.YEAR, 2015);
		minCal.set(Calendar.DAY_OF_MONTH, 1);
		dp.setMinDate(minCal.getTimeInMillis());

		Calendar maxCal = Calendar.getInstance();
		maxCal.set(Calendar.MINUTE, 0);
		maxCal.set(Calendar.HOUR_OF_DAY, 0);
		maxCal.set(Calendar.SECOND, 0);
		maxCal.set(Calendar.MILLISECOND, 0);

		if (reportData.isQuietHours())
		{
			maxCal.add(Calendar.DAY_OF_YEAR, -6);
		}
		else
		{
			maxCal.add(Calendar.MONTH, -1);
		}

		dp.setMaxDate(maxCal.getTimeInMillis());

		datePickerDialog = new DatePickerDialogBuilder(dp);

		datePickerDialog.setPositiveButton(
				getContext().getResources()
						.getString(R.string.done), confirmListener);
		datePickerDialog.setNegativeButton(
				getContext().getResources()
						.getString(R.string.cancel), cancelListener);
		datePickerDialog.show(getContext());
	}

	/**
	 * Cancel only closes the dialog, leaving both dates as they were.
	 */
	private final DialogInterface.OnClickListener cancelListener = SoltaRoPresenter::dismissDialog;

	/**
	 * Recomputes the start from the current end after a span change. With no end yet (zero), the
	 * end is first reset to today's midnight. For a month span, a start before the fixed minimum
	 * is clamped to that minimum, the end moves to one month after it, and the method returns
	 * after refreshing the rows. Example: switching week to month with the end on day 10 moves the
	 * start from day 4 to day 10 of the previous month.
	 */
	private void updateTimeSpan()
	{
		// recalculate Last Sync
		if (reportData.getNextSyncMillis() != 0)
		{
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(reportData.getNextSyncMillis());
			if (reportData.isQuietHours())
			{
				cal.add(Calendar.DAY_OF_YEAR, -6);
			}
			else
			{
				cal.add(Calendar.MONTH, -1);

				Calendar minCal = Calendar.getInstance();
				minCal.set(Calendar.MONTH, Calendar.JUNE);
				minCal.set(Calendar.YEAR, 2015);
				minCal.set(Calendar.DAY_OF_MONTH, 1);
				minCal.set(Calendar.HOUR_OF_DAY, 0);
				minCal.set(Calendar.MINUTE, 0);
				minCal.set(Calendar.SECOND, 0);
				minCal.set(Calendar.MILLISECOND, 0);
				if (cal.getTimeInMillis() < minCal.getTimeInMillis())
				{
					reportData.setLastSyncMillis(minCal.getTimeInMillis());
					minCal.add(Calendar.MONTH, 1);
					reportData.setNextSyncMillis(minCal.getTimeInMillis());
					refreshDateRows();
					return;
				}

			}

			reportData.setLastSyncMillis(cal.getTimeInMillis());
		}

		else
		{
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			reportData.setNextSyncMillis(cal.getTimeInMillis());

			if (reportData.isQuietHours())
			{
				cal.add(Calendar.DAY_OF_YEAR, -6);
			}
			else
			{
				cal.add(Calendar.MONTH, -1);

				Calendar minCal = Calendar.getInstance();
				minCal.set(Calendar.MONTH, Calendar.JUNE);
				minCal.set(Calendar.YEAR, 2015);
				minCal.set(Calendar.DAY_OF_MONTH, 1);
				minCal.set(Calendar.HOUR_OF_DAY, 0);
				minCal.set(Calendar.MINUTE, 0);
				minCal.set(Calendar.SECOND, 0);
				minCal.set(Calendar.MILLISECOND, 0);
				if (cal.getTimeInMillis() < minCal.getTimeInMillis())
				{
					reportData.setLastSyncMillis(minCal.getTimeInMillis());
					minCal.add(Calendar.MONTH, 1);
					reportData.setNextSyncMillis(minCal.getTimeInMillis());
					refreshDateRows();
					return;
				}
			}

			reportData.setLastSyncMillis(cal.getTimeInMillis());

		}

		refreshDateRows();
	}

	/**
	 * Rebuilds the content rows on every toggle so check marks and accessibility labels follow the
	 * flags. With getMaxRefills above zero there are two indication rows (push, email), otherwise
	 * one generic row on push. The injection and notes rows always follow, with the options row
	 * between them when isOptionsRowShown is true.
	 */
	private void refreshOptions()
	{
		binding.exportButton.setEnabled(hasAnySymptomSelected());
		binding.viewButton.setEnabled(hasAnySymptomSelected());

		binding.options1Layout.removeAllViews();
		View optionRow;

		if (ViewState.getInstance()
				.getAppSession()
				.getMaxRefills() > 0)
		{
			optionRow = createOptionRow(
					AppUtils.stripIndicationSuffix(indicationName) + SYMPTOMS_SUFFIX, reportData.isPushEnabled(), true);
			optionRow.setOnClickListener(this::onIndicationTimeToggle);
			binding.options1Layout.addView(optionRow);

			optionRow = createOptionRow(AppUtils.stripIndicationSuffix(secondIndicationName)
					+ SYMPTOMS_SUFFIX, reportData.isEmailEnabled(), false);
			optionRow.setOnClickListener(this::onSecondIndicationToggle);
			binding.options1Layout.addView(optionRow);
		}
		else
		{
			optionRow = createOptionRow(
					context.getString(R.string.add_symptoms_report),
					reportData.isPushEnabled(), true);
			optionRow.setOnClickListener(this::onIndicationToggle);
			binding.options1Layout.addView(optionRow);
		}

		optionRow = createOptionRow(
				context.getString(R.string.add_injection_report), reportData.isSmsEnabled(), false);
		optionRow.setOnClickListener(this::onInjectionToggle);
		binding.options1Layout.addView(optionRow);

		if (isOptionsRowShown())
		{
			optionRow = createOptionRow(
					context.getString(R.string.add_options_report),  reportData.isDarkMode(), false);
			optionRow.setOnClickListener(this::onOptionToggle);
			binding.options1Layout.addView(optionRow);
		}

		optionRow = createOptionRow(context.getString(R.string.add_notes_report), reportData.isReminderEnabled(), false);
		optionRow.setOnClickListener(this::onNotesToggle);
		binding.options1Layout.addView(optionRow);
	}

	/**
	 * Exactly one of the two rows is marked, because both read the same flag with opposite sense.
	 */
	private void refreshTimeSpan()
	{
		binding.options2Layout.removeAllViews();
		View optionRow;

		optionRow = createOptionRow(context.getString(R.string.one_week),
				reportData.isQuietHours(), true);
		optionRow.setOnClickListener(this::onWeekSelected);
		binding.options2Layout.addView(optionRow);

		optionRow = createOptionRow(context.getString(R.string.one_month),
				!reportData.isQuietHours(), false);
		optionRow.setOnClickListener(this::onMonthSelected);
		binding.options2Layout.addView(optionRow);
	}

	/**
	 * Start row first, then the end row. The pattern prints the full month name, a two-digit day
	 * and a four-digit year.
	 */
	private void refreshDateRows()
	{
		binding.options3Layout.removeAllViews();
		View dateRow;

		dateRow = createDateRow(context.getString(R.string.start_date),
				AppUtils.formatMillis(reportData.getLastSyncMillis(), "MMMM dd, yyyy"), true);
		binding.options3Layout.addView(dateRow);

		dateRow = createDateRow(context.getString(R.string.end_date),
				AppUtils.formatMillis(reportData.getNextSyncMillis(), "MMMM dd, yyyy"), false);
		binding.options3Layout.addView(dateRow);
	}

	/**
	 * Stores the settings, then loads symptom history between the start (last sync) and the end
	 * (next sync), both read back from SurveySession. Results return through onHistoryLoaded.
	 */
	public void submitReport()
	{
		SurveySession.setSurveyConfig(reportData);
		SymptomHistoryRangeLoader loader = new SymptomHistoryRangeLoader(getContext());
		loader.setListener(this);
		loader.loadSymptomHistory(SurveySession.getSurveyConfig()
				.getLastSyncMillis(), SurveySession.getSurveyConfig()
				.getNextSyncMillis());
	}

	/**
	 * Forwards the loaded groups unchanged; without a listener nothing happens.
	 */
	@Override
	public void onHistoryLoaded(List<List<SymptomAssessment>> list)
	{
		if (listener != null)
		{
			listener.onSymptomGroupsSelected(list);
		}
	}
}
