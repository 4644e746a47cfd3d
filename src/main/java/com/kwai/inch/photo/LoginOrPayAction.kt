/*
 * Wraps a lambda as a function object; invoking it runs the lambda.
 */
package com.kwai.inch.photo

class LoginOrPayAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
