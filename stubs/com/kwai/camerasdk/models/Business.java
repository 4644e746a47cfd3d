// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum Business implements Internal.EnumLite {
    kBusinessUnknown(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<Business> internalValueMap = new Internal.EnumLiteMap<Business>() {
        public Business findValueByNumber(int number) { return Business.forNumber(number); }
    };
    private final int value;

    Business(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static Business valueOf(int value) { return forNumber(value); }

    public static Business forNumber(int value) {
        switch (value) {
            case 0: return kBusinessUnknown;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<Business> internalGetValueMap() { return internalValueMap; }
}
