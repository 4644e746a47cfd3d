/*
 * Starts a login through any AccountSubscriber, logs which one is used, and counts the errors it
 * reports. The counter belongs to this instance and is shared by all its logins.
 */
package com.kwai.component.accounts.api

import android.content.Context
import com.kwai.component.accounts.api.callback.AccountCallback
import com.kwai.component.accounts.api.login.AccountSubscriber
import log.core.Logger2
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger

class Login(context: Context) {

    /**
     * Never reset, so it totals errors across every login() call made on this instance.
     */
    val errorCount = AtomicInteger(0)

    init {
        context.applicationContext
    }

    fun login(subscriber: AccountSubscriber, callback: AccountCallback): Disposable {
        val name = subscriber.getName()
        Logger2.log(TAG, "login by $name")
        // The lambda runs on each reported error before the callback is notified, which is the
        // order PhoneCodeLogin uses. It only logs and does not change the error passed on.
        return subscriber.subscribe(callback, { _ ->
            val incrementAndGet = errorCount.incrementAndGet()
            Logger2.log(TAG, "onError count=$incrementAndGet")
        })
    }
    companion object {

        private val TAG = "Login"
    }
}
