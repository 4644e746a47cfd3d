// Stands in for the PhotoCrop library's Edge (com.albinmathew.photocrop, served only from GitHub /
// JitPack, not by the registry here), written from what the crop screen and its overlay use.
package com.albinmathew.photocrop.cropoverlay.edge;

/**
 * The four edges of the crop window. Each holds its current coordinate in the overlay's pixels
 * (x for LEFT/RIGHT, y for TOP/BOTTOM); there is one crop window on screen at a time.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }
}
