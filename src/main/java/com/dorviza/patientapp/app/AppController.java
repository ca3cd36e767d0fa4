/*
 * Application subclass that prepares process-wide services when the app starts: plain and
 * encrypted shared preferences, AppsFlyer deep-link callbacks, the SQLCipher database, the app
 * directory, and the Adobe and Facebook SDKs. The database opens on a background thread, and the
 * saved patient session and first medication reminder are then restored on the main thread. It
 * also keeps static state shared across the app: login, staging and session flags, the last
 * deep-link value and two lazily built Volley queues. One queue uses system trust; the other
 * trusts only a bundled CA certificate chosen by staging mode. Other code reaches it through the
 * static getInstance.
 */
package com.dorviza.patientapp.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.multidex.MultiDex;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.SessionTimeoutManager;
import com.dorviza.patientapp.utils.FileUtils;
import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Assurance;
import com.adobe.marketing.mobile.Audience;
import com.adobe.marketing.mobile.Extension;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.Media;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Places;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.UserProfile;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.appsflyer.adobeextension.AppsFlyerAdobeExtension;
import com.appsflyer.adobeextension.AppsFlyerExtensionCallbacksListener;
import com.facebook.FacebookSdk;

import dagger.hilt.android.HiltAndroidApp;

import app.util3.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.database.SQLiteDatabase;

@HiltAndroidApp
public class AppController extends BaseInjectApplication {
  public static final String ENVIRONMENT_PROD = "environmentProd";
  public static final String ENVIRONMENT_QA = "environmentQA";
  public static final String ENVIRONMENT_TEST = "environmentTest";
  public static final String ENVIRONMENT_AWS_QA_APPS_FLYER = "environmentAWSQAAppsFlyer";
  private static final String TAG = AppController.class.getSimpleName();
  /**
   * Name of the private, unencrypted preferences file opened in onCreate; getPrefs returns null
   * until then.
   */
  private static final String PREFS_NAME = "HCompletePref";
  private static final String ENCRYPTED_PREFS_NAME = "HCompleteEncryptedPref";
  private static SharedPreferences prefs;
  /**
   * Stays null if initEncryptedPrefs catches a security or I/O exception, so callers of
   * getEncryptedPrefs must handle null.
   */
  private static SharedPreferences encryptedPrefs;
  /**
   * These three flags are static and in memory only, so each starts false in every new process and
   * nothing here persists them.
   */
  private static boolean loggedIn;
  private static boolean stagingMode;
  private static boolean sessionValid;
  /**
   * Assigned in the constructor as well as in onCreate, so getInstance already works during
   * attachBaseContext, which runs before onCreate.
   */
  private static AppController instance;
  private static RequestQueue requestQueue;
  /**
   * Queue whose TLS trust is limited to one bundled CA. It is built lazily by getRequestQueue and
   * set back to null by setStagingMode, so it can be rebuilt for the other certificate.
   */
  private static RequestQueue pinnedRequestQueue;
  /**
   * Empty until an AppsFlyer callback delivers a non-empty deep_link_value; each later non-empty
   * value overwrites it.
   */
  public static String deepLinkValue = "";
  private Uri selectedImageUri = null;
  /**
   * Held in memory only; this class neither loads nor saves it from the database.
   */
  private PrescriptionDetails patientData;
  public static boolean isLoggedIn() {
    return loggedIn;
  }
  public AppController() {
    instance = this;
  }
  public static boolean isStagingMode() {
    return stagingMode;
  }

  public static boolean isSessionValid() {
    return sessionValid;
  }

  /**
   * Runs on the main thread once initDatabase has opened the database; the first call fills the
   * app session and the second fills the reminder tracker.
   */
  private void restoreSession() {
    restorePatientData();
    loadPatientDataFromDb();
  }

  /**
   * Runs on the single background executor. loadLibs loads the SQLCipher native libraries before
   * any database call, and the session restore is posted to uiHandler so that ViewState is updated
   * on the main thread. If any step throws, the message is logged and the restore is never posted.
   */
  private void initDatabase(Handler uiHandler) {
    SQLiteDatabase.loadLibs(this);
    try {
      DatabaseManager.initializeInstance2();
      DatabaseManager.getInstance().acquire();
      uiHandler.post(this::restoreSession);
    } catch (Exception e) {
      Logger.log(e.getMessage());
    }
  }

  /**
   * Completion callback passed to MobileCore.registerExtensions; the argument is ignored and only
   * a log line is written.
   */
  private static void logSdkInitialized(Object any) {
    Logger.log("Adobe Experience Platform Mobile SDK is initialized");
  }

  /**
   * Dropping the pinned queue makes the next secure request build a new one through
   * createSslSocketFactory with the CA for the new mode. For example, setStagingMode(true)
   * followed by addToSecureRequestQueue builds a queue that trusts the rapidssl resource. Requests
   * already on the old queue stay on it.
   */
  public static void setStagingMode(boolean mode) {
    stagingMode = mode;
    pinnedRequestQueue = null;
  }
  public static void setSessionValid(boolean isValid) {
    sessionValid = isValid;
  }
  /**
   * Does nothing when ViewState already has a session. Otherwise the first row returned by
   * selectAll("") becomes the session and the timeout timer starts; an empty table leaves the
   * session null and starts no timer.
   */
  private void restorePatientData() {
    if (ViewState.getInstance().getAppSession() == null) {
      PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
      ArrayList<PrescriptionDetails> lists = (ArrayList<PrescriptionDetails>) patientDao.selectAll("");
      if (lists.isEmpty() == false) {
        ViewState.getInstance().setAppSession(lists.get(0));
        startSyncService();
      }
    }
  }

  /**
   * Creates a SessionTimeoutManager for the application context and starts its timer;
   * setLoginStatus later cancels that static timer.
   */
  private void startSyncService() {
    Context context = this;
    SessionTimeoutManager sessionTimeOutUtils = new SessionTimeoutManager(context);
    sessionTimeOutUtils.startTimer();
  }

  private void initAppUtils() {
    FileUtils.createHCompleteDir(this);
  }

  /**
   * The master key alias comes from the Android keystore and is created on first use. Preference
   * keys are encrypted with AES256-SIV, which is deterministic so a key can still be looked up,
   * and values with AES256-GCM.
   */
  private void initEncryptedPrefs() {
    try {
      String masterKeyAlias = MasterKeys.getOrCreate(
      MasterKeys.AES256_GCM_SPEC);
      encryptedPrefs = EncryptedSharedPreferences.create(
      ENCRYPTED_PREFS_NAME,
      masterKeyAlias,
      getApplicationContext(),
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
      );
    } catch (GeneralSecurityException e) {
      Logger.log(e.getMessage());
    } catch (IOException e) {
      Logger.log(e.getMessage());
    }
  }

  /**
   * Builds the pinned queue on first use with a HurlStack that uses the pinned socket factory. If
   * building fails with OutOfMemoryError, the field stays null, the method returns null, and the
   * next call tries again.
   */
  private static RequestQueue getRequestQueue() {
    if (pinnedRequestQueue == null) {
      try {
        pinnedRequestQueue = Volley.newRequestQueue(
        getInstance(),
        new HurlStack(null, createSslSocketFactory())
        );
      } catch (OutOfMemoryError oe) {
        Logger.log(oe.getMessage());
      }
    }
    return pinnedRequestQueue;
  }

  /**
   * Builds a socket factory that trusts only the bundled CA certificate
   * (a different one in staging mode).
   */
  public static SSLSocketFactory createSslSocketFactory() {

    // If X.509 is unavailable, cf stays null, no certificate is parsed and ca remains null.
    CertificateFactory cf = null;
    try {
      cf = CertificateFactory.getInstance("X.509");
    } catch (CertificateException e) {
      Logger.log(e.getMessage());
    }

    // Staging mode reads the rapidssl_tls_rsa_ca_g1 raw resource; any other mode reads gdsroot_g2.
    InputStream caInput = null;
    if (stagingMode) {
      try {
        caInput = AppController.getInstance().getResources().openRawResource(R.raw.rapidssl_tls_rsa_ca_g1);
      } catch (Exception e) {
        Logger.log(e.getMessage());
      }
    } else {
      caInput = AppController.getInstance().getResources().openRawResource(R.raw.gdsroot_g2);
    }
    Certificate ca = null;
    try {
      if (cf != null) {
        // Parses a single certificate from the raw resource stream; the finally block closes the
        // stream whether or not parsing succeeds.
        ca = cf.generateCertificate(caInput);
      }
    } catch (CertificateException | NullPointerException certificateException) {
      Logger.log(certificateException.getMessage());
    } finally {
      try {
        caInput.close();
      } catch (IOException e) {
        Logger.log(e.getMessage());
      }
    }
    String keyStoreType = KeyStore.getDefaultType();

    try {
      KeyStore keyStore = KeyStore.getInstance(keyStoreType);

      // load(null, null) initializes an empty keystore, which is required before
      // setCertificateEntry can add the one CA under the alias "ca".
      keyStore.load(null, null);
      keyStore.setCertificateEntry("ca", ca);

      String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
      // The trust managers are built only from this one-entry keystore, so the system CA store
      // plays no part in connections made with the returned factory.
      tmf.init(keyStore);

      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Null key managers mean no client certificate is presented, and a null SecureRandom lets
      // the provider choose its default.
      sslContext.init(null, tmf.getTrustManagers(), null);
      return sslContext.getSocketFactory();
    } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | KeyManagementException e) {
      Logger.log(e.getMessage());
    }
    // Reached when any keystore, trust manager or TLS step throws; callers receive null.
    return null;
  }

  public static SharedPreferences getEncryptedPrefs() {
    return encryptedPrefs;
  }
  public static synchronized AppController getInstance() {
    return instance;
  }

  /**
   * Lazily built Volley queue with the default network stack, so it uses the platform's normal
   * certificate trust. An OutOfMemoryError leaves it null until the next call retries.
   */
  private static RequestQueue getDefaultRequestQueue() {
    if (requestQueue == null) {
      try {
        requestQueue = Volley.newRequestQueue(getInstance());
      } catch (OutOfMemoryError oe) {
        Logger.log(oe.getMessage());
      }
    }
    return requestQueue;
  }

  public static SharedPreferences getPrefs() {
    return prefs;
  }

  /**
   * For onConversionDataReceived, a deferred deep link is taken at most once per install. The
   * deeplink_consumed flag is set on the first launch even when no deep_link_value arrives, so
   * later conversion callbacks are ignored. For onAppOpenAttribution, every non-empty
   * deep_link_value replaces deepLinkValue. For example, a first launch with deep_link_value "x"
   * sets deepLinkValue to "x" and the flag to true.
   */
  private void registerAppsFlyerCallbacks() {
    AppsFlyerExtensionCallbacksListener appsFlyerCallbacks = new AppsFlyerExtensionCallbacksListener() {

      @Override
      public void onCallbackError(String s) {
        Logger.log("CompleteApp AppsFlyer: " + s);
      }

      @Override
      public void onCallbackReceived(Map<String, String> map) {

        if (map.get("callback_type").equals("onConversionDataReceived")) {
          if (!EncryptedPrefsManager.getInstance().getBooleanObject("deeplink_consumed", false) &&
          map.get("is_first_launch").equals("true")) {
            EncryptedPrefsManager.getInstance().putBoolean("deeplink_consumed", true);
            if (map.get("deep_link_value") != null && !map.get("deep_link_value").isEmpty()) {
              deepLinkValue = map.get("deep_link_value");
              Logger.log("CompleteApp AppsFlyer Deferred: " + deepLinkValue);

            }
          }
        } else if (map.get("callback_type").equals("onAppOpenAttribution")) {
          if (map.get("deep_link_value") != null && !map.get("deep_link_value").isEmpty()) {
            deepLinkValue = map.get("deep_link_value");
            Logger.log("CompleteApp AppsFlyer Direct: " + deepLinkValue);

          }
        }
        Logger.log("CompleteApp AppsFlyer: " + map.toString());
      }
    };

    AppsFlyerAdobeExtension.registerAppsFlyerExtensionCallbacks(appsFlyerCallbacks);
  }

  /**
   * A single-thread executor keeps database setup off the main thread, so onCreate returns without
   * waiting for it. The main-looper handler is passed in so that initDatabase can post the session
   * restore back to the UI thread.
   */
  private void initDatabaseInBackground() {
    Executor executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    executor.execute(() -> initDatabase(handler));
  }

  /**
   * Turns on automatic SDK initialization and automatic app-event logging, then forces full
   * initialization immediately.
   */
  private void initFacebookSdk() {
    FacebookSdk.setAutoInitEnabled(true);
    FacebookSdk.setAutoLogAppEventsEnabled(true);
    FacebookSdk.fullyInitialize();
  }

  private void initAdobeMobileSdk() {
    // The application must be set before configureWithAppID and registerExtensions, which run
    // against it.
    MobileCore.setApplication(this);

    String launchAppID = "YOUR_ADOBE_LAUNCH_APP_ID";

    MobileCore.configureWithAppID(launchAppID);
    // Register the Mobile Extension classes that you are using in your app.
    List<Class<? extends Extension>> extensionList = new ArrayList<>();
    extensionList.add(Lifecycle.EXTENSION);
    extensionList.add(Signal.EXTENSION);
    extensionList.add(UserProfile.EXTENSION);
    extensionList.add(Assurance.EXTENSION);
    extensionList.add(Identity.EXTENSION);
    extensionList.add(Audience.EXTENSION);
    extensionList.add(Places.EXTENSION);
    extensionList.add(Media.EXTENSION);
    extensionList.add(Analytics.EXTENSION);
    extensionList.add(Target.EXTENSION);

    // Registers all extensions in one call; logSdkInitialized runs once registration completes.
    MobileCore.registerExtensions(extensionList, AppController::logSdkInitialized);

    // The AppsFlyer extension is registered after the core extensions; its callbacks were already
    // attached in registerAppsFlyerCallbacks, which onCreate calls earlier.
    AppsFlyerAdobeExtension.registerExtension();
  }

  /**
   * Changes only the in-memory flag; the LOGIN_STATUS value kept by setLoginStatus is separate and
   * is not touched.
   */
  public static void markLoggedIn() {
    loggedIn = true;
  }

  public static void markLoggedOut() {
    loggedIn = false;
  }

  /**
   * Stores the status in the encrypted preferences and, whatever the status, cancels the session
   * timer if one exists.
   */
  public void setLoginStatus(boolean status) {
    EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", status);
    if (SessionTimeoutManager.timer != null) {
      SessionTimeoutManager.timer.cancel();
    }
  }

  public PrescriptionDetails getPatientData() {
    return patientData;
  }
  public void setPatientData(PrescriptionDetails patientData) {
    this.patientData = patientData;
  }
  /**
   * When the reminder table has rows, the first one becomes the ViewState tracker; an empty or
   * null result leaves the tracker unchanged.
   */
  public void loadPatientDataFromDb() {
    MedicationReminderDao medicationReminderDao = new MedicationReminderDao(
    DatabaseManager.getInstance().acquire());
    ArrayList<MedicationReminderData> medicationReminderData = (ArrayList<MedicationReminderData>) medicationReminderDao.selectAll("");
    if (medicationReminderData != null && !medicationReminderData.isEmpty()) {
      ViewState.getInstance().setTracker(((ArrayList<MedicationReminderData>) medicationReminderDao.selectAll("")).get(0));
    }
  }


  public void setSelectedImageUri(Uri selectedImageUri) {
    this.selectedImageUri = selectedImageUri;
  }

  public Uri getSelectedImageUri() {
    return selectedImageUri;
  }
  /**
   * MultiDex.install runs right after the base context is attached, so classes from secondary dex
   * files can load before onCreate.
   */
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  /**
   * Queues the request on the certificate-pinned queue.
   */
  public <T> void addToSecureRequestQueue(Request<T> req) {
    try {
      // All requests queued here share the class-name tag, so one cancelAll(TAG) would cancel
      // every one of them. OutOfMemoryError and NumberFormatException raised while queuing are
      // only logged.
      req.setTag(TAG);
      if (getRequestQueue() != null) {
        getRequestQueue().add(req);
      }
    } catch (OutOfMemoryError | NumberFormatException oe) {
      Logger.log(oe.getMessage());
    }

  }

  /**
   * Queues the request on the certificate-pinned queue under the given tag.
   */
  public <T> void addToRequestQueue(Request<T> req, String tag) {
    // Unlike addToSecureRequestQueue, this variant catches nothing, so any error from building the
    // queue or adding the request reaches the caller.
    req.setTag(tag);
    if (getRequestQueue() != null) {
      getRequestQueue().add(req);
    }
  }

  /**
   * Cancels pending requests with the same tag, then queues the request on the certificate-pinned queue.
   */
  public <T> void replaceInSecureRequestQueue(Request<T> req, Object tag) {
    if (getRequestQueue() != null) {
      // Cancelling before the new request is tagged and added means only earlier requests with
      // this tag are dropped, never the new one.
      getRequestQueue().cancelAll(tag);
    }
    req.setTag(tag);
    if (getRequestQueue() != null) {
      getRequestQueue().add(req);
    }
  }

  /**
   * Queues the request on the default queue.
   */
  public <T> void addToDefaultRequestQueue(Request<T> req) {
    try {
      // Same TAG and the same error handling as addToSecureRequestQueue, but the request uses the
      // default queue and its system certificate trust.
      req.setTag(TAG);
      if (getDefaultRequestQueue() != null) {
        getDefaultRequestQueue().add(req);
      }
    } catch (OutOfMemoryError | NumberFormatException oe) {
      Logger.log(oe.getMessage());
    }

  }

  /**
   * Cancels pending requests with the same tag, then queues the request on the default queue.
   */
  public <T> void replaceInDefaultRequestQueue(Request<T> req, Object tag) {
    if (getDefaultRequestQueue() != null) {
      // Earlier requests with this tag on the default queue are cancelled first, so the new
      // request is the only one left under the tag.
      getDefaultRequestQueue().cancelAll(tag);
    }
    req.setTag(tag);
    if (getDefaultRequestQueue() != null) {
      getDefaultRequestQueue().add(req);
    }
  }

  /**
   * Returns the device's Settings.Secure ANDROID_ID; the lint check for hardware identifiers is
   * suppressed for this read.
   */
  @SuppressLint("HardwareIds")
  public String getAndroidId() {
    return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  @Override
  public void onCreate() {
    // Order of setup: preferences first, then AppsFlyer callbacks, then the background database
    // start. The app directory and Adobe SDK are set up while the database opens, so the session
    // restore arrives later on the main thread. Resetting stagingMode here sets only the flag; it
    // does not clear pinnedRequestQueue the way setStagingMode does.
    super.onCreate();
    instance = this;
    prefs = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    initEncryptedPrefs();
    Logger.log("Application onCreate");
    registerAppsFlyerCallbacks();
    initDatabaseInBackground();
    initAppUtils();
    initAdobeMobileSdk();
    stagingMode = false;
    initFacebookSdk();
  }

  /**
   * Android calls onTerminate only in emulated process environments, so on devices this release
   * and login reset do not run when the process ends.
   */
  @Override
  public void onTerminate() {
    super.onTerminate();
    DatabaseManager.getInstance().release();
    setLoginStatus(false);
  }
}
