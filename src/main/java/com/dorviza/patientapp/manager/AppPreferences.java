package com.dorviza.patientapp.manager;

/**
 * The preference stores under the name some callers use; they are EncryptedPrefsManager's.
 */
public final class AppPreferences {

    private AppPreferences() {
    }

    public static EncryptedPrefsManager getInstance() {
        return EncryptedPrefsManager.getInstance();
    }

    public static EncryptedPrefsManager getEncryptedInstance() {
        return EncryptedPrefsManager.getEncryptedInstance();
    }

    public static EncryptedPrefsManager getSecureInstance() {
        return EncryptedPrefsManager.getEncryptedInstance();
    }
}
