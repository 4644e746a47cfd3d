package app.popup.toast;

import androidx.annotation.NonNull;

/**
 * 在显示 Toast 之前拦截，以更改 Toast 配置
 */
public interface Interceptor {
  /**
   * Must proceed through the chain before returning; see InterceptorChain.proceed.
   */
  @NonNull PopupToast.Builder intercept(@NonNull Chain chain);

  interface Chain {
  }
}
