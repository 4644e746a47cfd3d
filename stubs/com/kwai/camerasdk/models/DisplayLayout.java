// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DisplayLayout implements Internal.EnumLite {
    LAYOUT_NONE(0),
    CENTER(1),
    FIX_WIDTH_HEIGHT(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<DisplayLayout> internalValueMap = new Internal.EnumLiteMap<DisplayLayout>() {
        public DisplayLayout findValueByNumber(int number) { return DisplayLayout.forNumber(number); }
    };
    private final int value;

    DisplayLayout(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static DisplayLayout valueOf(int value) { return forNumber(value); }

    public static DisplayLayout forNumber(int value) {
        switch (value) {
            case 0: return LAYOUT_NONE;
            case 1: return CENTER;
            case 2: return FIX_WIDTH_HEIGHT;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DisplayLayout> internalGetValueMap() { return internalValueMap; }
}
