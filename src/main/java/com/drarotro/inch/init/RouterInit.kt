/*
 * A startup module on the InitModule base that overrides its onCreate hook.
 */
package com.drarotro.inch.init

class RouterInit: InitModule() {

    override fun onCreate() {

    }
}
