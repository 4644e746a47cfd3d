// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.utils;

import android.hardware.Camera;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/** A width and a height. */
public class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) { this.width = width; this.height = height; }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int width() { return width; }
    public int height() { return height; }

    public static List<Resolution> fromCameraSizes(List<Camera.Size> sizes) {
        List<Resolution> out = new ArrayList<>();
        if (sizes != null) for (Camera.Size s : sizes) out.add(new Resolution(s.width, s.height));
        return out;
    }

    public static Resolution[] fromSizes(Size[] sizes) {
        if (sizes == null) return new Resolution[0];
        Resolution[] out = new Resolution[sizes.length];
        for (int i = 0; i < sizes.length; i++) out[i] = new Resolution(sizes[i].getWidth(), sizes[i].getHeight());
        return out;
    }

    public static Resolution[] fromSizeList(List<Size> sizes) {
        return fromSizes(sizes == null ? null : sizes.toArray(new Size[0]));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Resolution && ((Resolution) o).width == width && ((Resolution) o).height == height;
    }

    @Override
    public int hashCode() { return width * 31 + height; }

    @Override
    public String toString() { return width + "x" + height; }
}
