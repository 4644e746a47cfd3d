package com.kwai.modules.arch.data.cache.store

import com.kwai.modules.arch.data.cache.CacheData
import com.kwai.modules.arch.data.cache.where.CacheWhere
import io.reactivex.Single

/** A place cache entries of type T are saved to and read back from. */
interface ICacheStore<T> {
    fun query(where: CacheWhere, interceptor: Interceptor<CacheWhere, CacheData<T>>? = null): CacheData<T>?

    fun save(cache: CacheData<T>, interceptor: Interceptor<CacheData<T>, CacheData<T>>? = null)

    fun queryAsync(where: CacheWhere, interceptor: Interceptor<CacheWhere, CacheData<T>>? = null): Single<CacheData<T>>

    /** The stored type, for decoding what was saved. */
    fun dataClass(): Class<T>

    /** Watches one query or save: before() runs ahead of it, after() once it is done. */
    interface Interceptor<I, O> {
        fun intercept(input: I): Interception?
    }

    interface Interception {
        fun before()

        fun after()
    }
}
