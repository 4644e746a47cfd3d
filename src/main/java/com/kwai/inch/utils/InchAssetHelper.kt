/*
 * Copies files from the APK's assets into a directory on disk, either one file or a whole asset
 * tree. copyAssetsIfNewer and copyAssetsForced read the version code stored per uniqueId in
 * default shared preferences. They compare it with the app's version code to decide whether
 * existing files may be replaced, walk the tree through copyAssetsRecursively, and store the new
 * version afterwards. Every file is finally written by copyFile, which skips existing files unless
 * overwriting is allowed. With overwriting allowed, it replaces a file only when its MD5 differs
 * from the asset's.
 */
package com.kwai.inch.utils

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import androidx.annotation.WorkerThread
import com.kwai.common.android.DeviceInfo
import com.kwai.common.codec.Md5Utils
import com.kwai.common.io.FileUtils
import com.kwai.common.io.IoUtils
import com.kwai.common.lang.StringUtils
import com.kwai.modules.log.Logger
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object InchAssetHelper {

    /**
     * Treats an asset path whose listing is empty as a file and anything else as a directory to
     * recurse into, one depth level per step. Unless keepRelativePath is set, files found below
     * the top drop only their first path segment. Starting from "fonts", the asset
     * "fonts/sub/b.ttf" goes to destDir/sub/b.ttf. A file passed directly at depth 0 keeps its
     * full path.
     */
    @Throws(IllegalArgumentException::class)
    private fun copyAssetsRecursively(
        context: Context, assetDirPath: String, destDirPath: String, overwrite: Boolean,
        copy: Boolean, keepRelativePath: Boolean, depth: Int
    ) {
        try {
            var destDirPath = destDirPath
            val destinationDir = File(destDirPath)
            // This exception, like every other one in the method, is caught below and only
            // printed, so callers never see it.
            if (destinationDir.exists() && destinationDir.isFile) {
                throw IllegalArgumentException("destDirPath Must is a Directory instead of a regular File")
            }

            // A null listing ends this branch without copying anything.
            val filenames = context.assets.list(assetDirPath) ?: return

            if (filenames.isEmpty()) {
                if (!destDirPath.endsWith(File.separator)) {
                    destDirPath += File.separator
                }
                if (depth > 0 && !keepRelativePath) {
                    val firstSeparatorIndex = assetDirPath.indexOf(File.separator)
                    val realAssetDirPath = assetDirPath.substring(firstSeparatorIndex + 1)
                    copyFile(context, assetDirPath, destDirPath + realAssetDirPath, overwrite, copy)
                } else {
                    copyFile(context, assetDirPath, destDirPath + assetDirPath, overwrite, copy)
                }
            } else {
                val subAssetDirPath =
                    if (assetDirPath.endsWith(File.separator)) assetDirPath else assetDirPath + File.separator

                // Each child inherits the same destination root, so relative layout is rebuilt
                // from the asset path alone.
                for (i in filenames.indices) {
                    copyAssetsRecursively(
                        context, subAssetDirPath + filenames[i], destDirPath, overwrite, copy,
                        keepRelativePath, depth + 1
                    )
                }
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }

    }


    /**
     * 尝试拷贝asset文件
     *
     *
     * 1，注意版本升级时的覆盖情况;
     *
     * @param context         Caller Activity.
     * @param assetDirPath    assets来源路径
     * @param destDirPath     目标路径
     * @param uniqueId        资源唯一标识符，不能出现重复
     * @param forceIfNotExist 是否强制覆盖拷贝
     */
    @WorkerThread
    @Throws(IllegalArgumentException::class)
    fun copyAssetsIfNewer(
        context: Context, assetDirPath: String, destDirPath: String,
        uniqueId: Any, forceIfNotExist: Boolean
    ) {
        //本地保存的versionCode
        val nativeVersionCode = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(versionKey(uniqueId), 0)
        // 应用当前的versionCode
        val appVersionCode = DeviceInfo.getVersionCode(context)
        // On first run the stored code is 0, so any real version code counts as newer.
        Logger.tag("AndroidAssetHelper")
            .info("appVersionCode $appVersionCode nativeVersionCode $nativeVersionCode")
        var isAlwaysCoverTarget: Boolean
        // Example: stored 0, app 12 means overwrite is allowed. On a later launch with 12 and 12
        // and no force, existing files are skipped, but missing ones are still written.
        if (appVersionCode > nativeVersionCode || forceIfNotExist) {
            isAlwaysCoverTarget = true
        } else {
            isAlwaysCoverTarget = false
        }

        // copy is true here, so missing files are written; after an upgrade a destination file
        // whose MD5 differs from the asset is replaced.
        copyAssetsRecursively(
            context, assetDirPath, destDirPath,
            isAlwaysCoverTarget, true, false, 0
        )

        // 记录已拷贝资源对应的versionCode
        if (appVersionCode > nativeVersionCode && isAlwaysCoverTarget) {
            // The version is recorded only on a real upgrade, not when forceIfNotExist alone
            // allowed overwriting. It is recorded even if some files failed, since copy errors are
            // printed and not rethrown. apply() persists it asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(versionKey(uniqueId), appVersionCode)
                .apply()
        }
    }

    /**
     * Each uniqueId gets its own preference key, so two asset sets sharing an id would share one
     * version record.
     */
    private fun versionKey(uniqueId: Any): String {
        return "asset_updater_versions_$uniqueId"
    }

    /**
     * 尝试拷贝asset文件
     *
     *
     * 1，注意版本升级时的覆盖情况;
     *
     * @param context         Caller Activity.
     * @param assetDirPath    assets来源路径
     * @param destDirPath     目标路径
     * @param uniqueId        资源唯一标识符，不能出现重复
     * @param forceIfNotExist 是否强制覆盖拷贝
     */
    @WorkerThread
    @Throws(IllegalArgumentException::class)
    fun copyAssetsForced(
        context: Context, assetDirPath: String, destDirPath: String,
        uniqueId: Any, forceIfNotExist: Boolean
    ) {
        //本地保存的versionCode
        val nativeVersionCode = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(versionKey(uniqueId), 0)
        // 应用当前的versionCode
        val appVersionCode = DeviceInfo.getVersionCode(context)
        // The flag, the copy call and the version record below match copyAssetsIfNewer exactly.
        // Only the way the flag is assigned differs.
        Logger.tag("AndroidAssetHelper")
            .info("appVersionCode $appVersionCode nativeVersionCode $nativeVersionCode")
        val isAlwaysCoverTarget: Boolean
        isAlwaysCoverTarget = appVersionCode > nativeVersionCode || forceIfNotExist

        copyAssetsRecursively(
            context, assetDirPath, destDirPath,
            isAlwaysCoverTarget, true, false, 0
        )
        // 记录已拷贝资源对应的versionCode
        if (appVersionCode > nativeVersionCode && isAlwaysCoverTarget) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(versionKey(uniqueId), appVersionCode)
                .apply()
        }
    }

    /**
     * 复制单个assets下的文件到安装路径
     *
     * @param context     Caller Activity.
     * @param srcFilePath asset文件的相对路径
     * @param destFilePath 目的路径，必须要加上文件的名字
     */
    fun copyAssetFile(context: Context, srcFilePath: String, destFilePath: String) {
        // Never overwrites: an existing destination file is left as is whatever its content.
        copyFile(context, srcFilePath, destFilePath, false, true)
    }

    /**
     * srcFilePath is an asset path and destFilePath a full file path. The folder check throws
     * IllegalArgumentException, which the IOException catch does not handle, so it reaches the
     * caller. Inside copyAssetsRecursively it is caught there.
     */
    @WorkerThread
    @Throws(IllegalArgumentException::class)
    fun copyFile(
        context: Context, srcFilePath: String, destFilePath: String,
        overwrite: Boolean, copy: Boolean
    ) {
        try {
            val assetManager = context.assets
            val filenames = assetManager.list(srcFilePath)
            if (filenames != null && filenames.isNotEmpty()) {
                throw IllegalArgumentException("please input a file path instead of a folder")
            }
            // This stream is the one later written to disk. The MD5 comparison opens its own
            // separate asset stream, so this one is still unread when it is copied.
            val inputStream = assetManager.open(srcFilePath)

            val destFile = File(destFilePath)
            if (destFile.exists()) {
                if (overwrite) {

                    // Hashes the asset and the existing file in full; equal hashes mean the file
                    // is kept untouched.
                    val srcStream = context.assets.open(srcFilePath)
                    val toHexString =
                        Md5Utils.md5Hex(srcStream)
                    IoUtils.closeQuietly(srcStream)
                    val destStream = FileInputStream(destFilePath)
                    val destToHexString =
                        Md5Utils.md5Hex(destStream)
                    IoUtils.closeQuietly(destStream)
                    if (!StringUtils.equals(toHexString, destToHexString)) {
                        val deleted = destFile.delete()
                        // Also removes the sibling path without extension, e.g. "a/b.zip" also
                        // clears "a/b", so anything stored there is dropped along with the
                        // replaced file.
                        var md5SumPath =
                            destFilePath.substring(
                                0,
                                destFilePath.lastIndexOf(".")
                            )
                        val md5SumFile = File(md5SumPath)

                        // 删除去掉扩展名后的同名文件
                        FileUtils.deleteQuietly(md5SumFile)
                        Logger.tag("AndroidAssetHelper")
                            .info("(srcMd5Hex, destMd5Hex) is true bf " + deleted + " path " + md5SumPath + " file " + md5SumFile.exists() + " isCopy:" + copy)
                        Log.w(
                            TAG,
                            "copyAssetFile isCopy:$copy"
                        )
                        // With copy false, a mismatched file is deleted and not replaced. Every
                        // caller shown here passes true.
                        if (copy) {
                            FileUtils.writeToFile(
                                inputStream,
                                destFile
                            )
                        }
                    } else {
                        Log.w(TAG, "copyAssetFile skip copy file:" + destFile.path + "; For existed")
                    }
                } else {
                    Log.w(TAG, "copyAssetFile skip copy file:" + destFile.path + "; For existed")
                }
            } else {
                Log.w(
                    TAG,
                    "copyAssetFile isCopy:$copy"
                )
                // Destination absent: written only when copy is true; otherwise nothing happens.
                if (copy) {
                    FileUtils.writeToFile(
                        inputStream,
                        destFile
                    )
                }
            }
            IoUtils.closeQuietly(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private enum class CopyFlag {
        /**
         * 表示拷贝文件的时候，跳过已经存在的文件
         */
        FLAG_SKIP_EXIST_FILE
    }

    /**
     * Tag string for logging.
     */
    private const val TAG = "AndroidAssetHelper"
}
