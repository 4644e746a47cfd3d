// Stand-in for the XT engine's corner-pin filter (native in the engine). Its crop utilities are the
// project's XTCornerPinCropUtils on this filter's handle; the handle names the transform handler
// whose geometry the native side (ShadowXTCornerPinCropUtils) reads and writes.
package com.kwai.nativecrop.nativeport;

public class XTCornerPinFilter {
    final XTTransformHandler handler;
    private XTCornerPinCropUtils cropUtils;
    int outputWidth, outputHeight, lastInputTexture;

    XTCornerPinFilter(XTTransformHandler handler) {
        this.handler = handler;
    }

    public XTCornerPinCropUtils getCropUtils() {
        if (cropUtils == null) {
            cropUtils = XTCornerPinCropUtils.wrap(handler.handle);
        }
        return cropUtils;
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Notes the input texture; the pixels are drawn on export (there is no GL here). */
    public void render(int inputTexture) {
        lastInputTexture = inputTexture;
    }

    public void release() {
        handler.release();
    }
}
