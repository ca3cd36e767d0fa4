/*
 * Uploads locally stored usage metrics to the server and then clears the metrics table. startSync
 * runs uploadMetrics on a new thread. That method reads the rows with SyncStatus 0, converts them
 * to UsageMetric entries and sends them all in one request. The server reply comes back through
 * onSuccess, and markMetricsSynced runs only for a successful result. The context, showLoader and
 * brandApi fields are inherited from BrandApiRequestHandler and are set here.
 */
package app.metrics;

import android.content.Context;

import androidx.annotation.Nullable;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.usage.metrics.AppUsageResponse;
import app.usage.metrics.UsageMetric;

import com.dorviza.patientapp.access.AnalyticMetricsDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.AddressRecord;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import java.util.ArrayList;
import java.util.List;


//this service will be used to send the metrics to server
public class MetricsSyncService extends BrandApiRequestHandler implements BrandResponseListener {
    public MetricsSyncService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        // The background-call flag is stored unchanged in showLoader and then passed to every
        // request built by this instance.
        this.showLoader = isBackgroundCall;
    }

    /**
     * Runs only from onSuccess after a successful upload, and opens its own DAO on the
     * shared database.
     */
    private void markMetricsSynced() {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        AnalyticMetricsDao accessLayer = new AnalyticMetricsDao(db);
        accessLayer.deleteWhere("", new String[] {});
    }

    private void uploadMetrics() {
        // A null list and an empty list both mean there are no unsynced rows, and in both cases no
        // request is sent.
        List<UsageMetric> metricList = loadUnsyncedMetrics();
        if (metricList != null) {
            if (!metricList.isEmpty()) {
                AppUsageResponse appUsageResponse = new AppUsageResponse();
                appUsageResponse.setAppUsages(metricList);
                // A new BrandApiCall is created for each upload and kept in the inherited field.
                // The same object is handed to the request and then used to send it.
                brandApi = new BrandApiCall();
                String url = BrandApiUrls.getBaseUrl() + "api/AppMetric/CreateMetric";
                // Passing this as the listener routes the server's String reply to onSuccess,
                // while createErrorListener supplies the failure path.
                BrandRequest<AppUsageResponse, String> request = new BrandRequest<>(1, url, appUsageResponse,
                        AppUsageResponse.class,
                        String.class, this, createErrorListener(), 1, 2, true,
                        brandApi, context, showLoader);
                brandApi.sendRequest(request, "api/AppMetric/CreateMetric", context);
            }
        }
    }

    private List<UsageMetric> loadUnsyncedMetrics() {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        AnalyticMetricsDao accessLayer = new AnalyticMetricsDao(db);
        // Only rows with SyncStatus 0 are read. The cast requires selectWhere to return an
        // ArrayList; any other list type throws ClassCastException on the worker thread.
        List<AddressRecord> metricsAdded = accessLayer.selectWhere("SyncStatus = 0", "");
        return toMetricRequests((ArrayList<AddressRecord>) metricsAdded);
    }

    @Override
    public void onSuccess(final Object response, final List errorList, final String serviceName, final boolean isSuccess) {
        // The superclass handler runs first for every response, before the success check.
        super.onSuccess(response, errorList, serviceName, isSuccess);
        if (isSuccess) {
            markMetricsSynced();
        }
    }

    /**
     * Starting point for non-blocking DB and Network operations to sync metrics to server
     */
    public void startSync() {
        // Each call starts its own thread, so the database read and the network send both run off
        // the caller's thread.
        new Thread(this::uploadMetrics).start();
    }

    @Nullable
    private static List<UsageMetric> toMetricRequests(ArrayList<AddressRecord> metricsDataList) {
        // Stays null for a null or empty input, which uploadMetrics treats as nothing to send.
        List<UsageMetric> appMetrics = null;
        if (metricsDataList != null && !metricsDataList.isEmpty()) {
            appMetrics = new ArrayList<>();
            for (AddressRecord usageMetrics : metricsDataList) {
                UsageMetric entry = new UsageMetric();
                // String concatenation turns the start-month value into text, so for example 7
                // becomes "7".
                entry.setMetricsChannelId(usageMetrics.getStartMonth() + "");
                entry.setMetricsName(usageMetrics.getName());
                entry.setMetricsDescription(usageMetrics.getDescription());
                // The notes value is copied as is into the created-date field, with no parsing.
                entry.setMetricCreatedDate(usageMetrics.getNotes());
                appMetrics.add(entry);
            }
        }
        return appMetrics;
    }
}
