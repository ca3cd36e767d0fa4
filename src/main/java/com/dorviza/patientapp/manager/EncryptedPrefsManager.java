package com.dorviza.patientapp.manager;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dorviza.patientapp.app.AppController;

import cipher.CipherHelper;

import app.crypto2.CipherProvider;

import app.util3.Logger;

/**
 * Singleton over two preference stores: the plain store written through prefsEditor and the
 * encrypted store written through encryptedEditor. prefsEditor is set when the instance is made,
 * encryptedEditor by getEncryptedInstance.
 */
public class EncryptedPrefsManager {
    private static EncryptedPrefsManager instance;
    private static SharedPreferences.Editor prefsEditor;
    private static SharedPreferences.Editor encryptedEditor;

    /**
     * private
     * constructor
     */
    @SuppressLint("CommitPrefEdits")
    private EncryptedPrefsManager() {
        prefsEditor = AppController.getInstance().getPrefs().edit();
    }

    /**
     * method to apply changes for normal shared preferences
     */
    private void applyPrefs() {
        prefsEditor.apply();
    }

    /**
     * method to apply changes for encrypted preferences
     */
    private void applyEncryptedPrefs() {
        encryptedEditor.apply();
    }

    /**
     * method to encrypt the value, each half separately
     *
     * @param cipher
     *            object
     * @param value
     *            value
     * @return encrypted value
     */
    private String encryptValue(CipherHelper cipher, String value) {
        // The value is split at length / 2 and each half is encrypted and Base64-encoded on its
        // own, then the halves are joined. For "abcde", "ab" and "cde" are encrypted separately.
        // getSecureString finds the join again from the stored length, also when the second
        // encoded half comes out longer.
        String halfEncryptedKey1 = Base64.encodeToString(cipher.encrypt(value.substring(0, value.length() / 2).getBytes()), Base64.NO_WRAP);
        String halfEncryptedKey2 = Base64.encodeToString(cipher.encrypt(value.substring(value.length() / 2).getBytes()), Base64.NO_WRAP);
        return halfEncryptedKey1 + halfEncryptedKey2;
    }

    /**
     * synchronized method to get singleton instance
     */
    @SuppressLint("CommitPrefEdits")
    public static synchronized EncryptedPrefsManager getInstance() {
        // prefsEditor is assigned by the constructor, whichever getter makes the instance.
        if (instance == null) {
            instance = new EncryptedPrefsManager();
        }
        return instance;
    }

    /**
     * synchronized method to get singleton instance
     */
    @SuppressLint("CommitPrefEdits")
    public static synchronized EncryptedPrefsManager getEncryptedInstance() {
        if (instance == null) {
            instance = new EncryptedPrefsManager();
        }
        // encryptedEditor is replaced with a fresh editor on every call, even when the instance
        // already exists.
        encryptedEditor = AppController.getInstance().getEncryptedPrefs().edit();
        return instance;
    }

    /**
     * static getter for Secure Strings
     *
     * @param key          - key
     * @param defaultValue - default value
     * @return Shared Value or Default value
     */
    public static String getSecureString(String key, String defaultValue) {
        // Static and reads the encrypted store, not the plain store that getString uses.
        String value = AppController.getInstance().getEncryptedPrefs().getString(key, defaultValue);

        // if key empty return
        if (value == null || value.isEmpty()) {
            // Null or empty stored values are returned as they are, without decryption.
            return value;

            // else decrypt value
        } else {
            CipherHelper cipher = CipherProvider.create();

            // if no cipher help don't bother
            if (cipher == null) return value;

            // Expects the two-half format written by encryptValue. Each encoded half is whole
            // groups of four characters, and the second can be up to 8 longer than the first, so
            // the split is the last multiple of 4 at or below the midpoint, else the one before.
            for (int split = value.length() / 2 / 4 * 4; split >= value.length() / 2 - 4; split -= 4) {
                try {
                    byte[] encrypted1 = Base64.decode(value.substring(0, split), Base64.NO_WRAP);
                    byte[] encrypted2 = Base64.decode(value.substring(split), Base64.NO_WRAP);

                    byte[] decrypted1 = cipher.decrypt(encrypted1);
                    byte[] decrypted2 = cipher.decrypt(encrypted2);

                    // If either half decrypts to null, or decoding or decryption throws, at both
                    // splits, the stored text is returned unchanged.
                    if (decrypted1 != null && decrypted2 != null) {
                        value = (new String(decrypted1)) + (new String(decrypted2));
                        // Double quotes are removed from the joined plaintext.
                        return value.replaceAll("\"", "");
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return value;
    }

    /**
     * method to get boolean from shared preferences
     *
     * @param key          - key
     * @param defaultValue - default value
     * @return boolean value from shared prefs
     */
    public Boolean getBooleanObject(String key, Boolean defaultValue) {
        return AppController.getInstance().getPrefs().getBoolean(key, defaultValue);
    }

    public Boolean getBooleanFlag(String key, Boolean defaultValue) {
        return getBooleanObject(key, defaultValue);
    }

    /**
     * method to get float from shared preferences
     *
     * @param key          - key
     * @param defaultValue - default value
     * @return float value from shared prefs
     */
    public Float getFloatObject(String key, float defaultValue) {
        return AppController.getInstance().getPrefs().getFloat(key, defaultValue);
    }

    /**
     * method to get int from shared preferences
     *
     * @param key          - key
     * @param defaultValue - default value
     * @return int value from shared prefs
     */
    public int getInt(String key, int defaultValue) {
        return AppController.getInstance().getPrefs().getInt(key, defaultValue);
    }

    public int getInt2(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    /**
     * method to get Long from shared preferences
     *
     * @param key          - key
     * @param defaultValue - default value
     * @return long value from shared prefs
     */
    public Long getLongObject(String key, long defaultValue) {
        return AppController.getInstance().getPrefs().getLong(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getLongObject(key, defaultValue);
    }

    /**
     * method to get String from shared preferences
     *
     * @param key          - key
     * @param defaultValue - default value
     * @return String value from shared prefs
     */
    public String getString(String key, String defaultValue) {
        return AppController.getInstance().getPrefs().getString(key, defaultValue);
    }

    /**
     * method to get decrypted String from shared preferences
     *
     * @param key          - key
     * @param defaultValue - default value
     * @return String value from shared prefs
     */
    public String getDecryptedString(String key, String defaultValue) {
        // Reads the plain store, where putEncryptedString writes a single Base64 ciphertext.
        String value = AppController.getInstance().getPrefs().getString(key, defaultValue);

        // if key empty return
        if (value == null || value.isEmpty()) {
            return value;

        // else decrypt value
        } else {
            CipherHelper cipher = CipherProvider.create();

            // if no cipher help don't bother
            if (cipher == null) return value;

            try {
                // Both branches decode and decrypt the same way.
                if ("TAG_AUTH_TOKEN".equalsIgnoreCase(key)) {
                    byte[] encrypted = cipher.decrypt(Base64.decode(value, Base64.NO_WRAP));
                    // A null or empty result, or any exception, returns the stored text, so values
                    // stored without encryption are still readable.
                    if ((encrypted != null) && (encrypted.length != 0)) {
                        value = new String(encrypted);
                    }

                } else {
                    byte[] encrypted = cipher.decrypt(Base64.decode(value, Base64.NO_WRAP));
                    if ((encrypted != null) && (encrypted.length != 0)) {
                        value = new String(encrypted);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return value;
    }

    /**
     * method to get boolean from shared preferences
     *
     * @param key          - key
     * @param defaultValue - default value
     * @return Boolean value from shared prefs
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return AppController.getInstance().getPrefs().getBoolean(key, defaultValue);
    }

    public boolean getBoolean2(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    /**
     * method to put boolean into shared preferences
     *
     * @param key   - key
     * @param value - value
     */
    public void putBoolean(String key, boolean value) {
        // Writes are silently dropped while prefsEditor is null. The same holds for the other put
        // methods that use prefsEditor.
        if (null != prefsEditor) {
            prefsEditor.putBoolean(key, value);
            applyPrefs();
        }
    }

    /**
     * method to put float into shared preferences
     *
     * @param key   - key
     * @param value - value
     */
    public void putFloat(String key, float value) {
        if (null != prefsEditor) {
            prefsEditor.putFloat(key, value);
            applyPrefs();
        }
    }

    /**
     * method to put int into shared preferences
     *
     * @param key   - key
     * @param value - value
     */
    public void putInt(String key, int value) {
        if (null != prefsEditor) {
            prefsEditor.putInt(key, value);
            applyPrefs();
        }
    }

    /**
     * method to put long into shared preferences
     *
     * @param key   - key
     * @param value - value
     */
    public void putLong(String key, long value) {
        if (null != prefsEditor) {
            prefsEditor.putLong(key, value);
            applyPrefs();
        }
    }

    /**
     * synchronized method to put String into shared preferences
     *
     * @param key   - key
     * @param value - value
     */
    public synchronized void putString(String key, String value) {
        if (null != prefsEditor) {
            prefsEditor.putString(key, value);
            applyPrefs();
        }
    }

    /**
     * synchronized method to put encrypted string into shared preferences
     *
     * @param key   - key
     * @param value - value
     */
    public synchronized void putEncryptedString(String key, String value) {
        // Without an editor, the whole write, including apply, is skipped.
        if (null != prefsEditor) {
            // if key empty don't bother with encryption
            if (value == null || value.isEmpty()) {
                prefsEditor.putString(key, value);

            } else {
                try {
                    CipherHelper cipher = CipherProvider.create();

                    // if no cipher help don't bother
                    if (cipher == null) {
                        prefsEditor.putString(key, value);

                    } else {
                        // Both branches store a single Base64 ciphertext that getDecryptedString
                        // reads back.
                        if ("TAG_AUTH_TOKEN".equalsIgnoreCase(key)) {
                            value = Base64.encodeToString(cipher.encrypt(value.getBytes()), Base64.NO_WRAP);
                        } else {
                            value = Base64.encodeToString(cipher.encrypt(value.getBytes()), Base64.NO_WRAP);
                        }
                        prefsEditor.putString(key, value);
                    }
                } catch (Exception ex) {
                    // if any exception happens log it.
                    Logger.log(ex.getMessage());
                    // this will help to make sure no data loss happens.
                    prefsEditor.putString(key, value);
                }
            }
            // Runs for every branch, including null, empty and unencrypted values. apply() writes
            // asynchronously.
            applyPrefs();
        }
    }

    /**
     * method to put split encrypted string into shared preferences
     *
     * @param key   - key
     * @param value - value
     */
    public void putSplitEncryptedString(String key, String value) {
        // There is no null check on encryptedEditor, so getEncryptedInstance must have been called
        // first.
        if (value == null || value.isEmpty()) {
            encryptedEditor.putString(key, value);

        } else {
            try {
                CipherHelper cipher = CipherProvider.create();

                // if no cipher help don't bother
                if (cipher == null) {
                    encryptedEditor.putString(key, value);

                } else {
                    // Stored in the two-half format that getSecureString reads back.
                    encryptedEditor.putString(key, encryptValue(cipher, value));
                }
            } catch (Exception ex) {
                // if any exception happens log it.
                Logger.log(ex.getMessage());
                // this will help to make sure no data loss happens.
                encryptedEditor.putString(key, value);
            }
        }
        applyEncryptedPrefs();
    }
}
