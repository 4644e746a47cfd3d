// Stand-in for the GL texture helpers the XT renderer uses. There is no GL here, so a texture is an
// entry of this store: loadTexture keeps the bitmap under a new id, createTexture makes an empty
// one, and bitmapOf reads a texture back (the crop exporter's input).
package graphics.opengl.util;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlTextureUtils {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Bitmap> TEXTURES = new ConcurrentHashMap<>();

    private GlTextureUtils() {
    }

    public static int loadTexture(Bitmap bitmap) {
        int id = NEXT_ID.getAndIncrement();
        TEXTURES.put(id, bitmap);
        return id;
    }

    public static int createTexture(int width, int height) {
        int id = NEXT_ID.getAndIncrement();
        TEXTURES.put(id, Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
        return id;
    }

    /** The texture's pixels, or null for an unknown id. */
    public static Bitmap bitmapOf(int textureId) {
        return TEXTURES.get(textureId);
    }
}
