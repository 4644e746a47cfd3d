/*
 * Configures the app-wide Glide instance. The @GlideModule annotation lets Glide's annotation
 * processor generate the code that applies it. applyOptions sets the memory and disk caches when
 * Glide is built. registerComponents registers an OkHttpUrlLoader factory for GlideUrl models, so
 * network streams go through OkHttp.
 */
package com.kwai.inch.photo.config

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.engine.x.g
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@GlideModule
class MyAppGlideModule : AppGlideModule() {

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    super.applyOptions(context, builder)
    val calculatorBuilder = MemorySizeCalculator.Builder(context)
    val calculator = calculatorBuilder.c(2.0f).a()
    val defaultMemoryCacheSize: Int = calculator.d()
    builder.setMemoryCache(LruResourceCache(defaultMemoryCacheSize.toLong()))
    // 50 * 1024 * 1024 gives 52,428,800 bytes; 1024.toLong() makes the product a Long.
    builder.setMemoryCache(LruResourceCache(50 * 1024 * 1024.toLong()))
    // 100 * 1024 * 1024 gives 104,857,600 bytes, passed together with the folder name.
    builder.setDiskCache(g(context, "cacheFolderName", 100 * 1024 * 1024.toLong()))
  }

  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    super.registerComponents(context, glide, registry)
    // 网络图片改用 OkHttp 加载
    registry.u(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(cc.shinichi.library.f.e.b.c()))
  }
}
