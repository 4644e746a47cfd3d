/*
 * Gson request entry naming a package by hyId with its version, or -1 when unset.
 */
package com.kwai.yoda.model.offline

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class OfflinePackageRequestModel {
  @JvmField
  @SerializedName("hyId")
  var id = ""

  @JvmField
  @SerializedName("version")
  var version = -1
}
