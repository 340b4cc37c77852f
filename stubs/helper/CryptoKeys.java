/*
 * Stand-in for the app's AES key that decrypts the live-theme list URL (CCCLCT2203_2203_Livetheme).
 * The real key is not in this project and is not recovered: this one has a valid AES length but is
 * not the real key, so the decryption fails, the URL stays empty, and the list request takes the
 * screen's own error path.
 */
package helper;

public class CryptoKeys {

    /** 16 bytes, a valid AES-128 key length. */
    public static byte[] key = "not-the-real-key".getBytes();
}
