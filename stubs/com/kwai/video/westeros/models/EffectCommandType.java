// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

public enum EffectCommandType {
    kAdjustConfigLookupIntensity, kAdjustConfigMakeupIntensity, kAdjustHairSofteningStrength, kAppendCustomTrigger, kFilterBasicAdjust, kPause, kResume, kReset, kSetBright, kSetClarityIntensity, kSetDeformIntensity, kSetEvenSkinIntensity, kSetEyeBagRemove, kSetEyeBrighten, kSetHairDyeingIntensity, kSetMakeupIntensity, kSetMakeupResource, kSetSoften, kSetTeethBrighten, kSetWrinkleRemove, kShouldUseFaceMaskForBeautyMakeup, kShouldUseFaceMaskForDGMakeup, kBodySlimmingAdjust;
    public int getNumber() { return ordinal(); }
}
