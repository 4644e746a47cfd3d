package com.kwai.modules.arch.infrastructure

import io.reactivex.o

class NetworkErrorEmitter internal constructor(private val owner: ErrorFallbackFunction) :
    Function1<o<NetworkType>, Unit> {
    /**
     * Fails the stream at once, passing the owner's retried flag as wifiOnLy.
     */
    override fun invoke(it: o<NetworkType>) = it.onError(NoNetworkException(owner.retried))
}
