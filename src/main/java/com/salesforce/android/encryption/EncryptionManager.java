package com.salesforce.android.encryption;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.VisibleForTesting;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

/**
 * EncryptionManager holds & loads encryption keys, and encrypts data.
 */
public class EncryptionManager implements KeyProvider, Encryptor {
    /**
     * Every KeyProvider and Encryptor call is delegated. The encryptor is built on keyProvider, so
     * both work with the same keys.
     */
    private final KeyProvider keyProvider;
    private final Encryptor encryptor;

    public EncryptionManager(Context context) {
        // Uses a new KeyStoreHolder and the default CryptoFactory. The other constructor lets
        // tests inject both.
        this(context, new KeyStoreHolder(), new CryptoFactory());
    }

    /**
     * Encrypts data with an AES/GCM key.
     *
     * @param keyAlias String identifier for key
     * @param data bytes to encrypt
     * @param aad bytes containing authenticated additional data
     * @param asCbor output format flag, passed on to the encryptor
     * @return encoded data
     * @throws GeneralSecurityException Catastrophic Android security error
     */
    @Override
    public byte[] encrypt(String keyAlias, byte[] data, byte[] aad, boolean asCbor) throws GeneralSecurityException, IOException {
        return encryptor.encrypt(keyAlias, data, aad, asCbor);
    }

    /**
     * @param keyAlias String identifier for key
     * @param payload encrypted data to be decrypted
     * @return decrypted payload
     * @throws GeneralSecurityException general cryptography failure
     * @throws IOException on I/O failure
     */
    @Override
    public byte[] decrypt(String keyAlias, EncryptedPayload payload) throws GeneralSecurityException, IOException {
        return encryptor.decrypt(keyAlias, payload);
    }

    /**
     * Delete a key from disk and the keystore.
     *
     * @param keyAlias alias used to identify key
     * @return true on success, false otherwise
     */
    @Override
    public boolean deleteKey(String keyAlias) {
        return keyProvider.deleteKey(keyAlias);
    }

    /**
     * Generates a hmac over some data and returns it.
     *
     * @param keyAlias String identifier for key
     * @param data bytes to sign
     * @return bytes containing hmac data
     * @throws GeneralSecurityException general cryptography failure
     * @throws IOException on I/O failure
     */
    @Override
    public byte[] digest(String keyAlias, byte[] data) throws GeneralSecurityException, IOException {
        return encryptor.digest(keyAlias, data);
    }

    /**
     * Encrypt some data using an AES/GCM key.
     *
     * @param keyAlias String identifier for key
     * @param data byte array to encrypt.
     * @return EncryptedPayload an object containing the ciphertext and IV
     * @throws GeneralSecurityException catastrophic encryption error
     * @throws IOException on I/O failure
     */
    @Override
    public EncryptedPayload encryptData(String keyAlias, byte[] data) throws GeneralSecurityException, IOException {
        return encryptor.encryptData(keyAlias, data);
    }

    /**
     * Gets a key for AES encryption operations. Creates one if it doesn't exist.
     *
     * @param keyAlias alias used to identify key
     * @return Requested key
     * @throws GeneralSecurityException for catastrophic AndroidKeyStore errors
     * @throws IOException on I/O failure
     */
    @Override
    public SecretKey getAesKey(String keyAlias) throws GeneralSecurityException, IOException {
        return keyProvider.getAesKey(keyAlias);
    }

    /**
     * Encrypt some data using a provided initialization vector.
     *
     * @param keyAlias String identifier for key
     * @param data byte array to encrypt.
     * @param iv initialization vector used to encrypt the data.
     * @return EncryptedPayload an object containing the ciphertext and IV.
     * @throws GeneralSecurityException catastrophic encryption error
     * @throws IOException on I/O failure
     */
    @Override
    public EncryptedPayload encryptWithIv(String keyAlias, byte[] data, byte[] iv) throws GeneralSecurityException, IOException {
        return encryptor.encryptWithIv(keyAlias, data, iv);
    }

    /**
     * Gets a key for HMAC data integrity operations. Creates one if it doesn't exist.
     *
     * @param keyAlias alias used to identify key
     * @return Requested key
     * @throws GeneralSecurityException for catastrophic AndroidKeyStore errors
     * @throws IOException on I/O failure
     */
    @Override
    public SecretKey getHmacKey(String keyAlias) throws GeneralSecurityException, IOException {
        return keyProvider.getHmacKey(keyAlias);
    }

    /**
     * Generates a hmac over some data and returns it.
     *
     * @param key The key to use for the hmac
     * @param data to hmac
     * @return byte array storing hmac data
     * @throws GeneralSecurityException general cryptography failure
     */
    byte[] hmacSha256(Key key, String data) throws GeneralSecurityException {
        Mac sha256HMAC = Mac.getInstance("HmacSHA256");
        sha256HMAC.init(key);
        // getBytes() uses the platform default charset, which is UTF-8 on Android. Encoding the
        // string any other way changes the digest for non-ASCII input.
        return sha256HMAC.doFinal(data.getBytes());
    }

    public String hmacBase64(String keyAlias, String data) throws GeneralSecurityException, IOException {
        // Creates the HMAC key on first use. Base64.DEFAULT adds line breaks, so a 32-byte SHA-256
        // MAC becomes 44 characters plus a trailing newline. Anyone comparing these strings must
        // encode with the same flags.
        return Base64.encodeToString(hmacSha256(getHmacKey(keyAlias), data), Base64.DEFAULT);
    }

    @VisibleForTesting
    EncryptionManager(Context context, KeyStoreHolder keyStoreHolder, CryptoFactory cryptoFactory) {
        // The key provider has to exist first, because the encryptor is created from it.
        keyProvider = cryptoFactory.createKeyProvider(context, keyStoreHolder);
        encryptor = cryptoFactory.createEncryptor(keyProvider);
    }
}
