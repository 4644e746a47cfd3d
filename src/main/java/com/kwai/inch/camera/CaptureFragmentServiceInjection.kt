/*
 * Zero-argument function that resolves the ServiceHandler from the given Koin scope, using the
 * stored qualifier and parameters, on every invoke rather than at construction.
 */
package com.kwai.inch.camera

import com.kwai.camera.service.ServiceHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class CaptureFragmentServiceInjection(
    private val scope: Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        scope.get<Any?>(ServiceHandler::class, qualifier, parameters)
}
