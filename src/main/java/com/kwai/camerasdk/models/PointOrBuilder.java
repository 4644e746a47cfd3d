/*
 * Getters for the three Point floats, implemented by message and Builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PointOrBuilder extends
        MessageLiteOrBuilder {

    float getX();

    float getY();

    float getVisible();
}
