package com.kwai.modules.arch.rx

import io.reactivex.disposables.CompositeDisposable

/** Holds the Rx subscriptions of a screen or view model, disposed when it ends. */
interface DisposableHolder {
    val disposables: CompositeDisposable

    fun compositeDisposable(): CompositeDisposable = disposables
}
