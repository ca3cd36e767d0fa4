/*
 * Specialises the keystore key provider for API 28 and later by loading secret keys through
 * KeyStore.getKey instead of a SecretKeyEntry. Key generation, deletion and the routing of
 * private-key aliases to the software provider stay with the base class.
 */
package com.salesforce.android.encryption;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.SecretKey;

/**
 * Generates and loads encryption keys.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
class Api28KeyStoreKeyProvider extends KeyStoreKeyProvider implements KeyProvider {
    Api28KeyStoreKeyProvider(KeyStoreHolder keyStoreHolder, SoftwareKeyProvider softwareKeyProvider) {
        super(keyStoreHolder, softwareKeyProvider);
    }

    @Override
    protected SecretKey loadKey(KeyStore keyStore, String keyAlias) throws GeneralSecurityException, IOException {
        // No password is passed. The cast throws ClassCastException if the alias holds a
        // non-secret key, and a missing alias yields null.
        return (SecretKey) keyStore.getKey(keyAlias, null);
    }

    @Override
    protected boolean isPrivateKeyEntry(KeyStore keyStore, String keyAlias) throws KeyStoreException {
        // Routes to the software provider only when the alias holds a private key entry.
        return keyStore.entryInstanceOf(keyAlias, KeyStore.PrivateKeyEntry.class);
    }
}
