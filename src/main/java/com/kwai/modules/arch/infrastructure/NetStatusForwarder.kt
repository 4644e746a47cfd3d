/*
 * Adapts an RxJava emitter into a network-type callback. Each reported NetworkType is pushed
 * downstream through onNext.
 */
package com.kwai.modules.arch.infrastructure

import io.reactivex.ObservableEmitter

class NetStatusForwarder internal constructor(private val emitter: ObservableEmitter<NetworkType>) :
    Function1<NetworkType, Unit> {
    override fun invoke(networkType: NetworkType) = emitter.onNext(networkType)
}
