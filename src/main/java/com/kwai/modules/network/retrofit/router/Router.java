/*
 * Maps a request type to a RouteConfig. A config is valid with a non-empty host or forceHttp set:
 * host null with forceHttp true passes, host "" with false fails.
 */
package com.kwai.modules.network.retrofit.router;

import android.text.TextUtils;

public interface Router {

  /**
   * 根据请求类型返回路由配置
   *
   * @param type 请求的类型
   */
  RouteConfig getRoute(@RouteType int type);

  class RouteConfig {
    public String host;
    public boolean forceHttp;

    public boolean isValid() {
      return !TextUtils.isEmpty(host) || forceHttp;
    }
  }
}
