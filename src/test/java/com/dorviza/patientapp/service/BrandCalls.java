package com.dorviza.patientapp.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.error.ErrorDetail;
import com.dorviza.patientapp.brandapi.BrandResponseListener;

import java.util.List;

/** The job tests' wait for the app's own requests: the main looper runs while the stand-in server answers. */
public final class BrandCalls {
    private BrandCalls() {}

    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Sends one request through a brand API sender and waits for its answer on the main looper. */
    public static void send(BrandApiRequestHandler sender, Runnable call) throws InterruptedException {
        final boolean[] heard = {false};
        sender.setListener(new BrandResponseListener<Object>() {
            @Override
            public void onSuccess(Object response, List<ErrorDetail> errors, String service, boolean success) {
                heard[0] = success;
            }

            @Override
            public void onError(String service, List<ErrorDetail> errors) {
            }
        });
        call.run();
        long end = System.currentTimeMillis() + 20_000;
        while (!heard[0] && System.currentTimeMillis() < end) {
            idle(10);
        }
        assertTrue(heard[0]);
    }
}
