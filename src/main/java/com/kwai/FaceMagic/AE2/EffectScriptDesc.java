/*
 * Wraps a handle to a script description and reads its asset directory and index file name through
 * AE2JNI calls. The handle is deleted only if this object owns it, and at most once, whether by
 * release() or by finalize().
 */
package com.kwai.FaceMagic.AE2;

public class EffectScriptDesc {
    private transient boolean cMemOwn;
    private transient long cPtr;

    protected EffectScriptDesc(long cPtr, boolean z) {
        this.cMemOwn = z;
        this.cPtr = cPtr;
    }

    /**
     * Null maps to handle zero, so vector and other callers can pass a missing descriptor straight
     * to AE2JNI.
     */
    protected static long getCPtr(EffectScriptDesc effectScriptDesc) {
        if (effectScriptDesc == null) {
            return 0;
        }
        return effectScriptDesc.cPtr;
    }

    public String getAssetDir() {
        return AE2JNI.AE2EffectScriptDesc_assetDir(this.cPtr, this);
    }

    public synchronized void release() {
        if (this.cPtr != 0) {
            if (this.cMemOwn) {
                this.cMemOwn = false;
                AE2JNI.delete_AE2EffectScriptDesc(this.cPtr);
            }
            this.cPtr = 0;
        }
    }

    public String getIndexFileName() {
        return AE2JNI.AE2EffectScriptDesc_indexFileName(this.cPtr, this);
    }

    @Override
    protected void finalize() {
        release();
    }
}
