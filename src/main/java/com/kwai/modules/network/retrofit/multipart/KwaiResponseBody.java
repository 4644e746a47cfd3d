/*
 * Response body that drains another body fully into memory in the constructor and closes the
 * original. Afterwards contentType, contentLength and source answer from the stored copy.
 */
package com.kwai.modules.network.retrofit.multipart;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class KwaiResponseBody extends ResponseBody {
  private MediaType mMediaType;
  private BufferedSource mSource;
  private long mContentLength;

  public KwaiResponseBody(ResponseBody body) {
    mMediaType = body.contentType();
    Buffer temp = new Buffer();
    try {
      temp.readFrom(body.byteStream());
    } catch (Exception e) {
      // 读取失败时忽略，保留已读取到的状态
    } finally {
      if (body != null) {
        body.close();
      }
    }
    // After a failed read, source() and contentLength() serve the bytes read so far.
    mSource = temp;
    mContentLength = temp.size();
  }

  @Override
  public long contentLength() {
    return mContentLength;
  }

  @Override
  public MediaType contentType() {
    return mMediaType;
  }

  @Override
  public BufferedSource source() {
    // The same Buffer is returned each time and reading consumes it, so a second reader sees only
    // what is left while contentLength still reports the original size.
    return mSource;
  }
}
