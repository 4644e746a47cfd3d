/*
 * Encrypts a slice of a byte array with AES/CBC/PKCS5Padding under a string key and the class's
 * IV.
 */
package app.crypto.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static byte[] iv = "0123456789abcdef".getBytes();

    public static byte[] encryptAes(byte[] plainBytes, String key, int startOffset, int length) throws Throwable {
        IvParameterSpec spec = new IvParameterSpec(iv);
        // The bytes of the key string must number 16, 24 or 32, or init throws
        // InvalidKeyException.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, spec);
        return cipher.doFinal(plainBytes, startOffset, length);
    }
}
