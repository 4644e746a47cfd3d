package com.kwai.middleware.azeroth.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import okhttp3.EventListener;

/**
 * Receives every event kind. Most kinds have two overloads: one takes a finished event object, the
 * other takes plain fields (page, platform, action or stack) and builds the event itself. The
 * element-show and task overloads without a PageContext are deprecated in favor of the ones taking
 * a PageContext. The network listener factory may be null.
 */
public interface EventLogger {

  /**
   * 设置当前页面
   *
   * @param currentPage 当前页面的 {@link PageInfo}
   */
  void setCurrentPage(PageInfo currentPage);

  /**
   * 添加打点日志
   *
   * @param event {@link CustomStatEvent}
   */
  void addCustomStatEvent(CustomStatEvent event);

  /**
   * 添加打点日志
   *
   * @param page 当前 page 信息
   * @param action 事件标识
   * @param params 事件附加信息
   */
  void addCustomStatEvent(
      @Nullable String page,
      @Nullable String platform,
      @NonNull String action,
      Map<String, String> params);

  /**
   * 添加打点日志
   *
   * @param page 当前 page 信息
   * @param action 事件标识
   * @param params 事件附加信息
   */
  void addCustomStatEvent(
      @Nullable String page,
      @Nullable String platform,
      @NonNull String action,
      String params);

  /**
   * 元素曝光日志上报
   *
   * @param event {@link ElementShowEvent}
   */
  @Deprecated
  void addElementShowEvent(
      ElementShowEvent event);

  /**
   * 元素曝光日志上报
   *
   * @param event {@link ElementShowEvent}
   * @param pageContext {@link PageContext}
   */
  void addElementShowEvent(
      ElementShowEvent event,
      PageContext pageContext);

  /**
   * 添加异常相关日志
   *
   * @param exceptionEvent {@link ExceptionEvent}
   */
  void addExceptionEvent(ExceptionEvent exceptionEvent);

  /**
   * 添加异常相关日志
   *
   * @param page 页面
   * @param stack 堆栈
   * @param type {@link ExceptionType}
   */
  void addExceptionEvent(
      @Nullable String page,
      @Nullable String platform,
      @NonNull String stack,
      @ExceptionType int type);

  /**
   * 添加后台日志
   *
   * @param event {@link TaskEvent}
   */
  @Deprecated
  void addTaskEvent(TaskEvent event);

  /**
   * 添加后台日志
   *
   * @param event {@link TaskEvent}
   */
  void addTaskEvent(
      TaskEvent event,
      PageContext pageContext);

  /**
   * 注册 {@link ApiCostDetail} 回调
   *
   * @param listener {@link ApiCostDetail} 回调
   */
  void addApiCostStatEventListener(ApiCostDetail listener);

  /**
   * HTTP 请求监听器
   */
  @Nullable
  EventListener.Factory getNetworkEventListenerFactory();

  /**
   * 添加自定义 Proto 日志
   *
   * @param event {@link CustomProtoEvent}
   */
  void addCustomProtoEvent(CustomProtoEvent event);

  /**
   * 添加异常堆栈
   *
   * @param page 页面
   * @param throwable {@link Throwable}
   */
  void addExceptionEvent(
      @Nullable String page,
      @Nullable String platform,
      @NonNull Throwable throwable);
}
