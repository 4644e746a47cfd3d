package com.kwai.modules.arch.data.cache.where

/**
 * 缓存保存位段
 *
 * 内存缓存，通过 cacheType 做区分
 */
open class MemCacheWhere(val cacheType: Int) : CacheWhere()
