/*
 * Read-only view of Transform's nine fields, shared by the message and its Builder so either can
 * be read the same way.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TransformOrBuilder extends MessageLiteOrBuilder {
    float getCropHeightFrac();

    float getCropWidthFrac();

    float getCropXFrac();

    float getCropYFrac();

    boolean getMirror();

    int getRotation();

    int getScaledHeight();

    int getScaledWidth();

    boolean getVerticalFlip();
}
