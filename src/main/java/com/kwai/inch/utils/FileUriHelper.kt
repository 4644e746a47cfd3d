/*
 * Turns a file path into a Uri: on API 24 and later a FileProvider content Uri with authority
 * packageName plus ".fileprovider", before that a file Uri. Any exception, such as from a null
 * path, yields null.
 */
package com.kwai.inch.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileUriHelper {
    fun getFileUri(context: Context, path: String?): Uri? {
        var imageUri: Uri? = null
        try {
            val file = File(path)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(
                    context, context.packageName + ".fileprovider",
                    file
                )
            } else {
                imageUri = Uri.fromFile(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imageUri
    }
}
