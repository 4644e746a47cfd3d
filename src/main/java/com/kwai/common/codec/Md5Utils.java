/*
 * Hashes a stream's bytes with MD5 and returns the digest as hex text.
 */
package com.kwai.common.codec;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    private Md5Utils() {
    }

    /** The MD5 of everything the stream yields, as 32 lower-case hex digits. */
    public static String md5Hex(InputStream in) throws IOException {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider is reported as IOException, so callers handle one checked
            // exception.
            throw new IOException(e);
        }
        byte[] buf = new byte[8192];
        // Reads in 8 KB chunks until the end of the stream; the stream is not closed here, so the
        // caller owns it.
        for (int n; (n = in.read(buf)) != -1; ) {
            md.update(buf, 0, n);
        }
        StringBuilder hex = new StringBuilder(32);
        // The 16 digest bytes become 32 digits; the mask maps each byte to 0-255 and %02x pads it,
        // e.g. 0x0a gives "0a".
        for (byte b : md.digest()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
