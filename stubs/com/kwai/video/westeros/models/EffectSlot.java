// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

public enum EffectSlot {
    kEffectSlotMain;
    public int getNumber() { return ordinal(); }
}
