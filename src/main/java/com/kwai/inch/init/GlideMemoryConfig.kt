/*
 * Replaces Glide's bitmap pool: a MemorySizeCalculator built from the context yields a size, which
 * becomes the capacity of a new LruBitmapPool.
 */
package com.kwai.inch.init

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideBuilderConfig

internal class GlideMemoryConfig : GlideBuilderConfig {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val builderCalculator = MemorySizeCalculator.Builder(context)
        builderCalculator.b(15f)
        val calculator = builderCalculator.build()
        val memorySize = calculator.b()
        // The result is converted with toLong because LruBitmapPool takes a Long capacity.
        builder.setBitmapPool(LruBitmapPool(memorySize.toLong()))
    }

}
