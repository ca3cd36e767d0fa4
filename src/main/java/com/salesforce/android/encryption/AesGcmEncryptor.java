/*
 * Encrypts and decrypts with AES in GCM mode and signs with HMAC-SHA256, taking every key from the
 * KeyProvider by alias. encrypt draws a fresh random IV and packs it with the ciphertext into one
 * array, either back to back or as a two-element CBOR array built by writeCborBytes. encryptData
 * and encryptWithIv instead return the parts separately as an EncryptedPayload, which is the form
 * decrypt takes back. One SecureRandom serves all IVs, while a new Cipher or Mac is made on each
 * call.
 */
package com.salesforce.android.encryption;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts with AES/GCM (12-byte IV, 128-bit tag) and signs with HMAC-SHA256, using the keys of a
 * {@link KeyProvider}.
 */
class AesGcmEncryptor implements Encryptor {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * 12 bytes is the IV size GCM takes directly. In the plain layout of encrypt, a reader splits
     * the first 12 bytes off as the IV.
     */
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final KeyProvider keyProvider;
    private final SecureRandom random = new SecureRandom();

    AesGcmEncryptor(KeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    /**
     * The IV and the ciphertext: as a CBOR array of two byte strings when asCbor is set, else the
     * IV followed by the ciphertext.
     */
    @Override
    public byte[] encrypt(String keyAlias, byte[] data, byte[] aad, boolean asCbor) throws GeneralSecurityException, IOException {
        byte[] iv = newIv();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyProvider.getAesKey(keyAlias), new GCMParameterSpec(TAG_BITS, iv));
        if (aad != null) {
            cipher.updateAAD(aad);
        }
        // doFinal appends the 16-byte tag to the ciphertext, so ciphertext is data.length + 16
        // bytes long, e.g. 100 bytes for 84 bytes of data.
        byte[] ciphertext = cipher.doFinal(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (asCbor) {
            out.write(0x82);
            writeCborBytes(out, iv);
            writeCborBytes(out, ciphertext);
        } else {
            out.write(iv);
            out.write(ciphertext);
        }
        return out.toByteArray();
    }

    @Override
    public byte[] decrypt(String keyAlias, EncryptedPayload payload) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyProvider.getAesKey(keyAlias), new GCMParameterSpec(TAG_BITS, payload.getIv()));
        return cipher.doFinal(payload.getEncryptedData());
    }

    @Override
    public byte[] digest(String keyAlias, byte[] data) throws GeneralSecurityException, IOException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(keyProvider.getHmacKey(keyAlias));
        return mac.doFinal(data);
    }

    @Override
    public EncryptedPayload encryptData(String keyAlias, byte[] data) throws GeneralSecurityException, IOException {
        return encryptWithIv(keyAlias, data, newIv());
    }

    @Override
    public EncryptedPayload encryptWithIv(String keyAlias, byte[] data, byte[] iv) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyProvider.getAesKey(keyAlias), new GCMParameterSpec(TAG_BITS, iv));
        return new EncryptedPayload(cipher.doFinal(data), iv);
    }

    private byte[] newIv() {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        return iv;
    }

    /** A CBOR byte string (major type 2) header, then the bytes. */
    private static void writeCborBytes(ByteArrayOutputStream out, byte[] bytes) throws IOException {
        int length = bytes.length;
        if (length < 24) {
            // The length fits inside the type byte here. Example: the 12-byte IV gets the single
            // header byte 0x4C.
            out.write(0x40 | length);
        } else if (length < 0x100) {
            out.write(0x58);
            out.write(length);
        } else if (length < 0x10000) {
            // Example: length 300 (0x012C) writes 0x59, 0x01, 0x2C. write(int) keeps only the low
            // 8 bits of each shifted value.
            out.write(0x59);
            out.write(length >> 8);
            out.write(length);
        } else {
            out.write(0x5a);
            out.write(length >>> 24);
            out.write(length >> 16);
            out.write(length >> 8);
            out.write(length);
        }
        out.write(bytes);
    }
}
