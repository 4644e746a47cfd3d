/*
 * Gson model of a diff patch that applies to a given source version, with its download URL,
 * checksum and size.
 */
package com.kwai.yoda.model.offline

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class OfflinePackagePatch {
  @JvmField
  @SerializedName("sourceVersion")
  var sourceVersion = -1

  @JvmField
  @SerializedName("url")
  var patchPackageUrl = ""

  @JvmField
  @SerializedName("md5")
  var md5 = ""

  @JvmField
  @SerializedName("size")
  var size = -1L

  /**
   * Every field must be filled: sourceVersion -1, an empty URL or md5, or size 0 or -1 all make
   * the patch invalid.
   */
  fun isValid(): Boolean {
    return sourceVersion >= 0 && patchPackageUrl.isNotEmpty() && md5.isNotEmpty() && size > 0
  }
}
