/*
 * Hands each thread one reused StringBuilder.
 */
package app.log.tracer;

/**
 * 线程内复用的 StringBuilder 缓存
 */
public class StringBuilderCache {

  /**
   * 初始容量 512，较短的日志无需扩容
   */
  private static ThreadLocal<StringBuilder> builders = new ThreadLocal<StringBuilder>() {
    @Override
    protected StringBuilder initialValue() {
      return new StringBuilder(512);
    }
  };

  /**
   * 获取当前线程缓存的 builder，并清空其内容
   */
  public static StringBuilder getBuilder() {
    StringBuilder builder = builders.get();
    // The same instance comes back on every call from a thread, so a caller must finish with the
    // previous contents before calling again.
    builder.setLength(0);
    return builder;
  }
}
