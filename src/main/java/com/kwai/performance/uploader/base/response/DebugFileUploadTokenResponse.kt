/*
 * Holds the upload token read from a JSON response; uploadToken starts as an empty string.
 */
package com.kwai.performance.uploader.base.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DebugFileUploadTokenResponse : Serializable {
    @SerializedName("uploadToken")
    var uploadToken: String = ""
}
