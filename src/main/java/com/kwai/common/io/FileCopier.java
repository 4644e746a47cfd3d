/*
 * Copies one file to another by path, through FileUtils.copyFile.
 */
package com.kwai.common.io;

import java.io.File;
import java.io.IOException;

public final class FileCopier {
    private FileCopier() {
    }

    public static void copyFile(String src, String dest) throws IOException {
        FileUtils.copyFile(new File(src), new File(dest));
    }
}
