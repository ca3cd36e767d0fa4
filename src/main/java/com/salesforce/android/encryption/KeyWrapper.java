/*
 * Protects a symmetric AES key with an RSA pair held in the Android keystore. wrap encrypts the
 * key with the public key and unwrap decrypts it with the private key, and both fetch the pair
 * through getKeyPair, which makes the pair on first use. The alias given to the constructor is the
 * one the pair lives under, so wrapping and unwrapping must use the same alias.
 */
package com.salesforce.android.encryption;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * Wraps a software key with the RSA key pair the keystore keeps under the same alias, so that it
 * can be stored outside the keystore; makes the pair on first use.
 */
class KeyWrapper {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final Context context;
    private final KeyStoreHolder keyStoreHolder;
    private final String keyAlias;

    KeyWrapper(Context context, KeyStoreHolder keyStoreHolder, String keyAlias) {
        this.context = context;
        this.keyStoreHolder = keyStoreHolder;
        this.keyAlias = keyAlias;
    }

    byte[] wrap(SecretKey key) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.WRAP_MODE, getKeyPair().getPublic());
        return cipher.wrap(key);
    }

    SecretKey unwrap(byte[] wrappedKey) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.UNWRAP_MODE, getKeyPair().getPrivate());
        // A pair made anew after the old one was removed cannot recover keys that were wrapped
        // with the earlier pair.
        return (SecretKey) cipher.unwrap(wrappedKey, KeyProperties.KEY_ALGORITHM_AES, Cipher.SECRET_KEY);
    }

    private KeyPair getKeyPair() throws GeneralSecurityException, IOException {
        KeyStore keyStore = keyStoreHolder.getKeyStore();
        if (keyStore.containsAlias(keyAlias)) {
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);
            // The keystore keeps the public key inside the alias's certificate, not as its own
            // entry. The private key is read with no password.
            PublicKey publicKey = keyStore.getCertificate(keyAlias).getPublicKey();
            return new KeyPair(publicKey, privateKey);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, keyStoreHolder.getProviderName());
        // KeyGenParameterSpec needs Android 6 or later. PKCS1 padding must be allowed here because
        // the cipher in wrap and unwrap uses it.
        generator.initialize(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build());
        return generator.generateKeyPair();
    }
}
