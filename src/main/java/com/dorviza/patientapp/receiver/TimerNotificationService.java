/*
 * A WorkManager worker that posts a timer notification and plays a bundled ringtone. The
 * IS_FROM_HUMIRA preference picks the screen the notification opens and the extras it carries:
 * HomeActivity for Humira, RisaMainActivity otherwise. Sound and vibration follow the current
 * ringer mode. They are set on the builder, which governs before Android O, and on a notification
 * channel from O on. After notifying, it writes two preference flags for whichever branch ran and
 * returns success.
 */
package com.dorviza.patientapp.receiver;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.risa.ui.activity.RisaMainActivity;

public class TimerNotificationService extends Worker {

    @SuppressWarnings("FieldCanBeLocal")
    private static final String CHANNEL_ID = "10001";
    private static final String NOTIFICATION_TAG = "timer_notification";
    /**
     * A fixed ID, so each run replaces the previous timer notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 100;

    final Context context;
    NotificationManager notificationManager;

    public TimerNotificationService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Intent notificationIntent;
        boolean isFromHumira = EncryptedPrefsManager.getInstance().getBooleanObject("IS_FROM_HUMIRA", false);
        if (isFromHumira) {
            notificationIntent = new Intent(context, HomeActivity.class);
            notificationIntent.putExtra("IS_HUMIRA_TIMER_NOTIFICATION_CLICKED", true);
        } else {
            notificationIntent = new Intent(context, RisaMainActivity.class);
            notificationIntent.putExtra("IS_RISA_TIMER_NOTIFICATION_CLICKED", true);
        }
        notificationIntent.putExtra("IS_FROM_TIMER_NOTIFICATION", true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each run. Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE to be
        // given.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_foreground);
        // An android.resource URI built from the package name and the raw resource ID; the
        // ringtone, the builder and the channel all use it.
        Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.rdp_ringtone);
        Ringtone ringtone = RingtoneManager.getRingtone(context, alarmSound);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_TAG);

        builder.setSmallIcon(R.drawable.ic_logo_status)
                .setAutoCancel(true)
                .setLargeIcon(largeIcon)
                .setContentTitle(context.getResources().getString(R.string.app_name_complete))
                .setContentIntent(pendingIntent);

        // Normal mode gets the alarm sound, vibrate mode gets the pattern with no sound, and
        // silent mode gets neither. Any other ringer value leaves the builder's defaults.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            builder.setSound(alarmSound);
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            // Values alternate wait and vibrate durations in milliseconds, starting with a wait:
            // wait 100, buzz 200, wait 300, and so on. The whole pattern lasts 2800 ms.
            long[] pattern = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
            builder.setVibrate(pattern);
            builder.setSound(null);
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            builder.setVibrate(null);
            builder.setSound(null);
        }

        builder.setContentText(context.getString(R.string.timer_notification_message));

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android keeps a channel's sound and vibration from when it was first created. After
        // that, createNotificationChannel with the same CHANNEL_ID does not change them, so the
        // ringer-mode branches below take effect only on first creation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // High importance lets the notification appear as a heads-up alert.
            @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Complete App", importance);
            notificationChannel.enableLights(true);
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                notificationChannel.setSound(alarmSound, audioAttributes);
                notificationChannel.enableVibration(false);
            }
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                notificationChannel.enableVibration(true);
                long[] pattern = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
                notificationChannel.setVibrationPattern(pattern);
                notificationChannel.setSound(null, null);
            }
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
            }
            builder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        // The ringtone is started on every run, outside the ringer-mode branches above.
        ringtone.play();
        // Only the flags for the branch that ran are set; the other drug's flags are left
        // untouched.
        if (isFromHumira) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_HUMIRA_TIMER_NOTIFICATION", true);
            EncryptedPrefsManager.getInstance().putBoolean("HUMIRA_TIMER_NOTIFICATION_DISPLAYED", true);
        } else {
            EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_RISA_TIMER_NOTIFICATION", true);
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_NOTIFICATION_DISPLAYED", true);

        }
        return Result.success();
    }
}
