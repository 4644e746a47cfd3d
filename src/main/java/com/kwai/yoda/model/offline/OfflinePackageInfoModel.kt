/*
 * Describes one offline package entry as Gson reads it: when to load it, whether it is a full or
 * incremental package, an optional diff patch, the download URL, checksum and prefetch list. Two
 * source-only IntDef annotations limit loadType and packageType to their declared constants, and
 * isPreload groups the two preload modes.
 */
package com.kwai.yoda.model.offline

import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName
import com.kwai.yoda.model.PrefetchInfo
import java.io.Serializable
import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmField

class OfflinePackageInfoModel : Serializable {
  @LoadType
  @JvmField
  @SerializedName("loadType")
  var loadType: Int = LoadType.UNKNOWN

  @PackageType
  @JvmField
  @SerializedName("packageType")
  var packageType: Int = PackageType.UNKNOWN

  @JvmField
  @SerializedName("diff")
  var patch: OfflinePackagePatch? = null

  @JvmField
  @SerializedName("hyId")
  var hyId = ""

  /**
   * -1 stays when the JSON gives no version.
   */
  @JvmField
  @SerializedName("version")
  var version = -1

  @JvmField
  @SerializedName("packageUrl")
  var packageUrl = ""

  /**
   * The JSON key is checksum, but the field is named md5.
   */
  @JvmField
  @SerializedName("checksum")
  var md5 = ""

  @JvmField
  @SerializedName("preFetchList")
  var prefetchInfoList: List<PrefetchInfo> = mutableListOf()

  companion object {
    // A fixed serialVersionUID keeps Java serialization of this Serializable model stable when the
    // class changes.
    private const val serialVersionUID = 6877270382190209183L
  }

  @Retention(AnnotationRetention.SOURCE)
  @IntDef(PackageType.UNKNOWN, PackageType.FULL, PackageType.INCREMENTAL)
  annotation class PackageType {
    companion object {
      const val UNKNOWN = 0
      const val FULL = 1
      const val INCREMENTAL = 2
    }
  }

  @Retention(AnnotationRetention.SOURCE)
  @IntDef(LoadType.UNKNOWN, LoadType.PRE, LoadType.PRE_WIFI, LoadType.LOAD)
  annotation class LoadType {
    companion object {
      const val UNKNOWN = 0
      const val PRE = 1
      const val PRE_WIFI = 2
      const val LOAD = 3
    }
  }

  /**
   * True only for PRE and PRE_WIFI; LOAD and UNKNOWN return false.
   */
  fun isPreload(): Boolean {
    return loadType == LoadType.PRE || loadType == LoadType.PRE_WIFI
  }
}
