/*
 * Glide configurer that replaces the default bitmap pool with an LruBitmapPool sized by
 * MemorySizeCalculator for 15 screens of bitmaps.
 */
package com.kwai.inch.init

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.kwai.modules.imageloader.impl.strategy.glide.modules.GlideConfigurer

class GlideMemoryCacheConfig : GlideConfigurer {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Size the bitmap pool from the calculated memory budget
        val calc = MemorySizeCalculator.Builder(context).setBitmapPoolScreens(15F).build()
        val maxMem = calc.bitmapPoolSize.toLong()
        builder.setBitmapPool(LruBitmapPool(maxMem))
    }
}
