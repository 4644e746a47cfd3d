/*
 * Crop geometry helpers. isRectInsideQuad probes four inset rect corners with isPointInQuad, which
 * tests each point against every edge of a four-point quad.
 */
package com.kwai.component.clip.crop;

import android.graphics.RectF;

public class RectUtils {
    public static boolean isRectInsideQuad(RectF rect, float[] quad) {
        // Only an empty quad is caught; one with 1 to 7 values throws
        // ArrayIndexOutOfBoundsException below.
        if (quad.length == 0) {
            return false;
        }
        // Probes sit 2 units inward: rect (0,0,10,10) tests (2,2), (8,2), (8,8) and (2,8).
        final float offset = 2;
        boolean c0 = isPointInQuad(rect.left + offset, rect.top + offset, quad);
        boolean c1 = isPointInQuad(rect.right - offset, rect.top + offset, quad);
        boolean c2 = isPointInQuad(rect.right - offset, rect.bottom - offset, quad);
        boolean c3 = isPointInQuad(rect.left + offset, rect.bottom - offset, quad);
        return c0 && c1 && c2 && c3;
    }

    public static float[] getCenterPoint(RectF rect) {
        return new float[] {rect.centerX(), rect.centerY()};
    }

    public static float[] rectToPoints(RectF rect) {
        return new float[] {rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    public static boolean isPointInQuad(float x, float y, float[] quad) {
        final float x0 = quad[0];
        final float y0 = quad[1];
        final float x1 = quad[2];
        final float y1 = quad[3];
        final float x2 = quad[4];
        final float y2 = quad[5];
        final float x3 = quad[6];
        final float y3 = quad[7];

        float[] abcds = new float[4];
        // Each term is the cross product of an edge with the vector to the point, and its sign
        // gives the side of that edge.
        abcds[0] = ((x1 - x0) * (y - y0) - (y1 - y0) * (x - x0));
        abcds[1] = ((x2 - x1) * (y - y1) - (y2 - y1) * (x - x1));
        abcds[2] = ((x3 - x2) * (y - y2) - (y3 - y2) * (x - x2));
        abcds[3] = ((x0 - x3) * (y - y3) - (y0 - y3) * (x - x3));

        // Equal signs mean inside or on an edge, in either winding. For square
        // [0,0,10,0,10,10,0,10], (5,5) gives 50 for every term, but (15,5) gives 50 then -50.
        return (abcds[0] >= 0 && abcds[1] >= 0 && abcds[2] >= 0 && abcds[3] >= 0) || (abcds[0] <= 0 && abcds[1] <= 0 && abcds[2] <= 0 && abcds[3] <= 0);
    }
}
