/*
 * Adapts a no-argument Kotlin lambda to Runnable so executors can run it.
 */
package com.kwai.inch.pipeline

internal class Function0Runnable(private val command: () -> Unit) : Runnable {

    override fun run() {
        command.invoke()
    }

}
