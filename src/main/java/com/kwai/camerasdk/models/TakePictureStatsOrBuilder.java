/*
 * A read-only view of the eight values, implemented by both the message and its Builder, so either
 * can be read the same way.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TakePictureStatsOrBuilder extends MessageLiteOrBuilder {

    long getDecodeJpegPictureTimeMs();

    int getPictureHeight();

    int getPictureWidth();

    boolean getSystemTakePictureSucceed();

    long getSystemTakePictureTimeMs();


    boolean getTakePictureWithoutExif();

    boolean getUseYuvOutputForCamera2TakePicture();

    boolean getZeroShutterLagEnabled();
}
