/*
 * Hooks account startup into init: onCreate creates the AccountManager singleton, asyncOnCreate
 * starts login, and needAsyncInit asks for the async step.
 */
package com.drarotro.inch.account

import android.util.Log
import com.drarotro.inch.init.InitModule

class AccountInitModule : InitModule() {
    override fun asyncOnCreate() {
        Log.w("AccountInitModule", "asyncOnCreate")
        LoginManager.getInstance().startLogin(mApplication)
    }

    override fun onCreate() {
        Log.w("AccountInitModule", "onCreate")
        AccountManager.getOrCreate()
    }

    override fun needAsyncInit(): Boolean {
        return true
    }
}
