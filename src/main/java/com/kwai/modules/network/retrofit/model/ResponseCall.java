package com.kwai.modules.network.retrofit.model;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.b;
import retrofit2.d_2;
import retrofit2.p;

/**
 * Passes every call through to mRawCall, and also hands the raw response to bodies that are a
 * Response.
 */
public class ResponseCall<T> implements b<T> {

  public final b<T> mRawCall;

  public ResponseCall(b<T> rawCall) {
    this.mRawCall = rawCall;
  }

  @Override
  public void cancel() {
    mRawCall.cancel();
  }

  @Override
  public void enqueue(d_2<T> callback) {
    mRawCall.enqueue(new d_2<T>() {
      @Override
      public void onFailure(b<T> call, Throwable t) {
        callback.onFailure(call, t);
      }

      @Override
      public void onResponse(b<T> call, p<T> response) {
        T body = response.a();
        // Bodies that are not a Response pass through unchanged, including a null body.
        if (body instanceof Response) {
          ((Response)body).setRawResponse(response.f());
        }
        // The raw response is set before the callback runs, so callback code can read it from the
        // body.
        callback.onResponse(call, response);
      }
    });
  }

  @Override
  public p<T> execute() throws IOException {
    p<T> response = mRawCall.execute();
    T body = response.a();
    // Same step as in enqueue, so synchronous and asynchronous calls give the same body.
    if (body instanceof Response) {
      ((Response)body).setRawResponse(response.f());
    }
    return response;
  }

  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  @Override
  public boolean isCanceled() {
    return mRawCall.isCanceled();
  }

  @Override
  public boolean isExecuted() {
    return mRawCall.isExecuted();
  }

  @Override
  public Request request() {
    return mRawCall.request();
  }

  @Override
  public b<T> clone() {
    // The clone is wrapped again, so retried copies keep setting the raw response.
    return new ResponseCall<>(mRawCall.clone());
  }
}
