/*
 * Builds the paths the app reads and writes: a private storage root set once by initBasePath,
 * subfolders under that root, timestamped JPEG names and fixed asset or config names. initBasePath
 * must run before any method that reads APP_BASE_PATH. If it has not run, the lateinit field
 * throws UninitializedPropertyAccessException. The model, filter-animation and filter-material
 * getters pass their folder to ensureDirectory on every call, so the folder exists with a .nomedia
 * marker before it is returned. The picture getters instead create their folders through
 * FileUtils.mkdirs or File.mkdirs.
 */
package com.kwai.inch.config

import android.annotation.SuppressLint
import android.text.TextUtils
import analytics.config.LogHelper
import app.globals.AppGlobals
import com.kwai.common.android.StorageUtils
import com.kwai.common.date.DateUtils
import com.kwai.common.io.FileUtils
import com.kwai.inch.utils.AlbumPathUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 文件路径配置
 */
object FilePathConfig {
   /**
    * Holds the internal data-files directory; it has no trailing separator, so each getter adds
    * File.separator before its subfolder.
    */
   private lateinit var APP_BASE_PATH:String; // 文件根目录


    fun initBasePath(){
        APP_BASE_PATH= StorageUtils.getInternalDataFilesDir(AppGlobals.getContext())
        LogHelper.info("FilePathConfig","APP_BASE_PATH=$APP_BASE_PATH")
    }

    /**
     * Creates the folder if it is absent and makes sure it holds an empty regular file named
     * .nomedia; an empty path is skipped, and an IOException is only printed.
     */
    private fun ensureDirectory(path: String) {
        try {
            if (TextUtils.isEmpty(path)) {
                return
            }
            val f = File(path)
            if (!f.exists()) {
                f.mkdirs()
            }
            val nomedia = File(path, ".nomedia")
            // An entry named .nomedia that exists but is not a regular file, such as a folder, is
            // deleted first so that createNewFile below can put a file in its place.
            if (!nomedia.isFile && nomedia.exists()) {
                FileUtils.delete(nomedia)
            }
            if (!nomedia.exists()) {
                nomedia.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * With filesDir "/data/.../files" the result is
     * "/data/.../files/Pictures/inch_internal_<yyyy_MM_dd_HH_mm_ss>.jpg"; the name has one-second
     * resolution, so two calls in the same second return the same path.
     */
    fun getInternalPicturePath(): String {
        val  currentTime:String = DateUtils.format(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss");

        var directory:String = AppGlobals.getContext().filesDir.absolutePath
        // Only when filesDir lacks a trailing slash is the "Pictures/" folder appended; otherwise
        // the file name goes straight after filesDir.
        if(!directory.endsWith("/"))
            directory += File.separator+"Pictures/";
        FileUtils.mkdirs(directory) ;


        return  directory+"inch_internal_$currentTime.jpg"
    }


    /**
     * Names the file "inch_<yyyy_MM_dd_HH_mm_ss>.jpg" in the album save folder and creates that
     * folder if it is missing, but does not create the file.
     */
    @SuppressLint("SimpleDateFormat")
    fun createNewImagePath(): String {
        val saveDirectory = AlbumPathUtils.albumSavePath
        val date = Date()
        val filenameFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
        val filename = "inch_" + filenameFormat.format(date) + ".jpg"
        // The name is joined to the folder with no separator, so albumSavePath must already end
        // with one, or the name is merged into the folder name.
        val filepath = saveDirectory + filename
        val file = File(filepath)
        // The full path always contains at least one separator here, so parentFile is not null.
        val parentFile = file.parentFile!!
        val exist = parentFile.exists()
        if (!exist)
            parentFile.mkdirs() ;

        return filepath
    }


    /**
     * 分享图片保存路径
     */
    fun getSharePicturePath(): String {
        val  currentTime:String = DateUtils.format(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss");
        var directory = AppGlobals.getContext().filesDir.absolutePath
        if(!directory.endsWith("/"))
            directory += File.separator+"Pictures/";
        FileUtils.mkdirs(directory) ;
        return  directory+"inch_share_$currentTime.jpg"
    }

    fun getBeautyConfigName(): String {
        return "beautyConfig.json"
    }

    fun getMmuModelName(): String {
        return "magic_mmu_model_basewhite"
    }

    /**
     * 加载用到的模型读取目录
     */
    fun getModelLoadPath(): String {
        val dir = APP_BASE_PATH + File.separator + "model_load" + File.separator
        ensureDirectory(dir)
        return dir
    }

    fun getDeformConfigPath(): String {
        // A relative path with no root, not placed under APP_BASE_PATH.
        return "deform" + File.separator + "config.json"
    }


    fun getFaceDetectAssetPath(): String {
        return "file://asset/face_detect"
    }

    /**
     * 滤镜动画资源目录
     */
    fun getFilterAnimResourcePath(): String {
        val path =
                APP_BASE_PATH + File.separator + "filter_anim_resource" + File.separator
        ensureDirectory(path)
        return path
    }

    /**
     * 滤镜素材存放路径
     */
    fun getFilterMaterialPath(): String {
        val path = APP_BASE_PATH + File.separator + "filter_material" + File.separator
        ensureDirectory(path)
        return path
    }

    /**
     * westeros日志路径
     */
    fun getWesterosLoggerPath(): String {
        // Unlike the other folder getters, this path has no trailing separator and is not passed
        // to ensureDirectory, so the folder may not exist yet.
        return APP_BASE_PATH + File.separator + "westeros_logger"
    }

}
