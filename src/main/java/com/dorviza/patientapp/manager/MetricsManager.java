/*
 * Records analytic events as rows in the AnalyticMetrics table and starts their upload. A public
 * record call hands the work to a short-lived background thread. That thread builds a record whose
 * description joins a display text, an optional status label and a readable timestamp, and inserts
 * it. When offline, it flags the new row with InsertTrackChanges. When online, it loads every row
 * with SyncStatus 0 and starts MetricsSyncService if anything is pending. No record is built, and
 * so none is inserted, unless the current session has a drug name. An optional listener is told
 * status 5 when a sync finds nothing pending.
 */
package com.dorviza.patientapp.manager;

import android.content.ContentValues;
import android.content.Context;

import com.dorviza.patientapp.access.AnalyticMetricsDao;
import com.dorviza.patientapp.data.AddressRecord;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

import app.callbacks2.MetricsListener;
import app.metrics.MetricsSyncService;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class MetricsManager {

    private final Context context;
    private MetricsListener listener;

    public MetricsManager(Context context) {
        this.context = context;
    }

    /**
     * Starts the sync service only for a non-empty list. With nothing pending, it reports status 5
     * to the listener if one is set and otherwise does nothing.
     */
    private void dispatchSync(ArrayList<AddressRecord> metricsDataList, boolean interactiveLaunch) {
        if (metricsDataList.size() > 0) {
            new MetricsSyncService(context, true).startSync();
        } else if (listener != null) {
            listener.onStatusChanged(5);
        }
    }

    /**
     * Returns null when the session has no drug name, which the save method treats as nothing to
     * insert. Otherwise the description is the display name, then a status label for keys 1, 2 or
     * 3, then " " and the time in MM/dd/yyyy h:mm a form; a statusKey of 0, for example, adds no
     * label. The ISO timestamp goes into notes and the channel code into the start month field,
     * and the other date fields are set to zero.
     */
    private AddressRecord createDiagnosisMetric(String category,
                                             String diagnosisName,
                                             int statusKey,
                                             int transportKey) {

        // Each format call takes its own new Date, so the two timestamps can differ if the clock
        // crosses a second or minute between them.
        String readableTimestamp = AppUtils.formatDate(new Date(), "MM/dd/yyyy h:mm a");
        String isoTimestamp = AppUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ssZ");

        if (ViewState.getInstance().getAppSession().getDrugName() != null) {
            AddressRecord metricsRecord = new AddressRecord();
            metricsRecord.setName(category);

            String summaryText = "";

            // map the diagnosis to its display name
            if (diagnosisName.toLowerCase().contains(context.getResources().getString(2131953994).toLowerCase())) {
                summaryText += context.getResources().getString(2131952885);

            } else if (diagnosisName.toLowerCase().contains(context.getResources().getString(2131953991).toLowerCase())) {
                summaryText += context.getResources().getString(2131952873);

            } else if (diagnosisName.toLowerCase().contains(context.getResources().getString(2131953985).toLowerCase())) {
                summaryText += context.getResources().getString(2131951708);

            } else if (diagnosisName.toLowerCase().contains(context.getResources().getString(2131953986).toLowerCase())) {
                summaryText += context.getResources().getString(2131951951);

            } else if (diagnosisName.toLowerCase().contains(context.getResources().getString(2131953995).toLowerCase())) {
                summaryText += context.getResources().getString(2131954344);

            } else if (diagnosisName.toLowerCase().contains(context.getResources().getString(2131953992).toLowerCase())) {
                summaryText += context.getResources().getString(2131952874);

            } else if (diagnosisName.toLowerCase().contains(context.getResources().getString(2131953987).toLowerCase())) {
                summaryText += context.getResources().getString(2131952207);

            } else if (diagnosisName.toLowerCase().contains(context.getResources().getString(2131954331))) {
                summaryText += context.getResources().getString(2131954331);

            } else {
                summaryText += diagnosisName;
            }
            // append the status label
            switch (statusKey) {
                case 1:
                    summaryText += " " + context.getResources().getString(2131953775);
                    break;
                case 2:
                    summaryText += " " + context.getResources().getString(2131952837);
                    break;
                case 3:
                    summaryText += " " + context.getResources().getString(2131953792);
                    break;
                default:
                    break;
            }

            summaryText += " " + readableTimestamp;
            metricsRecord.setDescription(summaryText);
            metricsRecord.setStartYear(0);

            int transportCodeValue = getChannelCode(transportKey);
            metricsRecord.setStartMonth(transportCodeValue);
            metricsRecord.setStartDay(0);
            metricsRecord.setEndHour(0);
            metricsRecord.setNotes(isoTimestamp);

            return metricsRecord;
        }
        return null;
    }

    /**
     * Uses the same record layout as createDiagnosisMetric, but the description starts from
     * baseDescription unchanged. Only status keys 1 and 3 add a label here; key 2 adds nothing.
     */
    private AddressRecord createDescriptionMetric(String category,
                                             String baseDescription,
                                             int statusKey,
                                             int transportKey) {

        String readableTimestamp = AppUtils.formatDate(new Date(), "MM/dd/yyyy h:mm a");
        String isoTimestamp = AppUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ssZ");

        if (ViewState.getInstance().getAppSession().getDrugName() != null) {
            AddressRecord metricsRecord = new AddressRecord();
            metricsRecord.setName(category);
            String summaryText = "" + baseDescription;
            // append the status label
            switch (statusKey) {
                case 1:
                    summaryText += " " + context.getResources().getString(2131953775);
                    break;
                case 3:
                    summaryText += " " + context.getResources().getString(2131953792);
                    break;
                default:
                    break;
            }
            summaryText += " " + readableTimestamp;
            metricsRecord.setDescription(summaryText);
            metricsRecord.setStartYear(0);

            int transportCodeValue = getChannelCode(transportKey);
            metricsRecord.setStartMonth(transportCodeValue);
            metricsRecord.setStartDay(0);
            metricsRecord.setEndHour(0);
            metricsRecord.setNotes(isoTimestamp);

            return metricsRecord;
        }
        return null;
    }

    /**
     * Deletes metrics from database
     */
    private void clearSyncedMetrics() {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        AnalyticMetricsDao metricsAccess = new AnalyticMetricsDao(db);
        String filter = "";
        metricsAccess.deleteWhere(filter, new String[0]);
    }

    /**
     * Retrieves unsynced metrics from database
     */
    private ArrayList<AddressRecord> loadUnsyncedMetrics() {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        AnalyticMetricsDao metricsAccess = new AnalyticMetricsDao(db);
        // Only rows not yet marked as synced are returned. With an empty order clause, the row
        // order is left to the DAO.
        String filter = "SyncStatus = 0";
        String orderBy = "";

        return (ArrayList<AddressRecord>) metricsAccess.selectWhere(filter, orderBy);
    }

    /**
     * transportKey is a string resource id. Its text is looked up first and then mapped to a code
     * id by AppUtils.findCodeIdInSet.
     */
    private int getChannelCode(int transportKey) {
        return AppUtils.findCodeIdInSet(context.getString(transportKey));
    }

    private long insertMetric(AddressRecord metricsRecord) {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        AnalyticMetricsDao metricsAccess = new AnalyticMetricsDao(db);
        return metricsAccess.insertEntity(metricsRecord);
    }

    private void saveDiagnosisMetric(String category, String diagnosisName, int statusKey, int transportKey) {
        AddressRecord metricsRecord = createDiagnosisMetric(category, diagnosisName, statusKey, transportKey);
        // recordId stays 0 when no record was built, and the update below then uses 0 as its
        // MetricsId argument.
        long recordId = 0;
        if (metricsRecord != null) {
            recordId = insertMetric(metricsRecord);
        }
        // When offline, the new row is flagged with InsertTrackChanges = 1 using conflict
        // algorithm 1, which is SQLite's ROLLBACK. When online, every unsynced row, including the
        // one just inserted, is loaded and sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("InsertTrackChanges", 1);

            String whereClause = "MetricsId = ?";
            String[] clauseArgs = new String[]{String.valueOf(recordId)};

            DatabaseManager.getInstance().acquire()
                    .update("AnalyticMetrics",
                            1,
                            updatedValues,
                            whereClause,
                            clauseArgs);

        } else {

            ArrayList<AddressRecord> metricsList = loadUnsyncedMetrics();
            dispatchSync(metricsList, false);
        }
    }

    /**
     * Follows the same insert-then-flag-or-sync flow as saveDiagnosisMetric, for records built by
     * createDescriptionMetric.
     */
    private void saveDescriptionMetric(String category, String description, int statusKey, int transportKey) {
        AddressRecord metricsRecord = createDescriptionMetric(category, description, statusKey, transportKey);
        long recordId = 0;
        if (metricsRecord != null) {
            recordId = insertMetric(metricsRecord);
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("InsertTrackChanges", 1);

            String whereClause = "MetricsId = ?";
            String[] clauseArgs = new String[]{String.valueOf(recordId)};

            DatabaseManager.getInstance().acquire()
                    .update("AnalyticMetrics",
                            1,
                            updatedValues,
                            whereClause,
                            clauseArgs);
        } else {
            ArrayList<AddressRecord> metricsList = loadUnsyncedMetrics();
            dispatchSync(metricsList, false);
        }
    }

    /**
     * Sends whatever is pending without inserting anything new.
     */
    private void syncPendingMetrics(boolean interactiveLaunch) {
        ArrayList<AddressRecord> metricsList = loadUnsyncedMetrics();
        dispatchSync(metricsList, interactiveLaunch);
    }

    public void recordDiagnosisMetric(final String metricName, final String diagnosisName, final int status, final int channelId) {
        // Each call creates its own single-thread executor, so separate calls run on separate
        // threads with no ordering between them. shutdown still lets the queued save finish before
        // the thread ends.
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(() -> saveDiagnosisMetric(metricName, diagnosisName, status, channelId));
        exec.shutdown();
    }

    public void recordDescriptionMetric(final String metricName, final String description, final int status, final int channelId) {
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(() -> saveDescriptionMetric(metricName, description, status, channelId));
        exec.shutdown();
    }

    public void setListener(MetricsListener listener) {
        this.listener = listener;
    }

    /**
     * offlineSync is passed through as the interactiveLaunch flag of dispatchSync.
     */
    public void syncMetrics(final boolean offlineSync) {
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(() -> syncPendingMetrics(offlineSync));
        exec.shutdown();
    }
}
