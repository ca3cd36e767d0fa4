/*
 * Downloads one video named by an intent into app storage on the IntentService worker thread,
 * records its size and a completion flag in encrypted preferences, and removes an unfinished file
 * when the service is destroyed. onHandleIntent picks the target directory and streams the
 * response to disk. It skips the transfer when the file already exists or no network is available.
 * The static downloading flag makes intents that arrive while a transfer is marked in progress
 * return at once. The downloadservicestatus preference turns true only after a full copy, and
 * onDestroy reads it through deletePartialVideo to decide whether the file at the path rebuilt by
 * getVideoFilePath is deleted.
 */
package com.dorviza.patientapp.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.FileUtils;

import app.util3.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileService extends IntentService {
    /**
     * Shared across instances and read by onHandleIntent; it is true only while the byte copy
     * runs, and is reset on success, on failure and by deletePartialVideo.
     */
    public static boolean downloading = false;
    /**
     * Set from the intent in onHandleIntent and reused by getVideoFilePath to rebuild the file
     * path when the login drug is not HUMIRA.
     */
    private String videoUrl;

    public DownloadFileService() {
        super("DownloadService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deletePartialVideo();
        stopForeground(true);
    }

    private void deletePartialVideo() {
        // A true status means the last transfer finished, so the file is kept; only a false status
        // leads to deletion.
        if (!EncryptedPrefsManager.getInstance().getBoolean("downloadservicestatus", false)) {
            if (FileUtils.hasSubDirectory(getApplicationContext(), "video")) {
                String videoFilePath = getVideoFilePath();
                if (FileUtils.fileExists(videoFilePath)) {
                    File fileToDelete = new File(videoFilePath);
                    if (fileToDelete.delete()) {
                        Logger.log("File deleted successfully.");
                    } else {
                        Logger.log("File deletion failed.");
                    }
                }
                // Clears the flag even when no file existed, so a later intent is not rejected as
                // still downloading.
                downloading = false;
            }
        }
    }

    private String getVideoFilePath() {
        int penInjectionCode = Integer.parseInt(getString(R.string.txt_code_value_pen));
        String videoLink, fileName;
        if ("HUMIRA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            int injectionMethod = ViewState.getInstance().getTracker().getInjectionMethod();
            // Linked users get the pediatric videos and others the adult ones; within each, the
            // pen code parsed from the resource picks the pen video and any other injection method
            // picks the syringe video.
            if (ViewState.getInstance().getUser().isLinked()) {
                if (injectionMethod == penInjectionCode) {
                    videoLink = "https://media.example/videos/PediatricPen.mp4";
                } else {
                    videoLink = "https://media.example/videos/PediatricSyringe.mp4";
                }
            } else {
                if (injectionMethod == penInjectionCode) {
                    videoLink = "https://media.example/videos/AdultPen.mp4";
                } else {
                    videoLink = "https://media.example/videos/AdultSyringe.mp4";
                }
            }
        } else {
            videoLink = videoUrl;
        }
        // The path is the video subdirectory plus the file name FileUtils derives from the URL,
        // the same naming onHandleIntent uses.
        fileName = FileUtils.getFileNameFromUrl(videoLink);
        return FileUtils.getSubDirectory(getApplicationContext(), "video").toString() + "/" + fileName;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (downloading) {
            return;
        }
        String channelId;
        CharSequence channelName;
        // On Android O and later the service moves itself to the foreground with a blank
        // notification on its own channel; earlier versions skip this.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = "my_channel_01";
            channelName = "Complete Video";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification build = new NotificationCompat.Builder(this, channelId).setContentTitle("").setContentText("").build();
            startForeground(1, build);
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File file = null;
        BufferedInputStream bufferedInputStream = null;
        videoUrl = intent.getStringExtra("url");
        String directoryName = intent.getStringExtra("directoryname");
        String riSAVideoSizePrefKey = intent.getStringExtra("risa_video_size_pref");
        int codeValueId = intent.getIntExtra("codevalueid", 0);
        int injectionMethod = intent.getIntExtra("injectionmethod", 0);

        String fileName;
        if (videoUrl != null)
            fileName = FileUtils.getFileNameFromUrl(videoUrl);
        else
            fileName = "";

        File cacheLocationFile;
        // A named directory is reused or created; without a name, the file goes into the directory
        // returned by getHCompleteDir.
        if (directoryName != null) {
            if (FileUtils.hasSubDirectory(this, directoryName))
                cacheLocationFile = FileUtils.getSubDirectory(this, directoryName);
            else
                cacheLocationFile = FileUtils.ensureSubDirectory(this, directoryName);
        } else
            cacheLocationFile = FileUtils.getHCompleteDir(this);


        if (NetworkUtils.isNetworkAvailable(this)) {
            // An existing file is not downloaded again; this branch and the offline branch below
            // both leave the status false.
            if (!FileUtils.fileExists(cacheLocationFile.toString() + "/" + fileName)) {
                try {
                    URL url = new URL(videoUrl);
                    file = new File(cacheLocationFile, fileName);
                    URLConnection connection = url.openConnection();
                    inputStream = connection.getInputStream();
                    // Content length is -1 when the server does not report it, and that value is
                    // stored as is.
                    int fileLength = connection.getContentLength();
                    if ("HUMIRA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
                        // For HUMIRA the size goes under the pen key when the intent's injection
                        // method equals its code value id, and under the syringe key otherwise;
                        // other drugs use the key named in the intent.
                        if (injectionMethod == codeValueId) {
                            EncryptedPrefsManager.getInstance().putLong("VIDEO_SIZE_PEN", fileLength);
                        } else {
                            EncryptedPrefsManager.getInstance().putLong("VIDEO_SIZE_SYRINGE", fileLength);
                        }
                    } else {
                        EncryptedPrefsManager.getInstance().putLong(riSAVideoSizePrefKey, fileLength);
                    }
                    bufferedInputStream = new BufferedInputStream(inputStream, 1024 * 5);

                    outputStream = new FileOutputStream(file);

                    byte data[] = new byte[1024 * 5];
                    // The in-progress flag is raised only once the output file is open, just
                    // before copying in 5 KB chunks.
                    downloading = true;
                    int count;
                    while ((count = bufferedInputStream.read(data)) != -1) {
                        outputStream.write(data, 0, count);
                    }
                    // Only reached after read returns -1, so a true status marks a complete file.
                    EncryptedPrefsManager.getInstance().putBoolean("downloadservicestatus", true);
                    downloading = false;
                } catch (IOException e) {
                    Logger.log(e.getMessage());
                    EncryptedPrefsManager.getInstance().putBoolean("downloadservicestatus", false);
                    downloading = false;
                    if (file != null && file.exists()) {
                        if (file.delete()) {
                            Logger.log("File deleted successfully.");
                        } else {
                            Logger.log("File deletion failed.");
                        }
                    } else {
                        Logger.log("File deletion failed.");
                    }
                } catch (OutOfMemoryError oom) {
                    Logger.log(oom.getMessage());
                    EncryptedPrefsManager.getInstance().putBoolean("downloadservicestatus", false);
                    downloading = false;
                    if (file != null && file.exists() && !file.delete()) {
                        Logger.log("File deletion failed.");
                    }
                } finally {
                    // Runs on every outcome in this branch; an error while closing is only logged.
                    stopForeground(true);
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.flush();
                            outputStream.close();
                        }
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                    } catch (IOException e) {
                        Logger.log(e.getMessage());
                    }
                }
            } else {
                EncryptedPrefsManager.getInstance().putBoolean("downloadservicestatus", false);
            }
        } else
            EncryptedPrefsManager.getInstance().putBoolean("downloadservicestatus", false);
    }

}
