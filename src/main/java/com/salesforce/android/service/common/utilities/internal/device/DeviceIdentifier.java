/*
 * Returns the same random UUID string on every build(), creating and storing it on the first call
 * whenever the preferences hold none.
 */
package com.salesforce.android.service.common.utilities.internal.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An identifier of this installation: made once at random and kept in the app's preferences.
 */
public class DeviceIdentifier {
    private static final String PREFS_NAME = "com.salesforce.android.service.common.device";
    private static final String KEY_DEVICE_ID = "device_id";

    private final String deviceId;

    DeviceIdentifier(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * setContext must be called first, because a null context makes getSharedPreferences throw
         * a NullPointerException.
         */
        public DeviceIdentifier build() {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // Locking on the class makes the read-then-create step atomic across threads, so two
            // concurrent builds in one process cannot both generate and store different ids.
            // commit() finishes writing before the lock is released.
            synchronized (DeviceIdentifier.class) {
                String id = prefs.getString(KEY_DEVICE_ID, null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    prefs.edit().putString(KEY_DEVICE_ID, id).commit();
                }
                return new DeviceIdentifier(id);
            }
        }
    }
}
