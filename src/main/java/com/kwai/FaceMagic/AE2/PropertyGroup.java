/*
 * Adds a second handle, cPtr2, for the group itself, while PropertyBase keeps an upcast handle
 * obtained from it. Properties and nested groups are added at a given index. The group's property
 * and sub-group tables are exposed as PropertyMap and PropertyGroupMap views that do not own their
 * handles.
 */
package com.kwai.FaceMagic.AE2;

public class PropertyGroup extends PropertyBase {
    private transient boolean cMemOwn2;
    private transient long cPtr2;

    protected PropertyGroup(long cPtr, boolean z) {
        // The base gets the upcast handle with ownership true whatever z is, so
        // PropertyBase.release() always deletes that copy. z governs only cPtr2.
        super(AE2JNI.AE2PropertyGroup_SWIGSmartPtrUpcast(cPtr), true);
        this.cMemOwn2 = z;
        this.cPtr2 = cPtr;
    }

    protected static long getCPtr(PropertyGroup propertyGroup) {
        if (propertyGroup == null) {
            return 0;
        }
        return propertyGroup.cPtr2;
    }

    @Override // com.kwai.FaceMagic.AE2.PropertyBase
    public synchronized void release() {
        if (this.cPtr2 != 0) {
            if (this.cMemOwn2) {
                this.cMemOwn2 = false;
                AE2JNI.delete_AE2PropertyGroup(this.cPtr2);
            }
            this.cPtr2 = 0;
        }
        super.release();
    }

    @Override
    protected void finalize() {
        release();
    }

    public void addProperty(int i, Property property) {
        AE2JNI.AE2PropertyGroup_addProperty__SWIG_1(this.cPtr2, this, i, Property.getCPtr(property), property);
    }

    public void addPropertyGroup(int i, PropertyGroup propertyGroup) {
        AE2JNI.AE2PropertyGroup_addPropertyGroup__SWIG_1(this.cPtr2, this, i, getCPtr(propertyGroup), propertyGroup);
    }

    public PropertyMap getProperties() {
        // Built with ownership false, so releasing the returned map never deletes the group's own
        // table.
        return new PropertyMap(AE2JNI.AE2PropertyGroup_properties(this.cPtr2, this), false);
    }

    public PropertyGroupMap getPropertyGroups() {
        return new PropertyGroupMap(AE2JNI.AE2PropertyGroup_propertyGroups(this.cPtr2, this), false);
    }

    public PropertyGroup() {
        this(AE2JNI.new_AE2PropertyGroup(), true);
    }
}
