package com.dorviza.patientapp.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.FileUtils;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** The tutorial video download, as Android hands the service its intent. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFileServiceTest {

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
    public void videoIsSavedInTheVideoFolderWithItsSizeAndStatus() throws Exception {
        byte[] video = new byte[12_345];
        new Random(7).nextBytes(video);
        String url = server.baseUrl() + "media/SkyriziVideo.mp4";
        HttpURLConnection publish = (HttpURLConnection) new URL(url).openConnection();
        publish.setRequestMethod("PUT");
        publish.setDoOutput(true);
        try (OutputStream out = publish.getOutputStream()) {
            out.write(video);
        }
        assertEquals(200, publish.getResponseCode());

        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DownloadFileService.class)
                .putExtra("url", url)
                .putExtra("directoryname", "video")
                .putExtra("risa_video_size_pref", "RISA_VIDEO_SIZE");
        Robolectric.buildIntentService(DownloadFileService.class, intent).create().handleIntent();

        File saved = new File(FileUtils.getSubDirectory(app, "video"), "SkyriziVideo.mp4");
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
        assertEquals(12_345, EncryptedPrefsManager.getInstance().getInt("RISA_VIDEO_SIZE", 0));
        assertTrue(EncryptedPrefsManager.getInstance().getBoolean("downloadservicestatus", false));
    }
}
