package com.kwai.common.io;

import com.kwai.common.codec.Md5Utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileMd5Helper {
    private FileMd5Helper() {
    }

    /** The MD5 of the file's contents, as 32 lower-case hex digits. */
    public static String md5(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return Md5Utils.md5Hex(in);
        }
    }
}
