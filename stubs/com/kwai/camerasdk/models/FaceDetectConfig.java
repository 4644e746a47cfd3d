// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.models;

/** The face detector's settings. */
public final class FaceDetectConfig {
    private final boolean oneFaceTracking;
    private final FaceDetectMode mode;
    private final float interval;
    private final float faceConfidenceThreshold;
    private final float minFaceSize;

    private FaceDetectConfig(Builder b) {
        oneFaceTracking = b.oneFaceTracking; mode = b.mode; interval = b.interval;
        faceConfidenceThreshold = b.faceConfidenceThreshold; minFaceSize = b.minFaceSize;
    }

    public boolean getOneFaceTracking() { return oneFaceTracking; }
    public FaceDetectMode getMode() { return mode; }
    public float getInterval() { return interval; }
    public float getFaceConfidenceThreshold() { return faceConfidenceThreshold; }
    public float getMinFaceSize() { return minFaceSize; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private boolean oneFaceTracking;
        private FaceDetectMode mode = FaceDetectMode.kNormal;
        private float interval, faceConfidenceThreshold, minFaceSize;
        public Builder setOneFaceTracking(boolean v) { oneFaceTracking = v; return this; }
        public Builder setMode(FaceDetectMode v) { mode = v; return this; }
        public Builder setInterval(float v) { interval = v; return this; }
        public Builder setFaceConfidenceThreshold(float v) { faceConfidenceThreshold = v; return this; }
        public Builder setMinFaceSize(float v) { minFaceSize = v; return this; }
        public FaceDetectConfig build() { return new FaceDetectConfig(this); }
    }
}
