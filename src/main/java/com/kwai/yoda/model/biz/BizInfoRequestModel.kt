/*
 * Gson-mapped request body pairing a business id with a version, defaulting to empty and zero.
 */
package com.kwai.yoda.model.biz

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class BizInfoRequestModel {
  @JvmField
  @SerializedName("version")
  var version = 0

  @JvmField
  @SerializedName("bizId")
  var bizId = ""
}
