/*
 * Describes a named source that reports to an AccountCallback with a separate error function and
 * returns an RxJava Disposable for the subscription.
 */
package com.kwai.component.accounts.api.login;

import com.kwai.component.accounts.api.callback.AccountCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AccountSubscriber {
    io.reactivex.disposables.Disposable subscribe(AccountCallback callback, Function1<? super Throwable, Unit> onError);

    String getName();
}
