/*
 * Turns a template file into an editor project. Construction stores the logger and the built-in
 * resource path in the companion object, so every instance shares them and the most recently
 * constructed manager sets them. parseTemplateData checks and parses the file and then passes the
 * result to TemplateUpgrade. setTemplateData takes that info, builds the video project and
 * attaches the template's text as animated sub-assets.
 */
package com.kwai.video.editorsdk2.spark.template

import com.kwai.annotation.KeepClassWithPublicMembers
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.spark.util.SparkUtil
import com.kwai.video.editorsdk2.spark.util.TemplateUpgrade
import com.kwai.video.editorsdk2.spark.util.TextModelAdapter
import java.io.File
import java.io.IOException

@KeepClassWithPublicMembers
class TemplateManager(private val extraInterface: ExtraInterface, logInterface: LogInterface? = null) {

    init {
        logger = logInterface
        aeBuiltinResPath = extraInterface.getAeBuiltinResPath()
    }

    @Throws(EditorSdk2InternalErrorException::class, IOException::class)
    fun parseTemplateData(path: String): SparkTemplateInfo {
        // Both path checks throw IllegalStateException, which is not one of the declared exception
        // types.
        if (path.isEmpty()) {
            logger?.e(TAG, "the path must not be empty!")
            throw IllegalStateException("the path isEmpty")
        }
        val file = File(path)
        if (!file.exists()) {
            logger?.e(TAG, "the path file must be exist")
            throw IllegalStateException("the path File not exists")
        }
        return SparkUtil.parseSparkTemplateData(file).also {
            TemplateUpgrade.upgrade(it)
        }
    }

    @Throws(IOException::class)
    fun setTemplateData(sparkTemplateInfo: SparkTemplateInfo, coverOffsetTime: Double = 0.0): EditorSdk2.VideoEditorProject {
        val videoEditorProject = SparkUtil.generateProject(sparkTemplateInfo, extraInterface, coverOffsetTime)
        // The host resolves the template's font ids before the text model is parsed, so
        // parseTextModel receives file paths; coverOffsetTime goes to both generateProject and
        // parseTextModel.
        val fontPathsById = extraInterface.getFontPathsById(SparkUtil.parseTextFontIds(sparkTemplateInfo))
        val textModel = SparkUtil.parseTextModel(sparkTemplateInfo, fontPathsById, coverOffsetTime)
        val sdkAssets = TextModelAdapter.textModelAdaptToSdk(textModel)
        videoEditorProject.animatedSubAssets += sdkAssets
        return videoEditorProject
    }
    companion object {
        const val TAG = "TemplateManager"
        internal var logger: LogInterface? = null

        internal var aeBuiltinResPath: String = ""
    }
}
