/*
 * Gathers the data for one report request through two chained loads. It reads stored ReportData
 * settings, loads symptom history and keeps entries whose day falls in the start–end range and
 * whose display value matches the patient's indication name, then loads injection logs and keeps
 * those in the same range. The result is written back into the settings object, stored in the app
 * store and reported to the listener: onPreviewReady when built for viewing, otherwise
 * onExportReady. Work starts in the constructor, so each instance serves one request.
 */
package com.dorviza.risa.presenter.activity;

import android.content.Context;

import app.activity.ReportData;

import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.task.InjectionLogLoadTask;
import com.dorviza.risa.utils.PatientStatusUtils;

import app.util3.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.model.SymptomAssessment;

public class ExportReportPresenter implements SymptomHistoryLoader.ResultListener, InjectionLogLoadTask.LoadListener {

    /**
     * Filled by onResultsLoaded and read in onLogsLoaded; the injection load starts only at the
     * end of onResultsLoaded, so symptoms are complete by then.
     */
    private final List<SymptomAssessment> filteredSymptoms = new ArrayList<>();
    private final List<ReminderSchedule> reportItems = new ArrayList<>();
    private final Context context;
    private final boolean isViewReport;

    private ReportData reportSettings;
    /**
     * Start of the range, copied from the settings; the end is read from reportSettings each time.
     */
    private long referenceTime;
    private final ReportListener listener;

    public ExportReportPresenter(Context context, ReportListener listener, boolean viewReport) {
        this.context = context;
        this.listener = listener;
        this.isViewReport = viewReport;
        this.filteredSymptoms.clear();
        this.reportItems.clear();
        loadSettings();
    }

    private void loadEvveZa(){
        InjectionLogLoadTask loadTask = new InjectionLogLoadTask(context);
        loadTask.setListener(this);
        loadTask.start();
    }

    /**
     * A new ReportData is the fallback when there is no app store or it holds no status.
     */
    private void loadSettings() {
        reportSettings = new ReportData();
        if (SessionAccess.hasAppStore()) {
            ReportData storedSettings = SessionAccess.getAppStore().getStatus();
            if (storedSettings != null) {
                reportSettings = storedSettings;
            }
        }

        // When no settings are stored, the defaults of a new ReportData are used.
        if (reportSettings != null) {
            referenceTime = reportSettings.getStartDate();
        }
        loadSymptoms();
    }

    /**
     * Compares the timestamps as decimal text with the arguments swapped, so for two timestamps of
     * equal digit count the later one sorts first.
     */
    private static int compareByDateDesc(ReminderSchedule first, ReminderSchedule second) {
        return Long.toString(second.getTimestamp()).compareTo(Long.toString(first.getTimestamp()));
    }

    private void loadSymptoms() {
        SymptomHistoryLoader loadTask = new SymptomHistoryLoader(context, 1);
        loadTask.setListener(this);
        loadTask.start();
    }

    /**
     * Both bounds are inclusive because each timestamp is cut to its day by stripTime before
     * comparing. With no stored indication, or one that isn't a number, no symptoms are kept, but
     * the injection load still starts.
     */
    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> entries) {
        final String indication = UserPreferenceDao.getPreferenceValue("PreferenceSkyriziIndication");
        if (indication != null && !indication.isEmpty()) {
            try {
                // The preference holds a numeric code; its display name is what each entry's
                // display value is matched against, ignoring case.
                final String indicationString = PatientStatusUtils.getCodeValueName(Integer.parseInt(indication));
                if (entries != null && !entries.isEmpty()) {
                    for (List<SymptomAssessment> subList : entries) {
                        for (SymptomAssessment item : subList) {
                            //filter by skyrizi indication type
                            if (AppUtils.stripTime(item.getTimestamp()) >= AppUtils.stripTime(referenceTime) &&
                                    AppUtils.stripTime(item.getTimestamp()) <= AppUtils.stripTime(reportSettings.getEndDate())) {

                                if (item.getDisplayValue() != null && item.getDisplayValue().equalsIgnoreCase(indicationString)) {
                                    filteredSymptoms.add(item);
                                }
                            }
                        }
                    }
                }
            } catch (NumberFormatException e) {
                Logger.error(e.getMessage());
            }

        }
        loadEvveZa();
    }

    @Override
    public void onLogsLoaded(ArrayList<MedicationConsumptionLogData> medicationConsumptionLogDataList, List<ArrayList<ReminderEntry>> injectionSiteCellDataList) {
        for (MedicationConsumptionLogData logData : medicationConsumptionLogDataList) {
            for (ArrayList<ReminderEntry> items : injectionSiteCellDataList) {
                if (!items.isEmpty() && items.get(0).getSequence() == logData.getConsumptionLogId()) {
                    ReminderSchedule log = new ReminderSchedule();
                    log.setScheduledReminders(medicationConsumptionLogDataList);
                    log.setReminderEntries(items);
                    log.setTimestamp(logData.getInjectedDate());

                    // Day-level inclusive range: a log is kept when its day is after the start or
                    // the same day, and before the end or the same day.
                    if ((AppUtils.stripTime(logData.getInjectedDate()) > AppUtils.stripTime(referenceTime) || AppUtils.isSameDay(AppUtils.stripTime(referenceTime), AppUtils.stripTime(logData.getInjectedDate())))
                            && (AppUtils. stripTime(logData.getInjectedDate()) < AppUtils.stripTime(reportSettings.getEndDate()) || AppUtils.isSameDay(AppUtils.stripTime(reportSettings.getEndDate()), AppUtils.stripTime(logData.getInjectedDate())))) {
                        reportItems.add(log);
                    }
                }
            }
        }

        //Sort - Desc
        Collections.sort(reportItems, (o1, o2)
                -> compareByDateDesc(o1, o2));

        reportSettings.setInjectionReports(reportItems);

        // An empty symptom list turns includeSymptoms off, so the report reflects what was found
        // rather than what was asked for.
        if(!filteredSymptoms.isEmpty()) {
            reportSettings.setSymptomAssessments(filteredSymptoms);
        } else {
            reportSettings.setIncludeSymptoms(false);
            reportSettings.setSymptomAssessments(filteredSymptoms);
        }

        // Without an app store the results stay only in reportSettings; the listener is still
        // called.
        if (SessionAccess.hasAppStore()) {
            SessionAccess.getAppStore().setStatus(reportSettings);
        }

        if(isViewReport){
            listener.onPreviewReady();
        } else {
            listener.onExportReady();
        }

    }

    /**
     * Only one of the two methods is called per instance, chosen by the viewReport flag.
     */
    public interface ReportListener {
        void onPreviewReady();
        void onExportReady();
    }
}
