/*
 * Launches the system share chooser for a ShareInfo, sending pictures and videos as a file stream
 * and anything else as plain text. The MIME type and the intent extra both follow ShareInfo.type.
 * Media goes through FileUriHelper to get a Uri, and nothing is shown when no Uri comes back. Text
 * is skipped when the path is null or empty.
 */
package com.kwai.inch.utils.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.kwai.inch.utils.FileUriHelper
import com.drarotro.inch.R
import java.io.Serializable

object ShareUtils {
    fun share(context: Context, shareInfo: ShareInfo) {
        val mimeType: String
        mimeType = if (shareInfo.isPicType()) {
            "image/*"
        } else if (shareInfo.isVideoType()) {
            "video/*"
        } else {
            "text/plain"
        }

        val path = shareInfo.path
        if (shareInfo.isPicType() || shareInfo.isVideoType()) {
            val fileUri: Uri? = FileUriHelper.getFileUri(context, path)
            fileUri?.let {
                val intent = Intent(Intent.ACTION_SEND)
                // Grants the app chosen in the chooser read access to the Uri passed as
                // EXTRA_STREAM.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.type = mimeType
                intent.putExtra(Intent.EXTRA_STREAM, it)
                context.startActivity(Intent.createChooser(intent, context.resources.getString(R.string.share)))
            }
        } else if (!TextUtils.isEmpty(path)) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = mimeType
            intent.putExtra(Intent.EXTRA_TEXT, path)
            context.startActivity(Intent.createChooser(intent, context.resources.getString(R.string.share)))
        }
    }

    class ShareInfo : Serializable {
        var path: String? = null
        /**
         * Defaults to WEB, so an unset type is shared as plain text.
         */
        var type: Type = Type.WEB

        enum class Type {
            WEB, PIC, VIDEO
        }

        fun isPicType(): Boolean {
            return type == Type.PIC
        }

        fun isWebType(): Boolean {
            return type == Type.WEB
        }

        fun isVideoType(): Boolean {
            return type == Type.VIDEO
        }

        companion object {
            const val serialVersionUID = 121323132121L
        }
    }
}
