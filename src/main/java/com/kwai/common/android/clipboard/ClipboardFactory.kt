package com.kwai.common.android.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Makes a clipboard helper over the system clipboard service. */
object ClipboardFactory {
    @JvmStatic
    fun create(context: Context) = Clipboard(context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)

    class Clipboard(private val manager: ClipboardManager) {
        /** Puts the text on the clipboard as plain text. */
        fun copy(text: CharSequence?) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        }
    }
}
