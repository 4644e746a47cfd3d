/*
 * Exposes an int-keyed table of PropertyGroup handles as a java.util.Map. Key lookup, put and
 * remove all get a position from find() and compare it with end() using isNot, which decides
 * whether the key exists. entrySet() walks from begin() to end() and builds a new HashSet of
 * entries, each bound to one position object, so each call returns a fresh set rather than a live
 * view. Size, emptiness, clear and containsKey go straight to AE2JNI.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PropertyGroupMap extends AbstractMap<Integer, PropertyGroup> {
    protected transient boolean cMemOwn;
    private transient long cPtr;

    /**
     * Wraps a position in the table. Every instance made in this class owns its handle and deletes
     * it on release.
     */
    protected static class Iterator2 {
        protected transient boolean cMemOwn;
        private transient long cPtr;

        protected Iterator2(long cPtr, boolean z) {
            this.cMemOwn = z;
            this.cPtr = cPtr;
        }

        protected static long getCPtr(Iterator2 iterator2) {
            if (iterator2 == null) {
                return 0;
            }
            return iterator2.cPtr;
        }

        final int getKey() {
            return AE2JNI.AE2PropertyGroupMap_Iterator_getKey(this.cPtr, this);
        }

        /**
         * Returns a new Iterator2 for the following position and leaves this one unchanged. It
         * does no end check itself, so entrySet tests isNot(end) before each step.
         */
        private Iterator2 nextUnchecked() {
            return new Iterator2(AE2JNI.AE2PropertyGroupMap_Iterator_getNextUnchecked(this.cPtr, this), true);
        }

        final PropertyGroup getValue() {
            long AE2PropertyGroupMap_Iterator_getValue = AE2JNI.AE2PropertyGroupMap_Iterator_getValue(this.cPtr, this);
            // The value wrapper owns the returned handle. Zero gives null.
            return AE2PropertyGroupMap_Iterator_getValue == 0 ? null : new PropertyGroup(AE2PropertyGroupMap_Iterator_getValue, true);
        }

        /**
         * True when the two positions differ. It serves both as the loop condition against
         * endIterator() and as the found-key test.
         */
        private boolean isNot(Iterator2 iterator2) {
            return AE2JNI.AE2PropertyGroupMap_Iterator_isNot(this.cPtr, this, getCPtr(iterator2), iterator2);
        }

        final void setValue(PropertyGroup propertyGroup) {
            AE2JNI.AE2PropertyGroupMap_Iterator_setValue(this.cPtr, this, PropertyGroup.getCPtr(propertyGroup), propertyGroup);
        }

        public synchronized void release() {
            if (this.cPtr != 0) {
                if (this.cMemOwn) {
                    this.cMemOwn = false;
                    AE2JNI.delete_AE2PropertyGroupMap_Iterator(this.cPtr);
                }
                this.cPtr = 0;
            }
        }

        @Override
        protected void finalize() {
            release();
        }
    }

    protected PropertyGroupMap(long cPtr, boolean z) {
        this.cMemOwn = z;
        this.cPtr = cPtr;
    }

    private Iterator2 beginIterator() {
        // Each call creates a new owning position object.
        return new Iterator2(AE2JNI.AE2PropertyGroupMap_begin(this.cPtr, this), true);
    }

    private boolean containsKeyNative(int i) {
        return AE2JNI.AE2PropertyGroupMap_containsImpl(this.cPtr, this, i);
    }

    private Iterator2 endIterator() {
        return new Iterator2(AE2JNI.AE2PropertyGroupMap_end(this.cPtr, this), true);
    }

    private Iterator2 findIterator(int i) {
        return new Iterator2(AE2JNI.AE2PropertyGroupMap_find(this.cPtr, this, i), true);
    }

    private void putUnchecked(int i, PropertyGroup propertyGroup) {
        AE2JNI.AE2PropertyGroupMap_putUnchecked(this.cPtr, this, i, PropertyGroup.getCPtr(propertyGroup), propertyGroup);
    }

    private void removeUnchecked(Iterator2 iterator2) {
        AE2JNI.AE2PropertyGroupMap_removeUnchecked(this.cPtr, this, Iterator2.getCPtr(iterator2), iterator2);
    }

    private int sizeNative() {
        return AE2JNI.AE2PropertyGroupMap_sizeImpl(this.cPtr, this);
    }

    public synchronized void release() {
        // Frees only the table handle. Iterator2 objects made by this map release their own
        // handles separately.
        if (this.cPtr != 0) {
            if (this.cMemOwn) {
                this.cMemOwn = false;
                AE2JNI.delete_AE2PropertyGroupMap(this.cPtr);
            }
            this.cPtr = 0;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public void clear() {
        AE2JNI.AE2PropertyGroupMap_clear(this.cPtr, this);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public boolean containsKey(Object obj) {
        // A key that is not an Integer, including null, cannot be in the table, so false is
        // returned without any call.
        if (!(obj instanceof Integer)) {
            return false;
        }
        return containsKeyNative(((Integer) obj).intValue());
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set<Map.Entry<Integer, PropertyGroup>> entrySet() {
        HashSet<Map.Entry<Integer, PropertyGroup>> hashSet = new HashSet<>();
        Iterator2 beginIterator = beginIterator();
        Iterator2 endIterator = endIterator();
        // For example, with two stored keys the loop binds two entries, advances twice, and stops
        // when the position equals end().
        while (beginIterator.isNot(endIterator)) {
            // PropertyGroupMapEntry does not override equals or hashCode, so entries hash by
            // identity and every bound entry is kept.
            PropertyGroupMapEntry entry = new PropertyGroupMapEntry(this);
            entry.bind(beginIterator);
            hashSet.add(entry);
            // The variable is reassigned to a new position object. The entry just added keeps the
            // earlier one, so each entry stays tied to its own position.
            beginIterator = beginIterator.nextUnchecked();
        }
        return hashSet;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public PropertyGroup get(Object obj) {
        if (!(obj instanceof Integer)) {
            return null;
        }
        Iterator2 findIterator = findIterator(((Integer) obj).intValue());
        // Each check makes a new end position to compare against.
        if (findIterator.isNot(endIterator())) {
            return findIterator.getValue();
        }
        return null;
    }

    @Override
    protected void finalize() {
        release();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public PropertyGroup put(Integer num, PropertyGroup propertyGroup) {
        // num is unboxed directly, so a null key throws NullPointerException.
        Iterator2 findIterator = findIterator(num.intValue());
        // If the key exists, the old value is read before setValue overwrites it and is then
        // returned. Otherwise putUnchecked inserts the pair and null is returned.
        if (findIterator.isNot(endIterator())) {
            PropertyGroup value = findIterator.getValue();
            findIterator.setValue(propertyGroup);
            return value;
        }
        putUnchecked(num.intValue(), propertyGroup);
        return null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public PropertyGroup remove(Object obj) {
        if (!(obj instanceof Integer)) {
            return null;
        }
        Iterator2 findIterator = findIterator(((Integer) obj).intValue());
        // The value is wrapped before removeUnchecked so that it can be returned after the entry
        // is gone.
        if (findIterator.isNot(endIterator())) {
            PropertyGroup value = findIterator.getValue();
            removeUnchecked(findIterator);
            return value;
        }
        return null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public boolean isEmpty() {
        return AE2JNI.AE2PropertyGroupMap_isEmpty(this.cPtr, this);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public int size() {
        return sizeNative();
    }
}
