/*
 * Bridges native YUV requests to Java subclasses. The native side sends a serialized
 * VideoSourceYuvRequest, which is parsed and passed to the abstract overload that subclasses
 * implement.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.annotations.CalledByNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.VideoSourceYuvRequest;

@Keep
public abstract class VideoSourceConverter {

    @CalledByNative
    private void setYUVVideoFrameRequest(byte[] videoSourceYuvRequestBinary) {
        try {
            Log.i("VideoSourceConverter", "SetYUVVideoFrameRequest");
            VideoSourceYuvRequest request = VideoSourceYuvRequest.parseFrom(videoSourceYuvRequestBinary);
            setYUVVideoFrameRequest(request);
        } catch (InvalidProtocolBufferException e) {
            Log.e("VideoSourceConverter", "VideoSourceYuvRequest.parseFrom error : " + e.getMessage());
        }
    }

    public abstract void setYUVVideoFrameRequest(VideoSourceYuvRequest request);

}
