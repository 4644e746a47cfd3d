/*
 * Memory cache entry whose subclasses must supply a nullable cache type code.
 */
package com.kwai.modules.arch.data.cache

abstract class MemCacheData<T>(data: T) : CacheData<T>(data) {

  abstract val dataCacheType: Int?

}
