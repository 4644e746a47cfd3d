package com.kwai.modules.network.retrofit.multipart;

public interface OnProgressListener {

  /**
   * 上传进度汇报
   *
   * @param progress 当前上传进度
   * @param max      文件长度
   * @param tag      标记
   */
  boolean onProgress(int progress, int max, Object tag);
}
