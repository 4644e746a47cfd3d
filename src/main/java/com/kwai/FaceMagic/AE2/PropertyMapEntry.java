/*
 * Map.Entry view of one element of a PropertyMap, reading key and value live through the iterator
 * set by setIterator, which must be called before any getter.
 */
package com.kwai.FaceMagic.AE2;

import java.util.Map;

class PropertyMapEntry implements Map.Entry<Integer, Property> {
  final PropertyMap map;

  PropertyMapEntry(PropertyMap map) {
    this.map = map;
  }

  private PropertyMap.PropertyMapIterator iterator;

  final Map.Entry<Integer, Property> setIterator(PropertyMap.PropertyMapIterator iterator) {
    this.iterator = iterator;
    return this;
  }

  @Override
  public Integer getKey() {
    return iterator.getKey();
  }

  @Override
  public Property getValue() {
    return iterator.getValue();
  }

  @Override
  public Property setValue(Property value) {
    Property prev = iterator.getValue();
    iterator.setValue(value);
    return prev;
  }
}
