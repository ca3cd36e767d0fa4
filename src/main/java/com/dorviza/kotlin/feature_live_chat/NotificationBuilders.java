package com.dorviza.kotlin.feature_live_chat;

import android.app.Notification;
import android.content.Context;

/**
 * Holds static factory methods only and keeps no state between calls.
 */
public final class NotificationBuilders {
   // Creates a notification builder bound to the given channel.
   public static Notification.Builder createBuilder(Context context, String channelId) {
      return new Notification.Builder(context, channelId);
   }
}
