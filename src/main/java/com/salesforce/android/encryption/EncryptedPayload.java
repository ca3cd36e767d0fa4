package com.salesforce.android.encryption;

/**
 * Ciphertext with the initialization vector it was encrypted with.
 */
public class EncryptedPayload {
    private final byte[] encryptedData;
    private final byte[] iv;

    public EncryptedPayload(byte[] encryptedData, byte[] iv) {
        this.encryptedData = encryptedData;
        this.iv = iv;
    }

    public byte[] getEncryptedData() {
        return encryptedData;
    }

    public byte[] getIv() {
        return iv;
    }
}
