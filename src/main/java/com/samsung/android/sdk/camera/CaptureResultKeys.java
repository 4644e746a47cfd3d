/*
 * Defines a registry of typed capture-result keys and reads their values from a camera2
 * CaptureResult. Each public constant wraps a CaptureResult.Key obtained in one of three ways:
 * taken directly from a platform constant, looked up by field name on CaptureResult through
 * KeyFactory2, or created by KeyFactory2's key factory from a name and a type. A lookup or
 * creation may yield a null platform key; equality then falls back to the key name, and
 * getProtected answers null instead of querying the result. All constants are built when the class
 * loads, and the first one that calls KeyFactory2 triggers that class's static setup.
 */
package com.samsung.android.sdk.camera;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.LensShadingMap;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.RggbChannelVector;
import android.hardware.camera2.params.TonemapCurve;
import android.location.Location;
import android.util.Pair;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import com.samsung.android.sdk.camera.f.KeyFactory2;
import com.samsung.android.sdk.camera.f.KeyField;
import com.samsung.android.sdk.camera.impl.internal.TypeReference;

import java.util.List;

/**
 * The registry is parameterized on CameraKey, and getKeyClass reports that same class to the
 * superclass.
 */
public class CaptureResultKeys extends KeyRegistry<CaptureResultKeys.CameraKey<?>> {
    /**
     * The CaptureResult that getProtected reads from. The constructor leaves it null, so it must
     * be assigned before any key with a resolved platform key is read, or result.get throws
     * NullPointerException.
     */
    CaptureResult result;

    /**
     * Pairs a display name with a platform result key that may be null when it could not be
     * resolved. Only the name drives hashCode and toString.
     */
    public static final class CameraKey<T> {
        /**
         * Null when the factory returned null or the named CaptureResult field is missing or
         * unreadable; getProtected then answers null.
         */
        final CaptureResult.Key<T> key;
        private final String keyName;

        /**
         * Creates the key through KeyFactory2.createResultKey. That call returns null when the SDK
         * is unavailable, and throws RuntimeException when the SDK is available but no createKey
         * implementation was resolved. Because this runs inside static initializers, such an
         * exception aborts initialization of the whole class.
         */
        private CameraKey(String name, Class<T> cls) {
            keyName = name;
            key = KeyFactory2.createResultKey(keyName, TypeReference.forClass(cls));
        }

        /**
         * Wraps an existing platform key and reuses its own name, for example
         * "android.control.aeMode" for CONTROL_AE_MODE.
         */
        private CameraKey(CaptureResult.Key<T> k) {
            keyName = k.getName();
            key = k;
        }

        /**
         * Resolves the key from a static field of CaptureResult named injectedKeyName, for example
         * "LENS_POSE_ROTATION". It keeps name as the display name even when that lookup yields
         * null.
         */
        private CameraKey(String name, String injectedKeyName) {
            keyName = name;
            key = KeyFactory2.getResultKey(injectedKeyName);
        }

        /**
         * With no platform key, two instances match only when the other is a CameraKey whose
         * keyName is the same String reference, since != compares references. With a platform key,
         * the other instance must carry a non-null platform key that equals this one.
         */
        @Override
        public final boolean equals(Object obj) {
            if (key == null) {
                return (!(obj instanceof CameraKey) || ((CameraKey) obj).keyName != keyName) ? false : true;
            } else {
                return !(obj instanceof CameraKey) || ((CameraKey) obj).key == null || !((CameraKey) obj).key.equals(key) ? false : true;
            }
        }

        /**
         * Hashes the display name only, so the hash is the same whether or not the platform key
         * resolved.
         */
        @Override
        public final int hashCode() {
            return keyName.hashCode();
        }

        @Override
        public String toString() {
            return String.format("SCaptureResult.Key(%s)", new Object[]{keyName});
        }
    }

    /**
     * Constants built from a CaptureResult constant carry that platform key as is, with its own
     * name.
     */
    @KeyField public static final CameraKey<Integer> COLOR_CORRECTION_MODE = new CameraKey<>(CaptureResult.COLOR_CORRECTION_MODE);
    @KeyField public static final CameraKey<ColorSpaceTransform> COLOR_CORRECTION_TRANSFORM = new CameraKey<>(CaptureResult.COLOR_CORRECTION_TRANSFORM);
    @KeyField public static final CameraKey<RggbChannelVector> COLOR_CORRECTION_GAINS = new CameraKey<>(CaptureResult.COLOR_CORRECTION_GAINS);
    @KeyField public static final CameraKey<Integer> COLOR_CORRECTION_ABERRATION_MODE = new CameraKey<>(CaptureResult.COLOR_CORRECTION_ABERRATION_MODE);
    @KeyField public static final CameraKey<Integer> CONTROL_AE_ANTIBANDING_MODE = new CameraKey<>(CaptureResult.CONTROL_AE_ANTIBANDING_MODE);
    @KeyField public static final CameraKey<Integer> CONTROL_AE_EXPOSURE_COMPENSATION = new CameraKey<>(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);
    @KeyField public static final CameraKey<Boolean> CONTROL_AE_LOCK = new CameraKey<>(CaptureResult.CONTROL_AE_LOCK);
    @KeyField public static final CameraKey<Integer> CONTROL_AE_MODE = new CameraKey<>(CaptureResult.CONTROL_AE_MODE);
    @KeyField public static final CameraKey<MeteringRectangle[]> CONTROL_AE_REGIONS = new CameraKey<>(CaptureResult.CONTROL_AE_REGIONS);
    @KeyField public static final CameraKey<Range<Integer>> CONTROL_AE_TARGET_FPS_RANGE = new CameraKey<>(CaptureResult.CONTROL_AE_TARGET_FPS_RANGE);
    @KeyField public static final CameraKey<Integer> CONTROL_AE_PRECAPTURE_TRIGGER = new CameraKey<>(CaptureResult.CONTROL_AE_PRECAPTURE_TRIGGER);
    @KeyField public static final CameraKey<Integer> CONTROL_AE_STATE = new CameraKey<>(CaptureResult.CONTROL_AE_STATE);
    @KeyField public static final CameraKey<Integer> CONTROL_AF_MODE = new CameraKey<>(CaptureResult.CONTROL_AF_MODE);
    @KeyField public static final CameraKey<MeteringRectangle[]> CONTROL_AF_REGIONS = new CameraKey<>(CaptureResult.CONTROL_AF_REGIONS);
    @KeyField public static final CameraKey<Integer> CONTROL_AF_TRIGGER = new CameraKey<>(CaptureResult.CONTROL_AF_TRIGGER);
    @KeyField public static final CameraKey<Integer> CONTROL_AF_STATE = new CameraKey<>(CaptureResult.CONTROL_AF_STATE);
    @KeyField public static final CameraKey<Boolean> CONTROL_AWB_LOCK = new CameraKey<>(CaptureResult.CONTROL_AWB_LOCK);
    @KeyField public static final CameraKey<Integer> CONTROL_AWB_MODE = new CameraKey<>(CaptureResult.CONTROL_AWB_MODE);
    @KeyField public static final CameraKey<MeteringRectangle[]> CONTROL_AWB_REGIONS = new CameraKey<>(CaptureResult.CONTROL_AWB_REGIONS);
    @KeyField public static final CameraKey<Integer> CONTROL_CAPTURE_INTENT = new CameraKey<>(CaptureResult.CONTROL_CAPTURE_INTENT);
    @KeyField public static final CameraKey<Integer> CONTROL_AWB_STATE = new CameraKey<>(CaptureResult.CONTROL_AWB_STATE);
    @KeyField public static final CameraKey<Integer> CONTROL_EFFECT_MODE = new CameraKey<>(CaptureResult.CONTROL_EFFECT_MODE);
    @KeyField public static final CameraKey<Integer> CONTROL_MODE = new CameraKey<>(CaptureResult.CONTROL_MODE);
    @KeyField public static final CameraKey<Integer> CONTROL_SCENE_MODE = new CameraKey<>(CaptureResult.CONTROL_SCENE_MODE);
    @KeyField public static final CameraKey<Integer> CONTROL_VIDEO_STABILIZATION_MODE = new CameraKey<>(CaptureResult.CONTROL_VIDEO_STABILIZATION_MODE);
    @KeyField public static final CameraKey<Integer> EDGE_MODE = new CameraKey<>(CaptureResult.EDGE_MODE);
    @KeyField public static final CameraKey<Integer> FLASH_MODE = new CameraKey<>(CaptureResult.FLASH_MODE);
    @KeyField public static final CameraKey<Integer> FLASH_STATE = new CameraKey<>(CaptureResult.FLASH_STATE);
    @KeyField public static final CameraKey<Integer> HOT_PIXEL_MODE = new CameraKey<>(CaptureResult.HOT_PIXEL_MODE);
    @KeyField public static final CameraKey<Location> JPEG_GPS_LOCATION = new CameraKey<>(CaptureResult.JPEG_GPS_LOCATION);
    @KeyField public static final CameraKey<Integer> JPEG_ORIENTATION = new CameraKey<>(CaptureResult.JPEG_ORIENTATION);
    @KeyField public static final CameraKey<Byte> JPEG_QUALITY = new CameraKey<>(CaptureResult.JPEG_QUALITY);
    @KeyField public static final CameraKey<Byte> JPEG_THUMBNAIL_QUALITY = new CameraKey<>(CaptureResult.JPEG_THUMBNAIL_QUALITY);
    @KeyField public static final CameraKey<Size> JPEG_THUMBNAIL_SIZE = new CameraKey<>(CaptureResult.JPEG_THUMBNAIL_SIZE);
    @KeyField public static final CameraKey<Float> LENS_APERTURE = new CameraKey<>(CaptureResult.LENS_APERTURE);
    @KeyField public static final CameraKey<Float> LENS_FILTER_DENSITY = new CameraKey<>(CaptureResult.LENS_FILTER_DENSITY);
    @KeyField public static final CameraKey<Float> LENS_FOCAL_LENGTH = new CameraKey<>(CaptureResult.LENS_FOCAL_LENGTH);
    @KeyField public static final CameraKey<Float> LENS_FOCUS_DISTANCE = new CameraKey<>(CaptureResult.LENS_FOCUS_DISTANCE);
    @KeyField public static final CameraKey<Pair<Float, Float>> LENS_FOCUS_RANGE = new CameraKey<>(CaptureResult.LENS_FOCUS_RANGE);
    @KeyField public static final CameraKey<Integer> LENS_OPTICAL_STABILIZATION_MODE = new CameraKey<>(CaptureResult.LENS_OPTICAL_STABILIZATION_MODE);
    @KeyField public static final CameraKey<Integer> LENS_STATE = new CameraKey<>(CaptureResult.LENS_STATE);
    /**
     * The pose, calibration, tonemap gamma, preset curve and reprocess keys are looked up by
     * CaptureResult field name. Where that field is absent, the key is null and reads return null.
     */
    @KeyField public static final CameraKey<float[]> LENS_POSE_ROTATION = new CameraKey<>("android.lens.poseRotation", "LENS_POSE_ROTATION");
    @KeyField public static final CameraKey<float[]> LENS_POSE_TRANSLATION = new CameraKey<>("android.lens.poseTranslation", "LENS_POSE_TRANSLATION");
    @KeyField public static final CameraKey<float[]> LENS_INTRINSIC_CALIBRATION = new CameraKey<>("android.lens.intrinsicCalibration", "LENS_INTRINSIC_CALIBRATION");
    /**
     * Built through the key factory with float[] as the value type rather than looked up by field
     * name. It therefore depends on the SDK being available; otherwise the platform key is null.
     */
    @KeyField public static final CameraKey<float[]> LENS_RADIAL_DISTORTION = new CameraKey<>("android.lens.radialDistortion", float[].class);
    @KeyField public static final CameraKey<Integer> NOISE_REDUCTION_MODE = new CameraKey<>(CaptureResult.NOISE_REDUCTION_MODE);
    @KeyField public static final CameraKey<Byte> REQUEST_PIPELINE_DEPTH = new CameraKey<>(CaptureResult.REQUEST_PIPELINE_DEPTH);
    @KeyField public static final CameraKey<Rect> SCALER_CROP_REGION = new CameraKey<>(CaptureResult.SCALER_CROP_REGION);
    @KeyField public static final CameraKey<Long> SENSOR_EXPOSURE_TIME = new CameraKey<>(CaptureResult.SENSOR_EXPOSURE_TIME);
    @KeyField public static final CameraKey<Long> SENSOR_FRAME_DURATION = new CameraKey<>(CaptureResult.SENSOR_FRAME_DURATION);
    @KeyField public static final CameraKey<Integer> SENSOR_SENSITIVITY = new CameraKey<>(CaptureResult.SENSOR_SENSITIVITY);
    @KeyField public static final CameraKey<Long> SENSOR_TIMESTAMP = new CameraKey<>(CaptureResult.SENSOR_TIMESTAMP);
    @KeyField public static final CameraKey<Rational[]> SENSOR_NEUTRAL_COLOR_POINT = new CameraKey<>(CaptureResult.SENSOR_NEUTRAL_COLOR_POINT);
    @KeyField public static final CameraKey<Pair<Double, Double>[]> SENSOR_NOISE_PROFILE = new CameraKey<>(CaptureResult.SENSOR_NOISE_PROFILE);
    @KeyField public static final CameraKey<Float> SENSOR_GREEN_SPLIT = new CameraKey<>(CaptureResult.SENSOR_GREEN_SPLIT);
    @KeyField public static final CameraKey<int[]> SENSOR_TEST_PATTERN_DATA = new CameraKey<>(CaptureResult.SENSOR_TEST_PATTERN_DATA);
    @KeyField public static final CameraKey<Integer> SENSOR_TEST_PATTERN_MODE = new CameraKey<>(CaptureResult.SENSOR_TEST_PATTERN_MODE);
    @KeyField public static final CameraKey<Long> SENSOR_ROLLING_SHUTTER_SKEW = new CameraKey<>(CaptureResult.SENSOR_ROLLING_SHUTTER_SKEW);
    @KeyField public static final CameraKey<Integer> SHADING_MODE = new CameraKey<>(CaptureResult.SHADING_MODE);
    @KeyField public static final CameraKey<Integer> STATISTICS_FACE_DETECT_MODE = new CameraKey<>(CaptureResult.STATISTICS_FACE_DETECT_MODE);
    @KeyField public static final CameraKey<Face[]> STATISTICS_FACES = new CameraKey<>(CaptureResult.STATISTICS_FACES);
    @KeyField public static final CameraKey<LensShadingMap> STATISTICS_LENS_SHADING_CORRECTION_MAP = new CameraKey<>(CaptureResult.STATISTICS_LENS_SHADING_CORRECTION_MAP);
    @KeyField public static final CameraKey<Integer> STATISTICS_SCENE_FLICKER = new CameraKey<>(CaptureResult.STATISTICS_SCENE_FLICKER);
    @KeyField public static final CameraKey<Boolean> STATISTICS_HOT_PIXEL_MAP_MODE = new CameraKey<>(CaptureResult.STATISTICS_HOT_PIXEL_MAP_MODE);
    @KeyField public static final CameraKey<Point[]> STATISTICS_HOT_PIXEL_MAP = new CameraKey<>(CaptureResult.STATISTICS_HOT_PIXEL_MAP);
    @KeyField public static final CameraKey<Integer> STATISTICS_LENS_SHADING_MAP_MODE = new CameraKey<>(CaptureResult.STATISTICS_LENS_SHADING_MAP_MODE);
    @KeyField public static final CameraKey<TonemapCurve> TONEMAP_CURVE = new CameraKey<>(CaptureResult.TONEMAP_CURVE);
    @KeyField public static final CameraKey<Integer> TONEMAP_MODE = new CameraKey<>(CaptureResult.TONEMAP_MODE);
    @KeyField public static final CameraKey<Float> TONEMAP_GAMMA = new CameraKey<>("android.tonemap.gamma", "TONEMAP_GAMMA");
    @KeyField public static final CameraKey<Integer> TONEMAP_PRESET_CURVE = new CameraKey<>("android.tonemap.presetCurve", "TONEMAP_PRESET_CURVE");
    @KeyField public static final CameraKey<Boolean> BLACK_LEVEL_LOCK = new CameraKey<>(CaptureResult.BLACK_LEVEL_LOCK);
    @KeyField public static final CameraKey<Float> REPROCESS_EFFECTIVE_EXPOSURE_FACTOR = new CameraKey<>("android.reprocess.effectiveExposureFactor", "REPROCESS_EFFECTIVE_EXPOSURE_FACTOR");
    /**
     * Vendor keys built through the key factory. Integer.TYPE is the primitive int class object,
     * passed as the value type.
     */
    @KeyField public static final CameraKey<Integer> CONTROL_LIVE_HDR_LEVEL = new CameraKey<>("samsung.android.control.liveHdrLevel", Integer.TYPE);
    @KeyField public static final CameraKey<Integer> CONTROL_METERING_MODE = new CameraKey<>("samsung.android.control.meteringMode", Integer.TYPE);
    @KeyField public static final CameraKey<Integer> CONTROL_PAF_MODE = new CameraKey<>("samsung.android.control.pafMode", Integer.TYPE);
    @KeyField public static final CameraKey<Integer> LENS_OPTICAL_STABILIZATION_OPERATION_MODE = new CameraKey<>("samsung.android.lens.opticalStabilizationOperationMode", Integer.TYPE);

    /**
     * Returns null without touching result when the platform key is unresolved. Otherwise it
     * fetches the value and casts it unchecked to the caller's T, so a wrong T surfaces as
     * ClassCastException only where the caller uses the value.
     */
    @Override
    protected <T> T getProtected(CameraKey<?> key) {
        if (key.key == null) {
            return null;
        }
        return (T) result.get(key.key);
    }

    /**
     * CameraKey.class has the raw type Class<CameraKey>, so it is first cast to raw Class to
     * permit the cast to Class<CameraKey<?>>.
     */
    @Override
    protected Class<CameraKey<?>> getKeyClass() {
        return (Class<CameraKey<?>>) (Class) CameraKey.class;
    }

    /**
     * Exposes the registry's key list publicly, delegating unchanged.
     */
    @Override
    public List<CameraKey<?>> getKeys() {
        return super.getKeys();
    }

    /**
     * Being protected, this constructor is reachable only from this package or from subclasses
     * such as DefaultCaptureResultKeys. It passes null to the registry constructor.
     */
    protected CaptureResultKeys() {
        super(null);
    }
}
