// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.models.AspectRatio;
import com.kwai.camerasdk.utils.Resolution;

/**
 * Picks the camera sizes for a request: the smallest offered size that covers the request (in the
 * sensor's axes when it is rotated), cropped to the request's aspect, with the scale from the
 * crop to the request.
 */
public class ResolutionSelector {
    private final Resolution previewSize, previewCropSize, pictureSize, pictureCropSize;
    private final float previewScaleRatio, pictureScaleRatio;

    public ResolutionSelector(ResolutionRequest request, boolean needsRotation, Resolution[] previewSizes, Resolution[] pictureSizes) {
        Resolution want = request.changedPreviewSize != null ? request.changedPreviewSize : request.previewSize;
        if (needsRotation && want != null) want = new Resolution(want.height, want.width);
        previewSize = pick(previewSizes, want);
        previewCropSize = crop(previewSize, want);
        previewScaleRatio = ratio(previewCropSize, want);
        Resolution wantPicture = request.pictureSize != null ? request.pictureSize : want;
        if (needsRotation && request.pictureSize != null) wantPicture = new Resolution(wantPicture.height, wantPicture.width);
        pictureSize = pick(pictureSizes, wantPicture);
        pictureCropSize = crop(pictureSize, wantPicture);
        pictureScaleRatio = ratio(pictureCropSize, wantPicture);
    }

    private static Resolution pick(Resolution[] sizes, Resolution want) {
        if (sizes == null || sizes.length == 0) return want;
        if (want == null) return sizes[0];
        Resolution best = null;
        for (Resolution s : sizes) {
            if (s.width >= want.width && s.height >= want.height && (best == null || s.width * s.height < best.width * best.height)) best = s;
        }
        if (best != null) return best;
        for (Resolution s : sizes) if (best == null || s.width * s.height > best.width * best.height) best = s;
        return best;
    }

    private static Resolution crop(Resolution size, Resolution want) {
        if (size == null || want == null || want.width == 0 || want.height == 0) return size;
        float aspect = want.width / (float) want.height;
        if (size.width / (float) size.height > aspect) return new Resolution(Math.round(size.height * aspect), size.height);
        return new Resolution(size.width, Math.round(size.width / aspect));
    }

    private static float ratio(Resolution crop, Resolution want) {
        if (crop == null || want == null || crop.width == 0) return 1f;
        return want.width / (float) crop.width;
    }

    /** The long side over the short side of the aspect; 0 for none. */
    public static float getAspectRatioValue(AspectRatio r) {
        switch (r) {
            case kAspectRatio1x1: return 1f;
            case kAspectRatio4x3: return 4f / 3f;
            case kAspectRatio16x9: return 16f / 9f;
            default: return 0f;
        }
    }

    /** Every size matches no aspect; otherwise the size's long side over its short side must equal the aspect's. */
    public static boolean isMatchingAspectRatio(Resolution size, AspectRatio r) {
        if (r == AspectRatio.kAspectRatioNone) return true;
        float value = Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
        return Math.abs(value - getAspectRatioValue(r)) < 0.01f;
    }

    public Resolution getPreviewSize() { return previewSize; }
    public Resolution getPreviewCropSize() { return previewCropSize; }
    public float getPreviewScaleRatio() { return previewScaleRatio; }
    public Resolution getPictureSize() { return pictureSize; }
    public Resolution getPictureCropSize() { return pictureCropSize; }
    public float getPictureScaleRatio() { return pictureScaleRatio; }
}
