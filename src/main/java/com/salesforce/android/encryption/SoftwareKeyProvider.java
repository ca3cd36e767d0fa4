package com.salesforce.android.encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Generates keys in software and stores them, wrapped by a KeyWrapper, in a shared preference file.
 */
class SoftwareKeyProvider implements KeyProvider {
    private final Context appContext;
    private final SharedPreferences prefs;
    private final KeyStoreHolder keyStoreHolder;

    SoftwareKeyProvider(Context context, SharedPreferences prefs, KeyStoreHolder keyStoreHolder) {
        // Only the application context is kept, so this provider does not hold a shorter-lived
        // context alive.
        appContext = context.getApplicationContext();
        this.prefs = prefs;
        this.keyStoreHolder = keyStoreHolder;
    }

    /**
     * @return Secret Key used for key wrapping
     * @throws GeneralSecurityException for unsupported AES key size.
     */
    private SecretKey generateAesKey() throws GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES);
        // A 256-bit AES key, generated in memory by the default provider rather than inside the
        // keystore.
        keyGenerator.init(256);
        return keyGenerator.generateKey();
    }

    /**
     * @return Secret Key used for Hmac operations
     * @throws GeneralSecurityException for unsupported Hmac algorithm.
     */
    private SecretKey generateHmacKey() throws GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("HmacSHA256");
        // No size is given, so the provider's default HMAC key length is used.
        keyGenerator.init(new SecureRandom());
        return keyGenerator.generateKey();
    }

    /**
     * Wrapped keys are stored as Base64 text under the alias itself. A missing entry returns null,
     * which makes the callers generate a new key. Malformed text makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    @Nullable
    private byte[] loadWrappedKey(String keyAlias) {
        String wrappedKey = prefs.getString(keyAlias, null);
        if (wrappedKey != null) {
            return Base64.decode(wrappedKey, Base64.DEFAULT);
        }
        return null;
    }

    private void removeKeyPref(String keyAlias) {
        prefs.edit().remove(keyAlias).apply();
    }

    private void storeKeyPref(String keyAlias, byte[] wrappedKey) {
        String wrappedKeyStr = Base64.encodeToString(wrappedKey, Base64.DEFAULT);
        // apply() writes asynchronously: the value is visible in memory at once but may not be on
        // disk yet.
        prefs.edit().putString(keyAlias, wrappedKeyStr).apply();
    }

    /**
     * Delete a key from disk and the keystore.
     *
     * @param keyAlias alias used to identify key
     * @return true on success, false otherwise
     */
    @Override
    public boolean deleteKey(String keyAlias) {
        try {
            // The keystore entry is removed first. If that throws, the stored wrapped key is left
            // in place and false is returned.
            keyStoreHolder.getKeyStore().deleteEntry(keyAlias);
            removeKeyPref(keyAlias);
            return true;
        } catch (GeneralSecurityException | IOException ignored) {
            return false;
        }
    }

    /**
     * Gets a key for AES encryption operations. Creates one if it doesn't exist.
     *
     * @param keyAlias alias used to identify key
     * @return Requested key
     * @throws GeneralSecurityException for catastrophic AndroidKeyStore errors
     */
    @Override
    public SecretKey getAesKey(String keyAlias) throws GeneralSecurityException, IOException {
        // AES and HMAC keys share one preference name per alias. Whatever key is already stored
        // there is unwrapped, whichever getter asks for it.
        KeyWrapper keyWrapper = new KeyWrapper(appContext, keyStoreHolder, keyAlias);
        byte[] wrappedKey = loadWrappedKey(keyAlias);
        SecretKey secretKey;
        if (wrappedKey != null) {
            secretKey = keyWrapper.unwrap(wrappedKey);
        } else {
            secretKey = generateAesKey();
            // The new key is wrapped and stored before it is returned. If wrapping fails, nothing
            // is stored and the next call generates a new key.
            wrappedKey = keyWrapper.wrap(secretKey);
            storeKeyPref(keyAlias, wrappedKey);
        }
        return secretKey;
    }

    /**
     * Gets a key for HMAC data integrity operations. Creates one if it doesn't exist.
     *
     * @param keyAlias alias used to identify key
     * @return Requested key
     * @throws GeneralSecurityException for catastrophic AndroidKeyStore errors
     */
    @Override
    public SecretKey getHmacKey(String keyAlias) throws GeneralSecurityException, IOException {
        KeyWrapper keyWrapper = new KeyWrapper(appContext, keyStoreHolder, keyAlias);
        byte[] wrappedKey = loadWrappedKey(keyAlias);
        SecretKey secretKey;
        if (wrappedKey != null) {
            secretKey = keyWrapper.unwrap(wrappedKey);
        } else {
            secretKey = generateHmacKey();
            wrappedKey = keyWrapper.wrap(secretKey);
            storeKeyPref(keyAlias, wrappedKey);
        }
        return secretKey;
    }
}
