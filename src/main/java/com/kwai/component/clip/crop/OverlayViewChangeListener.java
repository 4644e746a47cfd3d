/*
 * Receives crop-start notices and each updated crop rectangle from a crop overlay.
 */
package com.kwai.component.clip.crop;

import android.graphics.RectF;

public interface OverlayViewChangeListener {

    void onCropRectChanged(RectF cropRect);
    void onCropStarted();

}
