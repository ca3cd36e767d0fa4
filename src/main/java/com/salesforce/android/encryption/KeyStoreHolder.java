/*
 * Keeps one loaded AndroidKeyStore instance for the encryption classes to share.
 */
package com.salesforce.android.encryption;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Loads the Android keystore once and keeps it.
 */
class KeyStoreHolder {
    private static final String PROVIDER_NAME = "AndroidKeyStore";

    private KeyStore keyStore;

    String getProviderName() {
        return PROVIDER_NAME;
    }

    /**
     * Synchronized, so concurrent first calls load the store once. The field is set only after
     * load succeeds, so a failed load throws and the next call tries again.
     */
    synchronized KeyStore getKeyStore() throws GeneralSecurityException, IOException {
        if (keyStore == null) {
            KeyStore store = KeyStore.getInstance(PROVIDER_NAME);
            store.load(null);
            keyStore = store;
        }
        return keyStore;
    }
}
