package com.kwai.modules.arch.data.cache

/** A cache entry kept in the cache database. */
open class DatabaseCacheData<T>(data: T) : CacheData<T>(data)
