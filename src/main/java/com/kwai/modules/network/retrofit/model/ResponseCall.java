/*
 * Retrofit Call decorator that forwards every operation to the wrapped call. On success, both the
 * async enqueue path and the blocking execute path check whether the parsed body is a Response. If
 * it is, they hand it the underlying OkHttp response before the caller sees it. clone wraps the
 * cloned raw call, so copies keep this behaviour.
 */
package com.kwai.modules.network.retrofit.model;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;

public class ResponseCall<T> implements Call<T> {

  public final Call<T> mRawCall;

  public ResponseCall(Call<T> rawCall) {
    this.mRawCall = rawCall;
  }

  @Override
  public void cancel() {
    mRawCall.cancel();
  }

  @Override
  public void enqueue(Callback<T> callback) {
    mRawCall.enqueue(new Callback<T>() {
      @Override
      public void onFailure(Call<T> call, Throwable t) {
        callback.onFailure(call, t);
      }

      @Override
      public void onResponse(Call<T> call, retrofit2.Response<T> response) {
        T body = response.body();
        // Retrofit gives a null body for unsuccessful replies; null fails instanceof, so nothing
        // is attached and the callback still runs.
        if (body instanceof Response) {
          ((Response)body).setRawResponse(response.raw());
        }
        callback.onResponse(call, response);
      }
    });
  }

  @Override
  public retrofit2.Response<T> execute() throws IOException {
    retrofit2.Response<T> response = mRawCall.execute();
    T body = response.body();
    // Same attachment as the async path, done on the calling thread before returning; a null body
    // is skipped the same way.
    if (body instanceof Response) {
      ((Response)body).setRawResponse(response.raw());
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
  public Call<T> clone() {
    return new ResponseCall<>(mRawCall.clone());
  }
}
