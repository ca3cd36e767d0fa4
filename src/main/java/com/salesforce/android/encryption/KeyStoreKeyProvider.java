package com.salesforce.android.encryption;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Generates and loads encryption keys.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
class KeyStoreKeyProvider implements KeyProvider {
    protected KeyStoreHolder keyStoreHolder;
    protected SoftwareKeyProvider softwareProvider;

    /**
     * Aliases backed by a private key entry are served by the software provider, which keeps
     * wrapped keys in preferences. All other aliases hold their secret keys directly in the
     * keystore.
     */
    KeyStoreKeyProvider(KeyStoreHolder keyStoreHolder, SoftwareKeyProvider softwareKeyProvider) {
        this.keyStoreHolder = keyStoreHolder;
        this.softwareProvider = softwareKeyProvider;
    }

    private void generateAesKey(String keyAlias) throws GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keyStoreHolder.getProviderName());
        // GCM with no padding and 256-bit keys. Randomized encryption is not required, so callers
        // may supply their own IV, as encryptWithIv does.
        keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .setRandomizedEncryptionRequired(false)
                .build());

        keyGenerator.generateKey();
    }

    private void generateHmacKey(String keyAlias) throws GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("HmacSHA256", keyStoreHolder.getProviderName());
        // Signing purpose only. The key size is left to the keystore default.
        keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN).build());
        keyGenerator.generateKey();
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
            KeyStore keyStore = keyStoreHolder.getKeyStore();
            // A private key entry means the software provider owns this alias, so it also removes
            // the stored wrapped key.
            if (isPrivateKeyEntry(keyStore, keyAlias)) {
                return softwareProvider.deleteKey(keyAlias);
            } else {
                keyStore.deleteEntry(keyAlias);
                return true;
            }
        } catch (GeneralSecurityException | IOException ignored) {
            return false;
        }
    }

    protected SecretKey loadKey(KeyStore keyStore, String keyAlias) throws GeneralSecurityException, IOException {
        // Expects a secret key entry; any other entry type fails this cast with
        // ClassCastException.
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyAlias, null);
        return secretKeyEntry.getSecretKey();
    }

    protected boolean isPrivateKeyEntry(KeyStore keyStore, String keyAlias) throws KeyStoreException {
        return keyStore.entryInstanceOf(keyAlias, KeyStore.PrivateKeyEntry.class);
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
        KeyStore keyStore = keyStoreHolder.getKeyStore();
        // A new alias is generated in the keystore and then loaded below like an existing one.
        // Only aliases backed by a private key entry take the software path.
        if (!keyStore.containsAlias(keyAlias)) {
            generateAesKey(keyAlias);
        } else if (isPrivateKeyEntry(keyStore, keyAlias)) {
            return softwareProvider.getAesKey(keyAlias);
        }

        return loadKey(keyStore, keyAlias);
    }

    /**
     * Gets a key for Hmac operations. Creates one if it doesn't exist.
     *
     * @param keyAlias alias used to identify key
     * @return Requested key
     * @throws GeneralSecurityException for catastrophic AndroidKeyStore errors
     */
    @Override
    public SecretKey getHmacKey(String keyAlias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = keyStoreHolder.getKeyStore();
        // Same lookup order as getAesKey: generate if absent, delegate if backed by a private key
        // entry, otherwise load.
        if (!keyStore.containsAlias(keyAlias)) {
            generateHmacKey(keyAlias);
        } else if (isPrivateKeyEntry(keyStore, keyAlias)) {
            return softwareProvider.getHmacKey(keyAlias);
        }

        return loadKey(keyStore, keyAlias);
    }
}
