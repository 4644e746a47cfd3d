/*
 * Base class for bridge functions that a web view's JavaScript invokes. A subclass does its work,
 * often on the main thread through observeUiHandle, and reports the outcome with
 * generateSuccessResult or generateErrorResult. Both build a FunctionResultParams, serialize it to
 * JSON and record it in the web view's debug kit with the params set by setParams. They then hand
 * it to the page's __yodaBridgeCallback__ on the UI thread and log the call using
 * mInvokeStartTimestamp. Subscriptions registered through addDispose are disposed together as soon
 * as any result is delivered.
 */
package com.kwai.yoda.function;

import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.logger.YodaLogger;
import com.kwai.yoda.tool.AutoCompleteObservable;
import com.kwai.yoda.tool.YodaDebugKit;
import com.kwai.yoda.tool.YodaThrowableKt;
import com.kwai.yoda.util.GsonUtil;
import com.kwai.yoda.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class YodaBridgeFunction implements IFunction {

  protected final YodaBaseWebView mWebView;
  protected long mInvokeStartTimestamp;
  private CompositeDisposable mCompositeDisposable;
  private String mParams;

  public YodaBridgeFunction(YodaBaseWebView webView) {
    mWebView = webView;
  }

  protected void addDispose(Disposable disposable) {
    // A disposed CompositeDisposable disposes anything added to it right away, so a fresh
    // container is made once the previous result has disposed the old one.
    if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
      mCompositeDisposable = new CompositeDisposable();
    }
    mCompositeDisposable.add(disposable);
  }

  protected void callBackFunction(FunctionResultParams resultParams, String apiName, String method,
      String failureMessage, String callback) {
    // The result is serialized once, so the debug record, the page callback and the log all see
    // the same string.
    final String resultStr = GsonUtil.toJson(resultParams);
    mWebView.getDebugKit().addBridgeRecord(new YodaDebugKit.SuccessBridgeRecord(apiName, method,
        mParams, resultStr));
    Utils.runOnUiThread(() -> {
      callBackFunction(callback, resultStr);
      YodaLogger.reportBridgeInvokeEvent(mWebView, mInvokeStartTimestamp, apiName, method,
          resultStr, resultParams.mResult, failureMessage);
    });
    // This runs right after posting, not after the callback has run, and it cancels every
    // registered subscription, including the one whose emission led here.
    dispose();
  }

  protected void dispose() {
    if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
      mCompositeDisposable.dispose();
    }
  }

  protected void generateErrorResult(String apiName, String method, int errorCode,
      String failureMessage, String callback) {
    FunctionResultParams errorResult = new FunctionResultParams();
    errorResult.mResult = errorCode;
    errorResult.mMessage = failureMessage;
    // The page receives the raw message, which may be null, while the log gets an empty string in
    // its place.
    callBackFunction(errorResult, apiName, method, TextUtils.emptyIfNull(failureMessage), callback);
  }

  protected void generateSuccessResult(String apiName, String method, String callback) {
    FunctionResultParams successResult = new FunctionResultParams();
    successResult.mResult = 1;
    callBackFunction(successResult, apiName, method, null, callback);
  }

  /**
   * 需要在自定义UI线程观察者中调用
   */
  protected <T> Observable<T> observeUiHandle(T t, final Consumer<T> consumer) {
    return Observable.create(new AutoCompleteObservable<T>(t) {
      @Override
      public void run(T t) throws Exception {
        consumer.accept(t);
      }
    }).subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.c());
  }

  @Override
  public void setInvokeStartTimestamp(long invokeStartTimestamp) {
    mInvokeStartTimestamp = invokeStartTimestamp;
  }

  public void setParams(String params) {
    mParams = params;
  }

  protected <T> Disposable subscribeResult(String apiName, String method, String callback,
      Observable<T> t) {
    // Each onNext delivers a separate success callback, and an error is turned into a code by
    // YodaThrowableKt.getCode. The returned Disposable is cleared by dispose only if the caller
    // passes it to addDispose.
    return t.subscribe(r -> generateSuccessResult(apiName, method, callback), e ->
        generateErrorResult(apiName, method, YodaThrowableKt.getCode(e), e.getMessage(), callback));
  }

  protected <T> Observable<T> observeUiHandle(String jsonString, Class<T> clazz,
      final Consumer<T> consumer) {
    // Observable.just takes a value that is already built, so the JSON is parsed on the calling
    // thread when this method is called, and a parse exception is thrown here rather than emitted
    // as onError.
    return Observable.just(CommonUtils.GSON.fromJson(jsonString, clazz))
        .doOnNext(consumer)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.c());
  }

  private void callBackFunction(String callback, String resultStr) {
    if (mWebView != null) {
      // The typeof guard turns the call into a no-op on pages that define no callback. For
      // callback id abc, the script calls the callback with 'abc' quoted and the result JSON
      // inlined as an object literal.
      mWebView.evaluateJavascript(StringUtil.format(
          "typeof __yodaBridgeCallback__ === 'function' && __yodaBridgeCallback__('%s', %s)",
          callback, resultStr));
    }
  }

}
