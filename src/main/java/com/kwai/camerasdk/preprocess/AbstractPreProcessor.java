/*
 * Base class owning a native processor handle: subclasses supply the create and release hooks, and
 * release() sets the flag before calling the release hook, skipping the hook once the flag is set.
 */
package com.kwai.camerasdk.preprocess;

public abstract class AbstractPreProcessor {
  private final static String TAG = "AbstractPreProcessor";

  // 保证release函数能且只能被执行一次
  private volatile boolean released = false;

  /**
   * This initializer runs inside the base constructor, before any subclass field initializer or
   * constructor body, so subclasses that return 0 here assign the real handle later in their own
   * constructors.
   */
  protected long nativeProcessor = createNativeResource();

  public long getNativeProcessor() {
    return nativeProcessor;
  }

  protected abstract long createNativeResource();

  public void release() {
    if (!released) {
      released = true;
      releaseNativeResource();
    }
  }

  protected boolean released() {
    return released;
  }

  protected abstract void releaseNativeResource();

}
