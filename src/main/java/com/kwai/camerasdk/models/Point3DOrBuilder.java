/*
 * Read-only view of the five Point3D floats, shared by message and Builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Point3DOrBuilder extends
        MessageLiteOrBuilder {

    float getX();

    float getY();

    float getZ();

    float getValid();

    float getVisible();
}
