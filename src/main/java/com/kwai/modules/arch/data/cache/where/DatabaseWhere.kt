package com.kwai.modules.arch.data.cache.where

/**
 * 缓存保存位段
 *
 * 数据库保存，通过 cacheType 区分数据类型
 */
class DatabaseWhere(val cacheType: Int, val host: String) : CacheWhere()
