package com.kwai.modules.network.retrofit.multipart;

/*
 * This RuntimeException is thrown to cancel the upload.
 */

public class UploadCancelledException extends RuntimeException {

  private static final long serialVersionUID = 1L;
}
