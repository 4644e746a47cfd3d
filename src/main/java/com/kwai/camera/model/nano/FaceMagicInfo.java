/*
 * Defines four named integer codes, 0 through 3, with Rotate 2 and Radial 3.
 */
package com.kwai.camera.model.nano;

public interface FaceMagicInfo {
    public static final int General = 0;
    public static final int Motion = 1;
    public static final int Radial = 3;
    public static final int Rotate = 2;
}
