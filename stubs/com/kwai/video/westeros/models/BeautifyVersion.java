// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

public enum BeautifyVersion {
    kBeautifyVersionDefault;
    public int getNumber() { return ordinal(); }
    public static BeautifyVersion forNumber(int n) { return n >= 0 && n < values().length ? values()[n] : null; }
}
