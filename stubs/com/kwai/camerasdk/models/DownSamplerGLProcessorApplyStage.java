// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): an enum of its models, only the values the code names.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DownSamplerGLProcessorApplyStage implements Internal.EnumLite {
    kApplyStageNone(0),
    kApplyStageTakePicture(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<DownSamplerGLProcessorApplyStage> internalValueMap = new Internal.EnumLiteMap<DownSamplerGLProcessorApplyStage>() {
        public DownSamplerGLProcessorApplyStage findValueByNumber(int number) { return DownSamplerGLProcessorApplyStage.forNumber(number); }
    };
    private final int value;

    DownSamplerGLProcessorApplyStage(int value) { this.value = value; }

    public final int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    @Deprecated
    public static DownSamplerGLProcessorApplyStage valueOf(int value) { return forNumber(value); }

    public static DownSamplerGLProcessorApplyStage forNumber(int value) {
        switch (value) {
            case 0: return kApplyStageNone;
            case 1: return kApplyStageTakePicture;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DownSamplerGLProcessorApplyStage> internalGetValueMap() { return internalValueMap; }
}
