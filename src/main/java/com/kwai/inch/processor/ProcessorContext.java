/*
 * Mutable settings for one processing request: a label, the source bitmap, orientation, rotation
 * and mirror flags, a crop rectangle, beauty and face-magic features with their enable flags, an
 * optional trigger ID and picture index, and a factory for a Daenerys. Setters keep the given
 * references, so a bitmap or RectF changed by the caller after it is set also shows through the
 * getters. Nothing is checked or derived; each getter returns what was last set.
 */
package com.kwai.inch.processor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.kwai.camerasdk.Daenerys;
import com.kwai.inch.processor.config.ProcessorOrientation;

import kotlin.jvm.functions.Function0;

public final class ProcessorContext {
    private String label;

    private Bitmap bitmap;

    /**
     * Rotated and mirrored both start false.
     */
    private boolean rotated;

    /**
     * Null until setOrientation is called.
     */
    private ProcessorOrientation orientation;

    /**
     * Face magic and beauty start enabled, unlike the other flags, and stay so until set to false;
     * each enable flag is stored apart from its feature object, so a feature can be set while its
     * flag is false.
     */
    private boolean faceMagicEnabled = true;

    private boolean mirrored;

    private boolean beautyEnabled = true;

    private Integer customTriggerId;

    private com.kwai.camera.service.feature.beauty.BeautyFeature beauty;

    /**
     * Only the factory is stored; this class never calls it, so no Daenerys is made until a caller
     * invokes what getCameraFactory returns.
     */
    private Function0<? extends Daenerys> cameraFactory;

    /**
     * Null unless set, so readers must handle a missing crop.
     */
    private RectF cropRect;

    /**
     * Like customTriggerId, null is kept apart from 0 and must be checked before unboxing.
     */
    private Integer pictureIndex;

    private com.kwai.camera.service.feature.facemagic.EffectFeature faceMagic;

    public final com.kwai.camera.service.feature.beauty.BeautyFeature getBeauty() {
        return this.beauty;
    }

    public final Integer getPictureIndex() {
        return this.pictureIndex;
    }

    public final RectF getCropRect() {
        return this.cropRect;
    }

    /**
     * Casts the wildcard-typed factory to the exact type; a Function0 only produces values, so
     * callers just see its result as a Daenerys.
     */
    public final Function0<Daenerys> getCameraFactory() {
        return (Function0<Daenerys>) this.cameraFactory;
    }

    public final com.kwai.camera.service.feature.facemagic.EffectFeature getFaceMagic() {
        return this.faceMagic;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final boolean isRotated() {
        return this.rotated;
    }

    public final ProcessorOrientation getOrientation() {
        return this.orientation;
    }

    public final Integer getCustomTriggerId() {
        return this.customTriggerId;
    }

    public final boolean isFaceMagicEnabled() {
        return this.faceMagicEnabled;
    }

    public final boolean isMirrored() {
        return this.mirrored;
    }

    public final boolean isBeautyEnabled() {
        return this.beautyEnabled;
    }

    public final void setFaceMagicEnabled(boolean faceMagicEnabled) {
        this.faceMagicEnabled = faceMagicEnabled;
    }

    public final void setBeauty(com.kwai.camera.service.feature.beauty.BeautyFeature beauty) {
        this.beauty = beauty;
    }

    public final void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public final void setPictureIndex(Integer pictureIndex) {
        this.pictureIndex = pictureIndex;
    }

    public final void setCropRect(RectF cropRect) {
        this.cropRect = cropRect;
    }

    public final void setCameraFactory(Function0<? extends Daenerys> cameraFactory) {
        this.cameraFactory = cameraFactory;
    }

    public final void setFaceMagic(com.kwai.camera.service.feature.facemagic.EffectFeature faceMagic) {
        this.faceMagic = faceMagic;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setBeautyEnabled(boolean beautyEnabled) {
        this.beautyEnabled = beautyEnabled;
    }

    public final void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    public final void setOrientation(ProcessorOrientation orientation) {
        this.orientation = orientation;
    }

    public final void setCustomTriggerId(Integer customTriggerId) {
        this.customTriggerId = customTriggerId;
    }
}
