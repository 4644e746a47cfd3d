package media.image.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Bitmap copies for the crop renderer. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A mutable ARGB copy, or null for a missing or recycled bitmap. */
    public static Bitmap copy(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** A mirrored copy: left to right when horizontal, top to bottom when vertical. */
    public static Bitmap flip(Bitmap source, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.setScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
