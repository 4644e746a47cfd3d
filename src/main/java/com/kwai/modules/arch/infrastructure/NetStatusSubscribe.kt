package com.kwai.modules.arch.infrastructure

import io.reactivex.o

class NetStatusSubscribe internal constructor(private val ref: kotlin.jvm.internal.Ref.ObjectRef<Cancellable>) :
    Function1<o<NetworkType>, Unit> {
    override fun invoke(it: o<NetworkType>) {
        val block = NetStatusForwarder(it)
        // Keeps the registration's Cancellable in ref so code holding ref can cancel it.
        ref.element = RxNetwork.doOnNetStatusChanged(block)
    }

}
