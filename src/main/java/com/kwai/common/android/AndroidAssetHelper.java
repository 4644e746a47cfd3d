/*
 * Reads a whole asset into memory and decodes it as UTF-8. readAssetText is another name for
 * readAsset, so both return null when the asset cannot be opened or read.
 */
package com.kwai.common.android;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a file packed in the app's assets as text; null when it is not there. */
public final class AndroidAssetHelper {
    private AndroidAssetHelper() {
    }

    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of stream, and each pass copies just the n bytes read.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readAssetText(Context context, String name) {
        return readAsset(context, name);
    }
}
