package com.kwai.modules.arch.data.cache.store

/** Base of the cache stores (database, shared preferences). */
abstract class BaseCacheStore<T> : ICacheStore<T>
