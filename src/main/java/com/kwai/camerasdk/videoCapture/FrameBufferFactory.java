/*
 * Supplies the buffer pool with new FrameBuffers, each created at the fixed byte size given to the
 * constructor.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.utils.BufferPool;

public class FrameBufferFactory implements BufferPool.ObjectFactory<FrameBuffer> {
  private int bufferSize;
  public FrameBufferFactory(int bufferSize) {
    this.bufferSize = bufferSize;
  }

  @Override
  public FrameBuffer create() {
    return new FrameBuffer(bufferSize);
  }
}
