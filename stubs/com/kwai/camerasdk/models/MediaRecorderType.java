// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum MediaRecorderType implements Internal.EnumLite {
    kMain(0),
    kRaw(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<MediaRecorderType> internalValueMap = new Internal.EnumLiteMap<MediaRecorderType>() {
        public MediaRecorderType findValueByNumber(int number) { return MediaRecorderType.forNumber(number); }
    };
    private final int value;

    MediaRecorderType(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static MediaRecorderType valueOf(int value) { return forNumber(value); }

    public static MediaRecorderType forNumber(int value) {
        switch (value) {
            case 0: return kMain;
            case 1: return kRaw;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<MediaRecorderType> internalGetValueMap() { return internalValueMap; }
}
