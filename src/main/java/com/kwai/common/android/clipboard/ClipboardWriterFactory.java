/*
 * Wraps the clipboard service fetched once in create. copyText sets plain text with no label as
 * the primary clip.
 */
package com.kwai.common.android.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Writes plain text to the system clipboard. */
public final class ClipboardWriterFactory {
    private final ClipboardManager manager;

    private ClipboardWriterFactory(ClipboardManager manager) {
        this.manager = manager;
    }

    public static ClipboardWriterFactory create(Context context) {
        return new ClipboardWriterFactory((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
    }

    /** False when the phone has no clipboard service. */
    public boolean copyText(CharSequence text) {
        // getSystemService can return null, and create stores it as is; this check turns that case
        // into a false return.
        if (manager == null) {
            return false;
        }
        // Replaces whatever the clipboard held before.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }
}
