// Stand-in for the FaceMagic AE2 native engine's effect handle (a native library no registry
// serves). The tree's wrappers Composition, EmptyWrapper, GroupLayer, ImageAsset, Keyframe,
// TextAsset and TextData only extend it through its no-argument constructor and call nothing else.
package com.kwai.FaceMagic.AE2;

public class EffectPtr {
}
