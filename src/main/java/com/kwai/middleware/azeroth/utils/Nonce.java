package com.kwai.middleware.azeroth.utils;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

/**
 * A one-time value for request signing: the time in milliseconds and a random number, 16 bytes.
 * toString() is the lower-case hex of toBytes(), so a receiver can rebuild it from the bytes.
 */
public final class Nonce {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final long time;
    private final long random;

    private Nonce(long time, long random) {
        this.time = time;
        this.random = random;
    }

    public static Nonce newNonce() {
        return new Nonce(System.currentTimeMillis(), RANDOM.nextLong());
    }

    public byte[] toBytes() {
        return ByteBuffer.allocate(16).putLong(time).putLong(random).array();
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder(32);
        for (byte b : toBytes()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
