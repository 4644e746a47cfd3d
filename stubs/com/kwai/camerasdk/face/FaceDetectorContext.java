// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.face;

import android.content.Context;

import com.kwai.camerasdk.models.FaceDetectConfig;
import com.kwai.camerasdk.models.FaceDetectInitType;
import com.kwai.camerasdk.models.FaceDetectInputMethod;
import com.kwai.camerasdk.models.FaceDetectType;

import java.util.HashMap;
import java.util.Map;

/**
 * The face detector the engine reads faces from. No model runs here: it keeps its settings and
 * model paths, and finds no faces.
 */
public class FaceDetectorContext {
    public static class VideoFaceDetector {
        private boolean enabled;
        private FaceDetectConfig config;

        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
        public void updateConfig(FaceDetectConfig config) { this.config = config; }
        public FaceDetectConfig getConfig() { return config; }
    }

    private final Object lock = new Object();
    private final FaceDetectType type;
    private final FaceDetectInitType initType;
    private final VideoFaceDetector videoFaceDetector = new VideoFaceDetector();
    private final Map<FaceDetectType, String> data = new HashMap<>();
    private FaceDetectInputMethod inputMethod = FaceDetectInputMethod.kInputDynamic;
    private boolean ignoreSensor;
    private boolean firstFrameValid;
    private boolean disposed;
    private int videoResets;

    /**
     * The Context argument is ignored and no native detector is created; only the detect type and
     * init type are kept.
     */
    public FaceDetectorContext(Context context, FaceDetectType type, FaceDetectInitType initType) {
        this.type = type;
        this.initType = initType;
    }

    public VideoFaceDetector getVideoFaceDetector() { return videoFaceDetector; }
    public void setData(FaceDetectType type, String path) { data.put(type, path); }
    public String getData(FaceDetectType type) { return data.get(type); }
    public void resetVideoDetector() { videoResets++; firstFrameValid = false; }
    public int getVideoResets() { return videoResets; }
    public void setFirstFrameValid(boolean valid) { firstFrameValid = valid; }
    public boolean isFirstFrameValid() { return firstFrameValid; }
    public void setVideoDetectorInputMethod(FaceDetectInputMethod method) { inputMethod = method; }
    public FaceDetectInputMethod getVideoDetectorInputMethod() { return inputMethod; }
    public void ignoreSensorUpdate(boolean ignore) { ignoreSensor = ignore; }
    public void prepareVideoDetector() { }
    public void prepareImageDetector() { }
    public Object getLock() { return lock; }
    /**
     * Gives the object's identity hash code until dispose runs, then 0; no native object lies
     * behind the value.
     */
    public long getNativeContext() { return disposed ? 0 : System.identityHashCode(this); }
    public boolean isDisposed() { return disposed; }
    public void dispose() { disposed = true; }
}
