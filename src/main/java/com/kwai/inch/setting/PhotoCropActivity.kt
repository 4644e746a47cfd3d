/*
 * Runs a full-screen photo crop screen that takes an image path, lets the user frame a region
 * under an overlay, and cuts that region out of the full-resolution image. The companion builds
 * the launch intent and, for one launch type, adds an aspect-ratio hint from the file's decoded
 * size. onCreate reads the extras and calls initView. The overlay's first layout pass calls
 * parseIntent, which resolves the source path and shows the photo. A tap on the tool card runs
 * doCrop, then saveCroppedBitmap, then uploadCropped, which sends the file as the avatar and
 * returns RESULT_OK. The saving flag blocks back and cancel during the upload.
 */
package com.kwai.inch.setting

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.albinmathew.photocrop.cropoverlay.edge.Edge
import com.facebook.common.util.UriUtil
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.kwai.common.android.view.ViewUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.inch.config.storage.CachePaths
import com.kwai.inch.databinding.PhotoCropActivityBinding
import com.kwai.inch.utils.DrawableLoadCallback
import com.kwai.inch.utils.ImageLoader
import com.kwai.inch.widget.crop.BoundsProvider
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import com.drarotro.inch.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import log.core.Logger2
import common.ui.view.navbar.NavigationBarUtils
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.OutputStream

class PhotoCropActivity : BaseActivity() {
    override fun usesSystemContentView() = true

    companion object {

        /**
         * Held in the companion, so this value is shared by every instance. parseIntent resets it
         * to JPEG on each launch before reading the "outputFormat" extra.
         */
        private var outputFormat = Bitmap.CompressFormat.JPEG

        /**
         * Adds "aspectX"/"aspectY" extras only when the upright image is more elongated than 16:9.
         * Otherwise onCreate falls back to 1:1.
         */
        private fun createCropIntent(activity: Activity, path: String): Intent {
            return Intent(activity, PhotoCropActivity::class.java).apply {
                data = Uri.parse(path)
                // With inJustDecodeBounds, decodeFile fills only outWidth/outHeight and allocates
                // no pixels, so the size check stays cheap for large photos.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                var w = options.outWidth.toFloat()
                var h = options.outHeight.toFloat()
                val rotation: Int = getExifOrientation(path)
                // EXIF orientations 6 and 8 are the 90° and 270° rotations, so width and height
                // are swapped to measure the image as it is viewed. For example, a 4000x3000 file
                // tagged 6 is treated as 3000x4000.
                if (rotation == 6 || rotation == 8) {
                    w = options.outHeight.toFloat()
                    h = options.outWidth.toFloat()
                }
                // 1.7777778 is 16/9. A 1080x2400 portrait gives 2400/1080 ≈ 2.22, which is above
                // it, so 9:16 is requested. A 3000x4000 photo gives 1.33 and gets no extras. A
                // square image matches neither branch.
                if (h > w) {
                    if (h / w > 1.7777778f) {
                        putExtra("aspectX", 9)
                        putExtra("aspectY", 16)
                    }
                } else if (h < w) {
                    if (w / h > 1.7777778f) {
                        putExtra("aspectX", 16)
                        putExtra("aspectY", 9)
                    }
                }

                Logger2.info("PhotoCropActivity.TAG", "start width=${options.outWidth} height=${options.outHeight} w=$w height=$h")
            }
        }

        private fun createPlainIntent(activity: Activity, path: String): Intent {
            return Intent(activity, PhotoCropActivity::class.java).apply {
                data = Uri.parse(path)
            }
        }

        /**
         * Returns the raw EXIF orientation tag. It falls back to 1 (normal) when the tag is absent
         * or the file cannot be read.
         */
        fun getExifOrientation(path: String): Int {
            val exif: ExifInterface
            var rotation = 1
            try {
                exif = ExifInterface(path)
                val ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                rotation = ori
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return rotation
        }

        /**
         * Initializes ImageLoader first because onCreate finishes at once if the loader is not
         * ready. Only TypeFrom.typeAlt gets the aspect-ratio probe. fromType is passed on under
         * "extra_type_from" in both cases.
         */
        fun startCrop(activity: Activity, requestCode: Int, imagePath: String, fromType: Int) {
            ImageLoader.initialize()
            val intent: Intent
            if (fromType == TypeFrom.typeAlt) {
                intent = PhotoCropActivity.createCropIntent(activity, imagePath)
            } else {
                intent = PhotoCropActivity.createPlainIntent(activity, imagePath)
            }
            intent.putExtra("extra_type_from", fromType)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Lazy, so the layout is inflated and set as content on the first access to binding, which is
     * in onCreate.
     */
    private val binding by lazy { DataBindingUtil.setContentView<PhotoCropActivityBinding>(this, R.layout.photo_crop_activity) }
    private val viewModel: UserInfoViewModel by viewModel()

    @Retention(AnnotationRetention.SOURCE)
    annotation class TypeFrom {
        companion object {
            val typeDefault = 0x0000
            val typeAlt = 0x0001
        }
    }

    private var typeFrom = TypeFrom.typeDefault
    /**
     * Reads the crop rectangle from the overlay's static Edge coordinates. Both the crop image
     * view and doCrop use it, so both see the same frame.
     */
    private val boundsProvider = EdgeBoundsProvider()
    private var cacheFile: File? = null
    private var cachePath: String? = null
    private var saveUri: Uri? = null


    /**
     * Set from the intent in onCreate before initView, which turns them into the overlay ratio.
     * Default 1:1.
     */
    private var aspectX = 1
    private var aspectY = 1
    /**
     * A value of 0 in either field means no target size, so doCrop keeps the current scale.
     */
    private var outputX = 0
    private var outputY = 0
    /**
     * Starts at 1 and is only reassigned when both output sizes are set. A value below 1 makes
     * doCrop shrink the crop.
     */
    private var scale = 1f

    private var imagePath: String? = null

    private class EdgeBoundsProvider : BoundsProvider {

        private val bounds = RectF()
        /**
         * Fills and returns the same RectF on every call. Callers get a snapshot that is
         * overwritten by the next call.
         */
        override fun getDisplayBounds(): RectF {
            bounds.left = Edge.LEFT.coordinate
            bounds.right = Edge.RIGHT.coordinate
            bounds.top = Edge.TOP.coordinate
            bounds.bottom = Edge.BOTTOM.coordinate
            return bounds
        }
    }

    /**
     * Sets up listeners and crop views. It must run before parseIntent and saveOutput because it
     * assigns the contentResolver field they depend on.
     */
    private fun initView() {
        if (NavigationBarUtils.hasNavigationBar(this)) {
            ViewUtils.setBottomMargin(binding.bodyFrame, NavigationBarUtils.getNavigationBarHeight(this))
        }
        binding.previewImage.setOnClickListener { onCancel() }
        binding.toolCard.setOnClickListener { doCrop() }
        contentResolver = getContentResolver()
        // The ratio is height over width. For 16:9 this gives 9/16 = 0.5625, and for the 1:1
        // default it gives 1.
        binding.cropOverlay.setRectRatio(1f * aspectY / aspectX)
        binding.cropOverlay.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (!isLayoutReady()) {
                parseIntent()
                setLayoutReady(true)

            } else {
                // On later passes the display is refreshed only when the overlay's frame actually
                // moved, not on every relayout.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    binding.cropImage.updateDisplay()
                }
            }
        }
        binding.cropImage.setBoundsProvider(boundsProvider)
        binding.cropImage.setAutoSetMinScale(true)
    }

    /**
     * 重写返回键时需要判断当前状态是否可以处理返回事件
     * 默认为可以处理
     */
    override fun onBackPressed() {
        // Back is swallowed while an avatar upload is in progress, so the activity cannot finish
        // mid-request.
        if (saving) {
            return
        }
        super.onBackPressed()
    }

    private var saving = false

    /**
     * Reads optional output settings from the extras. It then turns the intent data into a file
     * path. A content URI is looked up through the DATA column, and any other scheme uses its
     * path, or the whole string if it has none. With no usable path, the activity finishes.
     */
    private fun parseIntent() {
        val intent = getIntent()
        val extras = intent.extras
        outputFormat = Bitmap.CompressFormat.JPEG

        if (extras != null) {
            if (extras.getString("circleCrop") != null) {
                binding.cropOverlay.setDrawCircle(true)
            }

            // An EXTRA_OUTPUT URI replaces the cache-file URI that onCreate stored in saveUri.
            val uri = extras.getParcelable<Uri>(MediaStore.EXTRA_OUTPUT)
            if (uri != null) {
                saveUri = uri
                val outputFormatString = extras.getString("outputFormat")
                if (outputFormatString != null) {
                    outputFormat = Bitmap.CompressFormat.valueOf(outputFormatString)
                }
            }

            // getInt returns 0 for missing keys, which leaves the output size unset.
            outputX = extras.getInt("outputX")
            outputY = extras.getInt("outputY")

            Logger2.info("ray_PhotoCropActivity", "mOutputX->$outputX, mOutputY->$outputY")
        }

        val sourceUri = intent.data
        if (sourceUri != null) {
            imagePath = null
            if ("content" == sourceUri.getScheme()) {
                val cursor = MediaStore.Images.Media.query(getContentResolver(),
                        sourceUri, arrayOf(MediaStore.Images.ImageColumns.DATA))
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        imagePath = cursor.getString(0)
                    }
                    cursor.close()
                }
            } else {
                imagePath = sourceUri.path ?: sourceUri.toString()
            }

            if (imagePath != null) {
                binding.cropImage.setPhotoUri(Uri.fromFile(File(imagePath!!)))
            } else {
                finish()
            }
        } else {
            finish()
        }
        binding.cropImage.updateDisplay()
    }

    /**
     * A null bitmap means the crop failed, so the loading state is undone and nothing is saved.
     * The bundle records the cropped size for the result intent.
     */
    private fun saveCroppedBitmap(croppedImage: Bitmap?) {
        if (croppedImage == null) {
            ToastUtils.showRes(R.string.img_format_not_support)  //异常格式显示
            setLoadingVisible(false)
            return
        }
        val b = Bundle()
        b.putInt("outputX", croppedImage.width)
        b.putInt("outputY", croppedImage.height)

        var fileUrl = ""
        // When the cropped bitmap is written to saveUri, the bitmap is recycled and saveUri
        // becomes the result. Otherwise the image is inserted into MediaStore, and the overlay's
        // image bounds are added under "rect".
        if (saveOutput(croppedImage)) {
            if (croppedImage != null && !croppedImage.isRecycled()) {
                croppedImage.recycle()
            }
            fileUrl = saveUri?.toString() ?: ""
        } else {
            b.putString("rect", binding.cropOverlay.imageBounds.toString())
            try {
                fileUrl = MediaStore.Images.Media.insertImage(contentResolver,
                        croppedImage, "Cropped", "Cropped")
            } catch (e: Exception) {
                Logger2.error("ray_PhotoCropActivity", "store image fail, continue anyway$e")
                fileUrl = ""
                setLoadingVisible(false)
            }
        }


        // An empty URL from either path ends the screen with a failure toast instead of uploading.
        if (!TextUtils.isEmpty(fileUrl)) {
            uploadCropped(fileUrl, b)
        } else {
            ToastUtils.showText("save fail")
            finish()
        }

    }

    /**
     * Writes the bitmap to saveUri at quality 90 in the shared outputFormat. It returns false only
     * when saveUri is null or an IOException is thrown. The stream is closed in every case.
     */
    private fun saveOutput(croppedImage: Bitmap): Boolean {
        if (saveUri != null) {
            var outputStream: OutputStream? = null
            try {
                Logger2.info("ray_PhotoCropActivity", "saveOutput->" + croppedImage.width + "," + croppedImage.height + ", mSaveUri=" + saveUri!!)
                outputStream = contentResolver!!.openOutputStream(saveUri!!)
                if (outputStream != null) {
                    croppedImage.compress(outputFormat, 90, outputStream)
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
                return false
            } finally {
                closeQuietly(outputStream)
            }
            return true
        } else {
            Logger2.error("ray_PhotoCropActivity", "not defined image url")
            return false
        }
    }

    /**
     * Loading mode hides saveTxt. doCrop checks that visibility to ignore taps while a crop is
     * already running.
     */
    private fun setLoadingVisible(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingBar.visibility = View.VISIBLE
            binding.actionText.visibility = View.GONE
        } else {
            binding.loadingBar.visibility = View.GONE
            binding.actionText.visibility = View.VISIBLE
        }
    }

    /**
     * Converts the saved URI back to a filesystem path, because updateAvatar takes a path. A parse
     * or lookup failure finishes the screen without a result.
     */
    private fun uploadCropped(fileUrl: String, b: Bundle) {
        val uri = Uri.parse(fileUrl)
        if (uri == null) {
            ToastUtils.showText("save fail")
            finish()
            return
        }

        val coverUrl = UriUtil.getRealPathFromUri(getContentResolver(), uri)
        Logger2.debug("ray5", "${this::class.java.simpleName} handleCrop " + "coverUrl " + coverUrl)
        if (TextUtils.isEmpty(coverUrl)) {
            ToastUtils.showText("save fail")
            finish()
            return
        }

        //上传到服务器刷新
        saving = true
        val disposable = viewModel.updateAvatar(coverUrl!!).doOnError {
            Logger2.debug("ray2", "uploadAvatar error it " + it)
        }.subscribe({
            Logger2.debug("ray2", "uploadAvatar  it " + it.userProfile.name)
            val data = it

            val userInfo = AccountManager.getInstance().user

            AccountManager.getInstance().getPassportManager()?.updatePassportUserInfo(data.userProfile)

            AccountManager.getInstance().updateUserInfo(userInfo)

            saving = false
            setResult(Activity.RESULT_OK, Intent().setAction(fileUrl).putExtras(b))
            finish()
        }, {
            Logger2.debug("ray2", "uploadAvatar error2 it " + it)
            ToastUtils.showText("save fail")
            setLoadingVisible(false)
            saving = false
        })

        disposables.add(disposable)
    }

    /**
     * Swallows every Throwable from close, including runtime errors, so cleanup in a finally block
     * never throws.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            if (closeable != null) {
                closeable.close()
            }
        } catch (ioe: Throwable) {
            // ignore
        }

    }


    /**
     * Finishes without any UI if ImageLoader is not initialized. The default output target is the
     * crop cache file, and parseIntent may replace it later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ImageLoader.isInitialized()) {
            binding.setLifecycleOwner(this)
            cacheFile = File(CachePaths.getCropImagePath())
            if (cacheFile == null) {
                finish()
                return
            }
            cachePath = cacheFile!!.getPath()
            saveUri = Uri.fromFile(File(cachePath!!))
            val intent = getIntent()
            typeFrom = intent.getIntExtra("extra_type_from", TypeFrom.typeDefault)
            this.aspectX = intent.getIntExtra("aspectX", 1)
            this.aspectY = intent.getIntExtra("aspectY", 1)
            // -1 means no "margin_side" extra, so the overlay keeps its own margin.
            var marginSide = intent.getIntExtra("margin_side", -1)
            if (marginSide != -1) {
                binding.cropOverlay.setMarginSide(marginSide)
            }
            initView()
            Logger2.info("ray_PhotoCropActivity", "onCreate end")
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Recycles the bitmap shown in the crop view so its pixel memory is freed when the screen
        // closes.
        if (binding.cropImage.getDrawable() != null && binding.cropImage.getDrawable() is BitmapDrawable) {
            val drawBitmap = binding.cropImage.getDrawable() as BitmapDrawable
            val bitmap = drawBitmap.getBitmap()
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle()
            }
        }
        super.onDestroy()
    }

    /**
     * 用来控制displayBounds的变化
     */
    private var layoutReady = false


    /**
     * Read and set only by the overlay's layout listener. It is what limits parseIntent to a
     * single run.
     */
    fun isLayoutReady(): Boolean {
        return layoutReady
    }

    fun setLayoutReady(layoutReady: Boolean) {
        this.layoutReady = layoutReady
    }

    /**
     * Ignored while saving. Otherwise the screen closes with RESULT_CANCELED and an empty intent.
     */
    fun onCancel() {
        if (saving) {
            return
        }
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }



    /**
     * Declared as a property, so it shadows the Activity accessor inside this class. It stays null
     * until initView assigns it.
     */
    private var contentResolver: ContentResolver? = null
    /**
     * Reloads the full image from imagePath instead of using the on-screen drawable, so the crop
     * is cut at source resolution. imagePath must have been set by parseIntent, or the !! throws.
     */
    fun doCrop() {
        if (binding.actionText.visibility == View.GONE) {
            return
        }

        setLoadingVisible(true)

        Logger2.info("ray_PhotoCropActivity", "doCrop")

        ImageLoader.loadDrawable(ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(imagePath!!))).build(), object : DrawableLoadCallback {
            override fun onProgress(progress: Float) {}

            override fun onDrawableLoaded(drawable: Drawable?) {
                if (binding.cropImage == null) {
                    ToastUtils.showRes(R.string.img_format_not_support)
                    setLoadingVisible(false)
                    return
                }
                val displayRect = binding.cropImage.getDisplayRect()
                if (displayRect == null || drawable == null) {
                    ToastUtils.showRes(R.string.img_format_not_support)  //异常格式显示
                    setLoadingVisible(false)
                    return
                }

                if (drawable is BitmapDrawable) {
                    val bitmap = drawable.bitmap
                    // Converts view pixels to bitmap pixels. For example, a 4000px-wide bitmap
                    // shown 1000px wide gives samplingScale 4. An overlay left at 100 with a
                    // display left at 50 then gives sampleX = (100-50)*4 = 200.
                    val samplingScale: Float = (1.0f * bitmap.width) / displayRect.width()
                    val bounds: RectF = boundsProvider.getDisplayBounds()
                    val sampleX = (bounds.left - displayRect.left) * samplingScale
                    val sampleY = (bounds.top - displayRect.top) * samplingScale
                    var matrix: Matrix? = null
                    if (outputX != 0 && outputY != 0) {
                        // Chooses the smaller per-axis factor so that the output fits both
                        // targets. For example, outputX 500 with an 800px-wide frame at
                        // samplingScale 4 gives 500/800/4 ≈ 0.156.
                        scale = Math.min(1.0f * outputX / bounds.width() / samplingScale, 1.0f * outputY / bounds.height()
                                / samplingScale)
                    }

                    // A matrix is built only to shrink. A scale of 1 or more crops at source
                    // resolution with no matrix.
                    if (scale < 1) {
                        matrix = Matrix()
                        matrix.setScale(scale, scale)
                    }

                    try {
                        // Negative offsets are clamped to 0, and the width and height are capped
                        // at the bitmap size. If offset plus size still falls outside the bitmap,
                        // createBitmap throws and the catch below reports the unsupported-format
                        // toast.
                        val cropImage = Bitmap
                                .createBitmap(drawable.bitmap,
                                        Math.max(0f, sampleX).toInt(),
                                        Math.max(0f, sampleY).toInt(),
                                        Math.min(bounds.width() * samplingScale, drawable.bitmap.width.toFloat()).toInt(),
                                        Math.min(bounds.height() * samplingScale, drawable.bitmap.height.toFloat()).toInt(),
                                        matrix, false)
                        saveCroppedBitmap(cropImage)
                    } catch (e: Exception) {
                        // Logs the loaded size, clip rect, display rect and sampling scale, which
                        // are the inputs that decide the crop rectangle.
                        Logger2.error("ray_PhotoCropActivity", "doCrop failed="
                                + "load size:" + drawable.bitmap.width + "-" + drawable.bitmap.height + ";"
                                + "clip rect:" + bounds.toString() + ";"
                                + "display rect:" + displayRect.toString() + ";"
                                + "scale:" + samplingScale + ";"
                                + " e=" + e)
                        ToastUtils.showRes(R.string.img_format_not_support)  //异常格式显示
                        setLoadingVisible(false)
                        return
                    }
                } else {
                    // Only BitmapDrawable results can be cropped. Any other drawable type is
                    // reported as an unsupported format.
                    ToastUtils.showRes(R.string.img_format_not_support)  //异常格式显示
                    setLoadingVisible(false)
                    return
                }
            }

        })
    }
}
