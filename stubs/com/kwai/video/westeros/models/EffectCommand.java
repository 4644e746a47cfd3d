// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

/** One command to the effect engine: its type and the values set for it. */
public final class EffectCommand {
    private final java.util.Map<String, Object> values;
    private final EffectCommandType commandType;

    private EffectCommand(Builder b) { values = new java.util.HashMap<>(b.values); commandType = b.commandType; }

    public EffectCommandType getCommandType() { return commandType; }
    /** The value a setter stored, by the setter's name less "set" (e.g. "CustomTriggerType"). */
    public Object getValue(String name) { return values.get(name); }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final java.util.Map<String, Object> values = new java.util.HashMap<>();
        private EffectCommandType commandType;
        private Builder put(String k, Object v) { values.put(k, v); return this; }
        /**
         * setCommandType and setFilterBasicAdjustType store a null as given, and build() accepts
         * it; a protobuf-generated builder, whose newBuilder and getNumber style these classes
         * follow, throws NullPointerException for a null enum value.
         */
        public Builder setCommandType(EffectCommandType t) { commandType = t; return this; }
        public Builder setCustomTriggerType(int v) { return put("CustomTriggerType", v); }
        public Builder setShouldUseFacemask(boolean v) { return put("ShouldUseFacemask", v); }
        public Builder setFilterBasicAdjustType(FilterBasicAdjustType v) { return put("FilterBasicAdjustType", v); }
        public Builder setBasicAdjustIntensity(float v) { return put("BasicAdjustIntensity", v); }
        public Builder setMakeupIntensity(float v) { return put("MakeupIntensity", v); }
        public Builder setLookupIntensity(float v) { return put("LookupIntensity", v); }
        public Builder setClarityIntensity(float v) { return put("ClarityIntensity", v); }
        public Builder setDeformIndensity(float v) { return put("DeformIndensity", v); }
        public Builder setDeformMode(int v) { return put("DeformMode", v); }
        public Builder setEffectIntensity(float v) { return put("EffectIntensity", v); }
        public Builder setEvenSkinIntensity(float v) { return put("EvenSkinIntensity", v); }
        public Builder setEyeBagRemoveIntensity(float v) { return put("EyeBagRemoveIntensity", v); }
        public Builder setEyeBrightenIntensity(float v) { return put("EyeBrightenIntensity", v); }
        public Builder setHairSofteningStrength(float v) { return put("HairSofteningStrength", v); }
        public Builder setTeethBrightenIntensity(float v) { return put("TeethBrightenIntensity", v); }
        public Builder setWrinkleRemoveIntensity(float v) { return put("WrinkleRemoveIntensity", v); }
        public Builder setSoften(float v) { return put("Soften", v); }
        public Builder setBright(float v) { return put("Bright", v); }
        public EffectCommand build() { return new EffectCommand(this); }
    }
}
