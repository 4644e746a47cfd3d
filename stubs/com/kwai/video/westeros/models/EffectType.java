// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

public enum EffectType {
    kEffectTypeBasicAdjust, kEffectTypeBeauty, kEffectTypeBodySlimming, kEffectTypeClarity, kEffectTypeDeform, kEffectTypeEvenSkin, kEffectTypeFaceMagic, kEffectTypeHairDyeing, kEffectTypeHairSoftening, kEffectTypeLiquify, kEffectTypeLookup, kEffectTypeMakeup, kEffectTypeRelighting;
    public int getNumber() { return ordinal(); }
}
