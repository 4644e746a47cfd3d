/*
 * Splits a Lottie composition into a static background image and an animated layer stack.
 * buildViews looks for the first layer whose name contains "background" and whose refId is a key in
 * the composition's images. It shows that image in a full-size ImageView, loaded through
 * mExecutor, then adds a LottieView configured from this view's repeat, speed, delegate and
 * progress fields. After setComposition, removeBackLayer uses reflection on the LottieDrawable to
 * drop the background asset and the matching layer, so the background is drawn only by the
 * ImageView. It must run after setComposition, because it reads the drawable's compositionLayer
 * and imageAssetDelegate fields, which setComposition fills.
 */
package com.kwai.component.combined.lottie

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.model.layer.BaseLayer
import com.airbnb.lottie.model.layer.CompositionLayer
import com.airbnb.lottie.model.layer.Layer
import com.kwai.common.reflect.ReflectUtil
import com.kwai.modules.log.LogManager
import log.core.Logger2
import java.lang.ref.WeakReference

class BackToFutureView : ExpandLottieView {
    constructor(context: Context) : this(context, null);
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0);
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @SuppressLint("RestrictedApi")
    private fun removeBackLayer(view: LottieView, backLayer: Layer?, backLayerPath: String?) {
        try {
            // A drawable that is not a LottieDrawable ends the method without changes.
            val drawable = view.getDrawable() as? LottieDrawable ?: return
            // The delegate already set on the drawable is passed to the new manager, so bitmaps
            // are still fetched the same way.
            val original: ImageAssetDelegate? =
                ReflectUtil.getField(drawable, "imageAssetDelegate") as ImageAssetDelegate?
            val imageAssets = hashMapOf<String, LottieImageAsset>()
            view.composition?.apply {
                images?.apply {
                    // Each asset is copied into a new LottieImageAsset built only from width,
                    // height, id, fileName and dirName, so a bitmap already loaded on the old
                    // asset does not carry over.
                    this.entries.forEach { (t, u) ->
                        if (!backLayerPath.isNullOrEmpty() && backLayerPath == t) {
                            LogManager.tag("ray323")
                                .log("mIsHighCap ${mIsHighCap}  find back view  BackToFutureView $t $backLayerPath")
                            // This return@forEach skips only the background entry, like continue,
                            // so it never reaches the new asset map.
                            return@forEach
                        }
                        imageAssets[t] = LottieImageAsset(
                            u.width,
                            u.height,
                            u.id,
                            u.fileName,
                            u.dirName
                        )

                    }
                }
            }
            val imageAssetManager =
                LottieImageAssetManager(view.drawable.callback, "", original, imageAssets);
            imageAssetManager.setLottieView(view)
            imageAssetManager.setExecutor(mExecutor)
            // Replacing the drawable's manager sends later bitmap lookups through
            // LottieImageAssetManager.bitmapForId, which loads them without blocking.
            ReflectUtil.setField(drawable, "imageAssetManager", imageAssetManager)

            val compositionLayer = ReflectUtil.getField(drawable, "compositionLayer")
            if (compositionLayer is CompositionLayer) {
                // If this field is null and a background layer was found, layers!! below throws,
                // and the catch block logs it.
                val layers =
                    ReflectUtil.getField(compositionLayer, "layers") as ArrayList<BaseLayer>?

                var backaLayer: BaseLayer? = null
                backLayer?.let {
                    if (layers!!.isNotEmpty()) {
                        for (layer in layers) {
                            // 图层模型与背景层相同的删除
                            if (ReflectUtil.getField(layer, "layerModel") as Layer? == backLayer) {
                                LogManager.tag("ray323")
                                    .log("mIsHighCap ${mIsHighCap}  BackToFutureView find back view")
                                backaLayer = layer
                                break
                            }
                        }
                    }
                }
                // The layer is removed after the loop ends rather than inside it, so the list is
                // not changed while it is being iterated.
                backaLayer?.let {
                    layers?.remove(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.d("ray323", "BackToFutureView async load Bitmap exception: " + e + " ")
        }
    }

    override fun buildViews(composition: LottieComposition) {
        var backLayerPath: String? = null
        var backLayer: Layer? = null
        // Only the first layer that matches both checks is used, because of the break. The name
        // check is case-sensitive, so "Background" does not match.
        for (layer in composition.layers) {
            // 查找名称包含 background 的背景层
            val layerName = ReflectUtil.getField(layer, "layerName") as String?
            if (!layerName.isNullOrEmpty() && layerName.contains("background")) {
                val refId = ReflectUtil.getField(layer, "refId") as String?
                if (!refId.isNullOrEmpty() && composition.images.containsKey(refId)) {
                    LogManager.tag("ray323")
                        .log("mIsHighCap ${mIsHighCap}  createLottieBackGround  BackToFutureView ")
                    backLayerPath = refId
                    backLayer = layer
                    val asset = composition.images[refId]!!

                    ImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        // The tag holds the background's path under mLottieDir's images folder.
                        tag =
                            mLottieDir + "images/" + asset.fileName
                        // The ImageView is appended to this frame and fills it.
                        addView(
                            this,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        // When mExecutor is null, no load is scheduled and the ImageView stays
                        // empty.
                        mExecutor?.execute(
                            LoadBitmapTask(
                                WeakReference(this)
                            ) {
                                // The load task holds the ImageView only through a WeakReference,
                                // so a pending load does not keep a discarded view alive.
                                setImageBitmap(it)
                            })
                    }
                    break
                }
            }
        }

        val lottieView = LottieView(context)
        lottieView.scaleType = mScaleType
        // Index childCount puts the LottieView last in this frame's drawing order, after any child
        // already added, including the background ImageView.
        addView(
            lottieView,
            childCount,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        mLottieViewList.add(lottieView)
        lottieView.setRepeatCount(mRepeatCount)
        lottieView.setRepeatMode(mRepeatMode)
        lottieView.setSpeed(mSpeed)
        lottieView.setImageAssetDelegate(mImageAssetDelegate)
        // Playback settings are applied before the composition is set.
        lottieView.setProgress(mProgress)

        lottieView.setComposition(composition)
        // This must follow setComposition, because removeBackLayer edits the composition layer
        // that setComposition creates.
        removeBackLayer(lottieView, backLayer, backLayerPath)
    }
}
