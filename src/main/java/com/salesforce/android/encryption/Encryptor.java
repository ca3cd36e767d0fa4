/*
 * Contract for the cipher work that AesGcmEncryptor does. encrypt returns one packed byte array,
 * while encryptData and encryptWithIv keep the ciphertext and IV apart in an EncryptedPayload, the
 * form that decrypt accepts.
 */
package com.salesforce.android.encryption;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Encrypts, decrypts and signs data with the keys kept under an alias.
 */
public interface Encryptor {
    byte[] encrypt(String keyAlias, byte[] data, byte[] aad, boolean asCbor) throws GeneralSecurityException, IOException;

    byte[] decrypt(String keyAlias, EncryptedPayload payload) throws GeneralSecurityException, IOException;

    byte[] digest(String keyAlias, byte[] data) throws GeneralSecurityException, IOException;

    EncryptedPayload encryptData(String keyAlias, byte[] data) throws GeneralSecurityException, IOException;

    EncryptedPayload encryptWithIv(String keyAlias, byte[] data, byte[] iv) throws GeneralSecurityException, IOException;
}
