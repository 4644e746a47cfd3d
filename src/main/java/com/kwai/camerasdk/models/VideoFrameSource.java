/*
 * Maps the three frame source numbers 0, 1 and 2 to constants as a protocol buffer lite enum, with
 * UNRECOGNIZED standing for numbers outside them. forNumber turns a number into its constant, and
 * the nested value map hands that same lookup to the runtime. getNumber goes the other way and
 * refuses UNRECOGNIZED, whose -1 is never a real value.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum VideoFrameSource implements Internal.EnumLite {
    kFrameSourcePreview(0),
    kFrameSourceTakePicture(1),
    kFrameSourceEdit(2),
    UNRECOGNIZED(-1);
    
    /**
     * Plain int copies of the wire numbers, usable where a compile-time constant is needed, such
     * as switch cases.
     */
    public static final int kFrameSourceEdit_VALUE = 2;
    public static final int kFrameSourcePreview_VALUE = 0;
    public static final int kFrameSourceTakePicture_VALUE = 1;
    private static final Internal.EnumLiteMap<VideoFrameSource> internalValueMap = new InternalValueMap();
    private final int value;

    /**
     * Lets the runtime map a decoded number to a constant by delegating to forNumber.
     */
    static class InternalValueMap implements Internal.EnumLiteMap<VideoFrameSource> {
        InternalValueMap() {
        }

        public VideoFrameSource findValueByNumber(int number) {
            return VideoFrameSource.forNumber(number);
        }
    }

    public final int getNumber() {
        // Known constants return their stored number; UNRECOGNIZED has none to give and throws.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static VideoFrameSource forNumber(int value) {
        switch (value) {
            case 0:
                return kFrameSourcePreview;
            case 1:
                return kFrameSourceTakePicture;
            case 2:
                return kFrameSourceEdit;
            default:
                // Any other number, including -1, returns null rather than UNRECOGNIZED, so
                // callers must handle null.
                return null;
        }
    }

    public static Internal.EnumLiteMap<VideoFrameSource> internalGetValueMap() {
        return internalValueMap;
    }

    private VideoFrameSource(int value) {
        this.value = value;
    }

    @Deprecated
    public static VideoFrameSource valueOf(int value) {
        return forNumber(value);
    }
}
