/*
 * Formats a PointF or SizeF as comma-separated text: a point with x 1.5 and y 2.0 gives "1.5,
 * 2.0". Each public method delegates to a private builder.
 */
package com.kwai.inch.processor.config;

import android.graphics.PointF;
import android.util.SizeF;

public final class GeometryFormatter
{
	public static final String formatPoint(PointF point) {
		return buildPointText(point);
	}

	public static final String formatSize(SizeF size) {
		return buildSizeText(size);
	}

	private static final String buildPointText(PointF point) {
		return point.x + ", " + point.y;
	}

	private static final String buildSizeText(SizeF size) {
		return size.getWidth() + ", " + size.getHeight();
	}
}
