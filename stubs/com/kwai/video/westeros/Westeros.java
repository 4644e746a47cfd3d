// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros;

import android.content.Context;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.video.westeros.models.FeatureType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The effect engine over one camera pipeline: it owns the Daenerys pipeline and its plugins, and
 * keeps which features are on. It draws no effect, so frames leave the pipeline as they entered.
 */
public class Westeros {
    private final Daenerys daenerys;
    private final ResourceManager resourceManager = new ResourceManager();
    private final List<WesterosPlugin> plugins = new ArrayList<>();
    private final Map<FeatureType, Boolean> features = new EnumMap<>(FeatureType.class);
    private FaceDetectorContext faceDetectorContext;
    private boolean ignoreSensorUpdate;
    private boolean imageModeForImage;
    private boolean disposed;

    public Westeros(Context context, DaenerysConfig config, EglBase.Context eglContext) {
        daenerys = new Daenerys(context, config, eglContext);
    }

    public Daenerys getDaenerys() { return daenerys; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public void applyPlugin(WesterosPlugin plugin) { if (!plugins.contains(plugin)) plugins.add(plugin); }
    public List<WesterosPlugin> getPlugins() { return new ArrayList<>(plugins); }
    public void setFeatureEnabled(FeatureType type, boolean enabled) { features.put(type, enabled); }
    public boolean isFeatureEnabled(FeatureType type) { return Boolean.TRUE.equals(features.get(type)); }
    public void setFaceDetectorContext(FaceDetectorContext context) { faceDetectorContext = context; }
    public void ignoreSensorUpdate(boolean ignore) { ignoreSensorUpdate = ignore; }
    public void setShouldApplyImageModeForImage(boolean apply) { imageModeForImage = apply; }
    /** The engine reports low light to this listener; it detects none here. */
    public void setOnLowLightDetectionListener(Object listener) { }
    public boolean isDisposed() { return disposed; }

    public void dispose() {
        if (disposed) return;
        disposed = true;
        for (WesterosPlugin plugin : plugins) plugin.release();
        daenerys.dispose(null);
    }
}
