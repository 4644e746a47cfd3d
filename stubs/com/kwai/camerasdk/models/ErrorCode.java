// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum ErrorCode implements Internal.EnumLite {
    OK(0),
    AUDIO_MICROPHONE_OPEN_FAILED(1),
    AUDIO_DEVICE_READ_ERROR(2),
    CAMERA_CAPTURE_IMAGE_MEDIA_RECORDER_NULL_ERROR(3),
    CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR(4),
    CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED(5),
    CAMERA_CAPTURE_IMAGE_NATIVE_CAPTURE_ONE_VIDEO_FRAME_ERROR(6),
    CAMERA_CAPTURE_IMAGE_SYSTIME_TAKE_PICTURE_TIME_OUT_ERROR(7),
    CAMERA_VIVO_ERROR(8),
    CAMERA_VIVO_CAMERA_USE_ERROR(9),
    CAMERA_KIT_ERROR(10),
    CAMERA_2_PREVIEW_EXCEPTION_FAILED(11),
    CAMERA_2_SENSOR_TIME_STAMP_ERROR(12),
    CAMERA_2_PTS_ERROR(13),
    CAMERA_GET_CHARACTERISTICS_FAILED(14),
    CAMERA_OPEN_FAILED(15),
    CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED(16),
    CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED(17),
    CAMERA_2_CREATE_CAPTURE_SESSION_FAILED(18),
    CAMERA_2_SET_CAPTURE_REQUEST_FAILED(19),
    CAMREA_2_ONERROR(20),
    CAMERA_DISCONNECTED(21),
    CAMERA_UNIT_ERROR(22),
    CAMERA_UNIT_AUTHENTICATION_FAILED(23),
    CAMERA_UNIT_SENSOR_TIME_STAMP_ERROR(24),
    CAMERA_UNIT_PTS_ERROR(25),
    CAMERA_START_PREVIEW_FAILED(26),
    CAMERA_CAPTURE_IMAGE_BITMAP_OOM_FAILED(27),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ErrorCode> internalValueMap = new Internal.EnumLiteMap<ErrorCode>() {
        public ErrorCode findValueByNumber(int number) { return ErrorCode.forNumber(number); }
    };
    private final int value;

    ErrorCode(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static ErrorCode valueOf(int value) { return forNumber(value); }

    public static ErrorCode forNumber(int value) {
        switch (value) {
            case 0: return OK;
            case 1: return AUDIO_MICROPHONE_OPEN_FAILED;
            case 2: return AUDIO_DEVICE_READ_ERROR;
            case 3: return CAMERA_CAPTURE_IMAGE_MEDIA_RECORDER_NULL_ERROR;
            case 4: return CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR;
            case 5: return CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED;
            case 6: return CAMERA_CAPTURE_IMAGE_NATIVE_CAPTURE_ONE_VIDEO_FRAME_ERROR;
            case 7: return CAMERA_CAPTURE_IMAGE_SYSTIME_TAKE_PICTURE_TIME_OUT_ERROR;
            case 8: return CAMERA_VIVO_ERROR;
            case 9: return CAMERA_VIVO_CAMERA_USE_ERROR;
            case 10: return CAMERA_KIT_ERROR;
            case 11: return CAMERA_2_PREVIEW_EXCEPTION_FAILED;
            case 12: return CAMERA_2_SENSOR_TIME_STAMP_ERROR;
            case 13: return CAMERA_2_PTS_ERROR;
            case 14: return CAMERA_GET_CHARACTERISTICS_FAILED;
            case 15: return CAMERA_OPEN_FAILED;
            case 16: return CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED;
            case 17: return CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED;
            case 18: return CAMERA_2_CREATE_CAPTURE_SESSION_FAILED;
            case 19: return CAMERA_2_SET_CAPTURE_REQUEST_FAILED;
            case 20: return CAMREA_2_ONERROR;
            case 21: return CAMERA_DISCONNECTED;
            case 22: return CAMERA_UNIT_ERROR;
            case 23: return CAMERA_UNIT_AUTHENTICATION_FAILED;
            case 24: return CAMERA_UNIT_SENSOR_TIME_STAMP_ERROR;
            case 25: return CAMERA_UNIT_PTS_ERROR;
            case 26: return CAMERA_START_PREVIEW_FAILED;
            case 27: return CAMERA_CAPTURE_IMAGE_BITMAP_OOM_FAILED;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<ErrorCode> internalGetValueMap() { return internalValueMap; }
}
