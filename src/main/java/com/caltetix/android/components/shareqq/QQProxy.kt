/*
 * Shares web links, pictures and videos to QQ or QZone through the Tencent SDK, running as a proxy
 * activity on top of ShareBaseActivity. initView builds the Tencent client from the QQ_APPKEY
 * manifest meta-data, and handleShareInfo then routes each ShareInfo by platformType to shareToQQ
 * or shareToQZone. Those methods fill a Bundle for the content type, preparing images off the UI
 * thread where needed, and hand it to the SDK. SDK results come back through onActivityResult into
 * qqListener, which shows an optional toast, notifies the static shareListener and finishes the
 * activity. initView must run before any share call, because a null qqApi sends the share methods
 * down their error path.
 */
package com.caltetix.android.components.shareqq

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.caltetix.android.components.sharebase.ShareBaseActivity
import com.caltetix.android.components.sharebase.ShareStorage
import com.caltetix.android.components.sharebase.listeners.IShareListener
import com.caltetix.android.components.sharebase.model.MediaInfo
import com.caltetix.android.components.sharebase.model.PlatformTypes
import com.caltetix.android.components.sharebase.model.ShareInfo
import com.caltetix.android.components.sharebase.model.WebInfo
import com.kwai.common.android.AppMetaUtils
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DebugLog
import com.kwai.common.android.UrlUtils
import com.kwai.common.android.media.MediaUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import com.kwai.inch.utils.FileUriHelper
import foundation.module.shared.util.task.BackgroundTaskRunner

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList

/**
 * The activity stays open only while one share is in flight, and every result path ends with
 * finish().
 */
class QQProxy : ShareBaseActivity() {
    /**
     * 获取请求对象
     */
    var qqApi: Tencent? = null
        /**
         * Stays null when the app key meta-data is missing or empty, and onDestroy releases it.
         */
        private set

    /**
     * 是否显示分享结果
     */
    var isShowResultToast = true
        /**
         * Copied from each incoming ShareInfo, so it reflects the most recent share request.
         */
        private set

    init {
        setAppName("QQProxy")
    }

    /**
     * Receives the SDK callbacks that onActivityResult forwards, and is also called directly when
     * qqApi is missing.
     */
    val qqListener: IUiListener = object : IUiListener {
        override fun onComplete(response: Any) {
            if (isShowResultToast){
                ToastUtils.show("分享成功")
            }
            shareListener?.onSuccess()
            // Closing the proxy here returns the user to the screen that started the share.
            finish()
        }

        override fun onCancel() {
            if (shareListener != null){
                shareListener?.onCancel()
            }
            finish()
        }

        override fun onError(error: UiError) {
            showMessage("onError->$error")
            if (isShowResultToast){
                ToastUtils.show("分享失败")
            }
            shareListener?.onFail()
            finish()
        }

        override fun onWarning(warning: Int) {
        }
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering quality by 10 each round until the byte count fits.
     * For example, a 6 MB encode at quality 100 is retried at 90, then 80, and so on, until it is
     * at most maxSize, and the last buffer is then decoded back into a Bitmap.
     */
    private fun compressToSize(bitmap: Bitmap, maxSize: Long): Bitmap? {
        val baos = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        // The buffer is reset before each retry so that only the newest encode is measured.
        while (baos.toByteArray().size > maxSize) {
            baos.reset()
            quality -= 10// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)// 这里压缩options%，把压缩后的数据存放到baos中
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null)
    }

    /**
     * Returns the raw meta-data value, and initView treats null or empty as "no key".
     */
    private fun readAppKey(context: Context): String? {
        return AppMetaUtils.getMetaData(context, "QQ_APPKEY")
    }

    /**
     * Only builds the SDK client, and sharing itself starts later from handleShareInfo.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val appKey = readAppKey(this)
        if (!TextUtils.isEmpty(appKey)) {
            qqApi = Tencent.createInstance(appKey, applicationContext)
        } else {
            showMessage("onCreateAPI, appKey is empty")
        }
    }

    /**
     * A null info is ignored, and any platformType other than the QQ and QZone ids does nothing.
     */
    override fun handleShareInfo(info: ShareInfo?) {
        if (info == null) {
            return
        }
        isShowResultToast = info.isShowResultToast
        if (platformType == PlatformTypes.SHARE_TARGETS.qqId()) {
            shareToQQ(info)
        } else if (platformType == PlatformTypes.SHARE_TARGETS.qzoneId()) {
            shareToQZone(info)
        }
    }

    /**
     * Both request codes go to the SDK with the same qqListener, so QQ and QZone results are
     * handled alike; other codes fall through to the base class only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
        } else if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
        }
    }

    /**
     * The SDK resources are freed only when a client was actually created.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (qqApi != null) {
            qqApi!!.releaseResource()
        }
        // The listener lives in the companion object and is shared by all instances, so clearing
        // it drops the caller's reference once this activity is gone.
        shareListener = null
    }

    /**
     * Results of compressPicture, where onSuccess gets the path that should be shared, either the
     * original or a new file.
     */
    interface CompressCallback {
        fun onSuccess(imagePath: String)
        fun onFailure(error: String?)
    }

    /**
     * Files below 5 MB (5,242,880 bytes), or missing files, are passed through unchanged. Larger
     * ones are loaded, shrunk with compressToSize to fit 5 MB and saved under a fresh ShareStorage
     * image path. Save results and exceptions are posted to the UI thread.
     */
    fun compressPicture(picPath: String, callback: CompressCallback?) {
        BackgroundTaskRunner.execute(Runnable {
            try {
                val file = File(picPath)
                // files of 5 MB or more are recompressed into a new image first
                if (file.exists() && file.length() >= 5 * 1024 * 1024) {
                    // Picks a new target file, so the original picture is never overwritten.
                    val newImagePath = ShareStorage.files.newImagePath()
                    val bitmap = BitmapUtils.decodeBitmap(picPath)
                    if (bitmap != null) {
                        val bitmapScaled = compressToSize(bitmap, 5 * 1024 * 1024)
                        val result = bitmapScaled != null && BitmapUtils.saveBitmap(bitmapScaled, newImagePath, 100, Bitmap.CompressFormat.JPEG) != null

                        DebugLog.runOnUiThread(Runnable {
                            if (result) {
                                callback?.onSuccess(newImagePath)
                            } else {
                                callback?.onFailure("saveBitmapByTJCompress not success")
                            }
                        })
                    } else {
                        DebugLog.runOnUiThread(Runnable { callback?.onFailure("decodeBitmap2 not success") })
                    }
                } else {
                    // Passes the original path through, posted to the UI thread.
                    DebugLog.runOnUiThread(Runnable { callback?.onSuccess(picPath) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.runOnUiThread(Runnable { callback?.onFailure(e.message) })
            }
        })
    }

    /**
     * Sends the video straight to the QQ app with ACTION_SEND rather than through the SDK. The
     * file is scanned first so that a media-store Uri can be attached, and the activity finishes
     * once the send has been attempted.
     */
    fun shareVideo(filePath: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.component = ComponentName(
            "com.tencent.mobileqq",
            "com.tencent.mobileqq.activity.JumpActivity"
        )
        val mimeType = MediaUtils.get().getMimeType(filePath)
        MediaScannerConnection.scanFile(this, arrayOf(filePath), arrayOf(mimeType)
        ) { scannerPath, uri ->
            showMessage("shareFileToQQ scanFile->$scannerPath, $uri, $mimeType")
            try {
                // The scan completes asynchronously, so the intent is not started if the activity
                // is already closing.
                if (isFinishing) {
                    return@scanFile
                }
                // Falls back to a FileUriHelper provider Uri when the scanner returns no
                // media-store Uri.
                val tmpUri: Uri? = uri ?: FileUriHelper.getFileUri(this@QQProxy, filePath)
                // Grants the receiving app access to the attached Uri, which it could not
                // otherwise open.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_STREAM, tmpUri)
                intent.type = mimeType
                startActivity(intent)
            } catch (e: Exception) {
                showMessage("share error->$e")
            }
            // Runs whether or not startActivity threw, because the SDK listener is not involved in
            // this path.
            finish()
        }
    }

    /**
     * Shared by both targets, and flag becomes the cflag value: shareToQQ passes 0 and
     * shareToQZone passes 1. Nothing happens when the MediaInfo has no path.
     */
    fun sharePicture(picInfo: MediaInfo, flag: Int) {
        val imgPath = picInfo.path
        if (imgPath != null) {
            compressPicture(imgPath, object : CompressCallback {
                override fun onSuccess(imagePath: String) {
                    val params = Bundle()
                    params.putInt("req_type", 5)
                    params.putInt("cflag", flag)
                    params.putString("imageLocalUrl", imagePath)
                    params.putString("appName", productName)
                    // Runs on the UI thread whenever compressPicture posts its result.
                    qqApi!!.shareToQQ(this@QQProxy, params, qqListener)
                }

                override fun onFailure(error: String?) {
                    showMessage("sharePicture failed:$error")
                    // A failed compression ends the share here without going through qqListener.
                    ToastUtils.show("分享失败")
                    finish()
                }
            })
        }
    }

    /**
     * Reports a missing client through qqListener.onError so that callers get the same result flow
     * as for SDK errors.
     */
    fun shareToQQ(info: ShareInfo) {
        if (qqApi == null) {
            showMessage("shareToQQ failed, qqApi is null")
            qqListener.onError( UiError(
                0,
                "qqApi is empty",
                "qqApi is empty. Please init qqApi"
            ))
            return
        }
        val params = Bundle()
        // Web shares send title, target URL and summary, plus an image chosen by the form of
        // imageUrl.
        if (info.isWebType) {
            val webInfo = info as WebInfo
            params.putInt("req_type", 1)
            params.putInt("cflag", 0)
            params.putString("title", webInfo.getTitle())
            params.putString("targetUrl", webInfo.getActionUrl())
            params.putString("summary", webInfo.getDescription())
            params.putString("share_qq_ext_str", webInfo.getTitle())
            val imageUrl = webInfo.getImageUrl()
            if (imageUrl?.toIntOrNull() != null) {
                // the image is given as a drawable resource id
                BackgroundTaskRunner.execute(object : Runnable {
                    override fun run() {
                        val bmp = BitmapFactory.decodeResource(resources, imageUrl!!.toInt())!!
                        val imagePath = ShareStorage.files.saveDir() + ShareStorage.files.fileName()
                        BitmapUtils.saveBitmap(
                            bmp, imagePath, 100, Bitmap.CompressFormat.PNG
                        )
                        if (!bmp.isRecycled) {
                            bmp.recycle()
                        }
                        // The Bundle is completed and the SDK called on the UI thread, after the
                        // background save has finished.
                        DebugLog.runOnUiThread(Runnable {
                            params.putString(
                                "imageUrl",
                                imagePath
                            )
                            params.putString("appName", productName)
                            qqApi!!.shareToQQ(this@QQProxy, params, qqListener)
                        })
                    }
                })
            } else {
                if (UrlUtils.isFileUri(imageUrl)) {
                    params.putString("imageUrl", imageUrl!!.substring(7))
                } else if (UrlUtils.isLocalPath(imageUrl)) {
                    params.putString("imageUrl", imageUrl)
                } else {
                    // Any other value sends the share with no image.
                    params.putString("imageUrl", null)
                }
                params.putString("appName", productName)
                qqApi!!.shareToQQ(this, params, qqListener)
            }
        } else if (info.isPicType) {
            // Pictures go through sharePicture, which may recompress large files before calling
            // the SDK.
            sharePicture(info as MediaInfo, 0)
        } else if (info.isVideoType) {
            val imgPath = (info as MediaInfo).path
            if (imgPath != null) {
                shareVideo(imgPath)
            }
        }
    }

    /**
     * Mirrors shareToQQ, but QZone takes its images as a string list under "imageUrl", and videos
     * go through publishToQzone with a local video path.
     */
    fun shareToQZone(info: ShareInfo) {
        if (qqApi == null) {
            showMessage("shareToQZone failed, qqApi is null")
            qqListener.onError( UiError(
                0,
                "qqApi is empty",
                "qqApi is empty. Please init qqApi"
            ))
            return
        }
        val params = Bundle()
        if (info.isWebType) {
            val webInfo = info as WebInfo
            params.putInt("req_type", 1)
            params.putInt("cflag", 0)
            params.putString("title", webInfo.getTitle())
            params.putString("summary", webInfo.getDescription())
            params.putString("targetUrl", webInfo.getActionUrl())
            params.putString("appName", productName)
            // Holds at most one image, and an unrecognised imageUrl leaves it empty.
            val imageList = ArrayList<String>(1)
            val imageUrl = webInfo.getImageUrl()
            if (imageUrl?.toIntOrNull() != null) {
                // the image is given as a drawable resource id
                BackgroundTaskRunner.execute(object : Runnable {
                    override fun run() {
                        val bmp = BitmapFactory.decodeResource(resources, imageUrl!!.toInt())!!
                        val imagePath = ShareStorage.files.newImagePath()
                        BitmapUtils.saveBitmap(
                            bmp, imagePath,
                            100, Bitmap.CompressFormat.PNG
                        )
                        if (!bmp.isRecycled) {
                            bmp.recycle()
                        }
                        DebugLog.runOnUiThread(Runnable {
                            imageList.add(imagePath)
                            params.putStringArrayList("imageUrl", imageList)
                            qqApi!!.shareToQzone(this@QQProxy, params, qqListener)
                        })
                    }
                })
            } else {
                // The local-path check comes before the file-Uri check here, which is the reverse
                // of the order in shareToQQ.
                if (UrlUtils.isLocalPath(imageUrl)) {
                    imageList.add(imageUrl!!)
                } else if (UrlUtils.isFileUri(imageUrl)) {
                    imageList.add(imageUrl!!.substring(7))
                }
                params.putStringArrayList("imageUrl", imageList)
                qqApi!!.shareToQzone(this, params, qqListener)
            }
        } else if (info.isPicType) {
            sharePicture(info as MediaInfo, 1)
        } else if (info.isVideoType) {
            // Unlike shareToQQ, videos for QZone are published through the SDK, so their result
            // arrives via qqListener.
            val mediaInfo = info as MediaInfo
            params.putInt("req_type", 4)
            params.putString("videoPath", mediaInfo.path)
            params.putString("appName", productName)
            qqApi!!.publishToQzone(this, params, qqListener)
        }
    }

    companion object {
        /**
         * Only this class can assign it, and it is read by qqListener on every result.
         */
        var shareListener: IShareListener? = null
            private set
    }
}
