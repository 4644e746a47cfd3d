/*
 * Map.Entry view over one PropertyGroupMap position. The key and value are read through the bound
 * Iterator2 on each call, and setValue writes back into the table and returns the previous value.
 */
package com.kwai.FaceMagic.AE2;

import java.util.Map;

class PropertyGroupMapEntry implements Map.Entry<Integer, PropertyGroup> {
    private PropertyGroupMap.Iterator2 iterator;
    final PropertyGroupMap outer;

    PropertyGroupMapEntry(PropertyGroupMap propertyGroupMap) {
        this.outer = propertyGroupMap;
    }

    /**
     * Must be called before any getter. Until then iterator is null, and getKey or getValue throws
     * NullPointerException.
     */
    final Map.Entry<Integer, PropertyGroup> bind(PropertyGroupMap.Iterator2 iterator2) {
        this.iterator = iterator2;
        return this;
    }

    @Override // java.util.Map.Entry
    public Integer getKey() {
        return Integer.valueOf(this.iterator.getKey());
    }

    @Override // java.util.Map.Entry
    public PropertyGroup getValue() {
        return this.iterator.getValue();
    }

    @Override // java.util.Map.Entry
    public PropertyGroup setValue(PropertyGroup propertyGroup) {
        PropertyGroup value = this.iterator.getValue();
        this.iterator.setValue(propertyGroup);
        return value;
    }
}
