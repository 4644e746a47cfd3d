package com.kwai.camerasdk;

import android.graphics.Bitmap;

import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.utils.NativeLibraryLoader;
import com.kwai.camerasdk.video.VideoFrame;

public class DaenerysUtils {

    static {
        NativeLibraryLoader.load();
    }

    /**
     * 通过视频帧数据转化成Bitmap
     *
     * @param videoFrame videoFrame
     * @return Bitmap
     */
    public static Bitmap toBitmap(VideoFrame videoFrame) {
        // Only YUV frames are converted. Any other frame is copied as-is, so its buffer must
        // already hold pixel data in the layout ARGB_8888 expects.
        if (videoFrame.type == VideoFrame.YUV) {
            videoFrame = convertToRgba(videoFrame);
        }
        // ARGB_8888 uses 4 bytes per pixel, so a 720×1280 frame needs 3,686,400 bytes.
        // copyPixelsFromBuffer throws if the buffer holds fewer.
        Bitmap bitmap = Bitmap.createBitmap(videoFrame.width, videoFrame.height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(videoFrame.data.byteBuffer);
        return bitmap;
    }

    private static native VideoFrame nativeConvertToFormat(VideoFrame videoFrame, int format);
    private static native String nativeGetErrorMessage(int error);

    /**
     * 通过VideoFrame转成RGBA视频帧
     *
     * @param videoFrame videoFrame
     * @return videoFrame
     */

    public static VideoFrame convertToRgba(VideoFrame videoFrame) {
        return nativeConvertToFormat(videoFrame, 3);
    }

    public static String getErrorName(int error) {
        ErrorCode code = ErrorCode.forNumber(error);
        // Codes known to ErrorCode return the enum name; any other code falls back to the native
        // message.
        return code != null ? code.name() : nativeGetErrorMessage(error);
    }
}
