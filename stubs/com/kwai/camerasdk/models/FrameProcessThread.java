// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum FrameProcessThread implements Internal.EnumLite {
    kCameraFrameProcessThread(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<FrameProcessThread> internalValueMap = new Internal.EnumLiteMap<FrameProcessThread>() {
        public FrameProcessThread findValueByNumber(int number) { return FrameProcessThread.forNumber(number); }
    };
    private final int value;

    FrameProcessThread(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static FrameProcessThread valueOf(int value) { return forNumber(value); }

    public static FrameProcessThread forNumber(int value) {
        switch (value) {
            case 0: return kCameraFrameProcessThread;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<FrameProcessThread> internalGetValueMap() { return internalValueMap; }
}
