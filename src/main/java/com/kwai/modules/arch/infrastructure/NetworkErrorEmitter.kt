/*
 * Subscribe callback that fails the stream at once with NoNetworkException, carrying the owner's
 * current retried flag.
 */
package com.kwai.modules.arch.infrastructure

import io.reactivex.ObservableEmitter

class NetworkErrorEmitter internal constructor(private val owner: ErrorFallbackFunction<*, *>) :
    Function1<ObservableEmitter<NetworkType>, Unit> {
    override fun invoke(it: ObservableEmitter<NetworkType>) = it.onError(NoNetworkException(owner.retried))
}
