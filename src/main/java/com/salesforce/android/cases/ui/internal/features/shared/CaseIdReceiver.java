package com.salesforce.android.cases.ui.internal.features.shared;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A wrapper utility for local broadcast communication about case ids.
 */
public abstract class CaseIdReceiver extends BroadcastReceiver {
    /**
     * Extra key shared by broadcastCaseId and onReceive.
     */
    private static final String CASE_ID_EXTRA = "EXTRAS_CASE_ID";
    public static void broadcastCaseId(Context context, String caseId) {
        Bundle bundle = new Bundle();
        bundle.putString(CASE_ID_EXTRA, caseId);
        // This action string must match the IntentFilter in register, or no receiver gets the
        // broadcast.
        final Intent caseIntent =  new Intent("Body")
                .putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(caseIntent);
    }

    /**
     * Wire this case id receiver with a context that will be used to manage subscription lifecycle
     */
    public final void register(Context context) {
        // A null context makes this a no-op.
        if (context == null) {
            return;
        }

        // Goes through LocalBroadcastManager, so only broadcasts sent inside this app arrive here.
        LocalBroadcastManager.getInstance(context).registerReceiver(this,
                new IntentFilter("Body"));
    }

    /**
     * Unwire this case id receiver from the context that will no longer be used to manage
     * subscription lifecycle
     */
    public final void unregister(Context context) {
        if (context == null) {
            return;
        }

        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // Intents without extras are dropped; with extras but no case id, null is passed on.
        if (intent.getExtras() != null) {
            onCaseIdReceived(intent.getExtras().getString(CASE_ID_EXTRA));
        }
    }

    public abstract void onCaseIdReceived(String caseId);
}
