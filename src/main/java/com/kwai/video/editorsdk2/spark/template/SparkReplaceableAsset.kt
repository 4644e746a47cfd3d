/*
 * Describes one replaceable asset by id, width, height and timing values, with a file path that
 * stays mutable and defaults to empty.
 */
package com.kwai.video.editorsdk2.spark.template

import com.kwai.annotation.KeepClassWithAllMembers

@KeepClassWithAllMembers
class SparkReplaceableAsset(val id: Long, val width: Int, val height: Int, val playBackPtsStart: Double, val renderPosDuration: Double, var path: String = "") {

}
