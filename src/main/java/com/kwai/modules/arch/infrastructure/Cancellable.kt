/*
 * Turns a plain lambda into a Cancellable through the companion factory's create method.
 */
package com.kwai.modules.arch.infrastructure

interface Cancellable {

    companion object CancellableFactory {

        fun create(block: () -> Unit): Cancellable = BlockCancellable(block)

        internal class BlockCancellable(block: () -> Unit) : Cancellable
    }
}
