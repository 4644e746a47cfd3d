/*
 * Adapts a Kotlin function into an RxJava Consumer so a lambda can be passed where a Consumer is
 * required.
 */
package com.velbeno.gifshow.album.vm

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T : Any?>(private val function: (param: T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
