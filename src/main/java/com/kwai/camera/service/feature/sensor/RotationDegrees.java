/*
 * Stateless singleton that converts a rotation code into a signed angle in degrees.
 */
package com.kwai.camera.service.feature.sensor;

public final class RotationDegrees {
    private static final int DEGREES_0 = 0;
    private static final int DEGREES_180 = 180;
    private static final int DEGREES_90 = 90;
    private static final int DEGREES_MINUS_90 = -90;
    public static final RotationDegrees INSTANCE = new RotationDegrees();

    private RotationDegrees() {
    }

    /**
     * Maps 0 to 0, 1 to -90, 2 to 90 and 3 to 180; any other code falls back to 0.
     */
    public final int toDegrees(int rotation) {
        if (rotation != 0) {
            return rotation != 1 ? (rotation != 2 ?
                    (rotation != 3 ? DEGREES_0 : DEGREES_180) : DEGREES_90) : DEGREES_MINUS_90;
        } else {
            return DEGREES_0;
        }
    }

}
