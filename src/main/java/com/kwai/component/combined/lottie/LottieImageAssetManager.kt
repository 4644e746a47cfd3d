/*
 * Extends Lottie's ImageAssetManager so that bitmap lookups never block. bitmapForId returns an
 * asset's bitmap when it is valid. Otherwise it starts at most one background fetch per id through
 * the delegate and returns whatever the asset holds now, possibly null. The fetch stores the
 * bitmap on the asset and invalidates the LottieView, so a later draw finds it. setLottieView must
 * be called before lookups or no fetch starts. Without setExecutor, tasks run on
 * BackgroundTaskRunner.
 */
package com.kwai.component.combined.lottie

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.manager.ImageAssetManager
import com.kwai.common.android.BitmapUtils
import foundation.module.shared.util.task.BackgroundTaskRunner
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor

@SuppressLint("RestrictedApi")
class LottieImageAssetManager(
    callback: Drawable.Callback?, imagesFolder: String?,
    delegate: ImageAssetDelegate?, imageAssets: Map<String, LottieImageAsset>?
) : ImageAssetManager(callback, imagesFolder, delegate, imageAssets) {

    private var lottieViewRef: WeakReference<LottieView>? = null
    private var executor: ThreadPoolExecutor? = null
    /**
     * Maps asset id to its pending task so repeated lookups during one load do not start
     * duplicates. The entry is cleared here once the asset's bitmap is found valid.
     */
    private val loadingTasks = ConcurrentHashMap<String, LoadBitmapTask>()
    private val imageAssets: Map<String, LottieImageAsset>?
    private val delegate: ImageAssetDelegate?

    fun setExecutor(executor: ThreadPoolExecutor?) {
        this.executor = executor
    }

    fun setLottieView(lottieView: LottieView) {
        lottieViewRef = WeakReference<LottieView>(lottieView)
    }

    override fun bitmapForId(id: String?): Bitmap? {
        // A null or empty id returns null, and so does an id with no entry in the asset map.
        if (id.isNullOrEmpty()) {
            return null
        }
        val asset = imageAssets?.get(id)
        if (asset != null) {
            val bitmap = asset.bitmap
            if (BitmapUtils.isValid(bitmap)) {
                loadingTasks.remove(id)
                return bitmap
            }
            val delegate = delegate
            val lottieViewRef = lottieViewRef
            // A fetch starts only when there is a delegate, a view reference and no task already
            // pending for this id.
            if (delegate != null && lottieViewRef != null && loadingTasks[id] == null) {
                val loadTask =
                    LoadBitmapTask(loadingTasks, id, lottieViewRef, delegate, asset)
                loadingTasks[id] = loadTask
                var ex = executor
                if (ex == null) {
                    BackgroundTaskRunner.runInBackground(loadTask)
                } else {
                    ex.execute(loadTask)
                }
            }
            // This is the asset's current bitmap, which is null or invalid here, so the frame is
            // drawn without it until the fetch finishes.
            return bitmap
        }

        return null
    }


    class LoadBitmapTask(
        mTask: ConcurrentHashMap<String, LoadBitmapTask>,
        id: String, mWLottieView: WeakReference<LottieView>,
        mDelegate: ImageAssetDelegate,
        private val asset: LottieImageAsset
    ) : Runnable {
        private val lottieViewRef = mWLottieView
        private val delegate = mDelegate
        private val tasks = mTask
        private val assetId = id
        override fun run() {
            // Runs on the executor or background thread and calls the delegate synchronously
            // there.
            val bitmap = delegate.fetchBitmap(asset)
            // The result is stored only if it is valid and the view still exists. Otherwise the
            // asset stays empty and the pending entry is dropped so a later lookup can fetch again.
            if (BitmapUtils.isValid(bitmap) && lottieViewRef.get() != null && lottieViewRef.get() != null) {
                asset.bitmap = bitmap
                // postInvalidate can be called from a non-UI thread. It queues a redraw, and that
                // redraw calls bitmapForId again, which now finds the stored bitmap.
                lottieViewRef.get()?.postInvalidate()
            } else {
                tasks.remove(assetId, this)
            }
        }

    }

    /**
     * The constructor's delegate and asset map are kept in this class's own fields, which
     * bitmapForId reads.
     */
    init {
        this.imageAssets = imageAssets
        this.delegate = delegate
    }
}
