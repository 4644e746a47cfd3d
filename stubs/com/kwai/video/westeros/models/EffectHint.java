// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

public enum EffectHint {
    kEffectHintNone;
    public int getNumber() { return ordinal(); }
}
