/*
 * Android data-binding mapper for this module that owns no layouts of its own. Every lookup reads
 * empty tables, so both getDataBinder overloads return null and getLayoutId returns 0.
 * collectDependencies hands the data-binding runtime the four mappers of the libraries this module
 * builds on. The layout-id and BR-id tables sit in nested holder classes, which the JVM
 * initializes on their first use.
 */
package com.kwai.module.camera.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids whose bindings require a tagged root view. The table is created empty and never
   * filled here, so get() returns the default 0 for every id.
   */
  private static final SparseIntArray tagRequiredIds;
  static {
    SparseIntArray array = new SparseIntArray(0);
    tagRequiredIds = array;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below; the data-binding runtime consults
    // them for layouts and ids this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kwai.module.camera.DataBinderMapperImpl());
    result.add(new com.kwai.modules.arch.DataBinderMapperImpl());
    result.add(new com.kwai.modules.middleware.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tag = tagRequiredIds.get(layoutId);
    // With the empty table, tag is always 0, so this check never throws and the method always
    // returns null.
    if (tag > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdHolder.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This guard keeps views[0] below from being read from a null or empty array.
    if(views == null ||  views.length == 0) {
      return null;
    }
    int tag = tagRequiredIds.get(layoutId);
    if (tag > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  private static class BrIdHolder {
    static final SparseArray<String> brIds = new SparseArray<>(1);
    static {

      brIds.put(0, "_all");
    }
  }
}
