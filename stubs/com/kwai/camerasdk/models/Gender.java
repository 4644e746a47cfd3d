// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum Gender implements Internal.EnumLite {
    kGenderUnknown(0),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<Gender> internalValueMap = new Internal.EnumLiteMap<Gender>() {
        public Gender findValueByNumber(int number) { return Gender.forNumber(number); }
    };
    private final int value;

    Gender(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static Gender valueOf(int value) { return forNumber(value); }

    public static Gender forNumber(int value) {
        switch (value) {
            case 0: return kGenderUnknown;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<Gender> internalGetValueMap() { return internalValueMap; }
}
