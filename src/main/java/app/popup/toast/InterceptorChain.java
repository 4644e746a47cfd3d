/*
 * Passes a toast builder through the interceptors in list order. Each interceptor receives this
 * chain and hands the next one its builder through proceed(). Past the last interceptor, proceed()
 * returns the builder it was given, and that result travels back out as the final config.
 */
package app.popup.toast;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Toast's interceptor chain
 */
public final class InterceptorChain implements Interceptor.Chain {
  private final List<Interceptor> interceptors;
  private int index;

  private PopupToast.Builder config;

  public InterceptorChain(@NonNull List<Interceptor> interceptors, @NonNull PopupToast.Builder config) {
    this.interceptors = interceptors;
    this.config = config;
  }

  @NonNull public PopupToast.Builder proceed(@NonNull PopupToast.Builder config) {
    if (index >= interceptors.size()) {
      return config;
    }
    this.config = config;

    Interceptor interceptor = interceptors.get(index++);
    PopupToast.Builder result = interceptor.intercept(this);
    // Once an interceptor returns, every later interceptor must have been reached. With
    // interceptors A and B, if A returns without calling proceed, index stays at 1 of 2 and this
    // throws. An empty list returns config at once.
    if (index != interceptors.size()) {
      throw new IllegalStateException("interceptor " + interceptor
          + " must call proceed() exactly once");
    }

    return result;
  }
}
