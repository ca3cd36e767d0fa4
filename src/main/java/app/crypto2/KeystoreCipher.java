/*
 * Encrypts and decrypts byte arrays with an AES-GCM key kept in the Android keystore under a fixed
 * alias, creating the key on first use. encrypt returns the Base64 IV and Base64 ciphertext joined
 * by SEPARATOR_REGEX, as bytes; decrypt splits that text apart again, or, when it does not split
 * into two parts, treats the whole input as ciphertext with an IV read from encrypted preferences.
 * Both methods get the key through the same helper, log caught exceptions and return null instead
 * of throwing.
 */
package app.crypto2;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.dorviza.patientapp.manager.EncryptedPrefsManager;

import app.util3.Logger;

import cipher.CipherHelper;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class KeystoreCipher implements CipherHelper {
  private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
  private static final String CIPHER_TRANSFORMATION = "AES/GCM/NoPadding";
  private static final String SESSION_TOKEN_ALIAS = "session_token";
  private static final String IV_ALIAS = "cipher_IV";
  private static final String SEPARATOR_REGEX = "\\}";

  /**
   * Get (or create) the secret key for the given alias.
   *
   * @param alias to get a key for.
   * @return the secret key, or null if the stored entry is not a secret key.
   * @throws NoSuchAlgorithmException          Exception.
   * @throws NoSuchProviderException           Exception.
   * @throws InvalidAlgorithmParameterException Exception.
   * @throws KeyStoreException                   exception.
   * @throws UnrecoverableEntryException         exception.
   */
  private SecretKey getOrCreateSecretKey(final String alias) throws NoSuchAlgorithmException, NoSuchProviderException,
      InvalidAlgorithmParameterException, KeyStoreException, UnrecoverableEntryException {
    KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
    try {
      // A null parameter loads the keystore without an input stream; a load failure is only logged
      // and execution continues.
      keyStore.load(null);
    } catch (IOException | CertificateException ex) {
      Logger.log(ex.getMessage());
    }

    // A key is generated only when the alias is absent; its GCM mode and no-padding setting match
    // CIPHER_TRANSFORMATION, so the same key serves both directions.
    if (!keyStore.containsAlias(alias)) {
      KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER);
      keyGenerator.init(new KeyGenParameterSpec.Builder(alias,
          KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
          .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
          .build());
      return keyGenerator.generateKey();
    } else {
      // An existing entry under the alias that is not a secret key makes the cast fail; null is
      // returned and both callers then return null.
      try {
        return ((KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null)).getSecretKey();
      } catch (ClassCastException cls) {
        return null;
      }
    }
  }

  @Override
  public byte[] encrypt(byte[] input) {
    try {
      SecretKey key = getOrCreateSecretKey(SESSION_TOKEN_ALIAS);
      if (key == null) return null;
      // No IV is given to init, so the cipher supplies one, and getIV reads it back to be stored
      // with the ciphertext.
      Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, key);
      // Layout is Base64 IV, SEPARATOR_REGEX, then Base64 of the ciphertext with its GCM tag, all
      // without line breaks.
      return (Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + SEPARATOR_REGEX +
          Base64.encodeToString(cipher.doFinal(input), Base64.NO_WRAP)).getBytes();
    } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException
        | IllegalBlockSizeException | InvalidAlgorithmParameterException | NoSuchProviderException | UnrecoverableEntryException | KeyStoreException e) {
      Logger.log(e.getMessage());
    }
    return null;
  }

  @Override
  public byte[] decrypt(byte[] input) {
    try {
      SecretKey key = getOrCreateSecretKey(SESSION_TOKEN_ALIAS);
      if (key == null) return null;
      String encryptedData = new String(input);
      String[] ivAndEncryptedData = encryptedData.split(SEPARATOR_REGEX);
      Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);

      // Input that does not split into exactly two parts is decrypted whole, using the IV stored
      // under IV_ALIAS; both branches use a 128-bit tag length.
      if (ivAndEncryptedData.length != 2) {
        byte[] iv = Base64.decode(EncryptedPrefsManager.getInstance().getString(IV_ALIAS, ""), Base64.NO_WRAP);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
        return cipher.doFinal(input);
      } else {
        String iv = ivAndEncryptedData[0];
        String encrypted = ivAndEncryptedData[1];
        // A wrong IV or altered ciphertext fails GCM authentication in doFinal, which is caught as
        // a BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP)));
        return cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
      }
    } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException
        | IllegalBlockSizeException | InvalidAlgorithmParameterException | NoSuchProviderException | UnrecoverableEntryException | KeyStoreException e) {
      Logger.log(e.getMessage());
    }
    return null;
  }

}
