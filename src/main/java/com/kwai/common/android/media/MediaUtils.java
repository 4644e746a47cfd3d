/*
 * Looks up a MIME type by file extension through the singleton, and reads a clip's duration from
 * the file's metadata statically.
 */
package com.kwai.common.android.media;

import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

/** Media facts: a file's MIME type by its extension, a clip's duration. */
public final class MediaUtils {
    private static final MediaUtils INSTANCE = new MediaUtils();

    private MediaUtils() {
    }

    public static MediaUtils get() {
        return INSTANCE;
    }

    public String getMimeType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "*/*" : type;
    }

    /** Duration in milliseconds, 0 when unreadable. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration gives 0. A bad path or a value that is not a number throws a
            // RuntimeException, which is also caught as 0.
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Release sits in finally so the retriever is freed on every path, including the
                // early returns.
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
