/*
 * Stores a non-empty auth token encrypted under TAG_AUTH_TOKEN; null or empty tokens are ignored,
 * so any earlier token stays.
 */
package com.dorviza.patientapp.service;

import com.dorviza.patientapp.manager.EncryptedPrefsManager;

public class AuthTokenStore {

    public static final int REFRESH_INTERVAL_MS = 60_000;

    public static synchronized void saveAuthToken(String authToken) {
        if (authToken == null || authToken.isEmpty()) return;
        EncryptedPrefsManager.getInstance().putEncryptedString("TAG_AUTH_TOKEN", authToken);
    }
}
