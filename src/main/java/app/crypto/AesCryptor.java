/*
 * AES in CBC mode with PKCS5 padding, over a format of a 16-byte random IV followed by the
 * ciphertext: encrypt creates the IV and prepends it, and decrypt splits it off again. Both log
 * any exception and return null, so callers must treat null as failure. The key length picks the
 * AES variant.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.Bytes;
import com.kwai.chat.kwailink.debug.DebugOptions;

/**
 * AES/CBC/PKCS5Padding 加解密
 */
public abstract class AesCryptor {
    public static byte[] decrypt(byte[] input, byte[] key) {
        // Only input longer than 16 bytes reaches the cipher. A 20-byte input passes here, but its
        // 4-byte body is not a whole block, so doFinal throws and null comes back.
        if (input == null || key == null || input.length <= 16) {
            return null;
        }
        try {
            // 获取加密用的随机数
            byte[] iv = new byte[16];
            System.arraycopy(input, 0, iv, 0, 16);

            // 获取body
            final int dataLength = input.length - 16;
            byte[] data = new byte[dataLength];
            System.arraycopy(input, 16, data, 0, input.length - 16);
            // 解密
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
            // update may return only part of the plaintext, or null, and doFinal returns the rest
            // after stripping padding, so both pieces are joined below.
            byte[] out = c.update(data, 0, data.length);
            byte[] extra = c.doFinal();
            // 合并结果
            int t = (out == null ? 0 : out.length) + (extra == null ? 0 : extra.length);
            // A body that was only padding decrypts to zero bytes and is reported as null, just
            // like a failure.
            if (t <= 0) {
                return null;
            }
            byte[] dec = new byte[t];
            int offset = 0;
            if (out != null) {
                System.arraycopy(out, 0, dec, offset, out.length);
                offset += out.length;
            }
            if (extra != null) {
                System.arraycopy(extra, 0, dec, offset, extra.length);
            }
            return dec;
        } catch (Exception e) {
            DebugOptions.logError("Cryptor", "decrypt Exception "
                    + e);
            return null;
        }
    }

    /**
     * IV(16) + CIPHER
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            // A null or empty key makes SecretKeySpec throw, which ends in a null result.
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = generateIv();
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            c.init(Cipher.ENCRYPT_MODE, keySpec
                    , ivParamSpec);
            // doFinal pads to whole blocks: a 20-byte input gives 32 bytes of ciphertext, 48 bytes
            // with the IV.
            byte[] enc = c.doFinal(data);
            return Bytes.concat(iv, enc);
        } catch (Exception e) {
            DebugOptions.logError("Cryptor", "encrypt Exception "
                    + e);
            return null;
        }
    }

    /**
     * 生成随机数
     */
    public static byte[] generateRandomBytes(int len) {
        // setSeed adds the UUID bytes to SecureRandom's own seeding rather than replacing it.
        SecureRandom random = new SecureRandom();
        try {
            byte[] seeds = UUID.randomUUID().toString().getBytes("UTF-8");
            random.setSeed(seeds);
        } catch (UnsupportedEncodingException e) {
            DebugOptions.logException("Cryptor", e);
        }
        byte[] bytes = new byte[len];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * 生成IV
     */
    private static byte[] generateIv() {
        return generateRandomBytes(16);
    }

}
