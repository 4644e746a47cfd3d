/*
 * Base wrapper for a property handle. It reads and writes the name, match name and index, and
 * turns the stored type code into an AE2PropertyType with swigToEnum. Subclasses pass an upcast
 * handle to this constructor and free it last through super.release().
 */
package com.kwai.FaceMagic.AE2;

public class PropertyBase {
    private transient boolean cMemOwn;
    private transient long cPtr;

    protected PropertyBase(long cPtr, boolean z) {
        this.cMemOwn = z;
        this.cPtr = cPtr;
    }

    /**
     * Deletes only an owned handle but always zeroes it, so getters called afterwards pass zero.
     */
    public synchronized void release() {
        if (this.cPtr != 0) {
            if (this.cMemOwn) {
                this.cMemOwn = false;
                AE2JNI.delete_AE2PropertyBase(this.cPtr);
            }
            this.cPtr = 0;
        }
    }

    public String getMatchName() {
        return AE2JNI.AE2PropertyBase_matchName(this.cPtr, this);
    }

    public String getName() {
        return AE2JNI.AE2PropertyBase_name(this.cPtr, this);
    }

    public int getPropertyIndex() {
        return AE2JNI.AE2PropertyBase_propertyIndex(this.cPtr, this);
    }

    public AE2PropertyType getPropertyType() {
        return AE2PropertyType.swigToEnum(AE2JNI.AE2PropertyBase_propertyType(this.cPtr, this));
    }

    public void setMatchName(String str) {
        AE2JNI.AE2PropertyBase_setMatchName(this.cPtr, this, str);
    }

    public void setName(String str) {
        AE2JNI.AE2PropertyBase_setName(this.cPtr, this, str);
    }

    public void setPropertyIndex(int i) {
        AE2JNI.AE2PropertyBase_setPropertyIndex(this.cPtr, this, i);
    }
}
