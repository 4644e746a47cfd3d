package com.kwai.camerasdk.models;

/**
 * Read-only view shared by the message and its Builder, so code that reads capabilities can accept
 * either. Reading through a Builder shows its current state.
 */
public interface CameraCapabilityOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.kwai.camerasdk.models.CameraCapability)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 camera_api_version = 1;</code>
     */
    int getCameraApiVersion();

    /**
     * <code>bool is_front_camera = 2;</code>
     */
    boolean getIsFrontCamera();

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    java.util.List<String>
    getSupportedPreviewSizesList();

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    int getSupportedPreviewSizesCount();

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    String getSupportedPreviewSizes(int index);

    /**
     * <code>repeated string supported_preview_sizes = 3;</code>
     */
    com.google.protobuf.ByteString
    getSupportedPreviewSizesBytes(int index);

    /**
     * <code>int32 preview_fps_max = 4;</code>
     */
    int getPreviewFpsMax();

    /**
     * <code>bool is_picture_hdr_supported = 5;</code>
     */
    boolean getIsPictureHdrSupported();

    /**
     * <code>bool is_preview_hdr_supported = 6;</code>
     */
    boolean getIsPreviewHdrSupported();
}
