/*
 * Presents a filter card as one static, centre-cropped cover image inside a full-size FrameLayout
 * instead of a Lottie animation, and ignores device tilt.
 */
package com.kwai.inch.home.cell.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.kwai.inch.home.lottie.cell.LottieCellCard
import com.kwai.inch.utils.BitmapLoadTask
import com.kwai.inch.utils.BitmapLoader
import background.thread.pool.task.runner.BackgroundTaskRunner
import java.lang.ref.WeakReference

class LowAnimCellCard(context: Context) : LottieCellCard(context) {
    override fun onCreateView(inflater: LayoutInflater): View {
        val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
        )
        val frameLayout = FrameLayout(context)
        frameLayout.layoutParams = layoutParams
        //不用lottie动画，用静态图片
        val lottieImageView = ImageView(context)
        lottieImageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        lottieImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The cover loader's path wins; filter.cover is used only when that path is null or empty.
        var coverPath = BitmapLoader.coverLoader.loadCoverPath(filter)
        if (coverPath.isNullOrEmpty()) {
            coverPath = filter.cover
        }

        // With no path at all, the ImageView stays empty. Otherwise the path is stored as the
        // view's tag, and a BitmapLoadTask on BackgroundTaskRunner, holding the view only weakly,
        // supplies the bitmap set in the callback.
        if (!coverPath.isNullOrEmpty()) {
            lottieImageView.tag = coverPath
            BackgroundTaskRunner.execute(BitmapLoadTask(WeakReference(lottieImageView), {
                lottieImageView.setImageBitmap(it)
            }))
        }
        frameLayout.addView(lottieImageView)
        return frameLayout
    }

    /**
     * Left empty so tilt input never moves the static image.
     */
    override fun onRotationVectorChanged(tiltXProgress: Float, tiltYProgress: Float) {
    }

}
