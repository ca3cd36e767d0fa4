package app.crypto2;

import cipher.CipherHelper;

/**
 * Creates a new cipher helper.
 */
public class CipherProvider {

  /**
   * Creates a new cipher helper through {@link CipherFactory}.
   * @return an instantiated cipher helper.
   */
  public static CipherHelper create() {
    // Delegates, so both entry points always return the same implementation.
    return CipherFactory.create();
  }
}
