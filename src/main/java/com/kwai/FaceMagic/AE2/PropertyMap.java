/*
 * Presents a native map from integer keys to Property objects as a java.util.Map. Each lookup runs
 * on native iterators: find gives an iterator for a key, end gives the past-the-end iterator, and
 * a key is present when the two differ. put, get and remove all follow that pattern, and entrySet
 * walks from begin to end. Every iterator and every returned Property is a new owning Java
 * wrapper, freed by its own delete or finalize.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PropertyMap extends AbstractMap<Integer, Property> {
  private transient long pointer;
  protected transient boolean cMemOwn;

  protected PropertyMap(long cObj, boolean cMemReleasable) {
    this.cMemOwn = cMemReleasable;
    this.pointer = cObj;
  }

  private PropertyMapIterator begin() {
    return new PropertyMapIterator(AE2JNI.AE2PropertyMap_begin(this.pointer, this), true);
  }

  private boolean containsImpl(int key) {
    return AE2JNI.AE2PropertyMap_containsImpl(this.pointer, this, key);
  }

  private PropertyMapIterator end() {
    return new PropertyMapIterator(AE2JNI.AE2PropertyMap_end(this.pointer, this), true);
  }

  private PropertyMapIterator find(int key) {
    return new PropertyMapIterator(AE2JNI.AE2PropertyMap_find(this.pointer, this, key), true);
  }

  private void putUnchecked(int key, Property val) {
    AE2JNI.AE2PropertyMap_putUnchecked(this.pointer, this, key, Property.pointerOf(val), val);
  }

  private void removeUnchecked(PropertyMap.PropertyMapIterator it) {
    AE2JNI.AE2PropertyMap_removeUnchecked(this.pointer, this, PropertyMap.PropertyMapIterator.getCPtr(it), it);
  }

  private int sizeImpl() {
    return AE2JNI.AE2PropertyMap_sizeImpl(this.pointer, this);
  }

  public synchronized void delete() {
    if (pointer != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        AE2JNI.delete_AE2PropertyMap(this.pointer);
      }
      this.pointer = 0;
    }
  }

  @Override
  public void clear() {
    AE2JNI.AE2PropertyMap_clear(this.pointer, this);
  }

  @Override
  public boolean isEmpty() {
    return AE2JNI.AE2PropertyMap_isEmpty(this.pointer, this);
  }

  @Override
  public int size() {
    return sizeImpl();
  }

  @Override
  public boolean containsKey(Object key) {
    // Keys that are not Integer, including null, cannot be in the map, so the answer is false
    // without a native call.
    if (!(key instanceof Integer)) {
      return false;
    }
    Integer i = (Integer)key;
    return containsImpl(i);
  }

  @Override
  public Set<Map.Entry<Integer,Property>> entrySet() {
    // Entries are gathered into a HashSet; PropertyMapEntry keeps Object's identity equality, so
    // each entry stays distinct.
    Set<Map.Entry<Integer, Property>> set = new HashSet<>();
    PropertyMapIterator begin = begin();
    PropertyMapIterator end = end();
    while (begin.isNotEqual(end)) {
      PropertyMapEntry entry = new PropertyMapEntry(this);
      entry.setIterator(begin);
      set.add(entry);
      // next returns a new wrapper instead of moving this one, so the entry just added keeps
      // pointing at its own element.
      begin = begin.next();
    }
    return set;
  }

  @Override
  public Property get(Object key) {
    if (!(key instanceof Integer)) {
      return null;
    }
    Integer i = (Integer)key;
    PropertyMapIterator it = find(i);
    // A fresh end iterator is fetched for each comparison; null is returned both for absent keys
    // and when the stored value pointer is zero.
    if (it.isNotEqual(end())) {
      return it.getValue();
    } else {
      return null;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public Property put(Integer k, Property v) {
    PropertyMapIterator it = find(k);
    if (it.isNotEqual(end())) {
      // An existing key is overwritten in place through the iterator and its old value returned,
      // as Map.put requires; a new key goes through putUnchecked and yields null.
      Property prev = it.getValue();
      it.setValue(v);
      return prev;
    } else {
      putUnchecked(k, v);
      return null;
    }
  }

  @Override
  public Property remove(Object key) {
    if (!(key instanceof Integer)) {
      return null;
    }
    Integer k = (Integer)key;
    PropertyMapIterator it = find(k);
    if (it.isNotEqual(end())) {
      // The value is read before removeUnchecked so it can be returned once the entry is gone.
      Property value = it.getValue();
      removeUnchecked(it);
      return value;
    } else {
      return null;
    }
  }

  protected static class PropertyMapIterator {
    private transient long pointer;
    protected transient boolean cMemOwn;

    protected PropertyMapIterator(long cObj, boolean cMemReleasable) {
      this.cMemOwn = cMemReleasable;
      this.pointer = cObj;
    }

    protected static long getCPtr(PropertyMapIterator obj) {
      // A null iterator is passed to native code as pointer zero.
      return (obj == null) ? 0 : obj.pointer;
    }

    final int getKey() {
      return AE2JNI.AE2PropertyMap_Iterator_getKey(this.pointer, this);
    }

    private PropertyMapIterator next() {
      return new PropertyMapIterator(AE2JNI.AE2PropertyMap_Iterator_getNextUnchecked(this.pointer, this), true);
    }

    final Property getValue() {
      long cPtr = AE2JNI.AE2PropertyMap_Iterator_getValue(this.pointer, this);
      return (cPtr == 0) ? null : new Property(cPtr, true);
    }

    private boolean isNotEqual(PropertyMapIterator o) {
      return AE2JNI.AE2PropertyMap_Iterator_isNot(this.pointer, this, PropertyMapIterator.getCPtr(o), o);
    }

    final void setValue(Property val) {
      AE2JNI.AE2PropertyMap_Iterator_setValue(this.pointer, this, Property.pointerOf(val), val);
    }

    public synchronized void delete() {
      if (pointer != 0) {
        if (cMemOwn) {
          cMemOwn = false;
          AE2JNI.delete_AE2PropertyMap_Iterator(this.pointer);
        }
        this.pointer = 0;
      }
    }

    @Override
    protected void finalize() {
      this.delete();
    }
  }
}
