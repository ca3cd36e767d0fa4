/*
 * Builds reminder notifications and keeps alarms repeating. scheduleAlarm cancels any
 * AlarmReceiver broadcast with the same request code, then sets a new one whose extras carry the
 * reminder id, message, custom id, time, frequency and request code. Given an intent with those
 * extras, onAlarmReceived reads them back and, when a condition holds, schedules the next
 * occurrence under the same request code; the condition is one saved drug value plus a positive
 * frequency. Both show methods build the same high-priority, auto-cancelling notification,
 * differing in small icon, and both replace %@ in the message with the stored first name.
 */
package com.dorviza.patientapp.utils;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.AlarmReceiver;

import app.util3.Logger;

public class ReminderNotifications {
    public static void onAlarmReceived(Context context, Intent intent) {
        // Rescheduling happens only when the decrypted saved drug matches one fixed value,
        // ignoring case; an empty or different value leaves no further alarm.
        String savedDrug = EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", "");
        if ("HUMIRA".equalsIgnoreCase(savedDrug)) {
            long reminderTime = intent.getLongExtra("REMINDER_TIME", 0);
            int reminderFrequency = intent.getIntExtra("REMINDER_FREQUENCY", 0);
            // A missing frequency extra reads as 0, which ends the chain because no new alarm is
            // set.
            if (reminderFrequency > 0) {
                // The input is the time stored in the intent, not the current clock time.
                reminderTime = AppUtils.computeNextInjectionDate(reminderTime, reminderFrequency);
                // The request code and frequency are read again from the intent, so the new alarm
                // replaces the old one under the same code.
                scheduleAlarm(
                        intent.getIntExtra("REMINDER_REQUEST_CODE", 0),
                        intent.getIntExtra("REMINDER_FREQUENCY", 0),
                        reminderTime,
                        context,
                        intent.getStringExtra("Notification_Message"),
                        intent.getIntExtra("REMINDER_ID", 0),
                        intent.getIntExtra("CustomMessage", 0));
            }
        }
    }

    /**
     * The notification id, the PendingIntent request code and the builder's channel argument all
     * come from mCustomReminderId. A second call with the same id therefore replaces the shown
     * notification and, through FLAG_UPDATE_CURRENT, updates the existing PendingIntent's extras.
     */
    public static void showCustomReminderNotification(
            Context mContext,
            int mCustomReminderId,
            Intent mResultIntent,
            String mMessage) {
        Logger.log("Custom Reminder NotificationId: " + mCustomReminderId);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        mContext,
                        mCustomReminderId,
                        mResultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(mContext, String.valueOf(mCustomReminderId));
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap largeIcon =
                BitmapFactory.decodeResource(
                        mContext.getResources(), R.drawable.large_notification_icon);
        notificationBuilder
                .setSmallIcon(R.drawable.small_notification_icon)
                .setContentTitle(mContext.getResources().getString(R.string.app_name))
                .setLargeIcon(largeIcon)
                .setContentText(personalizeMessage(mMessage));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        // The expanded view shows the same personalised text in full, with the app name as its
        // title.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(notificationBuilder);
        style.bigText(personalizeMessage(mMessage));
        style.setBigContentTitle(mContext.getResources().getString(R.string.app_name));
        notificationBuilder.setStyle(style);
        // Sound and priority on the builder take effect only before Android 8; from Android 8 on,
        // the channel's settings govern.
        notificationBuilder.setSound(uri);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        NotificationManager notificationManager = (NotificationManager)
                mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later, the general channel id overrides the id-based channel given to
        // the builder constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(mContext.getString(R.string.notification_channel_id_cutting_edge_general));
        }
        notificationManager.notify(mCustomReminderId, notificationBuilder.build());
    }

    /**
     * Works like showCustomReminderNotification but uses a different small icon and logs nothing.
     */
    public static void showReminderNotification(
            Context mContext,
            int mNotificationId,
            Intent mResultIntent,
            String mMessage) {

        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        mContext,
                        mNotificationId,
                        mResultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(mContext, String.valueOf(mNotificationId));
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap largeIcon =
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.large_notification_icon);
        notificationBuilder
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(mContext.getResources().getString(R.string.app_name))
                .setLargeIcon(largeIcon)
                .setContentText(personalizeMessage(mMessage));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(notificationBuilder);
        style.bigText(personalizeMessage(mMessage));
        style.setBigContentTitle(mContext.getResources().getString(R.string.app_name));
        notificationBuilder.setStyle(style);
        notificationBuilder.setSound(uri);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        NotificationManager notificationManager = (NotificationManager)
                mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(mContext.getString(
                    R.string.notification_channel_id_cutting_edge_general));
        }
        notificationManager.notify(mNotificationId, notificationBuilder.build());

    }

    /**
     * Replaces every %@ with the decrypted first name; when no name is stored, the placeholder is
     * removed.
     */
    private static String personalizeMessage(String notificationMessage) {
        String firstName = EncryptedPrefsManager.getInstance().getDecryptedString("first_name", "");
        return notificationMessage.replace(
                "%@",
                firstName
        );
    }

    public static void scheduleAlarm(
            int alarmId,
            int reminderFrequency,
            long time,
            Context context,
            String mIntentNoteMessage,
            int reminderId,
            int customReminderId) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE only looks up an existing PendingIntent and creates nothing. Intent
        // matching ignores extras, so any earlier alarm to AlarmReceiver with this request code is
        // found and cancelled.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(
                        context,
                        alarmId,
                        new Intent(context, AlarmReceiver.class),
                        PendingIntent.FLAG_NO_CREATE
                                | PendingIntent.FLAG_IMMUTABLE);
        // Cancel any previous alarms with the same request code
        if (pendingIntent != null) {
            am.cancel(pendingIntent);
            pendingIntent.cancel();
        }

        Logger.log(
                reminderId + " scheduled for: " + AppUtils.formatMillis(time, "MM/dd/yyyy|h:mm a") + " with id: " + alarmId);

        // Create a PendingIntent to be triggered when the alarm goes off
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("REMINDER_ID", reminderId);
        intent.putExtra("Notification_Message", mIntentNoteMessage);
        intent.putExtra("CustomMessage", customReminderId);
        intent.putExtra("REMINDER_TIME", time);
        intent.putExtra("REMINDER_FREQUENCY", reminderFrequency);
        intent.putExtra("REMINDER_REQUEST_CODE", alarmId);
        // FLAG_CANCEL_CURRENT discards any remaining PendingIntent for this code, so the alarm
        // carries the new extras.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(
                context,
                alarmId,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (am != null) {
            // On Android 12 and later, exact alarms are used only when the app is allowed them.
            // Both paths use RTC_WAKEUP, so time is wall-clock milliseconds and the device is
            // woken; 600000 ms is the window length starting at time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (am.canScheduleExactAlarms()) {
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarmIntent);
                } else {
                    // Inexact fallback within a ten-minute window
                    am.setWindow(AlarmManager.RTC_WAKEUP, time, 600000L, alarmIntent);
                }
            } else {
                // Before Android 12, no exact-alarm check is made.
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarmIntent);
            }
        }
    }
}
