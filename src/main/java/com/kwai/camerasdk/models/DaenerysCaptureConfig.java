/*
 * Holds one capture configuration (camera, preview, picture and audio settings) as an immutable
 * protobuf-lite message, with private setters reached only from the nested Builder and from stream
 * parsing. Each setting sits in one private field, and its unset state is a plain value: 0, false,
 * 0F, a named enum default, or null for the nested preset config. A Builder call runs copyOnWrite
 * and then the matching private setter on its working instance. writeTo and getSerializedSize walk
 * the fields in the same ascending number order and skip unset ones, so the two must always change
 * together. dynamicMethod serves the lite runtime: new instances, builders, merging through VISIT,
 * tag-by-tag parsing in MERGE_FROM_STREAM, and a lazily built shared parser.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * Protobuf type {@code DaenerysCaptureConfig}
 */
public  final class DaenerysCaptureConfig extends
        GeneratedMessageLite<DaenerysCaptureConfig,
                DaenerysCaptureConfig.Builder> implements
        DaenerysCaptureConfigOrBuilder {
    /**
     * Reached through the NEW_MUTABLE_INSTANCE case and the static block that builds
     * DEFAULT_INSTANCE. It sets the nine enum-backed int fields to 0 explicitly. The remaining
     * ints, the three floats, the booleans and the presetConfig_ reference start at the Java
     * defaults 0, 0F, false and null, which are the values writeTo treats as unset, so a fresh
     * instance serializes to nothing for those fields.
     */
    private DaenerysCaptureConfig() {
        aspectRatio_ = 0;
        captureStabilizationModeForBackCamera_ = 0;
        captureStabilizationModeForFrontCamera_ = 0;
        cameraStreamTypeForBackCamera_ = 0;
        cameraStreamTypeForFrontCamera_ = 0;
        edgeMode_ = 0;
        cameraApiVersion_ = 0;
        frontCaptureDeviceType_ = 0;
        backCaptureDeviceType_ = 0;
    }
    /**
     * Each public *_FIELD_NUMBER constant matches the number passed to the CodedOutputStream call
     * in writeTo and the tag case in MERGE_FROM_STREAM. A tag is the field number times 8 plus a
     * wire type, so this bool, a varint, is read under 1 * 8 + 0 = 8. Changing a number here
     * without changing those other two places would break round-tripping.
     */
    public static final int USE_FRONT_CAMERA_FIELD_NUMBER = 1;
    /**
     * Presence is implicit: false means unset, so writeTo emits the field only when it is true,
     * costing a one-byte tag plus one value byte, 2 bytes. A message that explicitly set false
     * serializes exactly like one that never touched the field.
     */
    private boolean useFrontCamera_;
    /**
     * <code>bool use_front_camera = 1;</code>
     */
    public boolean getUseFrontCamera() {
        return useFrontCamera_;
    }
    /**
     * <code>bool use_front_camera = 1;</code>
     */
    private void setUseFrontCamera(boolean value) {

        // Message setters are private, so code outside this class changes a value only through
        // Builder, which calls copyOnWrite first so that an instance already handed out by build
        // keeps its values.
        useFrontCamera_ = value;
    }
    /**
     * <code>bool use_front_camera = 1;</code>
     */
    private void clearUseFrontCamera() {

        useFrontCamera_ = false;
    }

    public static final int RESOLUTION_WIDTH_FIELD_NUMBER = 2;
    /**
     * Field 2, read under tag 16. A width of 1920 needs a two-byte varint, because it lies between
     * 128 and 16383, so with its one-byte tag it adds 3 bytes. 0 is never written. A negative
     * int32 is sign-extended to 64 bits on the wire and costs 1 + 10 = 11 bytes.
     */
    private int resolutionWidth_;
    /**
     * <pre>
     * AUTO(camera determine)
     * </pre>
     *
     * <code>int32 resolution_width = 2;</code>
     */
    public int getResolutionWidth() {
        return resolutionWidth_;
    }
    /**
     * <pre>
     * AUTO(camera determine)
     * </pre>
     *
     * <code>int32 resolution_width = 2;</code>
     */
    private void setResolutionWidth(int value) {

        resolutionWidth_ = value;
    }
    /**
     * <pre>
     * AUTO(camera determine)
     * </pre>
     *
     * <code>int32 resolution_width = 2;</code>
     */
    private void clearResolutionWidth() {

        resolutionWidth_ = 0;
    }

    public static final int RESOLUTION_HEIGHT_FIELD_NUMBER = 3;
    /**
     * Read under tag 24. It is stored and written independently of resolutionWidth_, each with its
     * own zero test, so a parsed message can carry a width with a zero height or the reverse. No
     * code here pairs them.
     */
    private int resolutionHeight_;
    /**
     * <code>int32 resolution_height = 3;</code>
     */
    public int getResolutionHeight() {
        return resolutionHeight_;
    }
    /**
     * <code>int32 resolution_height = 3;</code>
     */
    private void setResolutionHeight(int value) {

        resolutionHeight_ = value;
    }
    /**
     * <code>int32 resolution_height = 3;</code>
     */
    private void clearResolutionHeight() {

        resolutionHeight_ = 0;
    }

    public static final int RESOLUTION_MAX_PREVIEW_SIZE_FIELD_NUMBER = 4;
    /**
     * Read under tag 32. The setter applies no range check, and 0 doubles as the unset value that
     * writeTo drops, so a receiver cannot tell an explicit 0 from a field that was never set.
     */
    private int resolutionMaxPreviewSize_;
    /**
     * <pre>
     * default no limit
     * </pre>
     *
     * <code>int32 resolution_max_preview_size = 4;</code>
     */
    public int getResolutionMaxPreviewSize() {
        return resolutionMaxPreviewSize_;
    }
    /**
     * <pre>
     * default no limit
     * </pre>
     *
     * <code>int32 resolution_max_preview_size = 4;</code>
     */
    private void setResolutionMaxPreviewSize(int value) {

        resolutionMaxPreviewSize_ = value;
    }
    /**
     * <pre>
     * default no limit
     * </pre>
     *
     * <code>int32 resolution_max_preview_size = 4;</code>
     */
    private void clearResolutionMaxPreviewSize() {

        resolutionMaxPreviewSize_ = 0;
    }

    public static final int RESOLUTION_MIN_PREVIEW_SIZE_FIELD_NUMBER = 5;
    /**
     * Read under tag 40. It is independent of resolutionMaxPreviewSize_, and nothing in this class
     * keeps this value at or below that one, so a caller can receive a minimum above the maximum.
     */
    private int resolutionMinPreviewSize_;
    /**
     * <pre>
     * default no limit
     * </pre>
     *
     * <code>int32 resolution_min_preview_size = 5;</code>
     */
    public int getResolutionMinPreviewSize() {
        return resolutionMinPreviewSize_;
    }
    /**
     * <pre>
     * default no limit
     * </pre>
     *
     * <code>int32 resolution_min_preview_size = 5;</code>
     */
    private void setResolutionMinPreviewSize(int value) {

        resolutionMinPreviewSize_ = value;
    }
    /**
     * <pre>
     * default no limit
     * </pre>
     *
     * <code>int32 resolution_min_preview_size = 5;</code>
     */
    private void clearResolutionMinPreviewSize() {

        resolutionMinPreviewSize_ = 0;
    }

    public static final int TARGET_FPS_FIELD_NUMBER = 6;
    /**
     * Read under tag 48. A value of 30 fits in one varint byte, since it is below 128, so it adds
     * 2 bytes. If the stream repeats the field, the parse case overwrites it each time, so the
     * last occurrence wins.
     */
    private int targetFps_;
    /**
     * <pre>
     * AUTO(camera determine)
     * </pre>
     *
     * <code>int32 target_fps = 6;</code>
     */
    public int getTargetFps() {
        return targetFps_;
    }
    /**
     * <pre>
     * AUTO(camera determine)
     * </pre>
     *
     * <code>int32 target_fps = 6;</code>
     */
    private void setTargetFps(int value) {

        targetFps_ = value;
    }
    /**
     * <pre>
     * AUTO(camera determine)
     * </pre>
     *
     * <code>int32 target_fps = 6;</code>
     */
    private void clearTargetFps() {

        targetFps_ = 0;
    }

    public static final int SAMPLE_RATE_FIELD_NUMBER = 7;
    /**
     * Read under tag 56. A rate of 44100 lies between 16384 and 2097151, so it takes a three-byte
     * varint, and getSerializedSize adds 1 + 3 = 4 bytes for it.
     */
    private int sampleRate_;
    /**
     * <pre>
     * 采样率，单位 Hz
     * </pre>
     *
     * <code>int32 sample_rate = 7;</code>
     */
    public int getSampleRate() {
        return sampleRate_;
    }
    /**
     * <pre>
     * 采样率，单位 Hz
     * </pre>
     *
     * <code>int32 sample_rate = 7;</code>
     */
    private void setSampleRate(int value) {

        sampleRate_ = value;
    }
    /**
     * <pre>
     * 采样率，单位 Hz
     * </pre>
     *
     * <code>int32 sample_rate = 7;</code>
     */
    private void clearSampleRate() {

        sampleRate_ = 0;
    }

    public static final int CHANNEL_COUNT_FIELD_NUMBER = 8;
    /**
     * Read under tag 64. Any int32 is accepted, including negative values. 0 reads back the same
     * as a field that was never set, because writeTo omits it.
     */
    private int channelCount_;
    /**
     * <pre>
     * 单通道 or 多通道
     * </pre>
     *
     * <code>int32 channel_count = 8;</code>
     */
    public int getChannelCount() {
        return channelCount_;
    }
    /**
     * <pre>
     * 单通道 or 多通道
     * </pre>
     *
     * <code>int32 channel_count = 8;</code>
     */
    private void setChannelCount(int value) {

        channelCount_ = value;
    }
    /**
     * <pre>
     * 单通道 or 多通道
     * </pre>
     *
     * <code>int32 channel_count = 8;</code>
     */
    private void clearChannelCount() {

        channelCount_ = 0;
    }

    public static final int BYTES_PER_SAMPLE_FIELD_NUMBER = 9;
    /**
     * Read under tag 72, the last one-byte int32 tag before the enum at field 11. It is stored
     * separately from sampleRate_ and channelCount_, and no method here derives one of them from
     * another.
     */
    private int bytesPerSample_;
    /**
     * <code>int32 bytes_per_sample = 9;</code>
     */
    public int getBytesPerSample() {
        return bytesPerSample_;
    }
    /**
     * <code>int32 bytes_per_sample = 9;</code>
     */
    private void setBytesPerSample(int value) {

        bytesPerSample_ = value;
    }
    /**
     * <code>int32 bytes_per_sample = 9;</code>
     */
    private void clearBytesPerSample() {

        bytesPerSample_ = 0;
    }

    public static final int CAMERA_API_VERSION_FIELD_NUMBER = 11;
    /**
     * Holds the raw enum number, not the enum object, so a number with no CameraApiVersion
     * constant survives parsing and is written back unchanged. Read under tag 88, which is 11 * 8
     * + 0. writeTo skips the field when it equals the number of kAndroidCameraAuto.
     */
    private int cameraApiVersion_;
    /**
     * <code>CameraApiVersion camera_api_version = 11;</code>
     */
    public int getCameraApiVersionValue() {
        return cameraApiVersion_;
    }
    /**
     * <code>CameraApiVersion camera_api_version = 11;</code>
     */
    public CameraApiVersion getCameraApiVersion() {
        // forNumber returns null for a number with no matching constant, such as one stored
        // through setCameraApiVersionValue or read off the wire. This getter turns that null into
        // UNRECOGNIZED, while getCameraApiVersionValue still returns the raw number.
        CameraApiVersion result = CameraApiVersion.forNumber(cameraApiVersion_);
        return result == null ? CameraApiVersion.UNRECOGNIZED : result;
    }
    /**
     * <code>CameraApiVersion camera_api_version = 11;</code>
     */
    private void setCameraApiVersionValue(int value) {
        // Stores any int without checking it against the enum. This is the path an unrecognized
        // number takes so that it can be kept and written out again.
        cameraApiVersion_ = value;
    }
    /**
     * <code>CameraApiVersion camera_api_version = 11;</code>
     */
    private void setCameraApiVersion(CameraApiVersion value) {
        // Null is rejected before the field is touched, so a failed call leaves the previous
        // number in place.
        if (value == null) {
            throw new NullPointerException();
        }

        cameraApiVersion_ = value.getNumber();

    }
    /**
     * <code>CameraApiVersion camera_api_version = 11;</code>
     */
    private void clearCameraApiVersion() {

        // Resets to 0, the same value the constructor starts with.
        cameraApiVersion_ = 0;
    }

    public static final int ENABLE_FACE_DETECT_AUTO_EXPOSURE_FIELD_NUMBER = 12;
    /**
     * Read under tag 96. When true it costs 2 bytes; when false it costs nothing.
     */
    private boolean enableFaceDetectAutoExposure_;
    /**
     * <code>bool enable_face_detect_auto_exposure = 12;</code>
     */
    public boolean getEnableFaceDetectAutoExposure() {
        return enableFaceDetectAutoExposure_;
    }
    /**
     * <code>bool enable_face_detect_auto_exposure = 12;</code>
     */
    private void setEnableFaceDetectAutoExposure(boolean value) {

        enableFaceDetectAutoExposure_ = value;
    }
    /**
     * <code>bool enable_face_detect_auto_exposure = 12;</code>
     */
    private void clearEnableFaceDetectAutoExposure() {

        enableFaceDetectAutoExposure_ = false;
    }

    public static final int CAPTURE_PICTURE_WIDTH_FIELD_NUMBER = 13;
    /**
     * Read under tag 104. It is unrelated in this class to resolutionCaptureWidth_ (field 18);
     * both are plain int32 values with no check that ties them together.
     */
    private int capturePictureWidth_;
    /**
     * <pre>
     * 拍照的图片宽度
     * </pre>
     *
     * <code>int32 capture_picture_width = 13;</code>
     */
    public int getCapturePictureWidth() {
        return capturePictureWidth_;
    }
    /**
     * <pre>
     * 拍照的图片宽度
     * </pre>
     *
     * <code>int32 capture_picture_width = 13;</code>
     */
    private void setCapturePictureWidth(int value) {

        capturePictureWidth_ = value;
    }
    /**
     * <pre>
     * 拍照的图片宽度
     * </pre>
     *
     * <code>int32 capture_picture_width = 13;</code>
     */
    private void clearCapturePictureWidth() {

        capturePictureWidth_ = 0;
    }

    public static final int CAPTURE_PICTURE_HEIGHT_FIELD_NUMBER = 14;
    /**
     * Read under tag 112. It is written only when non-zero, and independently of
     * capturePictureWidth_.
     */
    private int capturePictureHeight_;
    /**
     * <pre>
     * 拍照的图片高度
     * </pre>
     *
     * <code>int32 capture_picture_height = 14;</code>
     */
    public int getCapturePictureHeight() {
        return capturePictureHeight_;
    }
    /**
     * <pre>
     * 拍照的图片高度
     * </pre>
     *
     * <code>int32 capture_picture_height = 14;</code>
     */
    private void setCapturePictureHeight(int value) {

        capturePictureHeight_ = value;
    }
    /**
     * <pre>
     * 拍照的图片高度
     * </pre>
     *
     * <code>int32 capture_picture_height = 14;</code>
     */
    private void clearCapturePictureHeight() {

        capturePictureHeight_ = 0;
    }

    public static final int AUTOMATICALLY_MANAGER_STABILIZATION_MODE_FIELD_NUMBER = 15;
    /**
     * Field 15 is the highest number whose tag, 120, still fits in one varint byte. From field 16
     * on, tags need two bytes.
     */
    private boolean automaticallyManagerStabilizationMode_;
    /**
     * <code>bool automatically_manager_stabilization_mode = 15;</code>
     */
    public boolean getAutomaticallyManagerStabilizationMode() {
        return automaticallyManagerStabilizationMode_;
    }
    /**
     * <code>bool automatically_manager_stabilization_mode = 15;</code>
     */
    private void setAutomaticallyManagerStabilizationMode(boolean value) {

        automaticallyManagerStabilizationMode_ = value;
    }
    /**
     * <code>bool automatically_manager_stabilization_mode = 15;</code>
     */
    private void clearAutomaticallyManagerStabilizationMode() {

        automaticallyManagerStabilizationMode_ = false;
    }

    public static final int ENABLE_SMOOTH_AUTO_FOCUS_FIELD_NUMBER = 16;
    /**
     * Field 16 is the first whose tag, 128, no longer fits in one varint byte, so this bool costs
     * 2 + 1 = 3 bytes when true. The same holds for every later bool in this class.
     */
    private boolean enableSmoothAutoFocus_;
    /**
     * <code>bool enable_smooth_auto_focus = 16;</code>
     */
    public boolean getEnableSmoothAutoFocus() {
        return enableSmoothAutoFocus_;
    }
    /**
     * <code>bool enable_smooth_auto_focus = 16;</code>
     */
    private void setEnableSmoothAutoFocus(boolean value) {

        enableSmoothAutoFocus_ = value;
    }
    /**
     * <code>bool enable_smooth_auto_focus = 16;</code>
     */
    private void clearEnableSmoothAutoFocus() {

        enableSmoothAutoFocus_ = false;
    }

    public static final int RESOLUTION_CAPTURE_WIDTH_FIELD_NUMBER = 18;
    /**
     * Read under tag 144, two bytes on the wire. 0 is the unset value and is not written.
     */
    private int resolutionCaptureWidth_;
    /**
     * <code>int32 resolution_capture_width = 18;</code>
     */
    public int getResolutionCaptureWidth() {
        return resolutionCaptureWidth_;
    }
    /**
     * <code>int32 resolution_capture_width = 18;</code>
     */
    private void setResolutionCaptureWidth(int value) {

        resolutionCaptureWidth_ = value;
    }
    /**
     * <code>int32 resolution_capture_width = 18;</code>
     */
    private void clearResolutionCaptureWidth() {

        resolutionCaptureWidth_ = 0;
    }

    public static final int RESOLUTION_CAPTURE_HEIGHT_FIELD_NUMBER = 19;
    /**
     * Read under tag 152. Like the other int32 fields, it is overwritten by each occurrence during
     * parsing, so the last value wins.
     */
    private int resolutionCaptureHeight_;
    /**
     * <pre>
     * 拍照时的分辨率，默认无限制
     * </pre>
     *
     * <code>int32 resolution_capture_height = 19;</code>
     */
    public int getResolutionCaptureHeight() {
        return resolutionCaptureHeight_;
    }
    /**
     * <pre>
     * 拍照时的分辨率，默认无限制
     * </pre>
     *
     * <code>int32 resolution_capture_height = 19;</code>
     */
    private void setResolutionCaptureHeight(int value) {

        resolutionCaptureHeight_ = value;
    }
    /**
     * <pre>
     * 拍照时的分辨率，默认无限制
     * </pre>
     *
     * <code>int32 resolution_capture_height = 19;</code>
     */
    private void clearResolutionCaptureHeight() {

        resolutionCaptureHeight_ = 0;
    }

    public static final int PREFER_PHOTO_PRESET_FIELD_NUMBER = 21;
    /**
     * Read under tag 168. Written only when true.
     */
    private boolean preferPhotoPreset_;
    /**
     * <code>bool prefer_photo_preset = 21;</code>
     */
    public boolean getPreferPhotoPreset() {
        return preferPhotoPreset_;
    }
    /**
     * <code>bool prefer_photo_preset = 21;</code>
     */
    private void setPreferPhotoPreset(boolean value) {

        preferPhotoPreset_ = value;
    }
    /**
     * <code>bool prefer_photo_preset = 21;</code>
     */
    private void clearPreferPhotoPreset() {

        preferPhotoPreset_ = false;
    }

    public static final int ENABLE_CAPTURE_IMAGE_USE_ZERO_SHUTTER_LAG_IF_SUPPORT_FIELD_NUMBER = 22;
    /**
     * Read under tag 176. The flag is only stored here, and nothing in this class checks any
     * device support.
     */
    private boolean enableCaptureImageUseZeroShutterLagIfSupport_;
    /**
     * <code>bool enable_capture_image_use_zero_shutter_lag_if_support = 22;</code>
     */
    public boolean getEnableCaptureImageUseZeroShutterLagIfSupport() {
        return enableCaptureImageUseZeroShutterLagIfSupport_;
    }
    /**
     * <code>bool enable_capture_image_use_zero_shutter_lag_if_support = 22;</code>
     */
    private void setEnableCaptureImageUseZeroShutterLagIfSupport(boolean value) {

        enableCaptureImageUseZeroShutterLagIfSupport_ = value;
    }
    /**
     * <code>bool enable_capture_image_use_zero_shutter_lag_if_support = 22;</code>
     */
    private void clearEnableCaptureImageUseZeroShutterLagIfSupport() {

        enableCaptureImageUseZeroShutterLagIfSupport_ = false;
    }

    public static final int ENABLE_RECORDING_HINT_FOR_FRONT_CAMERA_FIELD_NUMBER = 23;
    /**
     * Read under tag 184. Front and back hints are separate booleans, and nothing here reads
     * useFrontCamera_ to choose between them.
     */
    private boolean enableRecordingHintForFrontCamera_;
    /**
     * <pre>
     * 前后摄像头的RecordingHint区分
     * </pre>
     *
     * <code>bool enable_recording_hint_for_front_camera = 23;</code>
     */
    public boolean getEnableRecordingHintForFrontCamera() {
        return enableRecordingHintForFrontCamera_;
    }
    /**
     * <pre>
     * 前后摄像头的RecordingHint区分
     * </pre>
     *
     * <code>bool enable_recording_hint_for_front_camera = 23;</code>
     */
    private void setEnableRecordingHintForFrontCamera(boolean value) {

        enableRecordingHintForFrontCamera_ = value;
    }
    /**
     * <pre>
     * 前后摄像头的RecordingHint区分
     * </pre>
     *
     * <code>bool enable_recording_hint_for_front_camera = 23;</code>
     */
    private void clearEnableRecordingHintForFrontCamera() {

        enableRecordingHintForFrontCamera_ = false;
    }

    public static final int ENABLE_RECORDING_HINT_FOR_BACK_CAMERA_FIELD_NUMBER = 24;
    /**
     * Read under tag 192. It is independent of enableRecordingHintForFrontCamera_, and either or
     * both may be set.
     */
    private boolean enableRecordingHintForBackCamera_;
    /**
     * <code>bool enable_recording_hint_for_back_camera = 24;</code>
     */
    public boolean getEnableRecordingHintForBackCamera() {
        return enableRecordingHintForBackCamera_;
    }
    /**
     * <code>bool enable_recording_hint_for_back_camera = 24;</code>
     */
    private void setEnableRecordingHintForBackCamera(boolean value) {

        enableRecordingHintForBackCamera_ = value;
    }
    /**
     * <code>bool enable_recording_hint_for_back_camera = 24;</code>
     */
    private void clearEnableRecordingHintForBackCamera() {

        enableRecordingHintForBackCamera_ = false;
    }

    public static final int LOW_LIGHT_DETECT_THRESHOLD_FIELD_NUMBER = 25;
    /**
     * The float is sent with wire type 5 (fixed 32-bit), so its tag is 25 * 8 + 5 = 205 and it
     * always costs 2 + 4 = 6 bytes when written. The skip test is != 0F, so -0F compares equal to
     * 0F and is dropped, while NaN compares unequal and is written.
     */
    private float lowLightDetectThreshold_;
    /**
     * <code>float low_light_detect_threshold = 25;</code>
     */
    public float getLowLightDetectThreshold() {
        return lowLightDetectThreshold_;
    }
    /**
     * <code>float low_light_detect_threshold = 25;</code>
     */
    private void setLowLightDetectThreshold(float value) {

        lowLightDetectThreshold_ = value;
    }
    /**
     * <code>float low_light_detect_threshold = 25;</code>
     */
    private void clearLowLightDetectThreshold() {

        lowLightDetectThreshold_ = 0F;
    }

    public static final int ENABLE_IOS_FACE_METADATA_OUTPUT_FIELD_NUMBER = 26;
    /**
     * Read under tag 208. Written only when true.
     */
    private boolean enableIosFaceMetadataOutput_;
    /**
     * <code>bool enable_ios_face_metadata_output = 26;</code>
     */
    public boolean getEnableIosFaceMetadataOutput() {
        return enableIosFaceMetadataOutput_;
    }
    /**
     * <code>bool enable_ios_face_metadata_output = 26;</code>
     */
    private void setEnableIosFaceMetadataOutput(boolean value) {

        enableIosFaceMetadataOutput_ = value;
    }
    /**
     * <code>bool enable_ios_face_metadata_output = 26;</code>
     */
    private void clearEnableIosFaceMetadataOutput() {

        enableIosFaceMetadataOutput_ = false;
    }

    public static final int DISABLE_SET_ADAPTED_CAMERA_FPS_FIELD_NUMBER = 27;
    /**
     * Read under tag 216. Written only when true.
     */
    private boolean disableSetAdaptedCameraFps_;
    /**
     * <code>bool disable_set_adapted_camera_fps = 27;</code>
     */
    public boolean getDisableSetAdaptedCameraFps() {
        return disableSetAdaptedCameraFps_;
    }
    /**
     * <code>bool disable_set_adapted_camera_fps = 27;</code>
     */
    private void setDisableSetAdaptedCameraFps(boolean value) {

        disableSetAdaptedCameraFps_ = value;
    }
    /**
     * <code>bool disable_set_adapted_camera_fps = 27;</code>
     */
    private void clearDisableSetAdaptedCameraFps() {

        disableSetAdaptedCameraFps_ = false;
    }

    public static final int TARGET_MIN_FPS_FIELD_NUMBER = 28;
    /**
     * Read under tag 224. It is independent of targetFps_ and targetFpsForFrameFilter_, with no
     * ordering check among them.
     */
    private int targetMinFps_;
    /**
     * <code>int32 target_min_fps = 28;</code>
     */
    public int getTargetMinFps() {
        return targetMinFps_;
    }
    /**
     * <code>int32 target_min_fps = 28;</code>
     */
    private void setTargetMinFps(int value) {

        targetMinFps_ = value;
    }
    /**
     * <code>int32 target_min_fps = 28;</code>
     */
    private void clearTargetMinFps() {

        targetMinFps_ = 0;
    }

    public static final int ASPECT_RATIO_FIELD_NUMBER = 29;
    /**
     * Holds the raw number read under tag 232. writeTo skips it when it equals the number of
     * kAspectRatioNone, so that setting never reaches the wire.
     */
    private int aspectRatio_;
    /**
     * <pre>
     * 画面比例
     * </pre>
     *
     * <code>AspectRatio aspect_ratio = 29;</code>
     */
    public int getAspectRatioValue() {
        return aspectRatio_;
    }
    /**
     * <pre>
     * 画面比例
     * </pre>
     *
     * <code>AspectRatio aspect_ratio = 29;</code>
     */
    public AspectRatio getAspectRatio() {
        // An unknown stored number comes back as UNRECOGNIZED rather than null, so callers can
        // switch on the result without a null check.
        AspectRatio result = AspectRatio.forNumber(aspectRatio_);
        return result == null ? AspectRatio.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 画面比例
     * </pre>
     *
     * <code>AspectRatio aspect_ratio = 29;</code>
     */
    private void setAspectRatioValue(int value) {
        // Stores any int unchecked; use the enum overload when the value must be a known constant.
        aspectRatio_ = value;
    }
    /**
     * <pre>
     * 画面比例
     * </pre>
     *
     * <code>AspectRatio aspect_ratio = 29;</code>
     */
    private void setAspectRatio(AspectRatio value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // getNumber is taken at set time, so only the int is kept and the enum object itself is
        // not retained.
        aspectRatio_ = value.getNumber();

    }
    /**
     * <pre>
     * 画面比例
     * </pre>
     *
     * <code>AspectRatio aspect_ratio = 29;</code>
     */
    private void clearAspectRatio() {

        aspectRatio_ = 0;
    }

    public static final int CAPTURE_STABILIZATION_MODE_FOR_BACK_CAMERA_FIELD_NUMBER = 30;
    /**
     * Raw number read under tag 240. writeTo skips it when it equals the number of
     * kStabilizationModeOff.
     */
    private int captureStabilizationModeForBackCamera_;
    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
     */
    public int getCaptureStabilizationModeForBackCameraValue() {
        return captureStabilizationModeForBackCamera_;
    }
    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
     */
    public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForBackCamera() {
        // The back and front stabilization modes are separate raw ints, and each getter maps an
        // unknown number to UNRECOGNIZED on its own.
        DaenerysCaptureStabilizationMode result = DaenerysCaptureStabilizationMode.forNumber(captureStabilizationModeForBackCamera_);
        return result == null ? DaenerysCaptureStabilizationMode.UNRECOGNIZED : result;
    }
    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
     */
    private void setCaptureStabilizationModeForBackCameraValue(int value) {
        captureStabilizationModeForBackCamera_ = value;
    }
    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
     */
    private void setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode value) {
        if (value == null) {
            throw new NullPointerException();
        }

        captureStabilizationModeForBackCamera_ = value.getNumber();

    }
    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
     */
    private void clearCaptureStabilizationModeForBackCamera() {

        captureStabilizationModeForBackCamera_ = 0;
    }

    public static final int CAPTURE_STABILIZATION_MODE_FOR_FRONT_CAMERA_FIELD_NUMBER = 31;
    /**
     * Raw number read under tag 248, with the same kStabilizationModeOff skip as the back-camera
     * field.
     */
    private int captureStabilizationModeForFrontCamera_;
    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
     */
    public int getCaptureStabilizationModeForFrontCameraValue() {
        return captureStabilizationModeForFrontCamera_;
    }
    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
     */
    public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForFrontCamera() {
        DaenerysCaptureStabilizationMode result = DaenerysCaptureStabilizationMode.forNumber(captureStabilizationModeForFrontCamera_);
        return result == null ? DaenerysCaptureStabilizationMode.UNRECOGNIZED : result;
    }
    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
     */
    private void setCaptureStabilizationModeForFrontCameraValue(int value) {
        captureStabilizationModeForFrontCamera_ = value;
    }
    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
     */
    private void setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode value) {
        if (value == null) {
            throw new NullPointerException();
        }

        captureStabilizationModeForFrontCamera_ = value.getNumber();

    }
    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
     */
    private void clearCaptureStabilizationModeForFrontCamera() {

        captureStabilizationModeForFrontCamera_ = 0;
    }

    public static final int CAMERA_STREAM_TYPE_FOR_BACK_CAMERA_FIELD_NUMBER = 32;
    /**
     * Raw number read under tag 256. writeTo skips it when it equals the number of
     * kCameraPreviewStream.
     */
    private int cameraStreamTypeForBackCamera_;
    /**
     * <pre>
     * 各摄像头使用的流类型，默认为kCameraPreviewStream
     * </pre>
     *
     * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
     */
    public int getCameraStreamTypeForBackCameraValue() {
        return cameraStreamTypeForBackCamera_;
    }
    /**
     * <pre>
     * 各摄像头使用的流类型，默认为kCameraPreviewStream
     * </pre>
     *
     * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
     */
    public CameraStreamType getCameraStreamTypeForBackCamera() {
        // Returns UNRECOGNIZED for a number outside CameraStreamType, never null.
        CameraStreamType result = CameraStreamType.forNumber(cameraStreamTypeForBackCamera_);
        return result == null ? CameraStreamType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 各摄像头使用的流类型，默认为kCameraPreviewStream
     * </pre>
     *
     * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
     */
    private void setCameraStreamTypeForBackCameraValue(int value) {
        cameraStreamTypeForBackCamera_ = value;
    }
    /**
     * <pre>
     * 各摄像头使用的流类型，默认为kCameraPreviewStream
     * </pre>
     *
     * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
     */
    private void setCameraStreamTypeForBackCamera(CameraStreamType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        cameraStreamTypeForBackCamera_ = value.getNumber();

    }
    /**
     * <pre>
     * 各摄像头使用的流类型，默认为kCameraPreviewStream
     * </pre>
     *
     * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
     */
    private void clearCameraStreamTypeForBackCamera() {

        cameraStreamTypeForBackCamera_ = 0;
    }

    public static final int CAMERA_STREAM_TYPE_FOR_FRONT_CAMERA_FIELD_NUMBER = 33;
    /**
     * Raw number read under tag 264, with the same kCameraPreviewStream skip as the back-camera
     * field.
     */
    private int cameraStreamTypeForFrontCamera_;
    /**
     * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
     */
    public int getCameraStreamTypeForFrontCameraValue() {
        return cameraStreamTypeForFrontCamera_;
    }
    /**
     * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
     */
    public CameraStreamType getCameraStreamTypeForFrontCamera() {
        CameraStreamType result = CameraStreamType.forNumber(cameraStreamTypeForFrontCamera_);
        return result == null ? CameraStreamType.UNRECOGNIZED : result;
    }
    /**
     * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
     */
    private void setCameraStreamTypeForFrontCameraValue(int value) {
        cameraStreamTypeForFrontCamera_ = value;
    }
    /**
     * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
     */
    private void setCameraStreamTypeForFrontCamera(CameraStreamType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        cameraStreamTypeForFrontCamera_ = value.getNumber();

    }
    /**
     * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
     */
    private void clearCameraStreamTypeForFrontCamera() {

        cameraStreamTypeForFrontCamera_ = 0;
    }

    public static final int ASPECT_RATIO_NUM_FIELD_NUMBER = 34;
    /**
     * Read under tag 272. aspectRatioNum_ and aspectRatioDen_ are separate int32 fields, and no
     * code in this class combines them, so either may be 0 without causing an error here.
     */
    private int aspectRatioNum_;
    /**
     * <code>int32 aspect_ratio_num = 34;</code>
     */
    public int getAspectRatioNum() {
        return aspectRatioNum_;
    }
    /**
     * <code>int32 aspect_ratio_num = 34;</code>
     */
    private void setAspectRatioNum(int value) {

        aspectRatioNum_ = value;
    }
    /**
     * <code>int32 aspect_ratio_num = 34;</code>
     */
    private void clearAspectRatioNum() {

        aspectRatioNum_ = 0;
    }

    public static final int ASPECT_RATIO_DEN_FIELD_NUMBER = 35;
    /**
     * Read under tag 280. It is written only when non-zero and is independent of aspectRatio_ and
     * aspectRatioNum_.
     */
    private int aspectRatioDen_;
    /**
     * <code>int32 aspect_ratio_den = 35;</code>
     */
    public int getAspectRatioDen() {
        return aspectRatioDen_;
    }
    /**
     * <code>int32 aspect_ratio_den = 35;</code>
     */
    private void setAspectRatioDen(int value) {

        aspectRatioDen_ = value;
    }
    /**
     * <code>int32 aspect_ratio_den = 35;</code>
     */
    private void clearAspectRatioDen() {

        aspectRatioDen_ = 0;
    }

    public static final int PRESET_CONFIG_FIELD_NUMBER = 36;
    /**
     * The only message-typed field. Presence is a null test rather than a value test, so storing
     * even an empty DaenerysCapturePresetConfig makes hasPresetConfig true. writeTo then emits tag
     * 290 (36 * 8 + 2, length-delimited) with a zero length, 2 + 1 = 3 bytes.
     */
    private DaenerysCapturePresetConfig presetConfig_;
    /**
     * <pre>
     * 录制预设
     * </pre>
     *
     * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
     */
    public boolean hasPresetConfig() {
        return presetConfig_ != null;
    }
    /**
     * <pre>
     * 录制预设
     * </pre>
     *
     * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
     */
    public DaenerysCapturePresetConfig getPresetConfig() {
        // Never returns null: an unset field reads as the shared default instance, so only
        // hasPresetConfig can tell an absent config from one that is present but empty.
        return presetConfig_ == null ? DaenerysCapturePresetConfig.getDefaultInstance() : presetConfig_;
    }
    /**
     * <pre>
     * 录制预设
     * </pre>
     *
     * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
     */
    private void setPresetConfig(DaenerysCapturePresetConfig value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Stores the passed reference itself, not a copy.
        presetConfig_ = value;


    }
    /**
     * <pre>
     * 录制预设
     * </pre>
     *
     * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
     */
    private void setPresetConfig(
            DaenerysCapturePresetConfig.Builder builderForValue) {
        // The nested builder is built at call time, so later changes to builderForValue do not
        // reach this field. A null builder fails with NullPointerException on the build call.
        presetConfig_ = builderForValue.build();
    }
    /**
     * <pre>
     * 录制预设
     * </pre>
     *
     * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergePresetConfig(DaenerysCapturePresetConfig value) {
        // When a real config is stored, the two are combined through a builder: fields set in
        // value overwrite those of the stored config, and the rest are kept. The reference test
        // against the default instance is why ReferenceEquality is suppressed. If nothing is
        // stored, or only the shared default, value is taken as it is, which gives the same
        // outcome because the default has nothing set.
        if (presetConfig_ != null &&
                presetConfig_ != DaenerysCapturePresetConfig.getDefaultInstance()) {
            presetConfig_ =
                    DaenerysCapturePresetConfig.newBuilder(presetConfig_).mergeFrom(value).buildPartial();
        } else {
            presetConfig_ = value;

        }

    }
    /**
     * <pre>
     * 录制预设
     * </pre>
     *
     * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
     */
    private void clearPresetConfig() {
        // Null, not the default instance, is the unset state, so after this hasPresetConfig
        // returns false and writeTo leaves out field 36 entirely.
        presetConfig_ = null;

    }

    public static final int ENABLE_HDR_FIELD_NUMBER = 37;
    /**
     * Read under tag 296. Written only when true.
     */
    private boolean enableHdr_;
    /**
     * <code>bool enable_hdr = 37;</code>
     */
    public boolean getEnableHdr() {
        return enableHdr_;
    }
    /**
     * <code>bool enable_hdr = 37;</code>
     */
    private void setEnableHdr(boolean value) {

        enableHdr_ = value;
    }
    /**
     * <code>bool enable_hdr = 37;</code>
     */
    private void clearEnableHdr() {

        enableHdr_ = false;
    }

    public static final int ENABLE_TIME_STAMP_CORRECT_FIELD_NUMBER = 38;
    /**
     * Read under tag 304. Written only when true.
     */
    private boolean enableTimeStampCorrect_;
    /**
     * <code>bool enable_time_stamp_correct = 38;</code>
     */
    public boolean getEnableTimeStampCorrect() {
        return enableTimeStampCorrect_;
    }
    /**
     * <code>bool enable_time_stamp_correct = 38;</code>
     */
    private void setEnableTimeStampCorrect(boolean value) {

        enableTimeStampCorrect_ = value;
    }
    /**
     * <code>bool enable_time_stamp_correct = 38;</code>
     */
    private void clearEnableTimeStampCorrect() {

        enableTimeStampCorrect_ = false;
    }

    public static final int USE_YUV_OUTPUT_FOR_CAMERA2_TAKE_PICTURE_FIELD_NUMBER = 39;
    /**
     * Read under tag 312. Written only when true.
     */
    private boolean useYuvOutputForCamera2TakePicture_;
    /**
     * <code>bool use_yuv_output_for_camera2_take_picture = 39;</code>
     */
    public boolean getUseYuvOutputForCamera2TakePicture() {
        return useYuvOutputForCamera2TakePicture_;
    }
    /**
     * <code>bool use_yuv_output_for_camera2_take_picture = 39;</code>
     */
    private void setUseYuvOutputForCamera2TakePicture(boolean value) {

        useYuvOutputForCamera2TakePicture_ = value;
    }
    /**
     * <code>bool use_yuv_output_for_camera2_take_picture = 39;</code>
     */
    private void clearUseYuvOutputForCamera2TakePicture() {

        useYuvOutputForCamera2TakePicture_ = false;
    }

    public static final int FRONT_CAPTURE_DEVICE_TYPE_FIELD_NUMBER = 40;
    /**
     * Raw number read under tag 320. writeTo skips it when it equals the number of
     * kCaptureDeviceTypeBuiltInWideAngleCamera.
     */
    private int frontCaptureDeviceType_;
    /**
     * <code>CaptureDeviceType front_capture_device_type = 40;</code>
     */
    public int getFrontCaptureDeviceTypeValue() {
        return frontCaptureDeviceType_;
    }
    /**
     * <code>CaptureDeviceType front_capture_device_type = 40;</code>
     */
    public CaptureDeviceType getFrontCaptureDeviceType() {
        // Front and back device types are mapped separately, and an unknown number yields
        // UNRECOGNIZED.
        CaptureDeviceType result = CaptureDeviceType.forNumber(frontCaptureDeviceType_);
        return result == null ? CaptureDeviceType.UNRECOGNIZED : result;
    }
    /**
     * <code>CaptureDeviceType front_capture_device_type = 40;</code>
     */
    private void setFrontCaptureDeviceTypeValue(int value) {
        frontCaptureDeviceType_ = value;
    }
    /**
     * <code>CaptureDeviceType front_capture_device_type = 40;</code>
     */
    private void setFrontCaptureDeviceType(CaptureDeviceType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        frontCaptureDeviceType_ = value.getNumber();

    }
    /**
     * <code>CaptureDeviceType front_capture_device_type = 40;</code>
     */
    private void clearFrontCaptureDeviceType() {

        frontCaptureDeviceType_ = 0;
    }

    public static final int BACK_CAPTURE_DEVICE_TYPE_FIELD_NUMBER = 41;
    /**
     * Raw number read under tag 328, with the same wide-angle default skip as the front field.
     */
    private int backCaptureDeviceType_;
    /**
     * <code>CaptureDeviceType back_capture_device_type = 41;</code>
     */
    public int getBackCaptureDeviceTypeValue() {
        return backCaptureDeviceType_;
    }
    /**
     * <code>CaptureDeviceType back_capture_device_type = 41;</code>
     */
    public CaptureDeviceType getBackCaptureDeviceType() {
        CaptureDeviceType result = CaptureDeviceType.forNumber(backCaptureDeviceType_);
        return result == null ? CaptureDeviceType.UNRECOGNIZED : result;
    }
    /**
     * <code>CaptureDeviceType back_capture_device_type = 41;</code>
     */
    private void setBackCaptureDeviceTypeValue(int value) {
        backCaptureDeviceType_ = value;
    }
    /**
     * <code>CaptureDeviceType back_capture_device_type = 41;</code>
     */
    private void setBackCaptureDeviceType(CaptureDeviceType value) {
        if (value == null) {
            throw new NullPointerException();
        }

        backCaptureDeviceType_ = value.getNumber();

    }
    /**
     * <code>CaptureDeviceType back_capture_device_type = 41;</code>
     */
    private void clearBackCaptureDeviceType() {

        backCaptureDeviceType_ = 0;
    }

    public static final int PREFER_FRONT_ZOOM_FACTOR_FIELD_NUMBER = 42;
    /**
     * A float read under tag 341, which is 42 * 8 + 5, and 6 bytes when written. 0F means the
     * field is not sent, while a factor of 1.0F is non-zero and is written.
     */
    private float preferFrontZoomFactor_;
    /**
     * <code>float prefer_front_zoom_factor = 42;</code>
     */
    public float getPreferFrontZoomFactor() {
        return preferFrontZoomFactor_;
    }
    /**
     * <code>float prefer_front_zoom_factor = 42;</code>
     */
    private void setPreferFrontZoomFactor(float value) {

        preferFrontZoomFactor_ = value;
    }
    /**
     * <code>float prefer_front_zoom_factor = 42;</code>
     */
    private void clearPreferFrontZoomFactor() {

        preferFrontZoomFactor_ = 0F;
    }

    public static final int PREFER_BACK_ZOOM_FACTOR_FIELD_NUMBER = 43;
    /**
     * A float read under tag 349, which is 43 * 8 + 5, with the same 0F and -0F skip as the other
     * float fields.
     */
    private float preferBackZoomFactor_;
    /**
     * <code>float prefer_back_zoom_factor = 43;</code>
     */
    public float getPreferBackZoomFactor() {
        return preferBackZoomFactor_;
    }
    /**
     * <code>float prefer_back_zoom_factor = 43;</code>
     */
    private void setPreferBackZoomFactor(float value) {

        preferBackZoomFactor_ = value;
    }
    /**
     * <code>float prefer_back_zoom_factor = 43;</code>
     */
    private void clearPreferBackZoomFactor() {

        preferBackZoomFactor_ = 0F;
    }

    public static final int TAKE_PICTURE_WITHOUT_EXIF_FIELD_NUMBER = 44;
    /**
     * Read under tag 352. Written only when true.
     */
    private boolean takePictureWithoutExif_;
    /**
     * <pre>
     * 拍照时图片不包含exif头
     * </pre>
     *
     * <code>bool take_picture_without_exif = 44;</code>
     */
    public boolean getTakePictureWithoutExif() {
        return takePictureWithoutExif_;
    }
    /**
     * <pre>
     * 拍照时图片不包含exif头
     * </pre>
     *
     * <code>bool take_picture_without_exif = 44;</code>
     */
    private void setTakePictureWithoutExif(boolean value) {

        takePictureWithoutExif_ = value;
    }
    /**
     * <pre>
     * 拍照时图片不包含exif头
     * </pre>
     *
     * <code>bool take_picture_without_exif = 44;</code>
     */
    private void clearTakePictureWithoutExif() {

        takePictureWithoutExif_ = false;
    }

    public static final int EDGE_MODE_FIELD_NUMBER = 45;
    /**
     * Raw number read under tag 360. writeTo skips it when it equals the number of
     * kEdgeModeDefault.
     */
    private int edgeMode_;
    /**
     * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
     */
    public int getEdgeModeValue() {
        return edgeMode_;
    }
    /**
     * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
     */
    public DaenerysCaptureEdgeMode getEdgeMode() {
        DaenerysCaptureEdgeMode result = DaenerysCaptureEdgeMode.forNumber(edgeMode_);
        return result == null ? DaenerysCaptureEdgeMode.UNRECOGNIZED : result;
    }
    /**
     * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
     */
    private void setEdgeModeValue(int value) {
        edgeMode_ = value;
    }
    /**
     * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
     */
    private void setEdgeMode(DaenerysCaptureEdgeMode value) {
        if (value == null) {
            throw new NullPointerException();
        }

        edgeMode_ = value.getNumber();

    }
    /**
     * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
     */
    private void clearEdgeMode() {

        edgeMode_ = 0;
    }

    public static final int CHANGE_FOCUS_MODE_TO_CONTINUOUS_VIDEO_WHEN_MANUALLY_FOCUS_DONE_FIELD_NUMBER = 46;
    /**
     * Read under tag 368. Written only when true.
     */
    private boolean changeFocusModeToContinuousVideoWhenManuallyFocusDone_;
    /**
     * <code>bool change_focus_mode_to_continuous_video_when_manually_focus_done = 46;</code>
     */
    public boolean getChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
        return changeFocusModeToContinuousVideoWhenManuallyFocusDone_;
    }
    /**
     * <code>bool change_focus_mode_to_continuous_video_when_manually_focus_done = 46;</code>
     */
    private void setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(boolean value) {

        changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = value;
    }
    /**
     * <code>bool change_focus_mode_to_continuous_video_when_manually_focus_done = 46;</code>
     */
    private void clearChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {

        changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = false;
    }

    public static final int MAX_SYSTEM_TAKE_PICTURE_TIME_MS_FIELD_NUMBER = 47;
    /**
     * Read under tag 376. A value of 3000 needs a two-byte varint, so with the two-byte tag it
     * adds 4 bytes. 0 is the unset value, and no code here rejects negative times.
     */
    private int maxSystemTakePictureTimeMs_;
    /**
     * <pre>
     * 使用系统拍照的最长时间限制
     * </pre>
     *
     * <code>int32 max_system_take_picture_time_ms = 47;</code>
     */
    public int getMaxSystemTakePictureTimeMs() {
        return maxSystemTakePictureTimeMs_;
    }
    /**
     * <pre>
     * 使用系统拍照的最长时间限制
     * </pre>
     *
     * <code>int32 max_system_take_picture_time_ms = 47;</code>
     */
    private void setMaxSystemTakePictureTimeMs(int value) {

        maxSystemTakePictureTimeMs_ = value;
    }
    /**
     * <pre>
     * 使用系统拍照的最长时间限制
     * </pre>
     *
     * <code>int32 max_system_take_picture_time_ms = 47;</code>
     */
    private void clearMaxSystemTakePictureTimeMs() {

        maxSystemTakePictureTimeMs_ = 0;
    }

    public static final int SYSTEM_TAKE_PICTURE_FALLBACK_THRESHOLD_TIME_MS_FIELD_NUMBER = 48;
    /**
     * Read under tag 384. It is stored independently of maxSystemTakePictureTimeMs_, with no check
     * that one is below the other.
     */
    private int systemTakePictureFallbackThresholdTimeMs_;
    /**
     * <pre>
     * 使用系统拍照的时间超过这个值可打点上报
     * </pre>
     *
     * <code>int32 system_take_picture_fallback_threshold_time_ms = 48;</code>
     */
    public int getSystemTakePictureFallbackThresholdTimeMs() {
        return systemTakePictureFallbackThresholdTimeMs_;
    }
    /**
     * <pre>
     * 使用系统拍照的时间超过这个值可打点上报
     * </pre>
     *
     * <code>int32 system_take_picture_fallback_threshold_time_ms = 48;</code>
     */
    private void setSystemTakePictureFallbackThresholdTimeMs(int value) {

        systemTakePictureFallbackThresholdTimeMs_ = value;
    }
    /**
     * <pre>
     * 使用系统拍照的时间超过这个值可打点上报
     * </pre>
     *
     * <code>int32 system_take_picture_fallback_threshold_time_ms = 48;</code>
     */
    private void clearSystemTakePictureFallbackThresholdTimeMs() {

        systemTakePictureFallbackThresholdTimeMs_ = 0;
    }

    public static final int FORBID_SYSTEM_TAKE_PICTURE_FIELD_NUMBER = 49;
    /**
     * Read under tag 392. Builder.setEnableSystemTakePicture writes this field with its argument
     * inverted.
     */
    private boolean forbidSystemTakePicture_;
    /**
     * <pre>
     * 强制不使用系统拍照
     * </pre>
     *
     * <code>bool forbid_system_take_picture = 49;</code>
     */
    public boolean getForbidSystemTakePicture() {
        return forbidSystemTakePicture_;
    }
    /**
     * <pre>
     * 强制不使用系统拍照
     * </pre>
     *
     * <code>bool forbid_system_take_picture = 49;</code>
     */
    private void setForbidSystemTakePicture(boolean value) {

        forbidSystemTakePicture_ = value;
    }
    /**
     * <pre>
     * 强制不使用系统拍照
     * </pre>
     *
     * <code>bool forbid_system_take_picture = 49;</code>
     */
    private void clearForbidSystemTakePicture() {

        forbidSystemTakePicture_ = false;
    }

    public static final int TARGET_FPS_FOR_FRAME_FILTER_FIELD_NUMBER = 50;
    /**
     * Read under tag 400. It is a separate int32 from targetFps_ and targetMinFps_.
     */
    private int targetFpsForFrameFilter_;
    /**
     * <code>int32 target_fps_for_frame_filter = 50;</code>
     */
    public int getTargetFpsForFrameFilter() {
        return targetFpsForFrameFilter_;
    }
    /**
     * <code>int32 target_fps_for_frame_filter = 50;</code>
     */
    private void setTargetFpsForFrameFilter(int value) {

        targetFpsForFrameFilter_ = value;
    }
    /**
     * <code>int32 target_fps_for_frame_filter = 50;</code>
     */
    private void clearTargetFpsForFrameFilter() {

        targetFpsForFrameFilter_ = 0;
    }

    public static final int DISABLE_STABILIZATION_FIELD_NUMBER = 51;
    /**
     * Read under tag 408. The per-camera stabilization modes and
     * automaticallyManagerStabilizationMode_ are stored alongside it, and nothing here reconciles
     * the three.
     */
    private boolean disableStabilization_;
    /**
     * <code>bool disable_stabilization = 51;</code>
     */
    public boolean getDisableStabilization() {
        return disableStabilization_;
    }
    /**
     * <code>bool disable_stabilization = 51;</code>
     */
    private void setDisableStabilization(boolean value) {

        disableStabilization_ = value;
    }
    /**
     * <code>bool disable_stabilization = 51;</code>
     */
    private void clearDisableStabilization() {

        disableStabilization_ = false;
    }

    public static final int MIRROR_FRONT_CAMERA_FIELD_NUMBER = 52;
    /**
     * Read under tag 416. Written only when true.
     */
    private boolean mirrorFrontCamera_;
    /**
     * <pre>
     * 前置摄像头镜像设置
     * </pre>
     *
     * <code>bool mirror_front_camera = 52;</code>
     */
    public boolean getMirrorFrontCamera() {
        return mirrorFrontCamera_;
    }
    /**
     * <pre>
     * 前置摄像头镜像设置
     * </pre>
     *
     * <code>bool mirror_front_camera = 52;</code>
     */
    private void setMirrorFrontCamera(boolean value) {

        mirrorFrontCamera_ = value;
    }
    /**
     * <pre>
     * 前置摄像头镜像设置
     * </pre>
     *
     * <code>bool mirror_front_camera = 52;</code>
     */
    private void clearMirrorFrontCamera() {

        mirrorFrontCamera_ = false;
    }

    public static final int USE_ASPECT_RATIO_FOR_TAKE_PICTURE_FIELD_NUMBER = 53;
    /**
     * Read under tag 424. Written only when true.
     */
    private boolean useAspectRatioForTakePicture_;
    /**
     * <pre>
     * 使用用户设置的比例拍照，默认false
     * </pre>
     *
     * <code>bool use_aspect_ratio_for_take_picture = 53;</code>
     */
    public boolean getUseAspectRatioForTakePicture() {
        return useAspectRatioForTakePicture_;
    }
    /**
     * <pre>
     * 使用用户设置的比例拍照，默认false
     * </pre>
     *
     * <code>bool use_aspect_ratio_for_take_picture = 53;</code>
     */
    private void setUseAspectRatioForTakePicture(boolean value) {

        useAspectRatioForTakePicture_ = value;
    }
    /**
     * <pre>
     * 使用用户设置的比例拍照，默认false
     * </pre>
     *
     * <code>bool use_aspect_ratio_for_take_picture = 53;</code>
     */
    private void clearUseAspectRatioForTakePicture() {

        useAspectRatioForTakePicture_ = false;
    }

    public static final int FRONT_CAMERA_USE_PHOTO_OUTPUT_ON_IOS_FIELD_NUMBER = 54;
    /**
     * Read under tag 432. Written only when true.
     */
    private boolean frontCameraUsePhotoOutputOnIOS_;
    /**
     * <code>bool front_camera_use_photo_output_on_iOS = 54;</code>
     */
    public boolean getFrontCameraUsePhotoOutputOnIOS() {
        return frontCameraUsePhotoOutputOnIOS_;
    }
    /**
     * <code>bool front_camera_use_photo_output_on_iOS = 54;</code>
     */
    private void setFrontCameraUsePhotoOutputOnIOS(boolean value) {

        frontCameraUsePhotoOutputOnIOS_ = value;
    }
    /**
     * <code>bool front_camera_use_photo_output_on_iOS = 54;</code>
     */
    private void clearFrontCameraUsePhotoOutputOnIOS() {

        frontCameraUsePhotoOutputOnIOS_ = false;
    }

    public static final int USE_MAX_CAPTURE_SIZE_FOR_TAKE_PICTURE_FIELD_NUMBER = 55;
    /**
     * Field 55 is the highest number here; its tag, 440, still takes two varint bytes, as every
     * tag below 16384 does.
     */
    private boolean useMaxCaptureSizeForTakePicture_;
    /**
     * <pre>
     * 使用摄像头支持的最大拍照size进行拍照，默认false，仅android使用
     * </pre>
     *
     * <code>bool use_max_capture_size_for_take_picture = 55;</code>
     */
    public boolean getUseMaxCaptureSizeForTakePicture() {
        return useMaxCaptureSizeForTakePicture_;
    }
    /**
     * <pre>
     * 使用摄像头支持的最大拍照size进行拍照，默认false，仅android使用
     * </pre>
     *
     * <code>bool use_max_capture_size_for_take_picture = 55;</code>
     */
    private void setUseMaxCaptureSizeForTakePicture(boolean value) {

        useMaxCaptureSizeForTakePicture_ = value;
    }
    /**
     * <pre>
     * 使用摄像头支持的最大拍照size进行拍照，默认false，仅android使用
     * </pre>
     *
     * <code>bool use_max_capture_size_for_take_picture = 55;</code>
     */
    private void clearUseMaxCaptureSizeForTakePicture() {

        useMaxCaptureSizeForTakePicture_ = false;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writing follows ascending field number, and each field is written only when it is not at
        // its unset value. getSerializedSize applies the same tests in the same order. The two
        // must agree, because when this message is nested, the length prefix comes from the size
        // and the bytes come from here.
        if (useFrontCamera_) {
            output.writeBool(1, useFrontCamera_);
        }
        if (resolutionWidth_ != 0) {
            // writeInt32 encodes a negative value as a ten-byte sign-extended varint.
            // computeInt32Size counts it the same way, so the size and the bytes stay consistent.
            output.writeInt32(2, resolutionWidth_);
        }
        if (resolutionHeight_ != 0) {
            output.writeInt32(3, resolutionHeight_);
        }
        if (resolutionMaxPreviewSize_ != 0) {
            output.writeInt32(4, resolutionMaxPreviewSize_);
        }
        if (resolutionMinPreviewSize_ != 0) {
            output.writeInt32(5, resolutionMinPreviewSize_);
        }
        if (targetFps_ != 0) {
            output.writeInt32(6, targetFps_);
        }
        if (sampleRate_ != 0) {
            output.writeInt32(7, sampleRate_);
        }
        if (channelCount_ != 0) {
            output.writeInt32(8, channelCount_);
        }
        if (bytesPerSample_ != 0) {
            output.writeInt32(9, bytesPerSample_);
        }
        // Enum fields compare against the number of a named default constant rather than a literal
        // 0. writeEnum writes the stored int as a varint, so an unrecognized number goes out
        // unchanged.
        if (cameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
            output.writeEnum(11, cameraApiVersion_);
        }
        if (enableFaceDetectAutoExposure_) {
            output.writeBool(12, enableFaceDetectAutoExposure_);
        }
        if (capturePictureWidth_ != 0) {
            output.writeInt32(13, capturePictureWidth_);
        }
        if (capturePictureHeight_ != 0) {
            output.writeInt32(14, capturePictureHeight_);
        }
        if (automaticallyManagerStabilizationMode_) {
            output.writeBool(15, automaticallyManagerStabilizationMode_);
        }
        if (enableSmoothAutoFocus_) {
            output.writeBool(16, enableSmoothAutoFocus_);
        }
        if (resolutionCaptureWidth_ != 0) {
            output.writeInt32(18, resolutionCaptureWidth_);
        }
        if (resolutionCaptureHeight_ != 0) {
            output.writeInt32(19, resolutionCaptureHeight_);
        }
        if (preferPhotoPreset_) {
            output.writeBool(21, preferPhotoPreset_);
        }
        if (enableCaptureImageUseZeroShutterLagIfSupport_) {
            output.writeBool(22, enableCaptureImageUseZeroShutterLagIfSupport_);
        }
        if (enableRecordingHintForFrontCamera_) {
            output.writeBool(23, enableRecordingHintForFrontCamera_);
        }
        if (enableRecordingHintForBackCamera_) {
            output.writeBool(24, enableRecordingHintForBackCamera_);
        }
        if (lowLightDetectThreshold_ != 0F) {
            // writeFloat emits the four bytes of the float's IEEE bit pattern in little-endian
            // order, so the value round-trips exactly, NaN included.
            output.writeFloat(25, lowLightDetectThreshold_);
        }
        if (enableIosFaceMetadataOutput_) {
            output.writeBool(26, enableIosFaceMetadataOutput_);
        }
        if (disableSetAdaptedCameraFps_) {
            output.writeBool(27, disableSetAdaptedCameraFps_);
        }
        if (targetMinFps_ != 0) {
            output.writeInt32(28, targetMinFps_);
        }
        if (aspectRatio_ != AspectRatio.kAspectRatioNone.getNumber()) {
            output.writeEnum(29, aspectRatio_);
        }
        if (captureStabilizationModeForBackCamera_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
            output.writeEnum(30, captureStabilizationModeForBackCamera_);
        }
        if (captureStabilizationModeForFrontCamera_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
            output.writeEnum(31, captureStabilizationModeForFrontCamera_);
        }
        if (cameraStreamTypeForBackCamera_ != CameraStreamType.kCameraPreviewStream.getNumber()) {
            output.writeEnum(32, cameraStreamTypeForBackCamera_);
        }
        if (cameraStreamTypeForFrontCamera_ != CameraStreamType.kCameraPreviewStream.getNumber()) {
            output.writeEnum(33, cameraStreamTypeForFrontCamera_);
        }
        if (aspectRatioNum_ != 0) {
            output.writeInt32(34, aspectRatioNum_);
        }
        if (aspectRatioDen_ != 0) {
            output.writeInt32(35, aspectRatioDen_);
        }
        if (presetConfig_ != null) {
            // getPresetConfig returns presetConfig_ itself here, because the null test has already
            // passed. writeMessage writes the nested size before the nested bytes, so the config's
            // own getSerializedSize runs first.
            output.writeMessage(36, getPresetConfig());
        }
        if (enableHdr_) {
            output.writeBool(37, enableHdr_);
        }
        if (enableTimeStampCorrect_) {
            output.writeBool(38, enableTimeStampCorrect_);
        }
        if (useYuvOutputForCamera2TakePicture_) {
            output.writeBool(39, useYuvOutputForCamera2TakePicture_);
        }
        if (frontCaptureDeviceType_ != CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera.getNumber()) {
            output.writeEnum(40, frontCaptureDeviceType_);
        }
        if (backCaptureDeviceType_ != CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera.getNumber()) {
            output.writeEnum(41, backCaptureDeviceType_);
        }
        if (preferFrontZoomFactor_ != 0F) {
            output.writeFloat(42, preferFrontZoomFactor_);
        }
        if (preferBackZoomFactor_ != 0F) {
            output.writeFloat(43, preferBackZoomFactor_);
        }
        if (takePictureWithoutExif_) {
            output.writeBool(44, takePictureWithoutExif_);
        }
        if (edgeMode_ != DaenerysCaptureEdgeMode.kEdgeModeDefault.getNumber()) {
            output.writeEnum(45, edgeMode_);
        }
        if (changeFocusModeToContinuousVideoWhenManuallyFocusDone_) {
            output.writeBool(46, changeFocusModeToContinuousVideoWhenManuallyFocusDone_);
        }
        if (maxSystemTakePictureTimeMs_ != 0) {
            output.writeInt32(47, maxSystemTakePictureTimeMs_);
        }
        if (systemTakePictureFallbackThresholdTimeMs_ != 0) {
            output.writeInt32(48, systemTakePictureFallbackThresholdTimeMs_);
        }
        if (forbidSystemTakePicture_) {
            output.writeBool(49, forbidSystemTakePicture_);
        }
        if (targetFpsForFrameFilter_ != 0) {
            output.writeInt32(50, targetFpsForFrameFilter_);
        }
        if (disableStabilization_) {
            output.writeBool(51, disableStabilization_);
        }
        if (mirrorFrontCamera_) {
            output.writeBool(52, mirrorFrontCamera_);
        }
        if (useAspectRatioForTakePicture_) {
            output.writeBool(53, useAspectRatioForTakePicture_);
        }
        if (frontCameraUsePhotoOutputOnIOS_) {
            output.writeBool(54, frontCameraUsePhotoOutputOnIOS_);
        }
        if (useMaxCaptureSizeForTakePicture_) {
            output.writeBool(55, useMaxCaptureSizeForTakePicture_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation. Later calls return the
        // stored total without walking the fields, so the total stays correct only while no field
        // changes after that first call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (useFrontCamera_) {
            // Worked total: with useFrontCamera_ true, resolutionWidth_ 1280 and targetFps_ 30,
            // and everything else unset, the size is 2 + 3 + 2 = 7 bytes.
            size += CodedOutputStream.computeBoolSize(1, useFrontCamera_);
        }
        if (resolutionWidth_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, resolutionWidth_);
        }
        if (resolutionHeight_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, resolutionHeight_);
        }
        if (resolutionMaxPreviewSize_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, resolutionMaxPreviewSize_);
        }
        if (resolutionMinPreviewSize_ != 0) {
            size += CodedOutputStream.computeInt32Size(5, resolutionMinPreviewSize_);
        }
        if (targetFps_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, targetFps_);
        }
        if (sampleRate_ != 0) {
            size += CodedOutputStream.computeInt32Size(7, sampleRate_);
        }
        if (channelCount_ != 0) {
            size += CodedOutputStream.computeInt32Size(8, channelCount_);
        }
        if (bytesPerSample_ != 0) {
            size += CodedOutputStream.computeInt32Size(9, bytesPerSample_);
        }
        if (cameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
            // computeEnumSize follows the int32 varint rules, so a negative raw enum number counts
            // as 10 bytes plus its tag, matching what writeEnum emits.
            size += CodedOutputStream.computeEnumSize(11, cameraApiVersion_);
        }
        if (enableFaceDetectAutoExposure_) {
            size += CodedOutputStream.computeBoolSize(12, enableFaceDetectAutoExposure_);
        }
        if (capturePictureWidth_ != 0) {
            size += CodedOutputStream.computeInt32Size(13, capturePictureWidth_);
        }
        if (capturePictureHeight_ != 0) {
            size += CodedOutputStream.computeInt32Size(14, capturePictureHeight_);
        }
        if (automaticallyManagerStabilizationMode_) {
            size += CodedOutputStream.computeBoolSize(15, automaticallyManagerStabilizationMode_);
        }
        if (enableSmoothAutoFocus_) {
            size += CodedOutputStream.computeBoolSize(16, enableSmoothAutoFocus_);
        }
        if (resolutionCaptureWidth_ != 0) {
            size += CodedOutputStream.computeInt32Size(18, resolutionCaptureWidth_);
        }
        if (resolutionCaptureHeight_ != 0) {
            size += CodedOutputStream.computeInt32Size(19, resolutionCaptureHeight_);
        }
        if (preferPhotoPreset_) {
            size += CodedOutputStream.computeBoolSize(21, preferPhotoPreset_);
        }
        if (enableCaptureImageUseZeroShutterLagIfSupport_) {
            size += CodedOutputStream.computeBoolSize(22, enableCaptureImageUseZeroShutterLagIfSupport_);
        }
        if (enableRecordingHintForFrontCamera_) {
            size += CodedOutputStream.computeBoolSize(23, enableRecordingHintForFrontCamera_);
        }
        if (enableRecordingHintForBackCamera_) {
            size += CodedOutputStream.computeBoolSize(24, enableRecordingHintForBackCamera_);
        }
        if (lowLightDetectThreshold_ != 0F) {
            // Float fields have a fixed size: tag bytes plus 4. For field 25 that is 2 + 4 = 6,
            // whatever the value.
            size += CodedOutputStream.computeFloatSize(25, lowLightDetectThreshold_);
        }
        if (enableIosFaceMetadataOutput_) {
            size += CodedOutputStream.computeBoolSize(26, enableIosFaceMetadataOutput_);
        }
        if (disableSetAdaptedCameraFps_) {
            size += CodedOutputStream.computeBoolSize(27, disableSetAdaptedCameraFps_);
        }
        if (targetMinFps_ != 0) {
            size += CodedOutputStream.computeInt32Size(28, targetMinFps_);
        }
        if (aspectRatio_ != AspectRatio.kAspectRatioNone.getNumber()) {
            size += CodedOutputStream.computeEnumSize(29, aspectRatio_);
        }
        if (captureStabilizationModeForBackCamera_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
            size += CodedOutputStream.computeEnumSize(30, captureStabilizationModeForBackCamera_);
        }
        if (captureStabilizationModeForFrontCamera_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
            size += CodedOutputStream.computeEnumSize(31, captureStabilizationModeForFrontCamera_);
        }
        if (cameraStreamTypeForBackCamera_ != CameraStreamType.kCameraPreviewStream.getNumber()) {
            size += CodedOutputStream.computeEnumSize(32, cameraStreamTypeForBackCamera_);
        }
        if (cameraStreamTypeForFrontCamera_ != CameraStreamType.kCameraPreviewStream.getNumber()) {
            size += CodedOutputStream.computeEnumSize(33, cameraStreamTypeForFrontCamera_);
        }
        if (aspectRatioNum_ != 0) {
            size += CodedOutputStream.computeInt32Size(34, aspectRatioNum_);
        }
        if (aspectRatioDen_ != 0) {
            size += CodedOutputStream.computeInt32Size(35, aspectRatioDen_);
        }
        if (presetConfig_ != null) {
            // computeMessageSize adds the tag, the varint length and the nested body, and an empty
            // config counts as 2 + 1 + 0 = 3 bytes. The nested size is memoized inside that
            // message as well.
            size += CodedOutputStream.computeMessageSize(36, getPresetConfig());
        }
        if (enableHdr_) {
            size += CodedOutputStream.computeBoolSize(37, enableHdr_);
        }
        if (enableTimeStampCorrect_) {
            size += CodedOutputStream.computeBoolSize(38, enableTimeStampCorrect_);
        }
        if (useYuvOutputForCamera2TakePicture_) {
            size += CodedOutputStream.computeBoolSize(39, useYuvOutputForCamera2TakePicture_);
        }
        if (frontCaptureDeviceType_ != CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera.getNumber()) {
            size += CodedOutputStream.computeEnumSize(40, frontCaptureDeviceType_);
        }
        if (backCaptureDeviceType_ != CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera.getNumber()) {
            size += CodedOutputStream.computeEnumSize(41, backCaptureDeviceType_);
        }
        if (preferFrontZoomFactor_ != 0F) {
            size += CodedOutputStream.computeFloatSize(42, preferFrontZoomFactor_);
        }
        if (preferBackZoomFactor_ != 0F) {
            size += CodedOutputStream.computeFloatSize(43, preferBackZoomFactor_);
        }
        if (takePictureWithoutExif_) {
            size += CodedOutputStream.computeBoolSize(44, takePictureWithoutExif_);
        }
        if (edgeMode_ != DaenerysCaptureEdgeMode.kEdgeModeDefault.getNumber()) {
            size += CodedOutputStream.computeEnumSize(45, edgeMode_);
        }
        if (changeFocusModeToContinuousVideoWhenManuallyFocusDone_) {
            size += CodedOutputStream.computeBoolSize(46, changeFocusModeToContinuousVideoWhenManuallyFocusDone_);
        }
        if (maxSystemTakePictureTimeMs_ != 0) {
            size += CodedOutputStream.computeInt32Size(47, maxSystemTakePictureTimeMs_);
        }
        if (systemTakePictureFallbackThresholdTimeMs_ != 0) {
            size += CodedOutputStream.computeInt32Size(48, systemTakePictureFallbackThresholdTimeMs_);
        }
        if (forbidSystemTakePicture_) {
            size += CodedOutputStream.computeBoolSize(49, forbidSystemTakePicture_);
        }
        if (targetFpsForFrameFilter_ != 0) {
            size += CodedOutputStream.computeInt32Size(50, targetFpsForFrameFilter_);
        }
        if (disableStabilization_) {
            size += CodedOutputStream.computeBoolSize(51, disableStabilization_);
        }
        if (mirrorFrontCamera_) {
            size += CodedOutputStream.computeBoolSize(52, mirrorFrontCamera_);
        }
        if (useAspectRatioForTakePicture_) {
            size += CodedOutputStream.computeBoolSize(53, useAspectRatioForTakePicture_);
        }
        if (frontCameraUsePhotoOutputOnIOS_) {
            size += CodedOutputStream.computeBoolSize(54, frontCameraUsePhotoOutputOnIOS_);
        }
        if (useMaxCaptureSizeForTakePicture_) {
            size += CodedOutputStream.computeBoolSize(55, useMaxCaptureSizeForTakePicture_);
        }
        // The total is stored before returning, so a later call, such as the one a length-prefixed
        // write makes, gets it without recomputing.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the lite runtime, which starts from a new
     * instance made by NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM. Malformed
     * bytes end in InvalidProtocolBufferException.
     */
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    /**
     * The ExtensionRegistryLite given here is passed to MERGE_FROM_STREAM, where the only place it
     * is used is readMessage for the nested preset config.
     */
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseFrom(
            com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * The whole array is parsed as one message; bytes for fields this class does not read are
     * skipped.
     */
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseFrom(
            byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Stream forms declare IOException because the read itself may fail, not only the decoding;
     * the stream is consumed as a single message up to its end.
     */
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses the buffer's remaining bytes as one message.
     */
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseFrom(java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads a varint length first and then exactly that many bytes, so several messages written
     * back to back can be read in turn. At a clean end of stream it returns null instead of
     * throwing.
     */
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the coded stream's current position until readTag reports the end of input.
     */
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.kwai.camerasdk.models.DaenerysCaptureConfig parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder on the shared default gives a Builder whose working instance is a separate mutable
     * one, so builder calls never change DEFAULT_INSTANCE.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.kwai.camerasdk.models.DaenerysCaptureConfig prototype) {
        // Copies the prototype by merging it into an empty builder. Because every unset value is
        // also the default here, the merge carries over all of the prototype's set fields.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code DaenerysCaptureConfig}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    com.kwai.camerasdk.models.DaenerysCaptureConfig, Builder> implements
            com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder {
        private Builder() {
            // Passing DEFAULT_INSTANCE lets the base builder create its working instance through
            // the NEW_MUTABLE_INSTANCE case. The builder accessors below read or change that
            // instance.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>bool use_front_camera = 1;</code>
         */
        public boolean getUseFrontCamera() {
            // Getters read the working instance directly, without copyOnWrite, since reading
            // cannot disturb a message that build has already returned.
            return instance.getUseFrontCamera();
        }
        /**
         * <code>bool use_front_camera = 1;</code>
         */
        public Builder setUseFrontCamera(boolean value) {
            // copyOnWrite has to come before the write: if build has already handed out the
            // working instance, a copy replaces it first, so the returned message keeps its
            // values. Returning this lets calls chain, as in
            // setUseFrontCamera(true).setTargetFps(30).
            copyOnWrite();
            instance.setUseFrontCamera(value);
            return this;
        }
        /**
         * <code>bool use_front_camera = 1;</code>
         */
        public Builder clearUseFrontCamera() {
            // Clearing also copies first. The field returns to false, which writeTo omits, the
            // same result as setUseFrontCamera(false).
            copyOnWrite();
            instance.clearUseFrontCamera();
            return this;
        }

        /**
         * <pre>
         * AUTO(camera determine)
         * </pre>
         *
         * <code>int32 resolution_width = 2;</code>
         */
        public int getResolutionWidth() {
            return instance.getResolutionWidth();
        }
        /**
         * <pre>
         * AUTO(camera determine)
         * </pre>
         *
         * <code>int32 resolution_width = 2;</code>
         */
        public Builder setResolutionWidth(int value) {
            // Neither this method nor the message setter checks the range. 0 makes the field unset
            // again, and a negative value is stored and later written as a ten-byte varint.
            copyOnWrite();
            instance.setResolutionWidth(value);
            return this;
        }
        /**
         * <pre>
         * AUTO(camera determine)
         * </pre>
         *
         * <code>int32 resolution_width = 2;</code>
         */
        public Builder clearResolutionWidth() {
            copyOnWrite();
            instance.clearResolutionWidth();
            return this;
        }

        /**
         * <code>int32 resolution_height = 3;</code>
         */
        public int getResolutionHeight() {
            return instance.getResolutionHeight();
        }
        /**
         * <code>int32 resolution_height = 3;</code>
         */
        public Builder setResolutionHeight(int value) {
            // Width and height are set by separate calls; calling only one leaves the other at 0,
            // which is not written.
            copyOnWrite();
            instance.setResolutionHeight(value);
            return this;
        }
        /**
         * <code>int32 resolution_height = 3;</code>
         */
        public Builder clearResolutionHeight() {
            copyOnWrite();
            instance.clearResolutionHeight();
            return this;
        }

        /**
         * <pre>
         * default no limit
         * </pre>
         *
         * <code>int32 resolution_max_preview_size = 4;</code>
         */
        public int getResolutionMaxPreviewSize() {
            return instance.getResolutionMaxPreviewSize();
        }
        /**
         * <pre>
         * default no limit
         * </pre>
         *
         * <code>int32 resolution_max_preview_size = 4;</code>
         */
        public Builder setResolutionMaxPreviewSize(int value) {
            // Any int is accepted; passing 0 has the same effect on the wire as
            // clearResolutionMaxPreviewSize.
            copyOnWrite();
            instance.setResolutionMaxPreviewSize(value);
            return this;
        }
        /**
         * <pre>
         * default no limit
         * </pre>
         *
         * <code>int32 resolution_max_preview_size = 4;</code>
         */
        public Builder clearResolutionMaxPreviewSize() {
            copyOnWrite();
            instance.clearResolutionMaxPreviewSize();
            return this;
        }

        /**
         * <pre>
         * default no limit
         * </pre>
         *
         * <code>int32 resolution_min_preview_size = 5;</code>
         */
        public int getResolutionMinPreviewSize() {
            return instance.getResolutionMinPreviewSize();
        }
        /**
         * <pre>
         * default no limit
         * </pre>
         *
         * <code>int32 resolution_min_preview_size = 5;</code>
         */
        public Builder setResolutionMinPreviewSize(int value) {
            copyOnWrite();
            instance.setResolutionMinPreviewSize(value);
            return this;
        }
        /**
         * <pre>
         * default no limit
         * </pre>
         *
         * <code>int32 resolution_min_preview_size = 5;</code>
         */
        public Builder clearResolutionMinPreviewSize() {
            copyOnWrite();
            instance.clearResolutionMinPreviewSize();
            return this;
        }

        /**
         * <pre>
         * AUTO(camera determine)
         * </pre>
         *
         * <code>int32 target_fps = 6;</code>
         */
        public int getTargetFps() {
            return instance.getTargetFps();
        }
        /**
         * <pre>
         * AUTO(camera determine)
         * </pre>
         *
         * <code>int32 target_fps = 6;</code>
         */
        public Builder setTargetFps(int value) {
            copyOnWrite();
            // The value is kept as given, and nothing here checks it against targetMinFps_.
            instance.setTargetFps(value);
            return this;
        }
        /**
         * <pre>
         * AUTO(camera determine)
         * </pre>
         *
         * <code>int32 target_fps = 6;</code>
         */
        public Builder clearTargetFps() {
            copyOnWrite();
            instance.clearTargetFps();
            return this;
        }

        /**
         * <pre>
         * 采样率，单位 Hz
         * </pre>
         *
         * <code>int32 sample_rate = 7;</code>
         */
        public int getSampleRate() {
            return instance.getSampleRate();
        }
        /**
         * <pre>
         * 采样率，单位 Hz
         * </pre>
         *
         * <code>int32 sample_rate = 7;</code>
         */
        public Builder setSampleRate(int value) {
            copyOnWrite();
            // Stored as given; for example 48000 becomes a three-byte varint plus a one-byte tag
            // when written.
            instance.setSampleRate(value);
            return this;
        }
        /**
         * <pre>
         * 采样率，单位 Hz
         * </pre>
         *
         * <code>int32 sample_rate = 7;</code>
         */
        public Builder clearSampleRate() {
            copyOnWrite();
            instance.clearSampleRate();
            return this;
        }

        /**
         * <pre>
         * 单通道 or 多通道
         * </pre>
         *
         * <code>int32 channel_count = 8;</code>
         */
        public int getChannelCount() {
            return instance.getChannelCount();
        }
        /**
         * <pre>
         * 单通道 or 多通道
         * </pre>
         *
         * <code>int32 channel_count = 8;</code>
         */
        public Builder setChannelCount(int value) {
            copyOnWrite();
            instance.setChannelCount(value);
            return this;
        }
        /**
         * <pre>
         * 单通道 or 多通道
         * </pre>
         *
         * <code>int32 channel_count = 8;</code>
         */
        public Builder clearChannelCount() {
            copyOnWrite();
            instance.clearChannelCount();
            return this;
        }

        /**
         * <code>int32 bytes_per_sample = 9;</code>
         */
        public int getBytesPerSample() {
            return instance.getBytesPerSample();
        }
        /**
         * <code>int32 bytes_per_sample = 9;</code>
         */
        public Builder setBytesPerSample(int value) {
            copyOnWrite();
            instance.setBytesPerSample(value);
            return this;
        }
        /**
         * <code>int32 bytes_per_sample = 9;</code>
         */
        public Builder clearBytesPerSample() {
            copyOnWrite();
            instance.clearBytesPerSample();
            return this;
        }

        /**
         * <code>CameraApiVersion camera_api_version = 11;</code>
         */
        public int getCameraApiVersionValue() {
            return instance.getCameraApiVersionValue();
        }
        /**
         * <code>CameraApiVersion camera_api_version = 11;</code>
         */
        public Builder setCameraApiVersionValue(int value) {
            // Takes any int, so this is the way to keep a number that CameraApiVersion has no
            // constant for. getCameraApiVersion then returns UNRECOGNIZED, while writeTo still
            // emits the number.
            copyOnWrite();
            instance.setCameraApiVersionValue(value);
            return this;
        }
        /**
         * <code>CameraApiVersion camera_api_version = 11;</code>
         */
        public CameraApiVersion getCameraApiVersion() {
            return instance.getCameraApiVersion();
        }
        /**
         * <code>CameraApiVersion camera_api_version = 11;</code>
         */
        public Builder setCameraApiVersion(CameraApiVersion value) {
            // A null argument throws inside the message setter after copyOnWrite has already run,
            // so the builder may end up on a fresh copy that still holds the same values.
            copyOnWrite();
            instance.setCameraApiVersion(value);
            return this;
        }
        /**
         * <code>CameraApiVersion camera_api_version = 11;</code>
         */
        public Builder clearCameraApiVersion() {
            // Resets the raw number to 0, whatever constant that maps to.
            copyOnWrite();
            instance.clearCameraApiVersion();
            return this;
        }

        /**
         * <code>bool enable_face_detect_auto_exposure = 12;</code>
         */
        public boolean getEnableFaceDetectAutoExposure() {
            return instance.getEnableFaceDetectAutoExposure();
        }
        /**
         * <code>bool enable_face_detect_auto_exposure = 12;</code>
         */
        public Builder setEnableFaceDetectAutoExposure(boolean value) {
            copyOnWrite();
            instance.setEnableFaceDetectAutoExposure(value);
            return this;
        }
        /**
         * <code>bool enable_face_detect_auto_exposure = 12;</code>
         */
        public Builder clearEnableFaceDetectAutoExposure() {
            copyOnWrite();
            instance.clearEnableFaceDetectAutoExposure();
            return this;
        }

        /**
         * <pre>
         * 拍照的图片宽度
         * </pre>
         *
         * <code>int32 capture_picture_width = 13;</code>
         */
        public int getCapturePictureWidth() {
            return instance.getCapturePictureWidth();
        }
        /**
         * <pre>
         * 拍照的图片宽度
         * </pre>
         *
         * <code>int32 capture_picture_width = 13;</code>
         */
        public Builder setCapturePictureWidth(int value) {
            copyOnWrite();
            instance.setCapturePictureWidth(value);
            return this;
        }
        /**
         * <pre>
         * 拍照的图片宽度
         * </pre>
         *
         * <code>int32 capture_picture_width = 13;</code>
         */
        public Builder clearCapturePictureWidth() {
            copyOnWrite();
            instance.clearCapturePictureWidth();
            return this;
        }

        /**
         * <pre>
         * 拍照的图片高度
         * </pre>
         *
         * <code>int32 capture_picture_height = 14;</code>
         */
        public int getCapturePictureHeight() {
            return instance.getCapturePictureHeight();
        }
        /**
         * <pre>
         * 拍照的图片高度
         * </pre>
         *
         * <code>int32 capture_picture_height = 14;</code>
         */
        public Builder setCapturePictureHeight(int value) {
            copyOnWrite();
            instance.setCapturePictureHeight(value);
            return this;
        }
        /**
         * <pre>
         * 拍照的图片高度
         * </pre>
         *
         * <code>int32 capture_picture_height = 14;</code>
         */
        public Builder clearCapturePictureHeight() {
            copyOnWrite();
            instance.clearCapturePictureHeight();
            return this;
        }

        /**
         * <code>bool automatically_manager_stabilization_mode = 15;</code>
         */
        public boolean getAutomaticallyManagerStabilizationMode() {
            return instance.getAutomaticallyManagerStabilizationMode();
        }
        /**
         * <code>bool automatically_manager_stabilization_mode = 15;</code>
         */
        public Builder setAutomaticallyManagerStabilizationMode(boolean value) {
            copyOnWrite();
            instance.setAutomaticallyManagerStabilizationMode(value);
            return this;
        }
        /**
         * <code>bool automatically_manager_stabilization_mode = 15;</code>
         */
        public Builder clearAutomaticallyManagerStabilizationMode() {
            copyOnWrite();
            instance.clearAutomaticallyManagerStabilizationMode();
            return this;
        }

        /**
         * <code>bool enable_smooth_auto_focus = 16;</code>
         */
        public boolean getEnableSmoothAutoFocus() {
            return instance.getEnableSmoothAutoFocus();
        }
        /**
         * <code>bool enable_smooth_auto_focus = 16;</code>
         */
        public Builder setEnableSmoothAutoFocus(boolean value) {
            copyOnWrite();
            instance.setEnableSmoothAutoFocus(value);
            return this;
        }
        /**
         * <code>bool enable_smooth_auto_focus = 16;</code>
         */
        public Builder clearEnableSmoothAutoFocus() {
            copyOnWrite();
            instance.clearEnableSmoothAutoFocus();
            return this;
        }

        /**
         * <code>int32 resolution_capture_width = 18;</code>
         */
        public int getResolutionCaptureWidth() {
            return instance.getResolutionCaptureWidth();
        }
        /**
         * <code>int32 resolution_capture_width = 18;</code>
         */
        public Builder setResolutionCaptureWidth(int value) {
            copyOnWrite();
            instance.setResolutionCaptureWidth(value);
            return this;
        }
        /**
         * <code>int32 resolution_capture_width = 18;</code>
         */
        public Builder clearResolutionCaptureWidth() {
            copyOnWrite();
            instance.clearResolutionCaptureWidth();
            return this;
        }

        /**
         * <pre>
         * 拍照时的分辨率，默认无限制
         * </pre>
         *
         * <code>int32 resolution_capture_height = 19;</code>
         */
        public int getResolutionCaptureHeight() {
            return instance.getResolutionCaptureHeight();
        }
        /**
         * <pre>
         * 拍照时的分辨率，默认无限制
         * </pre>
         *
         * <code>int32 resolution_capture_height = 19;</code>
         */
        public Builder setResolutionCaptureHeight(int value) {
            copyOnWrite();
            instance.setResolutionCaptureHeight(value);
            return this;
        }
        /**
         * <pre>
         * 拍照时的分辨率，默认无限制
         * </pre>
         *
         * <code>int32 resolution_capture_height = 19;</code>
         */
        public Builder clearResolutionCaptureHeight() {
            copyOnWrite();
            instance.clearResolutionCaptureHeight();
            return this;
        }

        /**
         * <code>bool prefer_photo_preset = 21;</code>
         */
        public boolean getPreferPhotoPreset() {
            return instance.getPreferPhotoPreset();
        }
        /**
         * <code>bool prefer_photo_preset = 21;</code>
         */
        public Builder setPreferPhotoPreset(boolean value) {
            copyOnWrite();
            instance.setPreferPhotoPreset(value);
            return this;
        }
        /**
         * <code>bool prefer_photo_preset = 21;</code>
         */
        public Builder clearPreferPhotoPreset() {
            copyOnWrite();
            instance.clearPreferPhotoPreset();
            return this;
        }

        /**
         * <code>bool enable_capture_image_use_zero_shutter_lag_if_support = 22;</code>
         */
        public boolean getEnableCaptureImageUseZeroShutterLagIfSupport() {
            return instance.getEnableCaptureImageUseZeroShutterLagIfSupport();
        }
        /**
         * <code>bool enable_capture_image_use_zero_shutter_lag_if_support = 22;</code>
         */
        public Builder setEnableCaptureImageUseZeroShutterLagIfSupport(boolean value) {
            copyOnWrite();
            instance.setEnableCaptureImageUseZeroShutterLagIfSupport(value);
            return this;
        }
        /**
         * <code>bool enable_capture_image_use_zero_shutter_lag_if_support = 22;</code>
         */
        public Builder clearEnableCaptureImageUseZeroShutterLagIfSupport() {
            copyOnWrite();
            instance.clearEnableCaptureImageUseZeroShutterLagIfSupport();
            return this;
        }

        /**
         * <pre>
         * 前后摄像头的RecordingHint区分
         * </pre>
         *
         * <code>bool enable_recording_hint_for_front_camera = 23;</code>
         */
        public boolean getEnableRecordingHintForFrontCamera() {
            return instance.getEnableRecordingHintForFrontCamera();
        }
        /**
         * <pre>
         * 前后摄像头的RecordingHint区分
         * </pre>
         *
         * <code>bool enable_recording_hint_for_front_camera = 23;</code>
         */
        public Builder setEnableRecordingHintForFrontCamera(boolean value) {
            copyOnWrite();
            instance.setEnableRecordingHintForFrontCamera(value);
            return this;
        }
        /**
         * <pre>
         * 前后摄像头的RecordingHint区分
         * </pre>
         *
         * <code>bool enable_recording_hint_for_front_camera = 23;</code>
         */
        public Builder clearEnableRecordingHintForFrontCamera() {
            copyOnWrite();
            instance.clearEnableRecordingHintForFrontCamera();
            return this;
        }

        /**
         * <code>bool enable_recording_hint_for_back_camera = 24;</code>
         */
        public boolean getEnableRecordingHintForBackCamera() {
            return instance.getEnableRecordingHintForBackCamera();
        }
        /**
         * <code>bool enable_recording_hint_for_back_camera = 24;</code>
         */
        public Builder setEnableRecordingHintForBackCamera(boolean value) {
            copyOnWrite();
            instance.setEnableRecordingHintForBackCamera(value);
            return this;
        }
        /**
         * <code>bool enable_recording_hint_for_back_camera = 24;</code>
         */
        public Builder clearEnableRecordingHintForBackCamera() {
            copyOnWrite();
            instance.clearEnableRecordingHintForBackCamera();
            return this;
        }

        /**
         * <code>float low_light_detect_threshold = 25;</code>
         */
        public float getLowLightDetectThreshold() {
            return instance.getLowLightDetectThreshold();
        }
        /**
         * <code>float low_light_detect_threshold = 25;</code>
         */
        public Builder setLowLightDetectThreshold(float value) {
            // Passing 0F or -0F leaves the field unset on the wire. Any other float, NaN included,
            // is kept and written as 4 bytes.
            copyOnWrite();
            instance.setLowLightDetectThreshold(value);
            return this;
        }
        /**
         * <code>float low_light_detect_threshold = 25;</code>
         */
        public Builder clearLowLightDetectThreshold() {
            copyOnWrite();
            instance.clearLowLightDetectThreshold();
            return this;
        }

        /**
         * <code>bool enable_ios_face_metadata_output = 26;</code>
         */
        public boolean getEnableIosFaceMetadataOutput() {
            return instance.getEnableIosFaceMetadataOutput();
        }
        /**
         * <code>bool enable_ios_face_metadata_output = 26;</code>
         */
        public Builder setEnableIosFaceMetadataOutput(boolean value) {
            copyOnWrite();
            instance.setEnableIosFaceMetadataOutput(value);
            return this;
        }
        /**
         * <code>bool enable_ios_face_metadata_output = 26;</code>
         */
        public Builder clearEnableIosFaceMetadataOutput() {
            copyOnWrite();
            instance.clearEnableIosFaceMetadataOutput();
            return this;
        }

        /**
         * <code>bool disable_set_adapted_camera_fps = 27;</code>
         */
        public boolean getDisableSetAdaptedCameraFps() {
            return instance.getDisableSetAdaptedCameraFps();
        }
        /**
         * <code>bool disable_set_adapted_camera_fps = 27;</code>
         */
        public Builder setDisableSetAdaptedCameraFps(boolean value) {
            copyOnWrite();
            instance.setDisableSetAdaptedCameraFps(value);
            return this;
        }
        /**
         * <code>bool disable_set_adapted_camera_fps = 27;</code>
         */
        public Builder clearDisableSetAdaptedCameraFps() {
            copyOnWrite();
            instance.clearDisableSetAdaptedCameraFps();
            return this;
        }

        /**
         * <code>int32 target_min_fps = 28;</code>
         */
        public int getTargetMinFps() {
            return instance.getTargetMinFps();
        }
        /**
         * <code>int32 target_min_fps = 28;</code>
         */
        public Builder setTargetMinFps(int value) {
            copyOnWrite();
            instance.setTargetMinFps(value);
            return this;
        }
        /**
         * <code>int32 target_min_fps = 28;</code>
         */
        public Builder clearTargetMinFps() {
            copyOnWrite();
            instance.clearTargetMinFps();
            return this;
        }

        /**
         * <pre>
         * 画面比例
         * </pre>
         *
         * <code>AspectRatio aspect_ratio = 29;</code>
         */
        public int getAspectRatioValue() {
            return instance.getAspectRatioValue();
        }
        /**
         * <pre>
         * 画面比例
         * </pre>
         *
         * <code>AspectRatio aspect_ratio = 29;</code>
         */
        public Builder setAspectRatioValue(int value) {
            copyOnWrite();
            // An unchecked int path; compare setAspectRatio, which requires a non-null constant.
            instance.setAspectRatioValue(value);
            return this;
        }
        /**
         * <pre>
         * 画面比例
         * </pre>
         *
         * <code>AspectRatio aspect_ratio = 29;</code>
         */
        public AspectRatio getAspectRatio() {
            return instance.getAspectRatio();
        }
        /**
         * <pre>
         * 画面比例
         * </pre>
         *
         * <code>AspectRatio aspect_ratio = 29;</code>
         */
        public Builder setAspectRatio(AspectRatio value) {
            copyOnWrite();
            // Only the constant's number is stored, so getAspectRatioValue returns that number
            // afterward.
            instance.setAspectRatio(value);
            return this;
        }
        /**
         * <pre>
         * 画面比例
         * </pre>
         *
         * <code>AspectRatio aspect_ratio = 29;</code>
         */
        public Builder clearAspectRatio() {
            copyOnWrite();
            instance.clearAspectRatio();
            return this;
        }

        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
         */
        public int getCaptureStabilizationModeForBackCameraValue() {
            return instance.getCaptureStabilizationModeForBackCameraValue();
        }
        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
         */
        public Builder setCaptureStabilizationModeForBackCameraValue(int value) {
            copyOnWrite();
            // Stores any int for the back-camera stabilization mode; the front mode is left
            // unchanged.
            instance.setCaptureStabilizationModeForBackCameraValue(value);
            return this;
        }
        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
         */
        public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForBackCamera() {
            return instance.getCaptureStabilizationModeForBackCamera();
        }
        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
         */
        public Builder setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode value) {
            copyOnWrite();
            instance.setCaptureStabilizationModeForBackCamera(value);
            return this;
        }
        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
         */
        public Builder clearCaptureStabilizationModeForBackCamera() {
            copyOnWrite();
            instance.clearCaptureStabilizationModeForBackCamera();
            return this;
        }

        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
         */
        public int getCaptureStabilizationModeForFrontCameraValue() {
            return instance.getCaptureStabilizationModeForFrontCameraValue();
        }
        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
         */
        public Builder setCaptureStabilizationModeForFrontCameraValue(int value) {
            copyOnWrite();
            instance.setCaptureStabilizationModeForFrontCameraValue(value);
            return this;
        }
        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
         */
        public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForFrontCamera() {
            return instance.getCaptureStabilizationModeForFrontCamera();
        }
        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
         */
        public Builder setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode value) {
            copyOnWrite();
            instance.setCaptureStabilizationModeForFrontCamera(value);
            return this;
        }
        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
         */
        public Builder clearCaptureStabilizationModeForFrontCamera() {
            copyOnWrite();
            instance.clearCaptureStabilizationModeForFrontCamera();
            return this;
        }

        /**
         * <pre>
         * 各摄像头使用的流类型，默认为kCameraPreviewStream
         * </pre>
         *
         * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
         */
        public int getCameraStreamTypeForBackCameraValue() {
            return instance.getCameraStreamTypeForBackCameraValue();
        }
        /**
         * <pre>
         * 各摄像头使用的流类型，默认为kCameraPreviewStream
         * </pre>
         *
         * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
         */
        public Builder setCameraStreamTypeForBackCameraValue(int value) {
            copyOnWrite();
            // Stores any int for the back stream type; an unknown number later reads back as
            // UNRECOGNIZED.
            instance.setCameraStreamTypeForBackCameraValue(value);
            return this;
        }
        /**
         * <pre>
         * 各摄像头使用的流类型，默认为kCameraPreviewStream
         * </pre>
         *
         * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
         */
        public CameraStreamType getCameraStreamTypeForBackCamera() {
            return instance.getCameraStreamTypeForBackCamera();
        }
        /**
         * <pre>
         * 各摄像头使用的流类型，默认为kCameraPreviewStream
         * </pre>
         *
         * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
         */
        public Builder setCameraStreamTypeForBackCamera(CameraStreamType value) {
            copyOnWrite();
            instance.setCameraStreamTypeForBackCamera(value);
            return this;
        }
        /**
         * <pre>
         * 各摄像头使用的流类型，默认为kCameraPreviewStream
         * </pre>
         *
         * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
         */
        public Builder clearCameraStreamTypeForBackCamera() {
            copyOnWrite();
            instance.clearCameraStreamTypeForBackCamera();
            return this;
        }

        /**
         * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
         */
        public int getCameraStreamTypeForFrontCameraValue() {
            return instance.getCameraStreamTypeForFrontCameraValue();
        }
        /**
         * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
         */
        public Builder setCameraStreamTypeForFrontCameraValue(int value) {
            copyOnWrite();
            instance.setCameraStreamTypeForFrontCameraValue(value);
            return this;
        }
        /**
         * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
         */
        public CameraStreamType getCameraStreamTypeForFrontCamera() {
            return instance.getCameraStreamTypeForFrontCamera();
        }
        /**
         * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
         */
        public Builder setCameraStreamTypeForFrontCamera(CameraStreamType value) {
            copyOnWrite();
            instance.setCameraStreamTypeForFrontCamera(value);
            return this;
        }
        /**
         * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
         */
        public Builder clearCameraStreamTypeForFrontCamera() {
            copyOnWrite();
            instance.clearCameraStreamTypeForFrontCamera();
            return this;
        }

        /**
         * <code>int32 aspect_ratio_num = 34;</code>
         */
        public int getAspectRatioNum() {
            return instance.getAspectRatioNum();
        }
        /**
         * <code>int32 aspect_ratio_num = 34;</code>
         */
        public Builder setAspectRatioNum(int value) {
            copyOnWrite();
            // Stored on its own; aspectRatioDen_ is not touched.
            instance.setAspectRatioNum(value);
            return this;
        }
        /**
         * <code>int32 aspect_ratio_num = 34;</code>
         */
        public Builder clearAspectRatioNum() {
            copyOnWrite();
            instance.clearAspectRatioNum();
            return this;
        }

        /**
         * <code>int32 aspect_ratio_den = 35;</code>
         */
        public int getAspectRatioDen() {
            return instance.getAspectRatioDen();
        }
        /**
         * <code>int32 aspect_ratio_den = 35;</code>
         */
        public Builder setAspectRatioDen(int value) {
            copyOnWrite();
            instance.setAspectRatioDen(value);
            return this;
        }
        /**
         * <code>int32 aspect_ratio_den = 35;</code>
         */
        public Builder clearAspectRatioDen() {
            copyOnWrite();
            instance.clearAspectRatioDen();
            return this;
        }

        /**
         * <pre>
         * 录制预设
         * </pre>
         *
         * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
         */
        public boolean hasPresetConfig() {
            // Reports the working instance's null test, so it is true right after setPresetConfig
            // with an empty config.
            return instance.hasPresetConfig();
        }
        /**
         * <pre>
         * 录制预设
         * </pre>
         *
         * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
         */
        public DaenerysCapturePresetConfig getPresetConfig() {
            // Returns the shared default config rather than null when nothing is set.
            return instance.getPresetConfig();
        }
        /**
         * <pre>
         * 录制预设
         * </pre>
         *
         * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
         */
        public Builder setPresetConfig(DaenerysCapturePresetConfig value) {
            copyOnWrite();
            // The reference passed in is stored as is; a null reference throws
            // NullPointerException after the copy-on-write step.
            instance.setPresetConfig(value);
            return this;
        }
        /**
         * <pre>
         * 录制预设
         * </pre>
         *
         * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
         */
        public Builder setPresetConfig(
                DaenerysCapturePresetConfig.Builder builderForValue) {
            copyOnWrite();
            // Same as the message overload, except that the config is taken from
            // builderForValue.build() at this moment, so later edits to that builder do not apply.
            instance.setPresetConfig(builderForValue);
            return this;
        }
        /**
         * <pre>
         * 录制预设
         * </pre>
         *
         * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
         */
        public Builder mergePresetConfig(DaenerysCapturePresetConfig value) {
            copyOnWrite();
            // Combining rather than replacing: when a config is already stored, fields set in
            // value overwrite matching ones and the others remain, so two calls that each set a
            // different field leave both set.
            instance.mergePresetConfig(value);
            return this;
        }
        /**
         * <pre>
         * 录制预设
         * </pre>
         *
         * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
         */
        public Builder clearPresetConfig() {
            copyOnWrite();
            // After this, getPresetConfig on the builder returns the shared default instance, and
            // hasPresetConfig returns false.
            instance.clearPresetConfig();
            return this;
        }

        /**
         * <code>bool enable_hdr = 37;</code>
         */
        public boolean getEnableHdr() {
            return instance.getEnableHdr();
        }
        /**
         * <code>bool enable_hdr = 37;</code>
         */
        public Builder setEnableHdr(boolean value) {
            copyOnWrite();
            instance.setEnableHdr(value);
            return this;
        }
        /**
         * <code>bool enable_hdr = 37;</code>
         */
        public Builder clearEnableHdr() {
            copyOnWrite();
            instance.clearEnableHdr();
            return this;
        }

        /**
         * <code>bool enable_time_stamp_correct = 38;</code>
         */
        public boolean getEnableTimeStampCorrect() {
            return instance.getEnableTimeStampCorrect();
        }
        /**
         * <code>bool enable_time_stamp_correct = 38;</code>
         */
        public Builder setEnableTimeStampCorrect(boolean value) {
            // Only the flag is stored; writeTo emits tag 304 when it is true.
            copyOnWrite();
            instance.setEnableTimeStampCorrect(value);
            return this;
        }
        /**
         * <code>bool enable_time_stamp_correct = 38;</code>
         */
        public Builder clearEnableTimeStampCorrect() {
            copyOnWrite();
            instance.clearEnableTimeStampCorrect();
            return this;
        }

        /**
         * <code>bool use_yuv_output_for_camera2_take_picture = 39;</code>
         */
        public boolean getUseYuvOutputForCamera2TakePicture() {
            return instance.getUseYuvOutputForCamera2TakePicture();
        }
        /**
         * <code>bool use_yuv_output_for_camera2_take_picture = 39;</code>
         */
        public Builder setUseYuvOutputForCamera2TakePicture(boolean value) {
            copyOnWrite();
            instance.setUseYuvOutputForCamera2TakePicture(value);
            return this;
        }
        /**
         * <code>bool use_yuv_output_for_camera2_take_picture = 39;</code>
         */
        public Builder clearUseYuvOutputForCamera2TakePicture() {
            copyOnWrite();
            instance.clearUseYuvOutputForCamera2TakePicture();
            return this;
        }

        /**
         * <code>CaptureDeviceType front_capture_device_type = 40;</code>
         */
        public int getFrontCaptureDeviceTypeValue() {
            return instance.getFrontCaptureDeviceTypeValue();
        }
        /**
         * <code>CaptureDeviceType front_capture_device_type = 40;</code>
         */
        public Builder setFrontCaptureDeviceTypeValue(int value) {
            copyOnWrite();
            // Any int is accepted for the front device type; it is written unless it equals the
            // number of the wide-angle default.
            instance.setFrontCaptureDeviceTypeValue(value);
            return this;
        }
        /**
         * <code>CaptureDeviceType front_capture_device_type = 40;</code>
         */
        public CaptureDeviceType getFrontCaptureDeviceType() {
            return instance.getFrontCaptureDeviceType();
        }
        /**
         * <code>CaptureDeviceType front_capture_device_type = 40;</code>
         */
        public Builder setFrontCaptureDeviceType(CaptureDeviceType value) {
            copyOnWrite();
            instance.setFrontCaptureDeviceType(value);
            return this;
        }
        /**
         * <code>CaptureDeviceType front_capture_device_type = 40;</code>
         */
        public Builder clearFrontCaptureDeviceType() {
            copyOnWrite();
            instance.clearFrontCaptureDeviceType();
            return this;
        }

        /**
         * <code>CaptureDeviceType back_capture_device_type = 41;</code>
         */
        public int getBackCaptureDeviceTypeValue() {
            return instance.getBackCaptureDeviceTypeValue();
        }
        /**
         * <code>CaptureDeviceType back_capture_device_type = 41;</code>
         */
        public Builder setBackCaptureDeviceTypeValue(int value) {
            copyOnWrite();
            instance.setBackCaptureDeviceTypeValue(value);
            return this;
        }
        /**
         * <code>CaptureDeviceType back_capture_device_type = 41;</code>
         */
        public CaptureDeviceType getBackCaptureDeviceType() {
            return instance.getBackCaptureDeviceType();
        }
        /**
         * <code>CaptureDeviceType back_capture_device_type = 41;</code>
         */
        public Builder setBackCaptureDeviceType(CaptureDeviceType value) {
            copyOnWrite();
            instance.setBackCaptureDeviceType(value);
            return this;
        }
        /**
         * <code>CaptureDeviceType back_capture_device_type = 41;</code>
         */
        public Builder clearBackCaptureDeviceType() {
            copyOnWrite();
            instance.clearBackCaptureDeviceType();
            return this;
        }

        /**
         * <code>float prefer_front_zoom_factor = 42;</code>
         */
        public float getPreferFrontZoomFactor() {
            return instance.getPreferFrontZoomFactor();
        }
        /**
         * <code>float prefer_front_zoom_factor = 42;</code>
         */
        public Builder setPreferFrontZoomFactor(float value) {
            copyOnWrite();
            // 0F, the unset value, cannot be told apart from a value that was never set once it
            // has been written.
            instance.setPreferFrontZoomFactor(value);
            return this;
        }
        /**
         * <code>float prefer_front_zoom_factor = 42;</code>
         */
        public Builder clearPreferFrontZoomFactor() {
            copyOnWrite();
            instance.clearPreferFrontZoomFactor();
            return this;
        }

        /**
         * <code>float prefer_back_zoom_factor = 43;</code>
         */
        public float getPreferBackZoomFactor() {
            return instance.getPreferBackZoomFactor();
        }
        /**
         * <code>float prefer_back_zoom_factor = 43;</code>
         */
        public Builder setPreferBackZoomFactor(float value) {
            copyOnWrite();
            instance.setPreferBackZoomFactor(value);
            return this;
        }
        /**
         * <code>float prefer_back_zoom_factor = 43;</code>
         */
        public Builder clearPreferBackZoomFactor() {
            copyOnWrite();
            instance.clearPreferBackZoomFactor();
            return this;
        }

        /**
         * <pre>
         * 拍照时图片不包含exif头
         * </pre>
         *
         * <code>bool take_picture_without_exif = 44;</code>
         */
        public boolean getTakePictureWithoutExif() {
            return instance.getTakePictureWithoutExif();
        }
        /**
         * <pre>
         * 拍照时图片不包含exif头
         * </pre>
         *
         * <code>bool take_picture_without_exif = 44;</code>
         */
        public Builder setTakePictureWithoutExif(boolean value) {
            copyOnWrite();
            instance.setTakePictureWithoutExif(value);
            return this;
        }
        /**
         * <pre>
         * 拍照时图片不包含exif头
         * </pre>
         *
         * <code>bool take_picture_without_exif = 44;</code>
         */
        public Builder clearTakePictureWithoutExif() {
            copyOnWrite();
            instance.clearTakePictureWithoutExif();
            return this;
        }

        /**
         * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
         */
        public int getEdgeModeValue() {
            return instance.getEdgeModeValue();
        }
        /**
         * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
         */
        public Builder setEdgeModeValue(int value) {
            copyOnWrite();
            // Accepts any int; getEdgeMode maps a number outside the enum to UNRECOGNIZED.
            instance.setEdgeModeValue(value);
            return this;
        }
        /**
         * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
         */
        public DaenerysCaptureEdgeMode getEdgeMode() {
            return instance.getEdgeMode();
        }
        /**
         * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
         */
        public Builder setEdgeMode(DaenerysCaptureEdgeMode value) {
            copyOnWrite();
            instance.setEdgeMode(value);
            return this;
        }
        /**
         * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
         */
        public Builder clearEdgeMode() {
            copyOnWrite();
            instance.clearEdgeMode();
            return this;
        }

        /**
         * <code>bool change_focus_mode_to_continuous_video_when_manually_focus_done = 46;</code>
         */
        public boolean getChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
            return instance.getChangeFocusModeToContinuousVideoWhenManuallyFocusDone();
        }
        /**
         * <code>bool change_focus_mode_to_continuous_video_when_manually_focus_done = 46;</code>
         */
        public Builder setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(boolean value) {
            copyOnWrite();
            instance.setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(value);
            return this;
        }
        /**
         * <code>bool change_focus_mode_to_continuous_video_when_manually_focus_done = 46;</code>
         */
        public Builder clearChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
            copyOnWrite();
            instance.clearChangeFocusModeToContinuousVideoWhenManuallyFocusDone();
            return this;
        }

        /**
         * <pre>
         * 使用系统拍照的最长时间限制
         * </pre>
         *
         * <code>int32 max_system_take_picture_time_ms = 47;</code>
         */
        public int getMaxSystemTakePictureTimeMs() {
            return instance.getMaxSystemTakePictureTimeMs();
        }
        /**
         * <pre>
         * 使用系统拍照的最长时间限制
         * </pre>
         *
         * <code>int32 max_system_take_picture_time_ms = 47;</code>
         */
        public Builder setMaxSystemTakePictureTimeMs(int value) {
            copyOnWrite();
            // The value is stored in milliseconds as given; no clamping happens here.
            instance.setMaxSystemTakePictureTimeMs(value);
            return this;
        }
        /**
         * <pre>
         * 使用系统拍照的最长时间限制
         * </pre>
         *
         * <code>int32 max_system_take_picture_time_ms = 47;</code>
         */
        public Builder clearMaxSystemTakePictureTimeMs() {
            copyOnWrite();
            instance.clearMaxSystemTakePictureTimeMs();
            return this;
        }

        /**
         * <pre>
         * 使用系统拍照的时间超过这个值可打点上报
         * </pre>
         *
         * <code>int32 system_take_picture_fallback_threshold_time_ms = 48;</code>
         */
        public int getSystemTakePictureFallbackThresholdTimeMs() {
            return instance.getSystemTakePictureFallbackThresholdTimeMs();
        }
        /**
         * <pre>
         * 使用系统拍照的时间超过这个值可打点上报
         * </pre>
         *
         * <code>int32 system_take_picture_fallback_threshold_time_ms = 48;</code>
         */
        public Builder setSystemTakePictureFallbackThresholdTimeMs(int value) {
            copyOnWrite();
            instance.setSystemTakePictureFallbackThresholdTimeMs(value);
            return this;
        }
        /**
         * <pre>
         * 使用系统拍照的时间超过这个值可打点上报
         * </pre>
         *
         * <code>int32 system_take_picture_fallback_threshold_time_ms = 48;</code>
         */
        public Builder clearSystemTakePictureFallbackThresholdTimeMs() {
            copyOnWrite();
            instance.clearSystemTakePictureFallbackThresholdTimeMs();
            return this;
        }

        /**
         * <pre>
         * 强制不使用系统拍照
         * </pre>
         *
         * <code>bool forbid_system_take_picture = 49;</code>
         */
        public boolean getForbidSystemTakePicture() {
            return instance.getForbidSystemTakePicture();
        }
        /**
         * <pre>
         * 强制不使用系统拍照
         * </pre>
         *
         * <code>bool forbid_system_take_picture = 49;</code>
         */
        public Builder setForbidSystemTakePicture(boolean value) {
            copyOnWrite();
            // setEnableSystemTakePicture further down routes through this method with the flag
            // inverted.
            instance.setForbidSystemTakePicture(value);
            return this;
        }
        /**
         * <pre>
         * 强制不使用系统拍照
         * </pre>
         *
         * <code>bool forbid_system_take_picture = 49;</code>
         */
        public Builder clearForbidSystemTakePicture() {
            copyOnWrite();
            instance.clearForbidSystemTakePicture();
            return this;
        }

        /**
         * <code>int32 target_fps_for_frame_filter = 50;</code>
         */
        public int getTargetFpsForFrameFilter() {
            return instance.getTargetFpsForFrameFilter();
        }
        /**
         * <code>int32 target_fps_for_frame_filter = 50;</code>
         */
        public Builder setTargetFpsForFrameFilter(int value) {
            copyOnWrite();
            // A plain int32 with no link to the other frame-rate fields.
            instance.setTargetFpsForFrameFilter(value);
            return this;
        }
        /**
         * <code>int32 target_fps_for_frame_filter = 50;</code>
         */
        public Builder clearTargetFpsForFrameFilter() {
            copyOnWrite();
            instance.clearTargetFpsForFrameFilter();
            return this;
        }

        /**
         * <code>bool disable_stabilization = 51;</code>
         */
        public boolean getDisableStabilization() {
            return instance.getDisableStabilization();
        }
        /**
         * <code>bool disable_stabilization = 51;</code>
         */
        public Builder setDisableStabilization(boolean value) {
            copyOnWrite();
            // Only this flag changes; the per-camera stabilization modes keep their values.
            instance.setDisableStabilization(value);
            return this;
        }
        /**
         * <code>bool disable_stabilization = 51;</code>
         */
        public Builder clearDisableStabilization() {
            copyOnWrite();
            instance.clearDisableStabilization();
            return this;
        }

        /**
         * <pre>
         * 前置摄像头镜像设置
         * </pre>
         *
         * <code>bool mirror_front_camera = 52;</code>
         */
        public boolean getMirrorFrontCamera() {
            return instance.getMirrorFrontCamera();
        }
        /**
         * <pre>
         * 前置摄像头镜像设置
         * </pre>
         *
         * <code>bool mirror_front_camera = 52;</code>
         */
        public Builder setMirrorFrontCamera(boolean value) {
            copyOnWrite();
            // Stored as a bool under field 52; false is omitted from the wire.
            instance.setMirrorFrontCamera(value);
            return this;
        }
        /**
         * <pre>
         * 前置摄像头镜像设置
         * </pre>
         *
         * <code>bool mirror_front_camera = 52;</code>
         */
        public Builder clearMirrorFrontCamera() {
            copyOnWrite();
            instance.clearMirrorFrontCamera();
            return this;
        }

        /**
         * <pre>
         * 使用用户设置的比例拍照，默认false
         * </pre>
         *
         * <code>bool use_aspect_ratio_for_take_picture = 53;</code>
         */
        public boolean getUseAspectRatioForTakePicture() {
            return instance.getUseAspectRatioForTakePicture();
        }
        /**
         * <pre>
         * 使用用户设置的比例拍照，默认false
         * </pre>
         *
         * <code>bool use_aspect_ratio_for_take_picture = 53;</code>
         */
        public Builder setUseAspectRatioForTakePicture(boolean value) {
            copyOnWrite();
            // Stored under field 53; false is omitted from the wire.
            instance.setUseAspectRatioForTakePicture(value);
            return this;
        }

        /**
         * The builder asks for an output type this version of the model has no field for; the
         * camera gives what the device gives (YUV, with a texture where supported).
         */
        public Builder setCameraOutputDataType(CameraOutputDataType value) {
            return this;
        }

        /** Likewise: whether the system takePicture may be used is set by forbidSystemTakePicture here. */
        public Builder setEnableSystemTakePicture(boolean value) {
            // Delegates with the flag negated, so copyOnWrite happens inside
            // setForbidSystemTakePicture. setEnableSystemTakePicture(true) stores
            // forbidSystemTakePicture_ = false, which writeTo omits; false stores true, written
            // under tag 392.
            return setForbidSystemTakePicture(!value);
        }
        /**
         * <pre>
         * 使用用户设置的比例拍照，默认false
         * </pre>
         *
         * <code>bool use_aspect_ratio_for_take_picture = 53;</code>
         */
        public Builder clearUseAspectRatioForTakePicture() {
            copyOnWrite();
            instance.clearUseAspectRatioForTakePicture();
            return this;
        }

        /**
         * <code>bool front_camera_use_photo_output_on_iOS = 54;</code>
         */
        public boolean getFrontCameraUsePhotoOutputOnIOS() {
            return instance.getFrontCameraUsePhotoOutputOnIOS();
        }
        /**
         * <code>bool front_camera_use_photo_output_on_iOS = 54;</code>
         */
        public Builder setFrontCameraUsePhotoOutputOnIOS(boolean value) {
            copyOnWrite();
            // Stored under field 54, written only when true.
            instance.setFrontCameraUsePhotoOutputOnIOS(value);
            return this;
        }
        /**
         * <code>bool front_camera_use_photo_output_on_iOS = 54;</code>
         */
        public Builder clearFrontCameraUsePhotoOutputOnIOS() {
            copyOnWrite();
            instance.clearFrontCameraUsePhotoOutputOnIOS();
            return this;
        }

        /**
         * <pre>
         * 使用摄像头支持的最大拍照size进行拍照，默认false，仅android使用
         * </pre>
         *
         * <code>bool use_max_capture_size_for_take_picture = 55;</code>
         */
        public boolean getUseMaxCaptureSizeForTakePicture() {
            return instance.getUseMaxCaptureSizeForTakePicture();
        }
        /**
         * <pre>
         * 使用摄像头支持的最大拍照size进行拍照，默认false，仅android使用
         * </pre>
         *
         * <code>bool use_max_capture_size_for_take_picture = 55;</code>
         */
        public Builder setUseMaxCaptureSizeForTakePicture(boolean value) {
            copyOnWrite();
            // Stored under field 55, the last field that writeTo emits.
            instance.setUseMaxCaptureSizeForTakePicture(value);
            return this;
        }
        /**
         * <pre>
         * 使用摄像头支持的最大拍照size进行拍照，默认false，仅android使用
         * </pre>
         *
         * <code>bool use_max_capture_size_for_take_picture = 55;</code>
         */
        public Builder clearUseMaxCaptureSizeForTakePicture() {
            copyOnWrite();
            instance.clearUseMaxCaptureSizeForTakePicture();
            return this;
        }

    }
    @Override
    @SuppressWarnings("CheckReturnValue")
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // The lite runtime calls this one switch for each of its needs, and each case returns what
        // the runtime expects for that request. A MethodToInvoke value with no case here reaches
        // the UnsupportedOperationException at the bottom.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Returns a new, all-unset message. Builders and the parser start from one of
                // these, never from DEFAULT_INSTANCE itself.
                return new com.kwai.camerasdk.models.DaenerysCaptureConfig();
            }
            case IS_INITIALIZED: {
                // A non-null result reports success; the message has no required fields to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing: there are no repeated or map fields, only scalar fields
                // and one nested message reference.
                return null;
            }
            case NEW_BUILDER: {
                // The base class asks for this when it creates a builder for this type.
                return new Builder();
            }
            case VISIT: {
                // Used for both merging and comparison: each visit call receives this field's
                // presence flag and value and the other message's flag and value, and its result
                // is stored back. For booleans the value is its own flag, so under a merge a false
                // in other never overwrites a true here.
                Visitor visitor = (Visitor) arg0;
                com.kwai.camerasdk.models.DaenerysCaptureConfig other = (com.kwai.camerasdk.models.DaenerysCaptureConfig) arg1;
                useFrontCamera_ = visitor.visitBoolean(useFrontCamera_,
                        useFrontCamera_, other.useFrontCamera_, other.useFrontCamera_);
                // Presence for ints means non-zero: under a merge, this 1280 with other 0 keeps
                // 1280, while other 720 gives 720.
                resolutionWidth_ = visitor.visitInt(resolutionWidth_ != 0,
                        resolutionWidth_, other.resolutionWidth_ != 0, other.resolutionWidth_);
                resolutionHeight_ = visitor.visitInt(resolutionHeight_ != 0,
                        resolutionHeight_, other.resolutionHeight_ != 0, other.resolutionHeight_);
                resolutionMaxPreviewSize_ = visitor.visitInt(resolutionMaxPreviewSize_ != 0,
                        resolutionMaxPreviewSize_, other.resolutionMaxPreviewSize_ != 0, other.resolutionMaxPreviewSize_);
                resolutionMinPreviewSize_ = visitor.visitInt(resolutionMinPreviewSize_ != 0,
                        resolutionMinPreviewSize_, other.resolutionMinPreviewSize_ != 0, other.resolutionMinPreviewSize_);
                targetFps_ = visitor.visitInt(targetFps_ != 0,
                        targetFps_, other.targetFps_ != 0, other.targetFps_);
                sampleRate_ = visitor.visitInt(sampleRate_ != 0,
                        sampleRate_, other.sampleRate_ != 0, other.sampleRate_);
                channelCount_ = visitor.visitInt(channelCount_ != 0,
                        channelCount_, other.channelCount_ != 0, other.channelCount_);
                bytesPerSample_ = visitor.visitInt(bytesPerSample_ != 0,
                        bytesPerSample_, other.bytesPerSample_ != 0, other.bytesPerSample_);
                cameraApiVersion_ = visitor.visitInt(cameraApiVersion_ != 0,
                        cameraApiVersion_, other.cameraApiVersion_ != 0, other.cameraApiVersion_);
                enableFaceDetectAutoExposure_ = visitor.visitBoolean(enableFaceDetectAutoExposure_,
                        enableFaceDetectAutoExposure_, other.enableFaceDetectAutoExposure_, other.enableFaceDetectAutoExposure_);
                capturePictureWidth_ = visitor.visitInt(capturePictureWidth_ != 0,
                        capturePictureWidth_, other.capturePictureWidth_ != 0, other.capturePictureWidth_);
                capturePictureHeight_ = visitor.visitInt(capturePictureHeight_ != 0,
                        capturePictureHeight_, other.capturePictureHeight_ != 0, other.capturePictureHeight_);
                automaticallyManagerStabilizationMode_ = visitor.visitBoolean(automaticallyManagerStabilizationMode_,
                        automaticallyManagerStabilizationMode_, other.automaticallyManagerStabilizationMode_, other.automaticallyManagerStabilizationMode_);
                enableSmoothAutoFocus_ = visitor.visitBoolean(enableSmoothAutoFocus_,
                        enableSmoothAutoFocus_, other.enableSmoothAutoFocus_, other.enableSmoothAutoFocus_);
                resolutionCaptureWidth_ = visitor.visitInt(resolutionCaptureWidth_ != 0,
                        resolutionCaptureWidth_, other.resolutionCaptureWidth_ != 0, other.resolutionCaptureWidth_);
                resolutionCaptureHeight_ = visitor.visitInt(resolutionCaptureHeight_ != 0,
                        resolutionCaptureHeight_, other.resolutionCaptureHeight_ != 0, other.resolutionCaptureHeight_);
                preferPhotoPreset_ = visitor.visitBoolean(preferPhotoPreset_,
                        preferPhotoPreset_, other.preferPhotoPreset_, other.preferPhotoPreset_);
                enableCaptureImageUseZeroShutterLagIfSupport_ = visitor.visitBoolean(enableCaptureImageUseZeroShutterLagIfSupport_,
                        enableCaptureImageUseZeroShutterLagIfSupport_, other.enableCaptureImageUseZeroShutterLagIfSupport_, other.enableCaptureImageUseZeroShutterLagIfSupport_);
                enableRecordingHintForFrontCamera_ = visitor.visitBoolean(enableRecordingHintForFrontCamera_,
                        enableRecordingHintForFrontCamera_, other.enableRecordingHintForFrontCamera_, other.enableRecordingHintForFrontCamera_);
                enableRecordingHintForBackCamera_ = visitor.visitBoolean(enableRecordingHintForBackCamera_,
                        enableRecordingHintForBackCamera_, other.enableRecordingHintForBackCamera_, other.enableRecordingHintForBackCamera_);
                // Floats use != 0F as presence, so -0F in other counts as absent and does not
                // overwrite this value.
                lowLightDetectThreshold_ = visitor.visitFloat(lowLightDetectThreshold_ != 0F,
                        lowLightDetectThreshold_, other.lowLightDetectThreshold_ != 0F, other.lowLightDetectThreshold_);
                enableIosFaceMetadataOutput_ = visitor.visitBoolean(enableIosFaceMetadataOutput_,
                        enableIosFaceMetadataOutput_, other.enableIosFaceMetadataOutput_, other.enableIosFaceMetadataOutput_);
                disableSetAdaptedCameraFps_ = visitor.visitBoolean(disableSetAdaptedCameraFps_,
                        disableSetAdaptedCameraFps_, other.disableSetAdaptedCameraFps_, other.disableSetAdaptedCameraFps_);
                targetMinFps_ = visitor.visitInt(targetMinFps_ != 0,
                        targetMinFps_, other.targetMinFps_ != 0, other.targetMinFps_);
                // Enum fields count as present when the raw number is non-zero, so under a merge
                // an other value of 0 leaves this field unchanged.
                aspectRatio_ = visitor.visitInt(aspectRatio_ != 0,
                        aspectRatio_, other.aspectRatio_ != 0, other.aspectRatio_);
                captureStabilizationModeForBackCamera_ = visitor.visitInt(captureStabilizationModeForBackCamera_ != 0,
                        captureStabilizationModeForBackCamera_, other.captureStabilizationModeForBackCamera_ != 0, other.captureStabilizationModeForBackCamera_);
                captureStabilizationModeForFrontCamera_ = visitor.visitInt(captureStabilizationModeForFrontCamera_ != 0,
                        captureStabilizationModeForFrontCamera_, other.captureStabilizationModeForFrontCamera_ != 0, other.captureStabilizationModeForFrontCamera_);
                cameraStreamTypeForBackCamera_ = visitor.visitInt(cameraStreamTypeForBackCamera_ != 0,
                        cameraStreamTypeForBackCamera_, other.cameraStreamTypeForBackCamera_ != 0, other.cameraStreamTypeForBackCamera_);
                cameraStreamTypeForFrontCamera_ = visitor.visitInt(cameraStreamTypeForFrontCamera_ != 0,
                        cameraStreamTypeForFrontCamera_, other.cameraStreamTypeForFrontCamera_ != 0, other.cameraStreamTypeForFrontCamera_);
                aspectRatioNum_ = visitor.visitInt(aspectRatioNum_ != 0,
                        aspectRatioNum_, other.aspectRatioNum_ != 0, other.aspectRatioNum_);
                aspectRatioDen_ = visitor.visitInt(aspectRatioDen_ != 0,
                        aspectRatioDen_, other.aspectRatioDen_ != 0, other.aspectRatioDen_);
                // visitMessage receives both references. Under a merge, two non-null configs are
                // combined field by field, and when one side is null the other side's reference is
                // used.
                presetConfig_ = visitor.visitMessage(presetConfig_, other.presetConfig_);
                enableHdr_ = visitor.visitBoolean(enableHdr_,
                        enableHdr_, other.enableHdr_, other.enableHdr_);
                enableTimeStampCorrect_ = visitor.visitBoolean(enableTimeStampCorrect_,
                        enableTimeStampCorrect_, other.enableTimeStampCorrect_, other.enableTimeStampCorrect_);
                useYuvOutputForCamera2TakePicture_ = visitor.visitBoolean(useYuvOutputForCamera2TakePicture_,
                        useYuvOutputForCamera2TakePicture_, other.useYuvOutputForCamera2TakePicture_, other.useYuvOutputForCamera2TakePicture_);
                frontCaptureDeviceType_ = visitor.visitInt(frontCaptureDeviceType_ != 0,
                        frontCaptureDeviceType_, other.frontCaptureDeviceType_ != 0, other.frontCaptureDeviceType_);
                backCaptureDeviceType_ = visitor.visitInt(backCaptureDeviceType_ != 0,
                        backCaptureDeviceType_, other.backCaptureDeviceType_ != 0, other.backCaptureDeviceType_);
                preferFrontZoomFactor_ = visitor.visitFloat(preferFrontZoomFactor_ != 0F,
                        preferFrontZoomFactor_, other.preferFrontZoomFactor_ != 0F, other.preferFrontZoomFactor_);
                preferBackZoomFactor_ = visitor.visitFloat(preferBackZoomFactor_ != 0F,
                        preferBackZoomFactor_, other.preferBackZoomFactor_ != 0F, other.preferBackZoomFactor_);
                takePictureWithoutExif_ = visitor.visitBoolean(takePictureWithoutExif_,
                        takePictureWithoutExif_, other.takePictureWithoutExif_, other.takePictureWithoutExif_);
                edgeMode_ = visitor.visitInt(edgeMode_ != 0,
                        edgeMode_, other.edgeMode_ != 0, other.edgeMode_);
                changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = visitor.visitBoolean(changeFocusModeToContinuousVideoWhenManuallyFocusDone_,
                        changeFocusModeToContinuousVideoWhenManuallyFocusDone_, other.changeFocusModeToContinuousVideoWhenManuallyFocusDone_, other.changeFocusModeToContinuousVideoWhenManuallyFocusDone_);
                maxSystemTakePictureTimeMs_ = visitor.visitInt(maxSystemTakePictureTimeMs_ != 0,
                        maxSystemTakePictureTimeMs_, other.maxSystemTakePictureTimeMs_ != 0, other.maxSystemTakePictureTimeMs_);
                systemTakePictureFallbackThresholdTimeMs_ = visitor.visitInt(systemTakePictureFallbackThresholdTimeMs_ != 0,
                        systemTakePictureFallbackThresholdTimeMs_, other.systemTakePictureFallbackThresholdTimeMs_ != 0, other.systemTakePictureFallbackThresholdTimeMs_);
                forbidSystemTakePicture_ = visitor.visitBoolean(forbidSystemTakePicture_,
                        forbidSystemTakePicture_, other.forbidSystemTakePicture_, other.forbidSystemTakePicture_);
                targetFpsForFrameFilter_ = visitor.visitInt(targetFpsForFrameFilter_ != 0,
                        targetFpsForFrameFilter_, other.targetFpsForFrameFilter_ != 0, other.targetFpsForFrameFilter_);
                disableStabilization_ = visitor.visitBoolean(disableStabilization_,
                        disableStabilization_, other.disableStabilization_, other.disableStabilization_);
                mirrorFrontCamera_ = visitor.visitBoolean(mirrorFrontCamera_,
                        mirrorFrontCamera_, other.mirrorFrontCamera_, other.mirrorFrontCamera_);
                useAspectRatioForTakePicture_ = visitor.visitBoolean(useAspectRatioForTakePicture_,
                        useAspectRatioForTakePicture_, other.useAspectRatioForTakePicture_, other.useAspectRatioForTakePicture_);
                frontCameraUsePhotoOutputOnIOS_ = visitor.visitBoolean(frontCameraUsePhotoOutputOnIOS_,
                        frontCameraUsePhotoOutputOnIOS_, other.frontCameraUsePhotoOutputOnIOS_, other.frontCameraUsePhotoOutputOnIOS_);
                useMaxCaptureSizeForTakePicture_ = visitor.visitBoolean(useMaxCaptureSizeForTakePicture_,
                        useMaxCaptureSizeForTakePicture_, other.useMaxCaptureSizeForTakePicture_, other.useMaxCaptureSizeForTakePicture_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {

                }
                // Returns this, the instance the visit wrote into.
                return this;
            }
            case MERGE_FROM_STREAM: {
                // arg0 and arg1 carry the input and the registry. Fields are read into this
                // instance in place, so parsing onto an instance that already has values merges:
                // scalars take the last value seen, and presetConfig_ is combined.
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at end of input, which ends the loop. Other tags are
                        // field number * 8 + wire type, so 16 is field 2 as a varint and 205 is
                        // field 25 as a fixed 32-bit value.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // A tag with no case of its own, such as 80 for field 10, is
                                // skipped and its bytes are dropped. skipField returns false only
                                // for an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // In Java the order of cases in a switch has no effect, so default
                            // sitting above the numbered cases changes nothing.
                            case 8: {

                                // A repeated field 1 simply overwrites, so the last occurrence on
                                // the wire wins.
                                useFrontCamera_ = input.readBool();
                                break;
                            }
                            case 16: {

                                // readInt32 reads a varint and keeps its low 32 bits, so a
                                // ten-byte negative encoding comes back as the original negative
                                // int.
                                resolutionWidth_ = input.readInt32();
                                break;
                            }
                            case 24: {

                                resolutionHeight_ = input.readInt32();
                                break;
                            }
                            case 32: {

                                resolutionMaxPreviewSize_ = input.readInt32();
                                break;
                            }
                            case 40: {

                                resolutionMinPreviewSize_ = input.readInt32();
                                break;
                            }
                            case 48: {

                                targetFps_ = input.readInt32();
                                break;
                            }
                            case 56: {

                                sampleRate_ = input.readInt32();
                                break;
                            }
                            case 64: {

                                channelCount_ = input.readInt32();
                                break;
                            }
                            case 72: {

                                bytesPerSample_ = input.readInt32();
                                break;
                            }
                            case 88: {
                                // The raw number is stored without checking it against
                                // CameraApiVersion, so an unknown value survives and writeTo
                                // writes it back unchanged.
                                int rawValue = input.readEnum();

                                cameraApiVersion_ = rawValue;
                                break;
                            }
                            case 96: {

                                enableFaceDetectAutoExposure_ = input.readBool();
                                break;
                            }
                            case 104: {

                                capturePictureWidth_ = input.readInt32();
                                break;
                            }
                            case 112: {

                                capturePictureHeight_ = input.readInt32();
                                break;
                            }
                            case 120: {

                                automaticallyManagerStabilizationMode_ = input.readBool();
                                break;
                            }
                            case 128: {

                                enableSmoothAutoFocus_ = input.readBool();
                                break;
                            }
                            case 144: {

                                resolutionCaptureWidth_ = input.readInt32();
                                break;
                            }
                            case 152: {

                                resolutionCaptureHeight_ = input.readInt32();
                                break;
                            }
                            case 168: {

                                preferPhotoPreset_ = input.readBool();
                                break;
                            }
                            case 176: {

                                enableCaptureImageUseZeroShutterLagIfSupport_ = input.readBool();
                                break;
                            }
                            case 184: {

                                enableRecordingHintForFrontCamera_ = input.readBool();
                                break;
                            }
                            case 192: {

                                enableRecordingHintForBackCamera_ = input.readBool();
                                break;
                            }
                            case 205: {

                                // readFloat takes exactly four little-endian bytes. The same field
                                // sent as a varint would arrive under tag 200, hit the default
                                // branch and be skipped.
                                lowLightDetectThreshold_ = input.readFloat();
                                break;
                            }
                            case 208: {

                                enableIosFaceMetadataOutput_ = input.readBool();
                                break;
                            }
                            case 216: {

                                disableSetAdaptedCameraFps_ = input.readBool();
                                break;
                            }
                            case 224: {

                                targetMinFps_ = input.readInt32();
                                break;
                            }
                            case 232: {
                                // Same raw storage as the other enum cases: a number unknown to
                                // AspectRatio is kept as it is.
                                int rawValue = input.readEnum();

                                aspectRatio_ = rawValue;
                                break;
                            }
                            case 240: {
                                int rawValue = input.readEnum();

                                captureStabilizationModeForBackCamera_ = rawValue;
                                break;
                            }
                            case 248: {
                                int rawValue = input.readEnum();

                                captureStabilizationModeForFrontCamera_ = rawValue;
                                break;
                            }
                            case 256: {
                                int rawValue = input.readEnum();

                                cameraStreamTypeForBackCamera_ = rawValue;
                                break;
                            }
                            case 264: {
                                int rawValue = input.readEnum();

                                cameraStreamTypeForFrontCamera_ = rawValue;
                                break;
                            }
                            case 272: {

                                aspectRatioNum_ = input.readInt32();
                                break;
                            }
                            case 280: {

                                aspectRatioDen_ = input.readInt32();
                                break;
                            }
                            case 290: {
                                // If a config has already been read, it is turned into a builder
                                // before the next occurrence is parsed, so two field-36 entries
                                // combine instead of the second replacing the first.
                                DaenerysCapturePresetConfig.Builder subBuilder = null;
                                if (presetConfig_ != null) {
                                    subBuilder = presetConfig_.toBuilder();
                                }
                                // readMessage reads the length prefix and then one complete nested
                                // message through DaenerysCapturePresetConfig's parser, passing
                                // the registry along.
                                presetConfig_ = input.readMessage(DaenerysCapturePresetConfig.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    // The newly read config is merged on top of the earlier one:
                                    // its set fields win, and the others keep the first
                                    // occurrence's values.
                                    subBuilder.mergeFrom(presetConfig_);
                                    presetConfig_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 296: {

                                enableHdr_ = input.readBool();
                                break;
                            }
                            case 304: {

                                enableTimeStampCorrect_ = input.readBool();
                                break;
                            }
                            case 312: {

                                useYuvOutputForCamera2TakePicture_ = input.readBool();
                                break;
                            }
                            case 320: {
                                // The raw front device number is stored unchecked and maps to
                                // UNRECOGNIZED in getFrontCaptureDeviceType when it is unknown.
                                int rawValue = input.readEnum();

                                frontCaptureDeviceType_ = rawValue;
                                break;
                            }
                            case 328: {
                                int rawValue = input.readEnum();

                                backCaptureDeviceType_ = rawValue;
                                break;
                            }
                            case 341: {

                                // Tag 341 is 42 * 8 + 5, a fixed 32-bit value; tag 349 below is
                                // field 43 encoded the same way.
                                preferFrontZoomFactor_ = input.readFloat();
                                break;
                            }
                            case 349: {

                                preferBackZoomFactor_ = input.readFloat();
                                break;
                            }
                            case 352: {

                                takePictureWithoutExif_ = input.readBool();
                                break;
                            }
                            case 360: {
                                int rawValue = input.readEnum();

                                edgeMode_ = rawValue;
                                break;
                            }
                            case 368: {

                                changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = input.readBool();
                                break;
                            }
                            case 376: {

                                maxSystemTakePictureTimeMs_ = input.readInt32();
                                break;
                            }
                            case 384: {

                                systemTakePictureFallbackThresholdTimeMs_ = input.readInt32();
                                break;
                            }
                            case 392: {

                                forbidSystemTakePicture_ = input.readBool();
                                break;
                            }
                            case 400: {

                                targetFpsForFrameFilter_ = input.readInt32();
                                break;
                            }
                            case 408: {

                                disableStabilization_ = input.readBool();
                                break;
                            }
                            case 416: {

                                mirrorFrontCamera_ = input.readBool();
                                break;
                            }
                            case 424: {

                                useAspectRatioForTakePicture_ = input.readBool();
                                break;
                            }
                            case 432: {

                                frontCameraUsePhotoOutputOnIOS_ = input.readBool();
                                break;
                            }
                            case 440: {

                                // Tag 440 is 55 * 8 + 0, the highest tag this loop recognizes.
                                useMaxCaptureSizeForTakePicture_ = input.readBool();
                                break;
                            }

                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so a parse error leaves
                    // wrapped in a RuntimeException. setUnfinishedMessage attaches this partly
                    // filled instance, so the fields read before the error can still be inspected.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Any other I/O failure becomes an InvalidProtocolBufferException carrying
                    // only the message text, and is then wrapped the same way.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // The parse case has no return after its try block, so a completed parse falls through
            // to here and returns DEFAULT_INSTANCE, while the data it read stays in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // GET_MEMOIZED_IS_INITIALIZED always answers 1, so there is nothing to remember and
            // the value passed in is ignored.
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is tested once without a lock and
                // again under the class lock, so concurrent first calls create only one parser.
                if (PARSER == null) {    synchronized (com.kwai.camerasdk.models.DaenerysCaptureConfig.class) {
                        if (PARSER == null) {
                            // The parser makes each new message from DEFAULT_INSTANCE through
                            // NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM.
                            PARSER = new DefaultInstanceBasedParser<com.kwai.camerasdk.models.DaenerysCaptureConfig>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke value that has no case above.
        throw new UnsupportedOperationException();
    }


    /**
     * The shared, all-unset instance that serves as the prototype for parsing, for new builders
     * and for getDefaultInstance. It is made immutable once in the static block, and builders copy
     * from it rather than writing into it.
     */
    private static final com.kwai.camerasdk.models.DaenerysCaptureConfig DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new com.kwai.camerasdk.models.DaenerysCaptureConfig();
        // makeImmutable runs the MAKE_IMMUTABLE case, which has nothing to freeze in this class.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.kwai.camerasdk.models.DaenerysCaptureConfig getDefaultInstance() {
        // Returns the same shared object on every call, so comparing against it by reference is
        // reliable.
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in GET_PARSER. Being volatile, a thread that sees it non-null also sees the
     * parser fully constructed.
     */
    private static volatile com.google.protobuf.Parser<DaenerysCaptureConfig> PARSER;

    public static com.google.protobuf.Parser<com.kwai.camerasdk.models.DaenerysCaptureConfig> parser() {
        // getParserForType goes through the GET_PARSER case, so the first call here creates
        // PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
