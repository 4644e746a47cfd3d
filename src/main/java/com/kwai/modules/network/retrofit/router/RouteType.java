package com.kwai.modules.network.retrofit.router;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: only tools check it, and at runtime the route types are plain ints.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RouteType {
  /**
   * API
   */
  int API = 0;
  /**
   * Security API
   */
  int PASSPORT = 1;
  /**
   * Web 页面
   */
  int WEB = 2;
  /**
   * Push Service
   */
  int PUSH = 3;
  /**
   * Upload Service
   */
  int UPLOAD = 4;
  /**
   * Account Service
   */
  int ACCOUNT = 5;
}
