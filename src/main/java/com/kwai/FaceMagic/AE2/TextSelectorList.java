/*
 * Presents a native vector of TextSelector objects as a random-access java.util.List. Each public
 * list operation delegates to a private do method that calls AE2JNI with this list's native
 * pointer, and every element returned is wrapped in a new owning TextSelector, or null for a zero
 * pointer.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractList;
import java.util.RandomAccess;

public class TextSelectorList extends AbstractList<TextSelector> implements RandomAccess {
  private transient long pointer;
  protected transient boolean cMemOwn;

  protected TextSelectorList(long cObj, boolean cMemReleasable) {
    this.cMemOwn = cMemReleasable;
    this.pointer = cObj;
  }

  private void doAddAt(int index, TextSelector element) {
    AE2JNI.AE2TextSelectorVec_doAdd__SWIG_1(this.pointer, this, index, TextSelector.getCPtr(element), element);
  }

  private void doAdd(TextSelector x) {
    AE2JNI.AE2TextSelectorVec_doAdd__SWIG_0(this.pointer, this, TextSelector.getCPtr(x), x);
  }

  private TextSelector doGet(int index) {
    long cPtr = AE2JNI.AE2TextSelectorVec_doGet(this.pointer, this, index);
    return (cPtr == 0) ? null : new TextSelector(cPtr, true);
  }

  private TextSelector doRemove(int index) {
    long cPtr = AE2JNI.AE2TextSelectorVec_doRemove(this.pointer, this, index);
    return (cPtr == 0) ? null : new TextSelector(cPtr, true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    AE2JNI.AE2TextSelectorVec_doRemoveRange(this.pointer, this, fromIndex, toIndex);
  }

  private TextSelector doSet(int index, TextSelector e) {
    long cPtr = AE2JNI.AE2TextSelectorVec_doSet(this.pointer, this, index, TextSelector.getCPtr(e), e);
    return (cPtr == 0) ? null : new TextSelector(cPtr, true);
  }

  private int doSize() {
    return AE2JNI.AE2TextSelectorVec_doSize(this.pointer, this);
  }

  @Override
  public void add(int index, TextSelector element) {
    // add, remove and removeRange raise modCount so that AbstractList iterators over this list
    // throw ConcurrentModificationException if it changes during iteration.
    modCount++;
    doAddAt(index, element);
  }

  @Override
  public boolean add(TextSelector x) {
    modCount++;
    doAdd(x);
    // Returns true as Collection.add requires of a list that accepts the element.
    return true;
  }

  public synchronized void delete() {
    if (pointer != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        AE2JNI.delete_AE2TextSelectorVec(this.pointer);
      }
      this.pointer = 0;
    }
  }

  @Override
  public void clear() {
    AE2JNI.AE2TextSelectorVec_clear(this.pointer, this);
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public boolean isEmpty() {
    return AE2JNI.AE2TextSelectorVec_isEmpty(this.pointer, this);
  }

  @Override
  public TextSelector get(int index) {
    return doGet(index);
  }

  @Override
  public TextSelector remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  public TextSelector set(int index, TextSelector value) {
    // Replacing an element is not a structural change, so modCount stays the same; the previous
    // element is returned.
    return doSet(index, value);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }
}
