package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * This interface is implemented by both the message and its Builder, so read-only code can accept
 * either one. Builder getters return the builder's current, not yet built, values.
 */
public interface VideoSourceSubLayoutOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>SubLayoutIndex layout_index = 1;</code>
     *
     * @return The enum numeric value on the wire for layoutIndex.
     */
    int getLayoutIndexValue();

    /**
     * <code>SubLayoutIndex layout_index = 1;</code>
     *
     * @return The layoutIndex.
     */
    SubLayoutIndex getLayoutIndex();

    /**
     * <code>float viewport_x = 2;</code>
     *
     * @return The viewportX.
     */
    float getViewportX();

    /**
     * <code>float viewport_y = 3;</code>
     *
     * @return The viewportY.
     */
    float getViewportY();

    /**
     * <code>float viewport_width = 4;</code>
     *
     * @return The viewportWidth.
     */
    float getViewportWidth();

    /**
     * <code>float viewport_height = 5;</code>
     *
     * @return The viewportHeight.
     */
    float getViewportHeight();

    /**
     * <code>uint32 rotation = 6;</code>
     *
     * @return The rotation.
     */
    int getRotation();
}
