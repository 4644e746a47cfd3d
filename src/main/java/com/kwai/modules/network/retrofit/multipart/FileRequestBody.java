/*
 * Upload body backed by a file on disk. Each getInputStream call opens a new FileInputStream at
 * the file's start, which the caller must close; a missing file surfaces there as an IOException.
 */
package com.kwai.modules.network.retrofit.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

/**
 * 文件上传
 *
 */
public final class FileRequestBody extends StreamRequestBody {
  private File mFile;

  public FileRequestBody(OnProgressListener listener, File file, long contentLength,
      long fileStart, MediaType contentType) {
    super(listener, file, contentLength, fileStart, contentType);
    mFile = file;
  }

  @Override
  InputStream getInputStream() throws IOException {
    return new FileInputStream(mFile);
  }
}
