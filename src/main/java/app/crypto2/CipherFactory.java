package app.crypto2;

import cipher.CipherHelper;

/**
 * Factory class to create cipher helper implementations.
 */
public class CipherFactory {

  /**
   * Returns the default implementation of {@link CipherHelper}, a {@link KeystoreCipher}.
   * @return an instantiated cipher helper.
   */
  public static CipherHelper create() {
    // KeystoreCipher has no instance fields, so every new instance behaves the same.
    return new KeystoreCipher();
  }

}
