/*
 * Runs a Weibo share in its own activity. Callers use launch, which puts the platform and
 * ShareInfo into the intent and stores the caller's listener in a shared companion field. The base
 * activity calls initView, which registers the SDK, and then handleShareInfo, which sends the info
 * down the web, picture or video branch. Each branch fills one WeiboMultiMessage, loading an image
 * first when it needs one, and hands it to sendMessage. The SDK's result comes back through
 * onActivityResult to onComplete, onError or onCancel. Each of these reports to the listener and
 * finishes the activity.
 */
package com.caltetix.android.components.sharesina

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.caltetix.android.components.sharebase.ShareBaseActivity
import com.caltetix.android.components.sharebase.listeners.IShareListener
import com.caltetix.android.components.sharebase.loader.ImageDataLoader
import com.caltetix.android.components.sharebase.model.MediaInfo
import com.caltetix.android.components.sharebase.model.ShareInfo
import com.caltetix.android.components.sharebase.model.SharePlatform
import com.caltetix.android.components.sharebase.model.WebInfo
import com.kwai.common.android.AppConfigUtils
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DebugLog
import com.kwai.common.android.PathTypeUtils
import com.kwai.common.android.media.MediaUtils
import com.kwai.common.android.utility.TextUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.VideoSourceObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import com.kwai.inch.utils.FileUriHelper
import foundation.module.shared.util.task.BackgroundTaskRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID

class WBProxy : ShareBaseActivity(), WbShareCallback {
    /**
     * Used only when the app config has no REDIRECT_URL value.
     */
    private val redirectUrl = "https://share.example/"
    private val authScopes =
        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"
    /**
     * Largest bitmap size in pixels that loadScaledBitmap decodes for picture shares.
     */
    private val maxWidth = 2000
    private val maxHeight = 2000
    /**
     * Stays null when the app key is missing or SDK setup fails. sendMessage checks for this case.
     */
    private var wbApi: IWBAPI? = null
    /**
     * Copied from the ShareInfo in handleShareInfo so the three result callbacks know whether to
     * toast.
     */
    private var showResultToast = false

    init {
        setAppName("WBProxy")
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every WBProxy instance. launch replaces it and
         * onDestroy clears it to null.
         */
        private var listener: IShareListener? = null

        fun setListener(listener: IShareListener?) {
            WBProxy.listener = listener
        }

        fun launch(info: ShareInfo?, context: Context) {
            val intent = Intent(context, WBProxy::class.java)
            intent.putExtra(ShareBaseActivity.platformTypeKey, SharePlatform.getWeiboType())
            intent.putExtra(ShareBaseActivity.shareInfoKey, info)
            // The listener is stored before the activity starts, so it is already set when the
            // result callbacks run.
            setListener(info?.mShareListener)
            context.startActivity(intent)
        }

    }

    /**
     * The configured key must carry a "wb" prefix, which is removed: "wb12345" gives "12345". A
     * missing or unprefixed value gives an empty string, and initWeiboApi then skips registration.
     */
    private fun readAppKey(context: Context): String = AppConfigUtils.getValue(context, "WEIBO_APPKEY")?.let {
        when (it.startsWith("wb")) {
            true -> it.substring(2)
            else -> ""
        }
    } ?: ""

    private fun readRedirectUrl(context: Context): String {
        val tmpUrl = AppConfigUtils.getValue(context, "REDIRECT_URL")
        // Both null and empty config values fall back to the built-in redirect.
        return when (TextUtils.isEmpty(tmpUrl)) {
            true -> redirectUrl
            else -> tmpUrl.orEmpty()
        }
    }

    /**
     * Decodes the image, scaled down to fit within the maximum size while keeping its aspect ratio.
     */
    private fun loadScaledBitmap(path: String): Bitmap? {
        // Only the bounds are read here, so the full bitmap is not decoded just to measure it.
        val ret = BitmapUtils.decodeSize(path)
        var w = ret.width
        var h = ret.height
        val ratio: Float = w * 1f / h
        if (w <= 0 || h <= 0) {
            return null
        }
        // Width is clamped first and height second, keeping the ratio. For a 4000x3000 image,
        // ratio is 1.333, so w becomes 2000 and h becomes 1500, which passes the height check. For
        // 1000x5000, ratio is 0.2, so h becomes 2000 and w becomes 400.
        if (w > maxWidth) {
            w = maxWidth
            h = (w / ratio).toInt()
            showMessage("limit width: width=${w},height=${h}")
        }
        if (h > maxHeight) {
            h = maxHeight
            w = (h * ratio).toInt()
            showMessage("limit height: width=${w},height=${h}")
        }
        showMessage("last: width=${w},height=${h}")
        return BitmapUtils.decodeScaledBitmap(path, w, h, true)
    }

    /**
     * Without an app key, wbApi stays null and every later send ends in onError.
     */
    private fun initWeiboApi() {
        val appKey = readAppKey(this)
        if (!TextUtils.isEmpty(appKey)) {
            val info = AuthInfo(this, appKey, readRedirectUrl(this), authScopes)
            wbApi = WBAPIFactory.createWBAPI(this)?.apply {
                registerApp(this@WBProxy, info)
            }
        } else {
            showMessage("initWBAPI appKey is empty")
        }
    }

    /**
     * Any exception during SDK setup closes the activity before a share is tried.
     */
    override fun initView(bundle: Bundle?) {
        try {
            initWeiboApi()
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage("onCreateAPI:${e.message}")
            finish()
        }
    }

    override fun handleShareInfo(shareInfo: ShareInfo?) {
        if (shareInfo == null) {
            showMessage("onShare-> skip, shareInfo is null")
            return
        }
        // When several type flags are set, web wins over picture and picture wins over video. If
        // no flag is set, nothing is sent.
        showResultToast = shareInfo.isShowResultToast
        val message = WeiboMultiMessage()
        when {
            shareInfo.isWebType -> shareWeb(shareInfo, message)
            shareInfo.isPicType -> shareImage(shareInfo, message)
            shareInfo.isVideoType -> shareVideo(shareInfo, message)
        }
    }

    /**
     * Returns JPEG bytes at quality 85. It returns null for a missing or zero-sized bitmap and
     * when compress throws. The stream is closed in every case.
     */
    fun toJpegBytes(bitmap: Bitmap?): ByteArray? {
        if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) {
            showMessage("getBitmapByteArray, bitmap error")
            return null
        }
        val outputStream = ByteArrayOutputStream()
        return try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
            outputStream.toByteArray()
        } catch (e: Exception) {
            showMessage("getBitmapByteArray${e.message}")
            e.printStackTrace()
            null
        } finally {
            try {
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                showMessage("getBitmapByteArray${e.message}")
            }

        }
    }

    fun createImageObject(bitmap: Bitmap?): ImageObject {
        return ImageObject().apply {
            setImageData(bitmap)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        showMessage("onActivityResult ->$data")
        // A result without extras is treated as a cancel. Otherwise the SDK parses it and calls
        // back into this class as the WbShareCallback.
        if (data == null || data.extras == null) {
            showMessage("onActivityResult -> onCancel, data or data.getExtras()is null")
            onCancel()
        } else {
            wbApi?.doResultIntent(data, this@WBProxy)
        }
    }

    /**
     * Each of the three result callbacks toasts only if the share asked for it, notifies the
     * shared listener and finishes the activity.
     */
    override fun onCancel() {
        if (showResultToast) {
            ToastUtils.show("取消分享")

        }
        showMessage("onCancel")
        listener?.onCancel()
        finish()
    }

    override fun onComplete() {
        if (showResultToast) {
            ToastUtils.show("分享成功")

        }
        listener?.onSuccess()
        showMessage("onComplete")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showMessage("onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        showMessage("onDestroy")
        // Clearing the shared listener here means a later launch must set it again through launch
        // or setListener.
        listener = null
    }

    override fun onError(error: UiError) {
        if (showResultToast) {
            ToastUtils.show("分享失败")

        }
        showMessage("onError, errorCode:${error.errorCode}, errorMessage:${error.errorMessage}")
        listener?.onFail()
        finish()
    }

    /**
     * The image source is chosen by path type. A network URL is fetched as bytes, a resource id is
     * decoded from resources, and anything else is read as a local file off the calling thread by
     * ImageLoadTask.
     */
    fun shareImage(shareInfo: ShareInfo, message: WeiboMultiMessage) {
        showMessage("sharePic")
        val medialInfo = shareInfo as MediaInfo
        val imageObject: ImageObject = ImageObject()
        // For an empty path, the listener is told and the activity is finished.
        if (TextUtils.isEmpty(medialInfo.path)) {
            listener?.onFail()
            finish()
            return
        }
        val thumbPath = medialInfo.path
        when {
            PathTypeUtils.isNetworkUrl(thumbPath) -> ImageDataLoader().load(
                thumbPath!!,
                this,
                object : ImageDataLoader.Callback {
                    override fun onLoaded(imageData: ByteArray) {
                        imageObject.imageData = imageData
                        message.imageObject = imageObject
                        sendMessage(message)
                    }

                    // On a failed download, the listener is told and the activity finishes.
                    override fun onFailed() {
                        showMessage("sharePic, onLoadThumbFailed, finish activity")
                        listener?.onFail()
                        finish()
                    }
                }
            )
            PathTypeUtils.isResourceId(thumbPath) -> {
                // The path string is parsed as the integer resource id.
                imageObject.setImageData(BitmapFactory.decodeResource(resources, Integer.parseInt(thumbPath)))
                message.imageObject = imageObject
                sendMessage(message)
            }
            else -> {
                val loadTask = ImageLoadTask(this, thumbPath, imageObject, message)
                BackgroundTaskRunner.execute(loadTask)
            }
        }
    }

    fun shareVideo(shareInfo: ShareInfo, message: WeiboMultiMessage) {
        showMessage("shareVideo")
        val mediaInfo: MediaInfo = shareInfo as MediaInfo
        val videoPath = mediaInfo.path
        // A missing file goes through onError, so the listener hears a failure and the activity
        // closes.
        if (TextUtils.isEmpty(videoPath) || !File(videoPath).exists()) {
            val errMsg = "video file isn't exist, path: $videoPath"
            onError(UiError(0, "video file isn't exist", errMsg))
            showMessage("shareVideo -> $errMsg")
            return
        }
        //分享文本
        val textObject = TextObject().apply {
            text = "示例应用—拍出高甜少女感，快来 #示例应用# 和我一起营业美貌"
        }
        message.textObject = textObject

        //分享视频
        val videoSourceObject = VideoSourceObject().apply {
            if (!TextUtils.isEmpty(mediaInfo.coverPath)) {
                coverPath = FileUriHelper.getFileUri(this@WBProxy, mediaInfo.coverPath)
            }
            this.videoPath = FileUriHelper.getFileUri(this@WBProxy, mediaInfo.path)
            during = MediaUtils.getDuration(mediaInfo.path!!)
        }
        message.videoSourceObject = videoSourceObject
        sendMessage(message)
    }

    fun shareWeb(shareInfo: ShareInfo, message: WeiboMultiMessage) {
        showMessage("shareWeb")
        val webInfo = shareInfo as WebInfo

        val webpage = WebpageObject().apply {
            // A fresh random id is generated for each share.
            identify = UUID.randomUUID().toString()
            title = webInfo.getTitle()
            description = webInfo.getDescription()
            actionUrl = webInfo.getActionUrl()
        }

        val thumbUrl = webInfo.getImageUrl()
        when {
            PathTypeUtils.isNetworkUrl(thumbUrl) -> ImageDataLoader().load(
                thumbUrl,
                this,
                object : ImageDataLoader.Callback {
                    // The downloaded bytes are used twice: scaled to 100x100 for the link
                    // thumbnail, and as a full image object.
                    override fun onLoaded(data: ByteArray) {
                        webpage.thumbData = toJpegBytes(BitmapUtils.scaleBitmap(BitmapFactory.decodeByteArray(data, 0, data.size), 100, 100, true))
                        message.mediaObject = webpage
                        message.imageObject =
                            createImageObject(BitmapFactory.decodeByteArray(data, 0, data.size))
                        sendMessage(message)

                    }

                    override fun onFailed() {
                        showMessage("shareWeb, onLoadThumbFailed, finish activity")
                        listener?.onFail()
                        finish()
                    }
                }
            )
            // In this branch and the two that follow, thumbData is set only when JPEG encoding
            // gave bytes, so a failed encode still sends the link without a thumbnail.
            PathTypeUtils.isResourceId(webInfo.getImageUrl()) -> {
                val source = BitmapFactory.decodeResource(resources, Integer.parseInt(thumbUrl!!))
                val thumbBitmap = BitmapUtils.scaleBitmap(source, 100, 100, true)
                val bytes = toJpegBytes(thumbBitmap)
                if (!(bytes == null || bytes.isEmpty())) {
                    webpage.thumbData = bytes
                }
                message.mediaObject = webpage
                message.imageObject = createImageObject(source)
                // The source bitmap is recycled only after createImageObject has been handed it.
                source.recycle()
                sendMessage(message)
            }
            PathTypeUtils.isFileUri(thumbUrl) -> {
                val bitmap = BitmapUtils.decodeScaledBitmap(thumbUrl?.substring("file://".length), 100, 100, true)
                val bytes = toJpegBytes(bitmap)
                if (!(bytes == null || bytes.isEmpty())) {
                    webpage.thumbData = bytes
                }
                message.mediaObject = webpage
                message.imageObject = createImageObject(bitmap)
                sendMessage(message)
            }
            else -> {
                val bitmap = BitmapUtils.decodeScaledBitmap(thumbUrl, 100, 100, true)
                val bytes = toJpegBytes(bitmap)
                if (!(bytes == null || bytes.isEmpty())) {
                    webpage.thumbData = bytes
                }
                message.mediaObject = webpage
                message.imageObject = createImageObject(bitmap)
                sendMessage(message)
            }
        }
    }

    /**
     * Every branch ends here. With no registered API, the share fails through onError and nothing
     * is sent.
     */
    fun sendMessage(message: WeiboMultiMessage) {
        if (null == wbApi) {
            showMessage("toShare error, mWBAPI is null")
            onError(UiError(0, "mWBAPI is null", "mWBAPI is null. Please init"))
            return
        }
        showMessage("toShare WeiboMultiMessage")
        wbApi?.shareMessage(this, message, true)
    }


    /**
     * Decodes a local image for shareImage on a background runner, then posts ImageApplyTask to
     * fill in the message and send it.
     */
    private class ImageLoadTask(
        private val proxy: WBProxy,
        private val path: String?,
        private val imageObject: ImageObject,
        private val message: WeiboMultiMessage
    ) : Runnable {
        override fun run() {
            // A null path or a failed decode gives a null bitmap. ImageApplyTask then falls back
            // to the path.
            val bitmap = if (path == null) null else proxy.loadScaledBitmap(path)
            DebugLog.post(ImageApplyTask(bitmap))
        }

        private inner class ImageApplyTask(private val bitmap: Bitmap?) : Runnable {
            override fun run() {
                // With a decoded bitmap, the image data is set and imagePath is cleared so only
                // the data is used. Without one, the raw path is passed to the SDK instead.
                if (bitmap != null) {
                    imageObject.setImageData(bitmap)
                    imageObject.imagePath = null
                } else {
                    imageObject.imagePath = path
                }
                message.imageObject = imageObject
                proxy.sendMessage(message)
            }
        }
    }
}
