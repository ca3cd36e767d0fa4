/*
 * Launch screen that checks the app signature, creates the notification channel, starts copying
 * font assets and then decides where to go. It only continues when opened by a portal deep link,
 * as the task root or from a notification; any other launch finishes at once. A notification with
 * both a type and a body is first logged through UtilizationLogManager, and routing waits until
 * the onTimeChanged callback supplies the client id. Routing reads the stored registered drug and
 * login drug: a registered drug clears the local tables and opens SelectDrugActivity after a
 * delay, while a login drug opens the matching splash with the notification code and client id. A
 * default-network callback starts offline sync and is unregistered in onDestroy.
 */
package com.dorviza.risa.ui.activity;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.feature_custom_reminder.presentation.ReminderViewModel;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.RecordData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.UtilizationLogManager;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.ui.activity.SplashActivity;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SignatureVerifier;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.UpadacSplashActivity;
import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.util3.Logger;
import app.callbacks2.TimeListener;

@SuppressLint("CustomSplashScreen")
public class OneAppSplashActivity extends AppCompatActivity implements TimeListener {

    /**
     * How long the background thread in openSelectDrugAfterDelay sleeps before it opens
     * SelectDrugActivity.
     */
    private static final long SPLASH_DELAY_MS = 2000;

    /**
     * Raw numeric type string from the notification extras; bundle.getString can set it to null,
     * so getNotificationType checks for null and empty.
     */
    private String notificationType = "";
    /**
     * Forwarded as the "ClientId" extra; it only changes when onTimeChanged runs.
     */
    private long clientId = 0L;
    /**
     * Copied into the record's code field by sendNotificationRecord.
     */
    private String notificationDate = "";
    /**
     * Kept so onDestroy can unregister it; it stays null below API 24, when no ConnectivityManager
     * is returned, or when the launch is not routed.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the signature check, so the reminder cleanup and the token request still
        // happen on a launch that then finishes.
        registerDeviceToken();

        // Any non-zero result ends the activity before a layout is set.
        if (SignatureVerifier.verifySignature(this) != 0) {
            finish();
            return;
        }

        createNotificationChannel();
        AnalyticsTracker.refreshIdentifiers();
        // startFontLoading only starts a thread, so this catch covers starting it; failures while
        // copying are caught inside loadFonts.
        try {
            startFontLoading();
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        setContentView(R.layout.activity_splash);
        AppUtils.storeScreenInches(this);

        // Deep link, task root, or notification launch
        if ((getIntent().getDataString() != null && getIntent().getDataString().contains("patientportal.example"))
                || isTaskRoot()
                || getIntent().hasExtra("NotificationType")) {

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A missing key gives null here, which both the check below and
                // getNotificationType allow for.
                notificationType = bundle.getString("NotificationType");
                String body = bundle.getString("Body");
                notificationDate = bundle.getString("NotificationDate");
                // When both type and body are non-empty, no navigation happens here. Routing waits
                // for onTimeChanged, because this activity is passed to submitLog as its
                // TimeListener.
                if (notificationType != null && body != null
                        && !notificationType.isEmpty() && !body.isEmpty()) {
                    sendNotificationRecord(notificationType, body);
                } else {
                    routeToNextScreen();
                }
            } else {
                routeToNextScreen();
            }

            // Offline sync on API 24+ via NetworkCallback
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                registerNetworkCallback();
            }
        } else {
            // Not the task root, no portal deep link and no notification extra, for example a
            // second launch on top of an existing task: nothing is shown.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobileCore lifecycle start here pairs with lifecyclePause in onPause.
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        configureStatusBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so network changes no longer start a sync once the
        // activity is gone.
        if (networkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (cm != null) {
                cm.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
        }
        super.onDestroy();
    }

    // Marks the Touch ID popup as shown for app versions above 7
    private void checkTouchIdPopup() {
        // Falls back to AppUtils when the stored version is missing or empty.
        String appVer = EncryptedPrefsManager.getInstance().getDecryptedString("app_version", "");
        if (appVer == null || appVer.equalsIgnoreCase("")) {
            appVer = AppUtils.getAppVersion();
        }
        // The version is parsed as a double, so "7.5" gives 7.5 and sets the flag, while "7" gives
        // 7.0 and does not.
        Double appVersion = Double.parseDouble(appVer);
        if (appVersion > 7) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_TOUCH_ID_POPUP_SHOWN", true);
        }
    }

    // Font loading on background thread
    private void startFontLoading() {
        // The thread is not joined, so the layout is set and routing begins while the copy is
        // still running.
        new Thread(OneAppSplashActivity::loadFonts).start();
    }

    // Notification channel creation
    private void createNotificationChannel() {
        // Channels exist only from API 26. Both the id and the name are the app_name string, and
        // an existing channel is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String channelId = getString(R.string.app_name);
            if (nm.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(
                        channelId, getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(channel);
            }
        }
    }

    // Device token registration with Firebase
    private void registerDeviceToken() {
        // Reminder cleanup runs here so it happens on every create, before the signature check.
        checkDeletedTimeReminder();
        String token = EncryptedPrefsManager.getInstance().getDecryptedString("REGISTER_DEVICE_TOKEN", "");
        // A token that is already stored skips the request. Otherwise saveDeviceToken stores the
        // result when the task completes.
        if (token.isEmpty()) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(OneAppSplashActivity::saveDeviceToken);
        }
    }

    // Network callback for offline sync
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void registerNetworkCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // onAvailable runs each time a default network becomes available. It checks isOnline
            // again and builds a new OfflineSyncManager for every event.
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    if (NetworkUtils.isOnline(AppController.getInstance())) {
                        try {
                            OfflineSyncManager manager = new OfflineSyncManager(AppController.getInstance());
                            manager.startSyncAsync();
                        } catch (Exception e) {
                            Logger.log(e.getMessage());
                        }
                    }
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
    }

    // Clear local tables
    private void clearDatabases() {
        // Each DAO is given its own acquire() from DatabaseManager.
        BaseDao<PrescriptionDetails> patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationReminderData> medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationConsumptionLogData> medicationConsumptionLogDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        BaseDao<LoadingDoseData> loadingDoseDao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());

        // The session's app session is dropped before the tables are emptied.
        if (SessionAccess.hasSession()) {
            SessionAccess.getCurrentSession().setAppSession(null);
        }

        patientDao.deleteWhere("", new String[]{});
        medicationReminderDao.deleteWhere("", new String[]{});
        medicationConsumptionLogDao.deleteWhere("", new String[]{});
        loadingDoseDao.deleteWhere("", new String[]{});
    }

    // Get notification type code
    private int getNotificationType() {
        // parseInt throws NumberFormatException when the type is not numeric. The number is mapped
        // to a name through ConfigRepository, and the name picks the code: a type named "Symptom
        // Log - Risa" gives 1020, and any unlisted name gives 0, the same as an empty type.
        if (notificationType != null && !notificationType.isEmpty()) {
            String name = ConfigRepository.getNotificationTypeName(Integer.parseInt(notificationType));
            switch (name) {
                case "Live Chat - Risa":
                case "Live Chat - Humira":
                case "Live Chat - Rinvoq":
                    return 1030;
                case "Symptom Log - Risa":
                case "Symptom Log - Humira":
                case "Symptom Log - Rinvoq":
                    return 1020;
                case "IRA - Risa":
                case "IRA - Humira":
                case "IRA - Rinvoq":
                    return 1070;
                case "Share Report - Risa":
                case "Share Report - Humira":
                case "Share Report - Rinvoq":
                    return 1010;
                case "EIMP Humira Announcement":
                    return 10835;
                case "EIMP Humira Effective":
                    return 10836;
                case "Fund Skyrizi":
                case "Fund Rinvoq":
                    return 1170;
                case "EIMP Humira":
                    return 1270;
                default:
                    return 0;
            }
        }
        return 0;
    }

    // Decide where to navigate based on registered/login drugs
    private void routeToNextScreen() {
        // The sign-out flag is reset on every routing pass.
        EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_SIGN_OUT", false);
        checkTouchIdPopup();

        String registeredDrug = EncryptedPrefsManager.getInstance().getDecryptedString("REGISTERED_DRUG", "");
        String loginDrug = EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", "");

        // The registered drug is checked first, and its three values all do the same thing: clear
        // the tables and open SelectDrugActivity after the delay. The login drug is only read when
        // the registered drug matches none of them.
        if ("RISA".equalsIgnoreCase(registeredDrug)) {
            clearDatabases();
            navigateAfterDelay();
        } else if ("HUMIRA".equalsIgnoreCase(registeredDrug)) {
            clearDatabases();
            navigateAfterDelay();
        } else if ("UPADAC".equalsIgnoreCase(registeredDrug)) {
            clearDatabases();
            navigateAfterDelay();
        } else if ("RISA".equalsIgnoreCase(loginDrug)) {
            // clientId is still 0 unless onTimeChanged set it before this call.
            startActivity(new Intent(this, RisaSplashActivity.class)
                    .putExtra("NotificationType", getNotificationType())
                    .putExtra("ClientId", clientId));
            // finish removes the splash from the back stack so Back does not return to it.
            finish();
        } else if ("HUMIRA".equalsIgnoreCase(loginDrug)) {
            startActivity(new Intent(this, SplashActivity.class)
                    .putExtra("NotificationType", getNotificationType())
                    .putExtra("ClientId", clientId));
            finish();
        } else if ("UPADAC".equalsIgnoreCase(loginDrug)) {
            startActivity(new Intent(this, UpadacSplashActivity.class)
                    .putExtra("NotificationType", getNotificationType())
                    .putExtra("ClientId", clientId));
            finish();
        } else {
            // When neither value is recognised, SelectDrugActivity still opens after the delay,
            // but the tables are not cleared.
            navigateAfterDelay();
        }
    }

    // Open SelectDrugActivity after delay
    private void openSelectDrugAfterDelay() {
        // This runs on the thread started by navigateAfterDelay, so the sleep blocks only that
        // thread. finally opens SelectDrugActivity and finishes even when the sleep is
        // interrupted.
        try {
            Thread.sleep(SPLASH_DELAY_MS);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        } finally {
            startActivity(new Intent(this, SelectDrugActivity.class));
            finish();
        }
    }

    // Start navigation thread
    private void navigateAfterDelay() {
        new Thread(this::openSelectDrugAfterDelay).start();
    }

    // Load fonts from assets
    private static void loadFonts() {
        try {
            FileUtils2.copyAssetFolder(AppController.getInstance(), "fonts");
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    // Clears old reminders when no cleanup ran yet or the last one is more than two days old
    public void checkDeletedTimeReminder() {
        // A value of 0 means no cleanup has been recorded yet.
        Long deletedTime = EncryptedPrefsManager.getInstance().getLongObject("DeletedTime", 0L);
        if (deletedTime == 0L) {
            setReminderViewModel();
            EncryptedPrefsManager.getInstance().putLong("DeletedTime", AppUtils.startOfDayMillis(System.currentTimeMillis()));
        } else {
            // Both ends are start-of-day values, so whole days are compared: a cleanup 3 days ago
            // gives 3 > 2 and runs again, while one exactly 2 days ago does not.
            long daysBetween = AppUtils.daysBetweenDates(deletedTime, AppUtils.startOfDayMillis(System.currentTimeMillis()));
            if (daysBetween > 2) {
                setReminderViewModel();
                EncryptedPrefsManager.getInstance().putLong("DeletedTime", AppUtils.startOfDayMillis(System.currentTimeMillis()));
            }
        }
    }

    private void setReminderViewModel() {
        // The ViewModel is scoped to this activity, so it is created here during onCreate, after
        // super.onCreate has run.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        ReminderViewModel reminderViewModel = viewModelProvider.get(ReminderViewModel.class);
        reminderViewModel.deleteReminderDate();
    }

    // Send notification record
    private void sendNotificationRecord(String codeValueId, String message) {
        // The fields are mapped as follows: the notification type goes to description, the stored
        // date to code, the body to source, and unit gets the string "false".
        RecordData data = new RecordData();
        data.setDescription(String.valueOf(codeValueId));
        data.setStatus("");
        data.setCode(notificationDate);
        data.setDisplayName("");
        data.setSource(message);
        data.setUnit(String.valueOf(false));

        UtilizationLogManager utilizationLogManager = new UtilizationLogManager(OneAppSplashActivity.this);
        // The activity is passed both as the context and as the TimeListener. If onTimeChanged is
        // never called, this launch stays on the splash layout.
        utilizationLogManager.submitLog(data, this);
    }

    private void configureStatusBar() {
        if (getWindow() != null) {
            View decor = getWindow().getDecorView();
            // A value of 0 clears any system UI flags set before. This runs on every resume,
            // together with the status bar colour.
            decor.setSystemUiVisibility(0);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.risa_one_split_status_bar_color));
        }
    }

    // Stores the Firebase device token when the task succeeded
    private static void saveDeviceToken(Task task) {
        // After a failed task nothing is stored, so the token stays empty and the next create asks
        // again.
        if (!task.isSuccessful()) return;
        String deviceToken = (String) task.getResult();
        EncryptedPrefsManager.getInstance().putEncryptedString("REGISTER_DEVICE_TOKEN", deviceToken);
    }

    @Override
    public void onTimeChanged(long id) {
        // clientId is assigned before routing because the intents built in routeToNextScreen read
        // it.
        clientId = id;
        routeToNextScreen();
    }
}
