package com.kwai.modules.arch.data.cache.where

/**
 * 缓存保存位段
 *
 * SharedPreferences 保存，通过 key 做区分
 */
class SPWhere(val key: String) : CacheWhere()
