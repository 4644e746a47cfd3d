/*
 * Wraps Uri.fromFile and Uri.fromParts so that a NullPointerException, for example from a null
 * file, makes them return null in release builds. In debug builds the exception is thrown again.
 */
package com.kwai.moved.utility;

import android.net.Uri;

import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.utility.SystemUtil;

import java.io.File;

public class UriUtils {

    public static Uri fromFile(final File inputFile) {
        try {
            return Uri.fromFile(inputFile);
        } catch (final NullPointerException npe) {
            reportException(npe);
        }

        return null;
    }

    public static Uri fromParts(final String scheme, final String ssp, final String fragment) {
        try {
            return Uri.fromParts(scheme, ssp, fragment);
        } catch (final NullPointerException npe) {
            reportException(npe);
        }

        return null;
    }

    // Rethrows in debug builds, otherwise only reports the exception.
    private static void reportException(final RuntimeException exception) {
        if (SystemUtil.isDebug()) {
            throw exception;
        }
        // In release builds the exception goes to the upload config's reporter with the
        // application context, and the calling wrapper then returns null.
        AlbumSdkInner.getUploadConfig().reportException(exception, AlbumSdkInner.getApplication());
    }


}
