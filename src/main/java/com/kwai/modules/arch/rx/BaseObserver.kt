package com.kwai.modules.arch.rx

import log.core.Logger2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Logs completion and errors under the subclass's simple name. With a null holder, subscriptions
 * are not tracked.
 */
abstract class BaseObserver<T>(
  private val subscriptions: DisposableHolder? = null
) : Observer<T> {

  private fun simpleClassName(): String {
    return javaClass.simpleName
  }

  override fun onComplete() {
    Logger2.d(simpleClassName(), "onComplete")
  }

  override fun onError(e: Throwable) {
    Logger2.d(simpleClassName(), "onError", e)
  }

  // Hands the subscription to the holder's composite so it can be disposed with it
  override fun onSubscribe(d: Disposable) {
    subscriptions?.compositeDisposable()?.add(d)
  }

}
