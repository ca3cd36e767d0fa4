package com.dorviza.patientapp.app;

import com.dorviza.kotlin.core.data.local.CompleteAppDatabase;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import keystore.AndroidKeyStoreProvider;

/**
 * AppController as a device starts it: in a new process (Robolectric keeps the statics of the
 * last test's Application, so the app's singletons that hold its files or its session are dropped), with the
 * keystore, and with the init providers of Facebook and Firebase from the manifest run before
 * Application.onCreate (Robolectric creates no providers). When a test ends, the frames it left
 * scheduled run: Compose's main-thread dispatcher outlives the test, and a frame it waits for that
 * never comes stops every later Compose screen from recomposing.
 */
public class HostAppController extends AppController {
    @Override
    public void onCreate() {
        newProcess();
        AndroidKeyStoreProvider.install();
        FacebookSdk.sdkInitialize(this);
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        super.onCreate();
    }

    /** What a new process of the app starts without: the singletons that hold its files or its session, and their flags. */
    public static void newProcess() {
        try {
            for (Class<?> singleton : new Class<?>[] {DatabaseManager.class, EncryptedPrefsManager.class, CompleteAppDatabase.class,
                    app.store.TherapyState.class, com.dorviza.patientapp.data.ViewState.class}) {
                java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.dorviza.patientapp.data.SurveySession.getInstanceOrCreate().reset();   // and the sections and answers it keeps
        // FileProvider keeps the roots it read, per authority: an earlier test's data directory here
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        com.dorviza.patientapp.service.OfflineSyncManager.syncStarted = false;   // a new process has no upload pending
        com.dorviza.patientapp.service.OfflineSyncManager.syncFinished = false;
        com.dorviza.patientapp.service.OfflineSyncManager.syncPending = false;
    }

    @Override
    public void onTerminate() {
        for (int tries = 0; tries < 10; tries++) {
            try {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                break;
            } catch (RuntimeException leftOver) {
                // work the test left behind, on a screen it no longer reads; the rest still runs
            }
        }
        // The databases the test left open are closed before the host deletes their files: a connection
        // left to its finalizer is closed natively on a deleted file during a later test and can abort the JVM.
        for (android.database.sqlite.SQLiteDatabase database : org.robolectric.util.ReflectionHelpers
                .<java.util.List<android.database.sqlite.SQLiteDatabase>>callStaticMethod(android.database.sqlite.SQLiteDatabase.class, "getActiveDatabases")) {
            database.close();
        }
        super.onTerminate();
    }
}
