/*
 * Uploads local medication consumption logs that are not yet synced, then records the server ids
 * returned for them. startUpload checks the shared OfflineSyncManager.syncStarted flag and runs
 * sendUploadRequest on a new thread. That method loads the unsynced logs into pendingLogs,
 * converts each one into a request item with injection sites read from the database, and sends the
 * request. onSuccess pairs the returned ids with pendingLogs by position, marks those logs synced,
 * may start a reminder sync, and clears the flag; a failed request and an empty upload also clear
 * it.
 */
package app.medication.sync;

import evveza.ConsumptionLogSummary;
import evveza.InjectionSiteLog;
import evveza.MedLogResult;
import evveza.EvveZaResponse;

import android.content.Context;

import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;

import app.util3.Logger;

import app.reminder.ReminderService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EvveZaUploadService extends BrandApiRequestHandler {

  /**
   * Replaced on every upload. It must still hold the uploaded list when onSuccess runs, because
   * the returned ids are matched to it by index.
   */
  private List<MedicationConsumptionLogData> pendingLogs;

  public EvveZaUploadService(final Context context, final boolean isBackgroundCall) {
    this.context = context;
    this.showLoader = isBackgroundCall;
  }

  /**
   * Returns null when there are no logs, which sendUploadRequest treats as nothing to send.
   * Otherwise it builds one summary per log in input order, which the positional id matching
   * relies on.
   */
  private EvveZaResponse buildUploadRequest(List<MedicationConsumptionLogData> logData) {
    EvveZaResponse request = null;
    if (logData != null && !logData.isEmpty()) {
      request = new EvveZaResponse();
      List<ConsumptionLogSummary> medicationConsumptionLog = new ArrayList<>();

      for (MedicationConsumptionLogData log : logData) {
        ConsumptionLogSummary item = new ConsumptionLogSummary();
        // Both dates are held as epoch milliseconds and sent as date-time strings with a numeric
        // zone offset.
        item.setActualDoseDate(
            AppUtils.formatDate(new Date(log.getActualMedicationDate()), "yyyy-MM-dd'T'HH:mm:ssZ"));
        item.setConsumptionLogChannel(String.valueOf(log.getInjectionLogChannelId()));
        item.setInjectedDate(AppUtils.formatDate(new Date(log.getInjectedDate()), "yyyy-MM-dd'T'HH:mm:ssZ"));
        if (log.getConsumptionLogServerId() != null && !log.getConsumptionLogServerId().isEmpty()) {
          item.setMedLogId(log.getConsumptionLogServerId());
        }
        item.setInjectionSiteLog(buildLogDetails(log));

        String deviceId = log.getInjectionDeviceId();
        // A device id of "0" is treated like a missing one and left unset.
        if (deviceId != null && !deviceId.isEmpty() && !deviceId.equals("0")) {
          item.setInjectionDeviceId(deviceId);
        }

        item.setPrimaryIndicationId(log.getPrimaryIndicationId());

        // There are three cases. With PREF_IS_UPADAC set, frequency is cleared and an
        // administration method is set. Otherwise, without PREF_IS_RISA, frequency is "7" for the
        // weekly code and "14" for anything else. With only PREF_IS_RISA set, neither field is
        // set.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
          item.setFrequency(null);
          if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isDoseTypeEnabled()){
            // The log's own dose type is used only when session settings exist and enable dose
            // types; otherwise the fixed id below is used.
            item.setDrugAdministrationMethod(log.getDoseType());
          } else item.setDrugAdministrationMethod(Integer.parseInt("10787")); // default administration method id
        } else if (! EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
          if (log.getSelectedFrequency() == AppUtils.findCodeIdByName("Every Week")) {
            item.setFrequency("7");
          } else item.setFrequency("14");
        }

        medicationConsumptionLog.add(item);
      }

      request.setMedicationConsumptionLog(medicationConsumptionLog);
    }

    return request;
  }

  /**
   * Loads the injection site rows stored for this log's local id and maps each row's day number to
   * a site code. Returns null, not an empty list, when no rows are found.
   */
  private List<InjectionSiteLog> buildLogDetails(MedicationConsumptionLogData log) {
    List<InjectionSiteLog> logDetailList = null;
    BaseDao injectionSiteCelldao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
    String where = "MedicationConsumptionLogId = " + log.getConsumptionLogId();
    ArrayList<ReminderEntry> injectionSiteCellList =
        (ArrayList<ReminderEntry>) injectionSiteCelldao.selectWhere(where, null);
    if (injectionSiteCellList != null && !injectionSiteCellList.isEmpty()) {
      logDetailList = new ArrayList<>();
      for (ReminderEntry logDetail : injectionSiteCellList) {
        InjectionSiteLog item = new InjectionSiteLog();
        item.setInjectionSite(String.valueOf(ConfigRepository.getSiteCodeForId(logDetail.getDayNumber())));
        logDetailList.add(item);
      }
    }

    return logDetailList;
  }

  /**
   * Runs on a worker thread started by startUpload. pendingLogs is kept so onSuccess can match
   * returned ids to logs by position.
   */
  private void sendUploadRequest() {
    pendingLogs = MedicationConsumptionLogAccess.getUnsyncedLogs();
    EvveZaResponse request = buildUploadRequest(pendingLogs);

    if (request != null) {
      brandApi = new BrandApiCall();
      final String url = BrandApiUrls.getBaseUrl() + "api/MedicationConsumption/CreateMedicationConsumption";
      BrandRequest brandRequest = new BrandRequest<>(
          1,
          url,
          request,
          EvveZaResponse.class,
          MedLogResult.class,
          this,
          error -> {
            OfflineSyncManager.syncStarted = false;
            createErrorListener().onErrorResponse(error);
          },
          1,
          2,
          true,
          brandApi,
          context,
          showLoader
      );

      brandApi.sendRequest(brandRequest, "api/MedicationConsumption/CreateMedicationConsumption", context);
      // Set by startUpload before the worker starts. New uploads are then skipped until the
      // response or a failed request clears it.
      OfflineSyncManager.syncStarted = true;
    } else {
      // Nothing is unsynced, so the flag that startUpload set is cleared here; otherwise no later
      // upload could start.
      OfflineSyncManager.syncStarted = false;
    }
  }

  /**
   * A log that already had a server id is marked synced by that id, and the returned id is
   * ignored. Any other log is marked by its local id and stores the returned id. An index past the
   * end of pendingLogs is only logged, for example a third id returned for two uploaded logs.
   */
  private void updateLogServerId(int index, String serverId) {
    try {
      String consumptionLogServerId = pendingLogs.get(index).getConsumptionLogServerId();
      if (consumptionLogServerId != null && !consumptionLogServerId.isEmpty()) {
        MedicationConsumptionLogAccess.markSyncedByServerId(1, consumptionLogServerId);
      } else {
        MedicationConsumptionLogAccess.markSynced(pendingLogs.get(index).getConsumptionLogId(), 1, serverId);
      }
    } catch (IndexOutOfBoundsException ex) {
      Logger.log(ex.getMessage());
    }
  }

  @Override
  public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
    if (isSuccess) {
      MedLogResult result = (MedLogResult) response;
      // Server ids come back in the same order as the uploaded logs
      if (result != null && result.getMedLogIds() != null) {
        int index = 0;
        for (String id : result.getMedLogIds()) {
          updateLogServerId(index, id);
          index++;
        }
      }
      if (!EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)&&
              !EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
        new ReminderService(context, true).startReminderSync("App", false);
      }
    }
    // Cleared for both successful and failed results, so the next startUpload can run.
    OfflineSyncManager.syncStarted = false;
  }

  public void startUpload() {
    // Skip while a previous upload is still pending
    if (OfflineSyncManager.syncStarted) return;
    OfflineSyncManager.syncStarted = true;

    new Thread(this::sendUploadRequest).start();
  }
}
