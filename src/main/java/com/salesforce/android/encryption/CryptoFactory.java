/*
 * Picks a key provider by API level: one keystore-backed provider on Android 9 and up, another on
 * Android 6 to 8, and the software provider below that, whose state lives in a private
 * SharedPreferences file. The software provider is built on every call and handed to both
 * keystore-backed providers.
 */
package com.salesforce.android.encryption;

import android.content.Context;
import android.os.Build;

/**
 * Chooses the key provider the device's keystore supports, and the encryptor over it.
 */
class CryptoFactory {
    private static final String KEYS_PREFS_NAME = "com.salesforce.android.encryption.keys";

    KeyProvider createKeyProvider(Context context, KeyStoreHolder keyStoreHolder) {
        SoftwareKeyProvider softwareKeyProvider = new SoftwareKeyProvider(context,
                context.getSharedPreferences(KEYS_PREFS_NAME, Context.MODE_PRIVATE), keyStoreHolder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new Api28KeyStoreKeyProvider(keyStoreHolder, softwareKeyProvider);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new KeyStoreKeyProvider(keyStoreHolder, softwareKeyProvider);
        }
        return softwareKeyProvider;
    }

    Encryptor createEncryptor(KeyProvider keyProvider) {
        return new AesGcmEncryptor(keyProvider);
    }
}
