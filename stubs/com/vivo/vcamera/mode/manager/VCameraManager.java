// Stand-in for the vivo VCamera SDK (not served by any registry): only the members the code calls.
package com.vivo.vcamera.mode.manager;

import android.content.Context;
import android.os.Handler;

/** vivo's camera mode service. This device is not a vivo phone: it offers no modes. */
public class VCameraManager {
    public enum CameraFacing { FACING_FRONT, FACING_BACK }

    /** Told when a mode opens or closes; every callback is optional. */
    public interface ModeStateCallback {
        default void onOpened(VCameraMode mode) { }
        default void onClosed(VCameraMode mode) { }
        default void onError(VCameraMode mode, int error) { }
    }

    private static final VCameraManager INSTANCE = new VCameraManager();
    private static Context context;

    public static void init(Context ctx) { context = ctx.getApplicationContext(); }
    public static VCameraManager getInstance() { return INSTANCE; }
    public static String[] getSupportedModes(CameraFacing facing) { return new String[0]; }
    public static VModeInfo getModeInfo(CameraFacing facing, String modeName, String cameraType) { return null; }
    public static boolean isSupportCameraType(CameraFacing facing, String modeName, String cameraType) { return false; }

    /** Reports an error: no mode can be opened on this device. */
    public void createMode(VModeInfo info, ModeStateCallback callback, Handler handler) {
        if (callback != null) callback.onError(null, -1);
    }
}
