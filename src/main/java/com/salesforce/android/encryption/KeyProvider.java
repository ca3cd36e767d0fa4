package com.salesforce.android.encryption;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;

/**
 * Hands out the AES and HMAC keys kept under an alias, making each on first use.
 */
public interface KeyProvider {
    boolean deleteKey(String keyAlias);

    SecretKey getAesKey(String keyAlias) throws GeneralSecurityException, IOException;

    SecretKey getHmacKey(String keyAlias) throws GeneralSecurityException, IOException;
}
