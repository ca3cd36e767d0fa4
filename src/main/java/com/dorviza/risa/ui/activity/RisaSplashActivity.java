/*
 * Startup screen that decides where the app opens, after a delay of two seconds. onCreate starts
 * copying fonts on a background thread, fetches a Firebase messaging token if none is stored,
 * resets the timer flags, refreshes app preferences and asks for permissions. The permission chain
 * ends in scheduleNavigation, which posts routeAfterSplash. routeAfterSplash uses the patient and
 * reminder tables to choose between the welcome screen, the main screen, a notification target and
 * the gateway, and onDestroy cancels the delayed post.
 */
package com.dorviza.risa.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.permission.PermissionRequests;
import com.dorviza.risa.services.MetaDataService;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.ReminderScheduler;
import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import app.util3.Logger;
import app.dialogs.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CustomSplashScreen")
public class RisaSplashActivity extends RisaBaseActivity {
    /**
     * Delay in milliseconds between the end of the permission chain and routing.
     */
    private static final long splashDelayMillis = 2000L;

    private final Handler splashHandler = new Handler();

    /**
     * Second step of the permission chain, called with the call-phone result. From Android 13
     * (TIRAMISU) the notification permission is requested next and navigation is scheduled from
     * its callback; on older versions navigation is scheduled at once, whatever the result.
     */
    private void checkNotificationPermission(boolean isPermissionGranted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission();
        } else {
            scheduleNavigation();
        }
    }

    /**
     * A failed task stores nothing, so the stored token stays empty and fetchDeviceToken tries
     * again on the next launch.
     */
    private static void storeDeviceToken(Task<String> task) {
        if (!task.isSuccessful()) {
            return;
        }

        String fcmToken = task.getResult();
        EncryptedPrefsManager.getInstance().putEncryptedString("REGISTER_DEVICE_TOKEN", fcmToken);
    }

    private void scheduleNavigation() {
        splashHandler.postDelayed(this::routeAfterSplash, splashDelayMillis);
    }

    /**
     * Used when a session is active. After an app version change it sets the upgrade flags, shows
     * the stored update message if online, reschedules reminders and goes to the gateway.
     * Otherwise it loads reminders and opens the main screen, or TransparentRisaActivity for a
     * reminder or notification launch.
     */
    private void navigateToMain() {
        if (checkAppVersionChanged()) {
            EncryptedPrefsManager.getEncryptedInstance().putBoolean("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", true);
            EncryptedPrefsManager.getEncryptedInstance().putBoolean("AppUpgradedDateSuccess", false);

            if (NetworkUtils.isNetworkAvailable(this)) {
                String updatedTime = EncryptedPrefsManager.getEncryptedInstance().getDecryptedString("UpdatedTime", "");
                new AlertDialogBuilder(this, true).showMessage(updatedTime);
            }

            ReminderScheduler.scheduleRemindersAsync(this);
            navigateToGateway();
        } else {
            new ReminderLoader(null, this, true).start();

            Intent intent = new Intent(this, RisaMainActivity.class);

            // A reminder id above zero takes precedence; otherwise a nonzero NotificationType is
            // forwarded as REMINDER_ID. Example: NotificationType 3 and no reminder id send
            // REMINDER_ID 3 plus ClientId, which is 0 when absent.
            if (getReminderId() > 0) {
                intent = new Intent(this, TransparentRisaActivity.class);
                intent.putExtra("REMINDER_ID", getReminderId());
            } else if (getIntent().hasExtra("NotificationType") && getIntent().getIntExtra("NotificationType", 0) != 0) {
                intent = new Intent(this, TransparentRisaActivity.class);
                intent.putExtra("REMINDER_ID", getIntent().getIntExtra("NotificationType", 0));
                intent.putExtra("ClientId", getIntent().getLongExtra("ClientId", 0L));
            }

            intent.putExtra("FROM_DRUG_SWITCH", false);
            intent.putExtra("CANCEL_FROM_SWITCH", false);
            startActivity(intent);
            finish();
        }
    }

    private void goToWelcome() {
        launchIntent(new Intent(this, RisaWelcomeActivity.class));
        overridePendingTransition(R.anim.step1_slide_in, R.anim.step1_slide_out);
        finish();
    }

    private void requestNotificationPermission() {
        PermissionRequests.requestNotifications(this, this::onNotificationPermissionResult);
    }

    private void requestStartupPermissions() {
        PermissionRequests.requestCallPhone(this, this::checkNotificationPermission);
    }

    private void resetRisaTimers() {
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_STARTED", false);
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_RUNNING", false);
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_FINISHED", false);
    }

    private void fetchDeviceToken() {
        String deviceToken = EncryptedPrefsManager.getInstance().getDecryptedString("REGISTER_DEVICE_TOKEN", "");
        if (deviceToken.isEmpty()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> storeDeviceToken(task));
        }
    }

    private void startSyncService() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            new OfflineSyncManager(this).startSyncAsync();
        }
    }

    /**
     * Refreshes AppPreference metadata at most once per calendar day: the saved value is compared
     * case-insensitively with today's date formatted as MMMM dd, yyyy, and an app version change
     * forces a refresh. When offline, only an upgrade or a value never saved leads to
     * ConfigRepository.logPreferenceJson.
     */
    private void syncAppPreferences() {
        String savedDate = EncryptedPrefsManager.getInstance().getDecryptedString("AppPreferenceLastUpdatedTime", null);
        String currentDate = AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy");

        // Refresh at most once a day, unless the app was upgraded
        if (savedDate != null && savedDate.equalsIgnoreCase(currentDate) && !checkAppVersionChanged()) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            List<String> param = new ArrayList<>();
            param.add("AppPreference");
            MetaDataService metaDataService = new MetaDataService(this, true);
            metaDataService.fetchMetaDataAsync(param);
        } else if (checkAppVersionChanged() || (savedDate == null)) {
            ConfigRepository.logPreferenceJson();
        }
    }

    /**
     * Runs on the handler after the delay. With no patients, or with no reminders and the unsure
     * option not chosen, the user goes to the welcome screen. Otherwise patient data is loaded and
     * the PIN migration runs before any screen is chosen, and the sync service starts after
     * navigation in both session cases.
     */
    private void routeAfterSplash() {
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        MedicationReminderDao dao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        int patientCount = patientDao.countPatients();

        if (patientCount > 0) {
            PatientDao.loadPatient();
            int count = dao.getReminderCount();
            if (count <= 0 && !PatientStatusUtils.isUnsureSelected()) {
                goToWelcome();
            } else {
                AppController.getInstance().loadPatientDataFromDb();
                migratePinHash();

                if (isSessionActive()) {
                    navigateToMain();
                } else {
                    if (checkAppVersionChanged()) {
                        EncryptedPrefsManager.getEncryptedInstance().putBoolean("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", true);
                    }

                    // A nonzero NotificationType opens the notification target directly, even
                    // without an active session.
                    if (getIntent().hasExtra("NotificationType") && getIntent().getIntExtra("NotificationType", 0) != 0) {
                        Intent intent = new Intent(this, TransparentRisaActivity.class);
                        intent.putExtra("ClientId", getIntent().getLongExtra("ClientId", 0L));
                        intent.putExtra("REMINDER_ID", getIntent().getIntExtra("NotificationType", 0));
                        startActivity(intent);
                        finish();
                    } else {
                        navigateToGateway();
                    }
                }

                startSyncService();
            }
        } else {
            goToWelcome();
        }
    }

    private void startFontLoading() {
        new Thread(RisaSplashActivity::loadFonts).start();
    }

    /**
     * One-time migration guarded by is_pin_hashing_done: the stored nickname value is replaced by
     * its SHA-256 hex, for the loaded data and for all patient rows. The flag is set even when
     * there is no data or hashing returns null, so this code never hashes a value twice.
     */
    private void migratePinHash() {
        if (!EncryptedPrefsManager.getInstance().getBoolean("is_pin_hashing_done", false)) {
            PrescriptionDetails patientData = AppController.getInstance().getPatientData();
            if (patientData != null && !TextUtils.isEmpty(patientData.getNickname())) {
                String value = AppUtils.sha256Hex(patientData.getNickname());
                if (value != null) {
                    patientData.setNickname(value);
                    PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
                    patientDao.updateSecurityPinForAll(value);
                }
            }

            EncryptedPrefsManager.getInstance().putBoolean("is_pin_hashing_done", true);
        }
    }

    /**
     * Runs on its own thread; any failure while copying the fonts asset folder is only logged.
     */
    private static void loadFonts() {
        try {
            FileUtils2.copyAssetFolder(AppController.getInstance(), "fonts");
        } catch (Exception ex) {
            Logger.log(ex.getMessage());
        }
    }

    private void onNotificationPermissionResult(boolean granted) {
        scheduleNavigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startFontLoading();
        fetchDeviceToken();
        AnalyticsTracker.trackRisaPage("skyrizi loading", "loading", "", "");

        setContentView(R.layout.risa_splash_layout);
        setTransparentStatusBar();
        resetRisaTimers();
        requestStartupPermissions();
        syncAppPreferences();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        setLightStatusBar();
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks keeps routeAfterSplash from running after the activity is
        // gone.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
