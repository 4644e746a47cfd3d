/*
 * Singleton String-to-Unit function whose invoke ignores the given path.
 */
package com.kwai.inch.picture.usecase

internal object ToolPathCallbackOne : (String) -> Unit {
    override fun invoke(path: String) {

    }
}
