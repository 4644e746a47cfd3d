/*
 * File cache entry: payload plus an optional, mutable file name.
 */
package com.kwai.modules.arch.data.cache

open class FileCacheData<T>(data: T, var fileName: String? = null) : CacheData<T>(data)
