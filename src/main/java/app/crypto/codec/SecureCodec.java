/*
 * Encrypts data into a PacketCodec packet under a fresh random 16-character key on each call. It
 * also keeps a lazily created singleton that holds one shared session key and its wrapped form.
 */
package app.crypto.codec;

import app.crypto.util.ByteUtils;

public class SecureCodec extends PacketCodec {
    private static SecureCodec instance = null;

    private static String sessionKey = null;

    private static byte[] encryptedSessionKey = null;

    public static byte[] encrypt(byte[] plainData, int startOffset, int length) throws Throwable {
        if (plainData == null) {
            return "".getBytes();
        }

        // Null input, or a length longer than the array, returns an empty array rather than
        // throwing.
        if (length > plainData.length) {
            return "".getBytes();
        }

        String packetKey = ByteUtils.randomString(16);
        byte[] encryptedBody = aesEncrypt(packetKey, plainData, startOffset, length);
        return packPacket(wrapKey(packetKey), encryptedBody);
    }

    private SecureCodec() throws Throwable {
        sessionKey = ByteUtils.randomString(16);
        encryptedSessionKey = wrapKey(sessionKey);
    }

    private static SecureCodec getInstance() throws Throwable {
        synchronized (SecureCodec.class) {
            if (instance == null) {
                instance = new SecureCodec();
            }
        }

        return instance;
    }

    /**
     * Encrypts under the shared sessionKey. The singleton is created first, and its constructor
     * sets sessionKey and encryptedSessionKey.
     */
    private static byte[] encryptBody(byte[] plainData, int startOffset, int length) throws Throwable {
        if (instance == null) {
            getInstance();
        }

        return aesEncrypt(sessionKey, plainData, startOffset, length);
    }
}
