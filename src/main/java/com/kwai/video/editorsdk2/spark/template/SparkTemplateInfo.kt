/*
 * Holds a parsed template project plus its size, duration, resource directory and replaceable
 * assets, all of which are set after construction.
 */
package com.kwai.video.editorsdk2.spark.template

import com.kwai.annotation.KeepClassWithPublicMembers
import com.kwai.video.editorsdk2.spark.proto.nano.SparkTemplateModels

@KeepClassWithPublicMembers
class SparkTemplateInfo(val sparkTemplateProject: SparkTemplateModels.SparkTemplateProject) {
    private var replaceableAssetList: List<SparkReplaceableAsset>? = null
    /**
     * Reads never return null: an unset list yields a new empty ArrayList, so items added to that
     * list are not kept.
     */
    var replaceableAssets: List<SparkReplaceableAsset>
        get() = replaceableAssetList ?: ArrayList()
        set(replaceableAssetList) {
            this.replaceableAssetList = replaceableAssetList
        }
    var projectWidth = 0
    var projectHeight = 0
    var projectDuration: Double = 0.0
    var resDir: String = ""
}
