package com.dorviza.patientapp.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work from a background thread to the main (UI) thread.
 */
public final class UiThreadHelper {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadHelper() {
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it to the main looper.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }
}
