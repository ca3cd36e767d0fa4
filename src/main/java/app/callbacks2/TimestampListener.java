/*
 * Callback that receives a long timestamp with its non-null FcmMessage.
 */
package app.callbacks2;

import androidx.annotation.NonNull;

import app.fcm.FcmMessage;

public interface TimestampListener {
    void onTimestamp(long timestamp, @NonNull FcmMessage fcmMessage);
}
