/*
 * Resolves and creates camera2 capture request and result keys, partly by reflection against a
 * system jar. The static initializer runs once, and only when the SDK reports itself available. It
 * builds a class loader over that jar and, by API level, picks where a processor-image constructor
 * and the createKey and isKeyExist methods come from, leaving each null when none fits.
 * getRequestKey and getResultKey read platform key constants by field name, while
 * createRequestKey, createResultKey and isKeyExist invoke the resolved methods, so their outcome
 * depends on what the initializer found.
 */
package com.samsung.android.sdk.camera.f;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.SdkAvailability;
import com.samsung.android.sdk.camera.impl.internal.InternalImpl;
import com.samsung.android.sdk.camera.impl.internal.NativeUtil;
import com.samsung.android.sdk.camera.impl.internal.TypeReference;

import dalvik.system.PathClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class KeyFactory2 {
    private static final String logTag = ("SEC_SDK/" + KeyFactory2.class.getSimpleName());
    /**
     * Passed unchanged as the first argument of every reflective createKey and isKeyExist call;
     * nothing here modifies it.
     */
    private static int sourceId = 1;
    /**
     * Stays null when the SDK is unavailable. Its parent is the loader of InternalImpl, so classes
     * are sought through that parent first, then in the jar.
     */
    private static ClassLoader sdkClassLoader = null;
    /**
     * Holds a constructor taking (int, Object[]), or null when no suitable class was found.
     */
    private static Constructor<?> processorImageCtor = null;
    /**
     * Static createKey(int, Object[]) handle; while it is null, both create methods throw once the
     * SDK is available.
     */
    private static Method createKeyMethod = null;
    /**
     * Static isKeyExist(int, Object[]) handle; while it is null, isKeyExist answers false.
     */
    private static Method isKeyExistMethod = null;

    private KeyFactory2() {
    }

    // Prefer the implementations in the preloaded system jar (API 23+), else fall back to the embedded ones (API 22 and lower).
    static {
        // When the SDK is unavailable nothing is resolved, and every handle stays null.
        if (SdkAvailability.isAvailable()) {
            sdkClassLoader = new PathClassLoader("/system/framework/scamera_sdk_util.jar", InternalImpl.class.getClassLoader());
            try {
                // Only probes that NativeUtil has a public method a(ByteBuffer); the returned
                // Method is discarded, and its absence is just logged.
                NativeUtil.class.getMethod("a", new Class[]{ByteBuffer.class});
            } catch (NoSuchMethodException e) {
                SdkLog.errorWithCause(logTag, "No Native Heap Release Method,", e);
            }
            // Each of the three handles follows the same rule: on API 23 and up, try the system
            // jar; if that leaves null, load the bundled class on API 22 and lower. For example,
            // on API 23 without the jar class, the first step leaves null, the second logs an
            // error because 23 > 22, and the handle stays null.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    processorImageCtor = Class.forName("com.samsung.android.sdk.camera.impl.internal.ProcessorImageImpl", true, sdkClassLoader).getConstructor(new Class[]{Integer.TYPE, Object[].class});
                    SdkLog.debug(logTag, "Processor Image Impl. from preloaded jar.");
                } catch (NoSuchMethodException | ClassNotFoundException e) {
                    SdkLog.debug(logTag, "No Processor Image Impl. Fallback to embedded one.");
                    processorImageCtor = null;
                }
            }
            if (processorImageCtor == null) {
                if (Build.VERSION.SDK_INT <= 22) {
                    try {
                        // The one-argument Class.forName resolves against KeyFactory2's own loader
                        // rather than sdkClassLoader.
                        processorImageCtor = Class.forName("com.samsung.android.sdk.camera.impl.internal.d").getConstructor(new Class[]{Integer.TYPE, Object[].class});
                        SdkLog.debug(logTag, "Processor Image Impl. from embedded jar.");
                    } catch (NoSuchMethodException | ClassNotFoundException e) {
                        SdkLog.errorWithCause(logTag, "No Processor Image Embed. This should not be happend.", e);
                        processorImageCtor = null;
                    }
                } else {
                    SdkLog.error(logTag, "No preloaded sdk util and non-compatible embeded sdk util. (IMAGE_IMPL)");
                    processorImageCtor = null;
                }
            }
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    createKeyMethod = Class.forName("com.samsung.android.sdk.camera.impl.internal.KeyMaker", true, sdkClassLoader).getMethod("createKey", new Class[]{Integer.TYPE, Object[].class});
                    SdkLog.debug(logTag, "Key Maker createKey Impl. from preloaded jar.");
                } catch (NoSuchMethodException | ClassNotFoundException e) {
                    SdkLog.debug(logTag, "No Key Maker createKey Impl. Fallback to embedded one.");
                    createKeyMethod = null;
                }
            }
            if (createKeyMethod == null) {
                if (Build.VERSION.SDK_INT <= 22) {
                    try {
                        createKeyMethod = Class.forName("com.samsung.android.sdk.camera.impl.internal.b").getMethod("createKey", new Class[]{Integer.TYPE, Object[].class});
                        SdkLog.debug(logTag, "Key Maker createKey Impl. from embedded jar.");
                    } catch (NoSuchMethodException | ClassNotFoundException e) {
                        SdkLog.errorWithCause(logTag, "No Key Maker createKey Impl Embed. This should not be happend.", e);
                        createKeyMethod = null;
                    }
                } else {
                    SdkLog.error(logTag, "No preloaded sdk util and non-compatible embeded sdk util. (createKey)");
                    createKeyMethod = null;
                }
            }
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    isKeyExistMethod = Class.forName("com.samsung.android.sdk.camera.impl.internal.KeyMaker", true, sdkClassLoader).getMethod("isKeyExist", new Class[]{Integer.TYPE, Object[].class});
                    SdkLog.debug(logTag, "Key Maker isKeyExist Impl. from preloaded jar.");
                } catch (NoSuchMethodException | ClassNotFoundException e) {
                    SdkLog.debug(logTag, "No Key Maker isKeyExist Impl. Fallback to embedded one.");
                    isKeyExistMethod = null;
                }
            }
            if (isKeyExistMethod == null) {
                if (Build.VERSION.SDK_INT <= 22) {
                    try {
                        isKeyExistMethod = Class.forName("com.samsung.android.sdk.camera.impl.internal.b").getMethod("isKeyExist", new Class[]{Integer.TYPE, Object[].class});
                        SdkLog.debug(logTag, "Key Maker isKeyExist Impl. from embedded jar.");
                    } catch (NoSuchMethodException | ClassNotFoundException e) {
                        SdkLog.errorWithCause(logTag, "No Key Maker isKeyExist Impl Embed. This should not be happend.", e);
                        isKeyExistMethod = null;
                    }
                } else {
                    SdkLog.error(logTag, "No preloaded sdk util and non-compatible embeded sdk util. (isKeyExist)");
                    isKeyExistMethod = null;
                }
            }
        }
    }

    /**
     * Reads a static CaptureRequest field by its Java name, for example "CONTROL_AE_MODE". A
     * missing field, or one the reflective read rejects, yields null and is logged only at verbose
     * level.
     */
    public static <T> CaptureRequest.Key<T> getRequestKey(String key) {
        try {
            Field f = CaptureRequest.class.getDeclaredField(key);
            try {
                return (CaptureRequest.Key) f.get(null);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                SdkLog.debug(logTag, "Unable to access CaptureRequest.Key defined with name : " + key);
                return null;
            }
        } catch (NoSuchFieldException e) {
            SdkLog.debug(logTag, "No CaptureRequest.Key defined with name : " + key);
            return null;
        }
    }

    /**
     * Same lookup against CaptureResult; the name-plus-field-name constants in CaptureResultKeys
     * go through here.
     */
    public static <T> CaptureResult.Key<T> getResultKey(String key) {
        try {
            Field f = CaptureResult.class.getDeclaredField(key);
            try {
                return (CaptureResult.Key) f.get(null);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                SdkLog.debug(logTag, "Unable to access CaptureResult.Key defined with name : " + key);
                return null;
            }
        } catch (NoSuchFieldException e) {
            SdkLog.debug(logTag, "No CaptureResult.Key defined with name : " + key);
            return null;
        }
    }

    /**
     * The checks run in order. An unavailable SDK gives null before the handle is examined. An
     * available SDK with no resolved createKey throws RuntimeException. A reflective failure,
     * including an exception thrown inside createKey and wrapped as InvocationTargetException, is
     * logged and gives null.
     */
    public static <T> CaptureRequest.Key<T> createRequestKey(String param, TypeReference<T> cls) {
        if (!SdkAvailability.isAvailable()) {
            return null;
        }
        if (createKeyMethod == null) {
            throw new RuntimeException("Fail to create key.");
        }
        try {
            // The static method receives sourceId and an inner array of the name, the value type
            // and the kind value, which is 1 here and 2 in createResultKey.
            return (CaptureRequest.Key) createKeyMethod.invoke(null, new Object[]{Integer.valueOf(sourceId), new Object[]{param, cls.getType(), Integer.valueOf(1)}});
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            SdkLog.errorWithCause(logTag, "Fail to create Camera Key.", e);
            return null;
        }
    }

    public static <T> CaptureResult.Key<T> createResultKey(String param, TypeReference<T> cls) {
        if (!SdkAvailability.isAvailable()) {
            return null;
        }
        if (createKeyMethod == null) {
            throw new RuntimeException("Fail to create key.");
        }
        try {
            // Differs from createRequestKey only in passing kind 2 and casting to a result key.
            return (CaptureResult.Key) createKeyMethod.invoke(null, new Object[]{Integer.valueOf(sourceId), new Object[]{param, cls.getType(), Integer.valueOf(2)}});
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            SdkLog.errorWithCause(logTag, "Fail to create Camera Key.", e);
            return null;
        }
    }

    /**
     * Does not consult SdkAvailability. When the SDK is unavailable the initializer skipped its
     * lookups, so the handle is null and the answer is false. Invocation failures also give false.
     */
    public static boolean isKeyExist(Object param) {
        if (isKeyExistMethod == null) {
            return false;
        }
        try {
            // Wraps param in a one-element array after sourceId, the same outer shape as the
            // createKey call.
            return ((Boolean) isKeyExistMethod.invoke(null, new Object[]{Integer.valueOf(sourceId), new Object[]{param}})).booleanValue();
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            SdkLog.errorWithCause(logTag, "Fail to check Camera Key.", e);
            return false;
        }
    }

    /**
     * Thin wrapper over android.util.Log: errors always log, and debug messages log only when
     * verbose logging is enabled.
     */
    public static class SdkLog {
        public static void error(String tag, String msg) {
            Log.e(tag, msg);
        }

        public static void errorWithCause(String tag, String msg, Throwable e) {
            Log.e(tag, msg, e);
        }

        /**
         * Checks the fixed tag SAMSUNG_CAMERA_SDK, not the caller's tag, so one log-level setting
         * governs every debug message.
         */
        private static boolean isLoggable(int level) {
            return Log.isLoggable("SAMSUNG_CAMERA_SDK", level);
        }

        public static void debug(String tag, String msg) {
            // Level 2 is Log.VERBOSE, which matches the Log.v call below.
            if (isLoggable(2)) {
                Log.v(tag, msg);
            }
        }
    }
}
