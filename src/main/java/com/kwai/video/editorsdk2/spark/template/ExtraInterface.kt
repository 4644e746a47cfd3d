/*
 * Host callbacks that resolve font file paths by id and give the built-in resource directory path.
 */
package com.kwai.video.editorsdk2.spark.template

import com.kwai.annotation.KeepInterface

@KeepInterface
interface ExtraInterface {
    fun getFontPathsById(fontIdList: List<String>): Map<String, String>
    fun getAeBuiltinResPath(): String
}
