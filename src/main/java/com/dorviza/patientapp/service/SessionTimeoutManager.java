/*
 * Ends the session after a one-hour countdown that starts as soon as an instance is built. When it
 * finishes and AppController and LOGIN_STATUS both report a login, it clears LOGIN_STATUS and
 * opens the login screen for the stored drug. When AppController reports no login, it only clears
 * LOGIN_STATUS.
 */
package com.dorviza.patientapp.service;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;

public class SessionTimeoutManager {

    /**
     * 1000 × 60 × 60 = 3,600,000 ms.
     */
    private static final long TIMEOUT_MILLIS = 1000 * 60 * 60; // 1 hour
    private static final long TICK_MILLIS = 1000; // 1 sec
    /**
     * Static, so it refers to the timer started most recently by any instance.
     */
    public static CountDownTimer timer;

    private final Context context;

    public SessionTimeoutManager(final Context context) {
        this.context = context;
        startTimer();
    }

    public void startTimer() {
        // CountDownTimer posts its callbacks through a Handler on the creating thread's looper, so
        // this must run on a thread with a Looper. onFinish runs on that thread.
        timer = new CountDownTimer(TIMEOUT_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // If AppController reports a login but LOGIN_STATUS is already false, neither
                // branch runs and nothing happens.
                if (AppController.isLoggedIn() && EncryptedPrefsManager.getInstance().getBoolean2("LOGIN_STATUS", false)) {
                    EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", false);
                    navigateToLoginForDrug();
                } else if (!AppController.isLoggedIn()) {
                    EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", false);
                }
            }
        }.start();
    }

    private void navigateToLoginForDrug() {
        // UPADAC and RISA get their own screens; any other value, including an empty one, falls
        // back to the Humira login.
        if ("UPADAC".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            openUpadacLogin();
        } else if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            openRisaLogin();
        } else {
            openHumiraLogin();
        }
    }

    private void openHumiraLogin() {
        Intent i = new Intent(this.context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", false);
        // setFlags replaces the CLEAR_TOP added above. The intent ends up with NEW_TASK and
        // CLEAR_TASK, which let a non-activity context start the screen and clear the existing
        // task stack.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("LOGIN_THROUGH_EMAIL", false);
        this.context.startActivity(i);
    }

    private void openRisaLogin() {
        Intent i = new Intent(this.context, RisaLoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", false);
        // As in openHumiraLogin, setFlags replaces the CLEAR_TOP added above.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("LOGIN_THROUGH_EMAIL", false);
        this.context.startActivity(i);
    }

    private void openUpadacLogin() {
        Intent i = new Intent(this.context, UpadacLoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", false);
        // As in openHumiraLogin, setFlags replaces the CLEAR_TOP added above.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("LOGIN_THROUGH_EMAIL", false);
        this.context.startActivity(i);
    }
}
