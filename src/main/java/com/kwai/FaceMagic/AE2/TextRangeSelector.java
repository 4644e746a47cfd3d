/*
 * Adds range-selection settings to TextSelector: random order as a boolean, and shape, type and
 * unit as enums converted to and from ints with swigValue and swigToEnum. It keeps its own handle,
 * cPtr4, alongside the handles held by TextSelector, PropertyGroup and PropertyBase. release()
 * clears them from this level down to the base.
 */
package com.kwai.FaceMagic.AE2;

public class TextRangeSelector extends TextSelector {
    private transient boolean cMemOwn4;
    private transient long cPtr4;

    protected TextRangeSelector(long cPtr, boolean z) {
        // The superclass receives an upcast handle with ownership true, while z governs only
        // cPtr4.
        super(AE2JNI.AE2TextRangeSelector_SWIGSmartPtrUpcast(cPtr), true);
        this.cMemOwn4 = z;
        this.cPtr4 = cPtr;
    }

    public static TextRangeSelector castFrom(TextSelector textSelector) {
        // Passes the selector-level handle from TextSelector.getCPtr. A zero result yields null.
        // Otherwise the new object owns the returned handle, and its constructor derives the
        // upcast handles from it.
        long AE2TextRangeSelector_castFrom = AE2JNI.AE2TextRangeSelector_castFrom(TextSelector.getCPtr(textSelector), textSelector);
        return AE2TextRangeSelector_castFrom == 0 ? null : new TextRangeSelector(AE2TextRangeSelector_castFrom, true);
    }

    @Override // com.kwai.FaceMagic.AE2.TextSelector, com.kwai.FaceMagic.AE2.PropertyGroup, com.kwai.FaceMagic.AE2.PropertyBase
    public synchronized void release() {
        if (this.cPtr4 != 0) {
            if (this.cMemOwn4) {
                this.cMemOwn4 = false;
                AE2JNI.delete_AE2TextRangeSelector(this.cPtr4);
            }
            this.cPtr4 = 0;
        }
        // Runs after cPtr4 is cleared, so one call frees all four handles in turn.
        super.release();
    }

    @Override // com.kwai.FaceMagic.AE2.TextSelector, com.kwai.FaceMagic.AE2.PropertyGroup
    protected void finalize() {
        release();
    }

    public boolean isRandomOrder() {
        return AE2JNI.AE2TextRangeSelector_randomOrder(this.cPtr4, this);
    }

    public void setRandomOrder(boolean z) {
        AE2JNI.AE2TextRangeSelector_setRandomOrder(this.cPtr4, this, z);
    }

    public void setShape(AE2TextRangeShape aE2TextRangeShape) {
        // swigValue() is called on the argument, so passing null throws NullPointerException. The
        // same holds for setType and setUnit.
        AE2JNI.AE2TextRangeSelector_setShape(this.cPtr4, this, aE2TextRangeShape.swigValue());
    }

    public void setType(AE2TextRangeType aE2TextRangeType) {
        AE2JNI.AE2TextRangeSelector_setType(this.cPtr4, this, aE2TextRangeType.swigValue());
    }

    public void setUnit(AE2TextRangeUnit aE2TextRangeUnit) {
        AE2JNI.AE2TextRangeSelector_setUnit(this.cPtr4, this, aE2TextRangeUnit.swigValue());
    }

    public AE2TextRangeShape getShape() {
        // The int read back is turned into the enum by swigToEnum.
        return AE2TextRangeShape.swigToEnum(AE2JNI.AE2TextRangeSelector_shape(this.cPtr4, this));
    }

    public AE2TextRangeType getType() {
        return AE2TextRangeType.swigToEnum(AE2JNI.AE2TextRangeSelector_type(this.cPtr4, this));
    }

    public AE2TextRangeUnit getUnit() {
        return AE2TextRangeUnit.swigToEnum(AE2JNI.AE2TextRangeSelector_unit(this.cPtr4, this));
    }

    /**
     * Creates and owns a new range selector, with each superclass getting its upcast handle
     * through the protected constructor chain.
     */
    public TextRangeSelector() {
        this(AE2JNI.new_AE2TextRangeSelector(), true);
    }
}
