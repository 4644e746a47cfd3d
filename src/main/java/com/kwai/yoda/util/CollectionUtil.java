/*
 * Filters collections with RxJava predicates, copying matching elements in iteration order into a
 * new list and optionally passing each hit to a consumer. Exceptions are logged rather than
 * thrown.
 */
package com.kwai.yoda.util;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtil {

  private static final String TAG = "CollectionUtil";

  public static <T> void filter(
      Collection<T> values,
      Predicate<T> predicate,
      Consumer<T> onHit,
      Consumer<List<T>> onFilterDone
  ) {
    try {
      onFilterDone.accept(filter(values, predicate, onHit));
    } catch (Exception e) {
      YodaLogUtil.e(TAG, e);
    }
  }

  public static <T> List<T> filter(Collection<T> values, Predicate<T> predicate) {
    return filter(values, predicate, null);
  }

  public static <T> List<T> filter(Collection<T> values, Predicate<T> predicate, Consumer<T> onHit) {
    List<T> output = new ArrayList<>();
    for (T value : values) {
      // A predicate or onHit that throws skips only that element; if onHit throws, the element is
      // already in the output.
      try {
        if (predicate.test(value)) {
          output.add(value);
          if (onHit != null) {
            onHit.accept(value);
          }
        }
      } catch (Exception e) {
        YodaLogUtil.e(TAG, e);
      }
    }
    return output;
  }
}
