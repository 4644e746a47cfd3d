/*
 * Helpers that build an encrypted packet. wrapKey ECIES-encrypts a session key string, and
 * aesEncrypt encrypts data under that key. packPacket lays out the header, the wrapped key and the
 * body in one little-endian buffer.
 */
package app.crypto.codec;

import app.crypto.aes.AesCipher;
import app.crypto.ecies.EciesFixedKeyEncryptor;
import app.crypto.packet.PacketHeader;
import app.crypto.util.ByteUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class PacketCodec {
    static byte[] wrapKey(String sessionKey) throws Throwable {
        return EciesFixedKeyEncryptor.encrypt(sessionKey.getBytes());
    }

        static byte[] aesEncrypt(String sessionKey, byte[] input, int offset, int length) throws Throwable {
        if (input != null && input.length != 0) {
            return AesCipher.encryptAes(input, sessionKey, offset, length);
        }
        // Null or empty input yields an empty array, ignoring offset and length, instead of one
        // AES padding block.
        return "".getBytes();
    }

    static byte[] packPacket(byte[] encryptedKey, byte[] encryptedBody) throws Throwable {
        PacketHeader header = new PacketHeader();
        header.headerLength = header.getSize();
        header.checksum = (int) ByteUtils.checksum(encryptedBody);
        header.bodyLength = encryptedBody.length;
        // Capacity is header size plus body length. The wrapped key must fit inside
        // header.getSize() after the fixed fields, because the body is written starting at that
        // offset.
        ByteBuffer buffer = ByteBuffer.allocate(header.getSize() + encryptedBody.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(header.magic);
        buffer.putShort(header.type);
        buffer.putShort(header.getSize());
        buffer.putShort((short) encryptedKey.length);
        buffer.putInt(header.bodyLength);
        buffer.putInt(header.checksum);
        // A copy of the header with its checksum slot set to zero; summing this copy gives the
        // header checksum written next. Bytes left unwritten up to getSize() stay zero.
        ByteBuffer first = ByteBuffer.allocate(header.getSize());
        first.order(ByteOrder.LITTLE_ENDIAN);
        first.put(header.magic);
        first.putShort(header.type);
        first.putShort(header.headerLength);
        first.putShort((short) encryptedKey.length);
        first.putInt(header.bodyLength);
        first.putInt(header.checksum);
        first.putInt(0);
        first.put(encryptedKey);
        ((Buffer) first).position(header.getSize());
        buffer.putInt((int) ByteUtils.checksum(first.array()));
        buffer.put(encryptedKey);
        ((Buffer) buffer).position(header.getSize());
        buffer.put(encryptedBody);
        return buffer.array();
    }
}
