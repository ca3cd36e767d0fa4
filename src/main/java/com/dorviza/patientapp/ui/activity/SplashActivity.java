/*
 * Drives app start-up from the splash screen. onCreate fetches a messaging token when none is
 * stored, copies font assets on a background thread, and starts a permission chain (call phone,
 * then notifications on Android 13+) whose callbacks post startSplash after two seconds on
 * splashHandler. startSplash refreshes app preferences when online and calls routeFromSplash, or
 * delays routing another two seconds when offline. Routing reads patient and reminder counts and
 * opens the welcome screen, home, the gateway or TransparentActivity. Pending handler work is
 * cancelled in onDestroy.
 */
package com.dorviza.patientapp.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.task.DefaultItemSeeder;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.permission.PermissionRequests;
import com.dorviza.risa.services.MetaDataService;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import app.util3.Logger;
import app.dialogs.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Created with the no-argument constructor during construction, so it posts to the looper of
     * the thread that built the activity; onDestroy removes everything it still holds.
     */
    private final Handler splashHandler = new Handler();

    private void refreshAppPreference() {
        String lastUpdatedTime = EncryptedPrefsManager.getInstance().getDecryptedString("AppPreferenceLastUpdatedTime", null);
        String cur = AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy");
        // A refresh is due when no date is stored, when the stored date differs from today's text
        // in "MMMM dd, yyyy" form, or when the app version changed.
        if (lastUpdatedTime == null || !lastUpdatedTime.equalsIgnoreCase(cur) || checkAppVersionChanged()) {
            if (NetworkUtils.isConnected(getApplicationContext())) {
                List<String> screenList = new ArrayList<String>();
                screenList.add("AppPreference");
                MetaDataService metaDataService = new MetaDataService(this, true);
                metaDataService.fetchMetaDataAsync(screenList);
            } else if (checkAppVersionChanged() || lastUpdatedTime == null) {
                ConfigRepository.logPreferenceJson();
            }
        }
    }

    private void routeFromSplash() {
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        // Routing needs at least one patient row and at least one reminder row; if either count is
        // zero, the welcome screen is opened.
        boolean patientExit = patientDao.countPatients() > 0;
        if (patientExit) {
            PatientDao.loadPatientData();
            boolean reminderExit = medicationReminderDao.getReminderCount() > 0;
            if (reminderExit) {
                // Patient data is loaded into AppController before hashPinIfNeeded, because that
                // method reads it through getPatientData.
                AppController.getInstance().loadPatientDataFromDb();
                hashPinIfNeeded();

                if (getLoginStatus()) {
                    navigateToHome();
                } else {
                    // Not logged in: the upgrade popup flag is set on a version change, then a
                    // nonzero NotificationType extra sends the user to TransparentActivity,
                    // otherwise to the gateway.
                    if (checkAppVersionChanged()) {
                        EncryptedPrefsManager.getEncryptedInstance().putBoolean("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", true);
                    }
                    if (getIntent().hasExtra("NotificationType") && getIntent().getIntExtra("NotificationType", 0) != 0) {
                        Intent intent = new Intent(SplashActivity.this, TransparentActivity.class);
                        intent.putExtra("ClientId", getIntent().getLongExtra("ClientId", 0));
                        // The NotificationType value is passed on as REMINDER_ID, with the
                        // ClientId extra copied as is (0 when absent).
                        intent.putExtra("REMINDER_ID", getIntent().getIntExtra("NotificationType", 0));
                        startActivity(intent);
                        SplashActivity.this.finish();
                    } else
                        goToGateway();
                }
                // Runs for both logged-in and logged-out users once reminders exist, even though
                // navigation has already started, and syncs only when online.
                startBackgroundService();
            } else {
                goToWelcome();
            }
        } else {
            goToWelcome();
        }
    }

    private void startSplash() {
        // PatientEmailID is overwritten with an empty string on every start.
        EncryptedPrefsManager.getInstance().putEncryptedString("PatientEmailID", "");
        boolean isNetworkAvailable = NetworkUtils.isConnected(SplashActivity.this);
        if (isNetworkAvailable) {
            refreshAppPreference();
            routeFromSplash();
        } else {
            // Offline, routing waits another two seconds, so it happens about four seconds after
            // the permission callback: two from scheduleStart plus two here.
            splashHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    routeFromSplash();
                }
            }, 2000);
        }
        // Runs after routing online, but before the delayed routing when offline.
        new DefaultItemSeeder().run();
    }

    private void preloadFontsAsync() {
        // The asset copy runs on its own thread so onCreate does not wait for it.
        new Thread(SplashActivity::preloadFonts).start();
    }

    /**
     * Replaces the stored plain PIN with its hash once.
     */
    private void hashPinIfNeeded() {
        EncryptedPrefsManager pm = EncryptedPrefsManager.getInstance();
        // The flag is set to true even when there is no patient data, the nickname is empty or
        // hashing returns null, so the conversion is attempted only once.
        boolean isHashingDone = pm.getBoolean("is_pin_hashing_done", false);
        if (!isHashingDone) {
            PrescriptionDetails details = AppController.getInstance().getPatientData();
            if (details != null && !TextUtils.isEmpty(details.getNickname())) {
                String pinPlain = details.getNickname();
                // The nickname value is hashed with SHA-256, stored back on the in-memory details,
                // and written to every patient row through updateSecurityPinForAll.
                String hashedPin = AppUtils.sha256Hex(pinPlain);
                if (hashedPin != null) {
                    details.setNickname(hashedPin);
                    PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
                    patientDao.updateSecurityPinForAll(hashedPin);
                }
            }
            pm.putBoolean("is_pin_hashing_done", true);
        }
    }

    private static void preloadFonts() {
        try {
            FileUtils2.copyAssetFolder(AppController.getInstance(), "fonts");
        } catch (Exception e) {
            // Copy failures are only logged; start-up goes on without the fonts.
            Logger.logError(e.getMessage());
        }
    }


    /**
     * Nothing is stored unless task.isSuccessful() returns true.
     */
    private static void storeDeviceToken(Task<String> task) {
        if (!task.isSuccessful()) return;
        String token = task.getResult();
        EncryptedPrefsManager.getInstance().putEncryptedString("REGISTER_DEVICE_TOKEN", token);
    }


    /**
     * Navigates to the appropriate screen.
     * <p>
     * If the app version has changed, the upgrade flags are set, the updated time is passed to
     * `AlertDialogBuilder` when the network is available, and the gateway is opened.
     * <p>
     * Otherwise the reminders are loaded with `ReminderLoader` and `HomeActivity` is started, or
     * `TransparentActivity` when a reminder id is set or the intent carries a notification type.
     */
    private void navigateToHome() {

        if (checkAppVersionChanged()) {
            // On an upgrade, AppUpgradedDateSuccess is reset to false and the notification popup
            // flag is raised before the user is sent to the gateway.
            EncryptedPrefsManager.getEncryptedInstance().putBoolean("AppUpgradedDateSuccess", false);
            EncryptedPrefsManager.getEncryptedInstance().putBoolean("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", true);

            boolean isNetworkAvailable = NetworkUtils.isConnected(this);
                if(isNetworkAvailable) {
                    String time = EncryptedPrefsManager.getEncryptedInstance().getDecryptedString("UpdatedTime", "");
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this, true);
                    alertDialogBuilder.show(time);
                }
                goToGateway();
        } else {
            // The reminder loader is started before navigation and is not waited for.
            new ReminderLoader(null, this, true).start();
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            // A reminder id held by the base activity wins over notification extras; only when it
            // is 0 or less are the NotificationType extras checked.
            if (getReminderId() > 0) {
                intent = new Intent(SplashActivity.this, TransparentActivity.class);
                intent.putExtra("REMINDER_ID", getReminderId());
                intent.putExtra("DOSE_MISSED_FOR_THIS_DAY", getDoseMissedForDay());
            } else if (getIntent().hasExtra("NotificationType")
                    && getIntent().getIntExtra("NotificationType", 0) != 0) {
                intent = new Intent(SplashActivity.this, TransparentActivity.class);
                intent.putExtra("ClientId", getIntent().getLongExtra("ClientId", 0));
                intent.putExtra("REMINDER_ID", getIntent().getIntExtra("NotificationType", 0));
            }
            // All three possible targets receive CANCEL_FROM_SWITCH set to false.
            intent.putExtra("CANCEL_FROM_SWITCH", false);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Calls `startSplash()` after a 2-second delay.
     */
    private void scheduleStart() {
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startSplash();
            }
        }, 2000);
    }

    /**
     * Navigates to the WelcomeActivity.
     * <p>
     * This method creates a new `Intent` to launch the `WelcomeActivity`, starts
     * the activity, sets a custom animation for the transition, and then finishes
     * the current `SplashActivity`.
     */
    private void goToWelcome() {
        Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
        launchActivity(intent);
        overridePendingTransition(R.anim.rightin_activity, R.anim.leftout_activity);
        finish();
    }

    /**
     * Requests the notification permission and then calls `scheduleStart()`,
     * whatever the result.
     */
    private void requestPermissionsThenStart() {
        PermissionRequests.requestNotifications(SplashActivity.this, granted -> {
            //no matter what the result we start the splash screen after the notification permission is assessed.
            scheduleStart();
        });
    }

    /**
     * Requests the call phone permission; afterwards, whatever the result, requests the
     * notification permission on Android 13+ or else calls `scheduleStart()`.
     */
    private void requestNotificationPermission() {
        PermissionRequests.requestCallPhone(SplashActivity.this, granted -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionsThenStart();
            } else {
                scheduleStart();
            }
        });
    }

    private void fetchDeviceToken() {
        String deviceToken = EncryptedPrefsManager.getInstance().getDecryptedString("REGISTER_DEVICE_TOKEN", "");
        // The empty-string default means a token is requested only when none was stored; the
        // result arrives asynchronously in storeDeviceToken.
        if (deviceToken.isEmpty()) {
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(SplashActivity::storeDeviceToken);
        }
    }

    private void startBackgroundService() {
        boolean isNetworkAvailable = NetworkUtils.isConnected(SplashActivity.this);
        if (isNetworkAvailable) {
            OfflineSyncManager manager = new OfflineSyncManager(this);
            manager.startSyncAsync();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchDeviceToken(); //Fetches the FCM token when none is stored
        preloadFontsAsync();
        setContentView(R.layout.layout_splash);
        trackScreenSection("load-splash", "registration", "");
        // This permission chain is the only caller of scheduleStart, so startSplash and all
        // routing depend on its callbacks running.
        requestNotificationPermission();
        EncryptedPrefsManager.getInstance().putBoolean("reasource service", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with lifecycleStart in onResume, so the Adobe lifecycle session follows the
        // screen's visibility.
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        // The application is set before lifecycleStart on every resume.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before super.onDestroy so that a pending startSplash or
        // routeFromSplash cannot navigate from a destroyed activity.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
