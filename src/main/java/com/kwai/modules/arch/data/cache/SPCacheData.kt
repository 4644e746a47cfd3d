/*
 * Shared-preferences cache entry pairing the payload with its preferences key.
 */
package com.kwai.modules.arch.data.cache

open class SPCacheData<T>(data: T, val key: String) : CacheData<T>(data)
