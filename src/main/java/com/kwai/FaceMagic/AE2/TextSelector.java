/*
 * Sits between PropertyGroup and TextRangeSelector, adding its own handle, cPtr3, and creating a
 * new selector in its public constructor. getCPtr exposes cPtr3, or zero for null, so calls such
 * as TextRangeSelector.castFrom receive the selector-level handle.
 */
package com.kwai.FaceMagic.AE2;

public class TextSelector extends PropertyGroup {
    private transient boolean cMemOwn3;
    private transient long cPtr3;

    protected TextSelector(long cPtr, boolean z) {
        // The upcast handle goes to PropertyGroup, which derives the base handle from it in turn.
        super(AE2JNI.AE2TextSelector_SWIGSmartPtrUpcast(cPtr), true);
        this.cMemOwn3 = z;
        this.cPtr3 = cPtr;
    }

    protected static long getCPtr(TextSelector textSelector) {
        if (textSelector == null) {
            return 0;
        }
        return textSelector.cPtr3;
    }

    @Override // com.kwai.FaceMagic.AE2.PropertyGroup, com.kwai.FaceMagic.AE2.PropertyBase
    public synchronized void release() {
        if (this.cPtr3 != 0) {
            if (this.cMemOwn3) {
                this.cMemOwn3 = false;
                AE2JNI.delete_AE2TextSelector(this.cPtr3);
            }
            this.cPtr3 = 0;
        }
        // Runs after cPtr3 is cleared, so the group handle and then the base handle are released
        // in the same call.
        super.release();
    }

    @Override // com.kwai.FaceMagic.AE2.PropertyGroup
    protected void finalize() {
        release();
    }

    public TextSelector() {
        this(AE2JNI.new_AE2TextSelector(), true);
    }
}
