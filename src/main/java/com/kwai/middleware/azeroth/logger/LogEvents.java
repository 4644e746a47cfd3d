package com.kwai.middleware.azeroth.logger;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.utils.CommonUtils;

import java.util.Map;

/**
 * Static helpers that turn plain arguments into EventLogger calls.
 */
public final class LogEvents {

  /**
   * 打点日志{@link CustomStatEvent}
   *
   * @param logger 日志中心
   * @param page 页面
   * @param action 唯一标识
   * @param params JSON 格式的参数Str
   */
  public static void logCustomStat(
      EventLogger logger,
      String page,
      String action,
      String params) {
    // Platform is always passed as "".
    logger.addCustomStatEvent(
        page,
        "",
        action,
        params);
  }

  /**
   * 打点日志{@link CustomStatEvent}
   *
   * @param logger 日志中心
   * @param page 页面
   * @param action 唯一标识
   * @param params JSON 格式打参数 JsonObject
   */
  public static void logCustomStatWithJson(
      EventLogger logger,
      String page,
      String platform,
      String action,
      @Nullable JsonObject params) {
    // A null params becomes "" rather than the text "null".
    logger.addCustomStatEvent(
        page,
        platform,
        action,
        params == null ? "" : params.toString());
  }

  /**
   * 打点日志{@link CustomStatEvent}
   *
   * @param logger 日志中心
   * @param page 页面
   * @param event 具体事件
   */
  public static void logCustomEvent(
      EventLogger logger,
      String page,
      String platform,
      String event,
      String params) {
    // Builds the event here, so page goes through CommonParams' page check and event through
    // CustomStatEvent's action check before the logger sees it.
    logger.addCustomStatEvent(
        CustomStatEvent.builder()
            .commonParams(
                CommonParams.builder().page(page).platform(platform).build())
            .action(event)
            .params(params)
            .build());
  }

  /**
   * 打点日志{@link CustomStatEvent}
   *
   * @param logger 日志中心
   * @param page 页面
   * @param action 唯一标识
   * @param params 转为 JSON 格式的 Map 对象
   */
  public static void logCustomStatWithMap(
      EventLogger logger,
      String page,
      @Nullable String platform,
      String action,
      @Nullable Map params) {
    // A null map becomes "". Otherwise the map is serialized to JSON with the shared GSON
    // instance.
    logger.addCustomStatEvent(
        page,
        platform,
        action,
        params == null ? "" : CommonUtils.GSON.toJson(params));
  }

  /**
   * 元素曝光日志{@link ElementShowEvent}
   *
   * @param logger 日志中心
   * @param event {@link ElementShowEvent}
   */
  @Deprecated
  public static void logElementShow(
      EventLogger logger,
      ElementShowEvent event) {
    // Passes a null PageContext.
    logger.addElementShowEvent(event, null);
  }

  /**
   * 异常相关日志{@link ExceptionEvent}
   *
   * @param logger 日志中心
   * @param page 页面
   * @param type {@link ExceptionType}
   */
  public static void logException(
      EventLogger logger,
      String page,
      String platform,
      String message,
      int type) {
    // type is set after message and only replaces the type name.
    logger.addExceptionEvent(ExceptionEvent.builder()
        .commonParams(CommonParams.builder()
            .page(page)
            .platform(platform).build())
        .message(message)
        .type(type)
        .build());
  }

  /**
   * 带有堆栈的异常相关日志{@link ExceptionEvent}
   */
  public static void logExceptionWithStack(
      EventLogger logger,
      String page,
      String platform,
      Throwable throwable) {
    // The stack text comes from Log.getStackTraceString. Code 2 is the one describeType reports as
    // "EXCEPTION".
    logger.addExceptionEvent(
        page,
        platform,
        Log.getStackTraceString(throwable),
        2
    );
  }

  /**
   * 后台日志{@link TaskEvent}
   *
   * @param logger 日志中心
   * @param event {@link TaskEvent}
   */
  @Deprecated
  public static void logTask(
      EventLogger logger,
      TaskEvent event) {
    // Passes a null PageContext.
    logger.addTaskEvent(event, null);
  }

  public static void logThrowable(
      EventLogger logger,
      String page,
      Throwable t) {
    // Platform is always passed as "".
    logger.addExceptionEvent(page, "", t);
  }
}
