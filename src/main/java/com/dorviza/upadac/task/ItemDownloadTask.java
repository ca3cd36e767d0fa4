/*
 * Marks a medication consumption log entry as deleted on a background thread. If the entry has a
 * server id, it also asks MedicationDeleteService to delete it remotely. Completion is posted back
 * to the main thread, where the loading dialog is dismissed and the listener receives a long id
 * chosen in the constructor. The int id used for the database work is chosen separately in start,
 * and both choices depend on the session download setting.
 */
package com.dorviza.upadac.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.medication.sync.MedicationDeleteService;

import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.pojo.TreeNode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ItemDownloadTask {

    private final Context context;
    private ItemDownloadListener listener;
    private final TreeNode item;
    /**
     * Reported to the listener; it is taken from the node's timestamps, not from the int id used
     * for the database work.
     */
    private final long itemId;

    public ItemDownloadTask(Context context, TreeNode item) {
        this.context = context;
        this.item = item;

        //noinspection ConstantConditions
        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isDownloadEnabled()) {
            if (item.getDepth() == Integer.parseInt("10788")) {
                if (item.getSlot() == 2) {
                    itemId = item.getUpdatedAt();
                } else {
                    itemId = item.getCreatedAt();
                }
            } else {
                itemId = item.getCreatedAt();
            }
        } else {
            itemId = item.getCreatedAt();
        }
    }

    /**
     * Returns the code when depth is 10787 or slot is 1, and the level otherwise. It is consulted
     * only when the download setting is on.
     */
    private int resolveItemId() {
        if (item.getDepth() == Integer.parseInt("10787")) {
            return item.getCode();
        } else if (item.getSlot() == 1) {
            return item.getCode();
        }
        return item.getLevel();
    }

    private void notifyListener() {
        LoadingDialogHelper.dismiss();
        if (listener != null) {
            listener.onDownloaded(itemId);
        }
    }

    /**
     * The entry is marked deleted before it is read back. The remote delete is skipped when the
     * server id is null, empty, or the text "null" in any case.
     */
    private void downloadItem(int itemId, Handler handler) {
        MedicationConsumptionLogAccess.markDeleted(itemId);
        MedicationConsumptionLogData logData = MedicationConsumptionLogAccess.getLogById(itemId);

        String consumptionId = null;
        long injectedDate = 0;
        if (logData != null) {
            consumptionId = logData.getConsumptionLogServerId();
            injectedDate = logData.getInjectedDate();
        }

        if (consumptionId != null && !consumptionId.equalsIgnoreCase("null") && !consumptionId.isEmpty()) {
            MedicationDeleteService service = new MedicationDeleteService(AppController.getInstance(), true);
            service.deleteConsumption(consumptionId, injectedDate);
        }

        // Runs on the executor thread, so the result is posted to the main looper before the UI is
        // touched.
        handler.post(ItemDownloadTask.this::notifyListener);
    }

    /**
     * Shutting down right after submitting lets the single queued task finish and then frees the
     * thread.
     */
    public void start() {
        LoadingDialogHelper.show(context, "");

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        int itemId = item.getCode();
        //noinspection ConstantConditions
        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isDownloadEnabled()) {
            itemId = resolveItemId();
        }
        final int guid = itemId;
        executor.execute(() -> downloadItem(guid, handler));
        executor.shutdown();
    }

    public void setListener(ItemDownloadListener listener) {
        this.listener = listener;
    }

    public interface ItemDownloadListener {

        void onDownloaded(long deletionId);
    }
}
