/*
 * Presents a sequence of EffectPtr values, held behind a long handle, as a java.util.List with
 * random access. Each public List method forwards to a private helper. The helper passes cPtr,
 * this object and any index or element handle to a static AE2JNI call, so no elements are stored
 * on the Java side. Elements that come back are wrapped in new owning EffectPtr objects, or
 * returned as null when the call yields zero. release() frees the handle at most once, and
 * finalize() also calls it.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EffectPtrVector extends AbstractList<EffectPtr> implements RandomAccess {
    /**
     * Tells release() whether to pass cPtr to delete_AE2EffectPtrVec. It is set to false before
     * that call, so the delete runs only once.
     */
    protected transient boolean cMemOwn;
    /**
     * Handle to the underlying vector. Every call passes it as is, so after release() sets it to
     * zero, later calls pass zero.
     */
    private transient long cPtr;

    protected EffectPtrVector(long cPtr, boolean z) {
        this.cMemOwn = z;
        this.cPtr = cPtr;
    }

    private void insertEffectPtr(int i, EffectPtr effectPtr) {
        // EffectPtr.getCPtr supplies the element's handle, and the EffectPtr object itself is
        // passed along with it.
        AE2JNI.AE2EffectPtrVec_doAdd__SWIG_1(this.cPtr, this, i, EffectPtr.getCPtr(effectPtr), effectPtr);
    }

    private void appendEffectPtr(EffectPtr effectPtr) {
        AE2JNI.AE2EffectPtrVec_doAdd__SWIG_0(this.cPtr, this, EffectPtr.getCPtr(effectPtr), effectPtr);
    }

    private EffectPtr getEffectPtr(int i) {
        long AE2EffectPtrVec_doGet = AE2JNI.AE2EffectPtrVec_doGet(this.cPtr, this, i);
        // Zero maps to null. Any other handle gets a fresh wrapper with ownership true, so that
        // wrapper's own release() deletes the returned handle.
        return AE2EffectPtrVec_doGet == 0 ? null : new EffectPtr(AE2EffectPtrVec_doGet, true);
    }

    private EffectPtr removeEffectPtrAt(int i) {
        long AE2EffectPtrVec_doRemove = AE2JNI.AE2EffectPtrVec_doRemove(this.cPtr, this, i);
        return AE2EffectPtrVec_doRemove == 0 ? null : new EffectPtr(AE2EffectPtrVec_doRemove, true);
    }

    private void removeEffectPtrRange(int i, int i2) {
        AE2JNI.AE2EffectPtrVec_doRemoveRange(this.cPtr, this, i, i2);
    }

    private EffectPtr setEffectPtr(int i, EffectPtr effectPtr) {
        long AE2EffectPtrVec_doSet = AE2JNI.AE2EffectPtrVec_doSet(this.cPtr, this, i, EffectPtr.getCPtr(effectPtr), effectPtr);
        return AE2EffectPtrVec_doSet == 0 ? null : new EffectPtr(AE2EffectPtrVec_doSet, true);
    }

    private int sizeNative() {
        return AE2JNI.AE2EffectPtrVec_doSize(this.cPtr, this);
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int i, EffectPtr effectPtr) {
        // Bumping modCount makes AbstractList iterators opened before this insert fail fast rather
        // than read shifted elements.
        modCount++;
        insertEffectPtr(i, effectPtr);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.Collection, java.util.AbstractCollection
    public boolean add(EffectPtr effectPtr) {
        modCount++;
        appendEffectPtr(effectPtr);
        return true;
    }

    public synchronized void release() {
        // After the first call cPtr is zero, so repeated calls, including the one from finalize(),
        // do nothing.
        if (this.cPtr != 0) {
            if (this.cMemOwn) {
                this.cMemOwn = false;
                AE2JNI.delete_AE2EffectPtrVec(this.cPtr);
            }
            this.cPtr = 0;
        }
    }

    @Override // java.util.AbstractCollection, java.util.AbstractList, java.util.List, java.util.Collection
    public void clear() {
        AE2JNI.AE2EffectPtrVec_clear(this.cPtr, this);
    }

    @Override
    protected void finalize() {
        release();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean isEmpty() {
        return AE2JNI.AE2EffectPtrVec_isEmpty(this.cPtr, this);
    }

    @Override // java.util.AbstractList, java.util.List
    public EffectPtr get(int i) {
        return getEffectPtr(i);
    }

    @Override // java.util.AbstractList, java.util.List
    public EffectPtr remove(int i) {
        modCount++;
        return removeEffectPtrAt(i);
    }

    @Override // java.util.AbstractList, java.util.List
    public EffectPtr set(int i, EffectPtr effectPtr) {
        return setEffectPtr(i, effectPtr);
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.List
    public int size() {
        return sizeNative();
    }

    /**
     * AbstractList's subList(...).clear() calls this. i is the inclusive start and i2 the
     * exclusive end, and the range is handed to the call unchanged.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int i, int i2) {
        modCount++;
        removeEffectPtrRange(i, i2);
    }
}
