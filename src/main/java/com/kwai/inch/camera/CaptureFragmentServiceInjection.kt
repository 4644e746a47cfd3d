package com.kwai.inch.camera

import com.kwai.camera.service.ServiceHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Supplies a value on demand: each call passes ServiceHandler::class with the stored qualifier and
 * parameters to scope, and keeps nothing between calls.
 */
class CaptureFragmentServiceInjection(
    private val scope: Scope,
    private val qualifier: org.koin.core.g.a,
    private val parameters: Function0<*>
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        scope.g(ServiceHandler::class, qualifier, parameters)
}
