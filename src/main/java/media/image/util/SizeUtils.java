package media.image.util;

import com.kwai.nativecrop.proto.Xt;

/** Size arithmetic for the crop renderer. */
public final class SizeUtils {
    private SizeUtils() {
    }

    /**
     * The bound's shape scaled so that size just fits inside it: e.g. bound 1080x1920 and size
     * 1000x500 give 1000x1778. A zero side gives 0x0.
     */
    public static Xt.XTSizeI fitSize(Xt.XTSizeI bound, Xt.XTSizeI size) {
        if (bound.getWidth() <= 0 || bound.getHeight() <= 0 || size.getWidth() <= 0 || size.getHeight() <= 0) {
            return Xt.XTSizeI.newBuilder().setWidth(0).setHeight(0).build();
        }
        float scale = Math.max(size.getWidth() / (float) bound.getWidth(), size.getHeight() / (float) bound.getHeight());
        return Xt.XTSizeI.newBuilder().setWidth(Math.round(bound.getWidth() * scale))
                .setHeight(Math.round(bound.getHeight() * scale)).build();
    }
}
