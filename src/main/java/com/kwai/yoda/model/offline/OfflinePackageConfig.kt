/*
 * Gson root object whose hybridPackages array deserializes into a mutable list of offline package
 * entries.
 */
package com.kwai.yoda.model.offline

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class OfflinePackageConfig {
  @JvmField
  @SerializedName("hybridPackages")
  var infoList = mutableListOf<OfflinePackageInfoModel>()
}
