package com.kwai.common.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FileUtil2 {
    private FileUtil2() {
    }

    public static InputStream openInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public static boolean exists(String path) {
        return FileUtils.exists(path);
    }

    public static boolean mkdirs(String path) {
        return FileUtils.mkdirs(path);
    }
}
