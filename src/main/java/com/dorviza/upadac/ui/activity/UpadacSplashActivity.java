/*
 * Drives app launch. onCreate starts a push-token fetch when none is stored, copies fonts on a
 * background thread, records the screen, asks for call-phone permission and refreshes preferences.
 * The permission results chain: the call-phone result asks for notification permission on API 33
 * and above, and that result, or the call-phone result on older APIs, posts routeOnLaunch two
 * seconds later on splashHandler. routeOnLaunch sends the user to the welcome screen when no
 * patient is stored; otherwise it loads patient data, runs a one-time hashing step, routes by
 * login state and notification extras, and starts offline sync. onDestroy drops any route still
 * pending.
 */
package com.dorviza.upadac.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.permission.PermissionRequests;
import com.dorviza.risa.services.MetaDataService;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import app.util3.Logger;

@SuppressLint("CustomSplashScreen")
public class UpadacSplashActivity extends UpadacBaseActivity {
    /**
     * Wait between the last permission result and routeOnLaunch.
     */
    private static final long SPLASH_DELAY_MILLIS = 2000L;

    /**
     * Built during construction on the main thread, so the no-argument Handler posts routeOnLaunch
     * to the main looper.
     */
    private final Handler splashHandler = new Handler();

    /**
     * The grant result is not consulted, so the flow moves on after a denial as well.
     */
    private void onNotificationPermissionResult(boolean isGranted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission();
        } else {
            // For API levels below 33
            navigateAfterDelay();
        }
    }

    /**
     * The token is saved only when task.isSuccessful() is true. Otherwise nothing is stored, so the next
     * launch asks again.
     */
    private static void saveDeviceToken(Task<String> task) {
        if (!task.isSuccessful()) {
            return;
        }

        String deviceToken = task.getResult();
        EncryptedPrefsManager.getInstance().putEncryptedString("REGISTER_DEVICE_TOKEN", deviceToken);
    }

    private void navigateAfterDelay() {
        UpadacSplashActivity activity = this;
        // Posting on splashHandler means the removeCallbacksAndMessages in onDestroy can cancel
        // this route.
        splashHandler.postDelayed(activity::routeOnLaunch, SPLASH_DELAY_MILLIS);
    }

    /**
     * After an app upgrade, two flags are written, an update dialog with the stored UpdatedTime is
     * shown only when online, and the user goes to the gateway. Otherwise reminders load and
     * UpadacHomeActivity is the default target. A positive reminder id switches to the
     * notification handler and wins over the NotificationType extra. For example, reminder id 0
     * and NotificationType 3 open the handler with REMINDER_ID 3 and the intent's ClientId.
     */
    private void navigateToNext() {
        if (checkAppVersionUpdated()) {
            EncryptedPrefsManager.getEncryptedInstance().putBoolean("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", true);
            EncryptedPrefsManager.getEncryptedInstance().putBoolean("AppUpgradedDateSuccess", false);
            if (NetworkUtils.isNetworkAvailable(UpadacSplashActivity.this)) {
                new app.dialogs.AlertDialogBuilder(UpadacSplashActivity.this, true).show(EncryptedPrefsManager.getEncryptedInstance().getDecryptedString("UpdatedTime", ""));
            }
            navigateToGateway();
        } else {
            new ReminderLoader(null, this, true).start();
            Intent intent = new Intent(this, UpadacHomeActivity.class);
            if (getReminderId() > 0) {
                intent = new Intent(this, UpadacNotificationHandlerActivity.class);
                intent.putExtra("REMINDER_ID", getReminderId());
            } else if (getIntent().hasExtra("NotificationType") && getIntent().getIntExtra("NotificationType", 0) != 0) {
                intent = new Intent(this, UpadacNotificationHandlerActivity.class);
                intent.putExtra("ClientId", getIntent().getLongExtra("ClientId", 0));
                intent.putExtra("REMINDER_ID", getIntent().getIntExtra("NotificationType", 0));
            }
            // Applied to whichever intent was chosen above.
            intent.putExtra("FROM_DRUG_SWITCH", false);
            intent.putExtra("CANCEL_FROM_SWITCH", false);
            startActivity(intent);
            finish();
        }
    }

    private void goToWelcome() {
        launchIntent(new Intent(UpadacSplashActivity.this, UpadacWelcomeActivity.class));
        overridePendingTransition(com.dorviza.patientapp.R.anim.trans_right_in, com.dorviza.patientapp.R.anim.trans_left_out);
        finish();
    }

    private void requestNotificationPermission() {
        UpadacSplashActivity activity = this;
        PermissionRequests.requestNotifications(this, granted -> activity.onPermissionGranted(granted));
    }

    private void requestPermissionsOnStart() {
        UpadacSplashActivity activity = this;
        // The notification request is made only from this callback, so the two permission prompts
        // come one after the other instead of together.
        PermissionRequests.requestCallPhone(this, granted -> activity.onNotificationPermissionResult(granted));
    }

    private void fetchDeviceToken() {
        String deviceToken = EncryptedPrefsManager.getInstance().getDecryptedString("REGISTER_DEVICE_TOKEN", "");
        // The fetch runs only when no token is stored. The result arrives asynchronously, and the
        // static saveDeviceToken holds no reference to this activity.
        if (deviceToken.isEmpty()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(UpadacSplashActivity::saveDeviceToken);
        }
    }

    private void startSyncService() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            new OfflineSyncManager(this).startSyncAsync();
        }
    }

    /**
     * Does nothing when the stored date string equals today's "MMMM dd, yyyy" string, ignoring
     * case, and the app was not upgraded. When a refresh is due and the network is up,
     * AppPreference metadata is fetched. When offline, logPreferenceJson runs only if the app was
     * upgraded or no date was ever stored; a date that is merely old does nothing offline.
     */
    private void syncPreferences() {
        String lastUpdated = EncryptedPrefsManager.getInstance().getDecryptedString("AppPreferenceLastUpdatedTime", null);
        String today = AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy");

        // Skip sync if already done today and app not upgraded
        if (lastUpdated == null || !lastUpdated.equalsIgnoreCase(today) || checkAppVersionUpdated()) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                List<String> ids = new ArrayList<>();
                ids.add("AppPreference");
                new MetaDataService(this, true).fetchMetaDataAsync(ids);
            } else if (checkAppVersionUpdated() || lastUpdated == null) {
                ConfigRepository.logPreferenceJson();
            }
        }
    }


    private void routeOnLaunch() {
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        // A count of zero means no patient is stored, and the user is sent to the welcome screen.
        if (patientDao.countPatients() > 0) {
            PatientDao.loadPatient();
            AppController.getInstance().loadPatientDataFromDb();
            // Runs after loadPatientDataFromDb, so getPatientData inside it returns the record
            // that was just loaded.
            hashPinIfNeeded();
            if (isLoggedIn()) {
                navigateToNext();
            } else {
                if (checkAppVersionUpdated()) {
                    EncryptedPrefsManager.getEncryptedInstance().putBoolean("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", true);
                }
                // A logged-out user who opened a notification goes straight to the notification
                // handler, carrying the same extras that navigateToNext copies.
                if (getIntent().hasExtra("NotificationType") && getIntent().getIntExtra("NotificationType", 0) != 0) {
                    Intent intent = new Intent(this, UpadacNotificationHandlerActivity.class);
                    intent.putExtra("ClientId", getIntent().getLongExtra("ClientId", 0));
                    intent.putExtra("REMINDER_ID", getIntent().getIntExtra("NotificationType", 0));
                    startActivity(intent);
                    finish();
                } else {
                    navigateToGateway();
                }
            }
            // Offline sync starts only when a patient exists, after the navigation above has been
            // started.
            startSyncService();
        } else {
            goToWelcome();
        }
    }

    private void preloadFonts() {
        // Preload fonts in background for app
        new Thread(UpadacSplashActivity::loadFonts).start();
    }

    /**
     * Runs once per install: the value from getNickname is replaced by its sha256Hex digest, both
     * in the in-memory record and through updateSecurityPinForAll. The done flag is written even
     * when there is no patient, the value is empty or the hash is null, so the step is never tried
     * again.
     */
    private void hashPinIfNeeded() {
        if (!EncryptedPrefsManager.getInstance().getBoolean("is_pin_hashing_done", false)) {
            PrescriptionDetails prescriptionDetails = AppController.getInstance().getPatientData();
            if (prescriptionDetails != null && !TextUtils.isEmpty(prescriptionDetails.getNickname())) {
                String hashedPin = AppUtils.sha256Hex(prescriptionDetails.getNickname());
                if (hashedPin != null) {
                    prescriptionDetails.setNickname(hashedPin);
                    new PatientDao(DatabaseManager.getInstance().acquire()).updateSecurityPinForAll(hashedPin);
                }
            }
            EncryptedPrefsManager.getInstance().putBoolean("is_pin_hashing_done", true);
        }
    }

    private static void loadFonts() {
        try {
            FileUtils2.copyAssetFolder(AppController.getInstance(), "fonts");
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    private void onPermissionGranted(boolean isGranted) {
        // isGranted is ignored; routing is scheduled either way.
        navigateAfterDelay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchDeviceToken();
        preloadFonts();
        com.dorviza.upadac.utils.AnalyticsTracker.trackScreen("rinvoq loading", "loading", "", "");
        setContentView(R.layout.uppa_splash);
        applyDefaultStatusBar();
        requestPermissionsOnStart();
        syncPreferences();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.adobe.marketing.mobile.MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
        setDarkStatusBar();
    }

    @Override
    protected void onDestroy() {
        // The pending routeOnLaunch is cancelled before the activity is destroyed, so it cannot
        // launch screens from a finished activity.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
