/*
 * Views a handle-backed vector of EffectScriptDesc as a random-access java.util.List. Reads,
 * writes, insertions and removals each call a private helper, which hands cPtr and the index or
 * element handle to AE2JNI. Size and emptiness are queried afresh each time, so the list always
 * reflects the underlying vector. Elements come back as new EffectScriptDesc wrappers that own
 * their handles, and a zero handle becomes null.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EffectScriptDescVector extends AbstractList<EffectScriptDesc> implements RandomAccess {
    /**
     * Ownership flag for cPtr. When it is false, release() only zeroes the handle and deletes
     * nothing.
     */
    protected transient boolean cMemOwn;
    /**
     * Handle passed to every AE2JNI call here. It becomes zero after release().
     */
    private transient long cPtr;

    protected EffectScriptDescVector(long cPtr, boolean z) {
        this.cMemOwn = z;
        this.cPtr = cPtr;
    }

    private void insertDescAt(int i, EffectScriptDesc effectScriptDesc) {
        // The index comes first, then the element's handle from EffectScriptDesc.getCPtr, which
        // gives 0 for a null element.
        AE2JNI.AE2EffectScriptDescVec_doAdd__SWIG_1(this.cPtr, this, i, EffectScriptDesc.getCPtr(effectScriptDesc), effectScriptDesc);
    }

    private void appendDesc(EffectScriptDesc effectScriptDesc) {
        AE2JNI.AE2EffectScriptDescVec_doAdd__SWIG_0(this.cPtr, this, EffectScriptDesc.getCPtr(effectScriptDesc), effectScriptDesc);
    }

    private EffectScriptDesc getDescAt(int i) {
        long AE2EffectScriptDescVec_doGet = AE2JNI.AE2EffectScriptDescVec_doGet(this.cPtr, this, i);
        // The wrapper is built with ownership true, so releasing it deletes that returned handle.
        // Zero gives null.
        return AE2EffectScriptDescVec_doGet == 0 ? null : new EffectScriptDesc(AE2EffectScriptDescVec_doGet, true);
    }

    private EffectScriptDesc removeDescAt(int i) {
        long AE2EffectScriptDescVec_doRemove = AE2JNI.AE2EffectScriptDescVec_doRemove(this.cPtr, this, i);
        // The removed element is returned as a new owning wrapper, so its handle lives until that
        // wrapper is released.
        return AE2EffectScriptDescVec_doRemove == 0 ? null : new EffectScriptDesc(AE2EffectScriptDescVec_doRemove, true);
    }

    private void removeDescRange(int i, int i2) {
        AE2JNI.AE2EffectScriptDescVec_doRemoveRange(this.cPtr, this, i, i2);
    }

    private EffectScriptDesc setDescAt(int i, EffectScriptDesc effectScriptDesc) {
        long AE2EffectScriptDescVec_doSet = AE2JNI.AE2EffectScriptDescVec_doSet(this.cPtr, this, i, EffectScriptDesc.getCPtr(effectScriptDesc), effectScriptDesc);
        // Wraps whatever handle doSet returns. Zero gives null.
        return AE2EffectScriptDescVec_doSet == 0 ? null : new EffectScriptDesc(AE2EffectScriptDescVec_doSet, true);
    }

    private int sizeNative() {
        return AE2JNI.AE2EffectScriptDescVec_doSize(this.cPtr, this);
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int i, EffectScriptDesc effectScriptDesc) {
        // modCount changes here and in the other structural mutators so that open AbstractList
        // iterators detect the change.
        modCount++;
        insertDescAt(i, effectScriptDesc);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.Collection, java.util.AbstractCollection
    public boolean add(EffectScriptDesc effectScriptDesc) {
        modCount++;
        appendDesc(effectScriptDesc);
        return true;
    }

    public synchronized void release() {
        // The nested checks mean the delete happens once and only for an owned handle. The handle
        // is zeroed either way.
        if (this.cPtr != 0) {
            if (this.cMemOwn) {
                this.cMemOwn = false;
                AE2JNI.delete_AE2EffectScriptDescVec(this.cPtr);
            }
            this.cPtr = 0;
        }
    }

    @Override // java.util.AbstractCollection, java.util.AbstractList, java.util.List, java.util.Collection
    public void clear() {
        AE2JNI.AE2EffectScriptDescVec_clear(this.cPtr, this);
    }

    @Override
    protected void finalize() {
        release();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean isEmpty() {
        return AE2JNI.AE2EffectScriptDescVec_isEmpty(this.cPtr, this);
    }

    @Override // java.util.AbstractList, java.util.List
    public EffectScriptDesc get(int i) {
        return getDescAt(i);
    }

    @Override // java.util.AbstractList, java.util.List
    public EffectScriptDesc remove(int i) {
        modCount++;
        return removeDescAt(i);
    }

    @Override // java.util.AbstractList, java.util.List
    public EffectScriptDesc set(int i, EffectScriptDesc effectScriptDesc) {
        return setDescAt(i, effectScriptDesc);
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.List
    public int size() {
        return sizeNative();
    }

    /**
     * Reached through subList(...).clear(). It removes the half-open range from i up to but not
     * including i2, as AbstractList defines.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int i, int i2) {
        modCount++;
        removeDescRange(i, i2);
    }
}
