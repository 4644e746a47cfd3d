// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CameraApiVersion implements Internal.EnumLite {
    kAndroidCameraAuto(0),
    kAndroidCamera1(1),
    kAndroidCamera2(2),
    kAndroidCameraKit(3),
    kAndroidCameraUnit(4),
    kAndroidCameraVivo(5),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<CameraApiVersion> internalValueMap = new Internal.EnumLiteMap<CameraApiVersion>() {
        public CameraApiVersion findValueByNumber(int number) { return CameraApiVersion.forNumber(number); }
    };
    private final int value;

    CameraApiVersion(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static CameraApiVersion valueOf(int value) { return forNumber(value); }

    public static CameraApiVersion forNumber(int value) {
        switch (value) {
            case 0: return kAndroidCameraAuto;
            case 1: return kAndroidCamera1;
            case 2: return kAndroidCamera2;
            case 3: return kAndroidCameraKit;
            case 4: return kAndroidCameraUnit;
            case 5: return kAndroidCameraVivo;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<CameraApiVersion> internalGetValueMap() { return internalValueMap; }
}
