/*
 * Subscribe callback for an Observable of NetworkType that wires network-status changes into the
 * new emitter.
 */
package com.kwai.modules.arch.infrastructure

import io.reactivex.ObservableEmitter

class NetStatusSubscribe internal constructor(private val ref: kotlin.jvm.internal.Ref.ObjectRef<Cancellable>) :
    Function1<ObservableEmitter<NetworkType>, Unit> {
    override fun invoke(it: ObservableEmitter<NetworkType>) {
        val block = NetStatusForwarder(it)
        // The returned Cancellable is stored in the shared ref so the caller can later stop
        // listening.
        ref.element = RxNetwork.doOnNetStatusChanged(block)
    }

}
