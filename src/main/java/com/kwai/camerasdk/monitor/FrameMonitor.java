/*
 * Forwards frame publish and receive events to a native monitor, each tagged with a
 * processing-thread number and a timestamp. Both reporting methods return without a native call
 * unless the monitor was constructed enabled and is not disabled.
 */
package com.kwai.camerasdk.monitor;

import com.kwai.camerasdk.models.FrameProcessThread;

public class FrameMonitor {
  private boolean disabled = false;
  private boolean enabled = false;
  /**
   * Handle passed unchanged to every native call; this class neither creates nor frees it.
   */
  private final long nativeMonitor;

  public FrameMonitor(long nativeMonitor, boolean enabled) {
    this.nativeMonitor = nativeMonitor;
    this.enabled = enabled;
  }

  public void publishFrame(FrameProcessThread thread, long pts) {
    if (!enabled || disabled) {
      return;
    }
    // The thread enum is passed as its number, so a null thread throws here.
    nativeProcessPublishFrame(nativeMonitor, thread.getNumber(), pts);
  }

  private native void nativeProcessPublishFrame(long nativeMonitor,  int threadNumber, long pts);

  public void receiveFrame(FrameProcessThread thread, long pts) {
    if (!enabled || disabled) {
      return;
    }
    nativeProcessReceiveFrame(nativeMonitor, thread.getNumber(), pts);
  }
  private native void nativeProcessReceiveFrame(long nativeMonitor, int number, long pts);

  private native void nativeProcessDropFrame(long nativeMonitor, int number, long pts);
}
