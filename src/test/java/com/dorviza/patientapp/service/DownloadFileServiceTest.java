/*
 * Checks that opening the video tutorial from home and tapping its control starts
 * DownloadFileService with a video URL. It then checks that the service, run by hand against a
 * local StandInServer, saves that video's bytes and records their size and a status flag in
 * EncryptedPrefsManager. The patient and the reminder are stored in the database and in ViewState
 * before HomeActivity is built, so home has them when it starts. A new server is started before
 * the test and stopped after it.
 */
package com.dorviza.patientapp.service;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.medicationtracking.VideoTutorialFragment;
import com.dorviza.patientapp.utils.FileUtils;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Date;
import java.util.Random;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** The tutorial video download, started by the video tutorial screen while the video streams. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFileServiceTest {

    /**
     * Assigned in startServer and released in stopServer, so each test run gets its own server.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void playingTheTutorialSavesTheVideoWithItsSizeAndStatus() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A signed-in adult patient whose injection device is the pen.
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFullName("ada@example.com");
        patient.setDeliveryDate(new Date());
        // 86,400,000 ms is one day, so the birth date falls one day after the epoch, far in the
        // past.
        patient.setBirthDate(new Date(86_400_000L));
        new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
        ViewState.getInstance().setAppSession(patient);
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setInjectionMethod(1);
        // The next injection is one day (86,400,000 ms) after now.
        reminder.setInjectionNextDate(System.currentTimeMillis() + 86_400_000L);
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        ViewState.getInstance().setTracker(reminder);
        ((AppController) app).setLoginStatus(true);
        // Presets the flag that home stores once it has shown its walkthrough (see
        // HomeWalkthroughJobTest), so the walkthrough dialog is not opened over the tutorial.
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.showFragment2(VideoTutorialFragment.newInstance(false), true);
        // Runs the pending fragment transaction so the tutorial's views exist before they are
        // looked up.
        ShadowLooper.idleMainLooper();
        // tap gives the control up to 20 rounds of 100 ms to lay out, then asserts that it is
        // shown, has a size and is enabled before clicking.
        tap(home.findViewById(2131363396));
        ShadowLooper.idleMainLooper();

        // Robolectric records startService calls rather than running the service, so the intent is
        // taken from that record and replayed below.
        Intent started = Shadows.shadowOf(home).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        // The file name at the end is also the saved file's name. The next step keeps the path
        // from "media/" on and puts the server's base URL before it. It would throw if the URL had
        // no "media/", since indexOf then returns -1.
        assertTrue(url, url.endsWith("/AdultPen.mp4"));
        // The media host's path, served by the stand-in.
        String standInUrl = server.baseUrl() + url.substring(url.indexOf("media/"));
        // 12,345 bytes from a fixed seed, so every run uploads the same content and the stored
        // size can be checked exactly.
        byte[] video = new byte[12_345];
        new Random(7).nextBytes(video);
        // The video is published with a PUT so that the service's download has something to fetch;
        // the 200 below confirms that the server took it.
        HttpURLConnection publish = (HttpURLConnection) new URL(standInUrl).openConnection();
        publish.setRequestMethod("PUT");
        publish.setDoOutput(true);
        try (OutputStream out = publish.getOutputStream()) {
            out.write(video);
        }
        assertEquals(200, publish.getResponseCode());

        // The same intent is replayed with its url extra replaced by the local one; handleIntent
        // runs the service's work on this thread, so the file exists when the call returns.
        Robolectric.buildIntentService(DownloadFileService.class, started.putExtra("url", standInUrl))
                .create().handleIntent();

        // For a URL ending "/AdultPen.mp4", the name after the last '/' is "AdultPen.mp4", found
        // in the app's video subdirectory.
        File saved = new File(FileUtils.getSubDirectory(app, "video"), url.substring(url.lastIndexOf('/') + 1));
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
        // The stored size must equal the byte count uploaded, 12,345; the default 0 makes a
        // missing key fail.
        assertEquals(12_345L, (long) EncryptedPrefsManager.getInstance().getLongObject("VIDEO_SIZE_PEN", 0L));
        // The default is false, so the assertion fails if the service never stored the status.
        assertTrue(EncryptedPrefsManager.getInstance().getBoolean("downloadservicestatus", false));
    }
}
