// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

/** Which effect kinds the face-magic engine may run. */
public final class EffectControl {
    private final Builder values;

    /**
     * The built control keeps the builder itself, so setter calls made on that builder after
     * build() still change what getEnableBeautifyEffect reports; a protobuf-generated message,
     * whose newBuilder style this class follows, copies its fields at build and cannot change
     * afterwards.
     */
    private EffectControl(Builder b) { values = b; }

    public boolean getEnableBeautifyEffect() { return values.enableBeautifyEffect; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private boolean enableBeautifyEffect, enableBasicAdjustEffect, enableEvenSkinEffect, enableBodySlimmingEffect,
            enableDeformEffect, enableRelightingEffect, enableLiquifyEffect, enableMakeupEffect, enableHairSofteningEffect,
            enableHairDyeingEffect, enableClarityEffect, enableOilPaintEffect;
        private BeautifyVersion beautifyVersion = BeautifyVersion.kBeautifyVersionDefault;
        public boolean getEnableBeautifyEffect() { return enableBeautifyEffect; }
        public void setEnableBeautifyEffect(boolean v) { enableBeautifyEffect = v; }
        public boolean getEnableBasicAdjustEffect() { return enableBasicAdjustEffect; }
        public void setEnableBasicAdjustEffect(boolean v) { enableBasicAdjustEffect = v; }
        public boolean getEnableEvenSkinEffect() { return enableEvenSkinEffect; }
        public void setEnableEvenSkinEffect(boolean v) { enableEvenSkinEffect = v; }
        public boolean getEnableBodySlimmingEffect() { return enableBodySlimmingEffect; }
        public void setEnableBodySlimmingEffect(boolean v) { enableBodySlimmingEffect = v; }
        public boolean getEnableDeformEffect() { return enableDeformEffect; }
        public void setEnableDeformEffect(boolean v) { enableDeformEffect = v; }
        public boolean getEnableRelightingEffect() { return enableRelightingEffect; }
        public void setEnableRelightingEffect(boolean v) { enableRelightingEffect = v; }
        public boolean getEnableLiquifyEffect() { return enableLiquifyEffect; }
        public void setEnableLiquifyEffect(boolean v) { enableLiquifyEffect = v; }
        public boolean getEnableMakeupEffect() { return enableMakeupEffect; }
        public void setEnableMakeupEffect(boolean v) { enableMakeupEffect = v; }
        public boolean getEnableHairSofteningEffect() { return enableHairSofteningEffect; }
        public void setEnableHairSofteningEffect(boolean v) { enableHairSofteningEffect = v; }
        public boolean getEnableHairDyeingEffect() { return enableHairDyeingEffect; }
        public void setEnableHairDyeingEffect(boolean v) { enableHairDyeingEffect = v; }
        public boolean getEnableClarityEffect() { return enableClarityEffect; }
        public void setEnableClarityEffect(boolean v) { enableClarityEffect = v; }
        public boolean getEnableOilPaintEffect() { return enableOilPaintEffect; }
        public void setEnableOilPaintEffect(boolean v) { enableOilPaintEffect = v; }
        public BeautifyVersion getBeautifyVersion() { return beautifyVersion; }
        public void setBeautifyVersion(BeautifyVersion v) { beautifyVersion = v; }
        public EffectControl build() { return new EffectControl(this); }
    }
}
