package cipher;

/**
 * Encrypts and decrypts bytes; both return null on failure.
 */
public interface CipherHelper {

    byte[] encrypt(byte[] input);

    byte[] decrypt(byte[] input);
}
