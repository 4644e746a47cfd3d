/*
 * Zero-argument function that, each time it is invoked, looks up the ComponentManager in the given
 * Koin scope with the stored qualifier and parameters, so resolution waits until the call.
 */
package com.kwai.inch.camera

import com.kwai.module.camera.components.ComponentManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class CaptureFragmentComponentInjection(
    private val scope: Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        scope.get<Any?>(ComponentManager::class, qualifier, parameters)
}
