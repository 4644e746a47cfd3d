/*
 * Upload body backed by an in-memory byte array. The array is kept by reference, not copied, and
 * each getInputStream call returns a fresh stream starting at index 0.
 */
package com.kwai.modules.network.retrofit.multipart;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

/**
 * byte[] 上传
 *
 */
public class ByteRequestBody extends StreamRequestBody {
  private byte[] mContent;

  public ByteRequestBody(OnProgressListener listener, byte[] bytes,
      long contentLength, long fileStart, MediaType contentType) {
    super(listener, bytes, contentLength, fileStart, contentType);
    mContent = bytes;
  }

  @Override
  InputStream getInputStream() throws IOException {
    return new ByteArrayInputStream(mContent);
  }
}
