// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CameraOutputDataType implements Internal.EnumLite {
    kCameraOutputDataTypeYuv(0),
    kCameraOutputDataTypeBothYuvAndTexture(1),
    kCameraOutputDataTypeTexture(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<CameraOutputDataType> internalValueMap = new Internal.EnumLiteMap<CameraOutputDataType>() {
        public CameraOutputDataType findValueByNumber(int number) { return CameraOutputDataType.forNumber(number); }
    };
    private final int value;

    CameraOutputDataType(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static CameraOutputDataType valueOf(int value) { return forNumber(value); }

    public static CameraOutputDataType forNumber(int value) {
        switch (value) {
            case 0: return kCameraOutputDataTypeYuv;
            case 1: return kCameraOutputDataTypeBothYuvAndTexture;
            case 2: return kCameraOutputDataTypeTexture;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<CameraOutputDataType> internalGetValueMap() { return internalValueMap; }
}
