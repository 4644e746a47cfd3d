/*
 * Contract for objects that accept a FilterModel through attachFilter.
 */
package com.kwai.inch.home.cell;

import com.kwai.inch.model.FilterModel;

public interface FilterAttachable {
  void attachFilter(FilterModel filterModel);
}
