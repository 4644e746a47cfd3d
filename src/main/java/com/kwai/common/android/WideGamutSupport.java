package com.kwai.common.android;

import android.os.Build;

/** Decoding can ask for a colour space (ColorSpace and inPreferredColorSpace) from API 26. */
public final class WideGamutSupport {
    private WideGamutSupport() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
