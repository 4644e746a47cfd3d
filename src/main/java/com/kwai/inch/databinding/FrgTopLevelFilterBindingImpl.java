/*
 * Filter list binding that observes the view model in slot 0 and its filter-list LiveData in slot
 * 1, and keeps the adapter as a plain variable. On each pass it pushes the adapter and the current
 * list into the RecyclerViewExt through shared binding adapters. Inputs the dirty mask shows as
 * unchanged are skipped.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public class FrgTopLevelFilterBindingImpl extends FrgTopLevelFilterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the background and settings views are looked up by id. The root (slot 0) and the filter
    // list (slot 1) are outside the table and have their tags cleared in the constructor.
    sViewsWithIds.put(R.id.bg_view, 2);
    sViewsWithIds.put(R.id.setting_btn, 3);
  }

  public FrgTopLevelFilterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FrgTopLevelFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Unlike the other bindings here, the root view is itself a parent field (rootLayout), so no
    // extra root field is kept; the 2 counts the two observed slots.
    super(bindingComponent, root, 2
        , (View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.kwai.inch.widget.RecyclerViewExt) bindings[1]
        , (View) bindings[3]
    );
    this.rootLayout.setTag(null);
    this.filterList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is part of both masks used by executeBindings, so a full invalidation rebinds the
      // adapter and the list together.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (13 == variableId) {
      setViewModel((com.kwai.inch.filter.FilterViewModel) variable);
    } else if (1 == variableId) {
      setAdapter((com.kwai.inch.filter.FilterListAdapter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.kwai.inch.filter.FilterViewModel ViewModel) {
    // Moves the slot 0 observation to the new view model; setting 0x1 makes the next pass call
    // getFilterList() again and re-register slot 1 on whatever LiveData it returns.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable com.kwai.inch.filter.FilterListAdapter Adapter) {
    // The adapter is not observed, so changes inside the adapter object do not schedule a rebind;
    // only calling this setter does.
    this.mAdapter = Adapter;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((com.kwai.inch.filter.FilterViewModel) object, fieldId);
      case 1:
        return onChangeViewModelFilterList((androidx.lifecycle.MutableLiveData<java.util.List<com.kwai.inch.model.FilterModel>>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(com.kwai.inch.filter.FilterViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFilterList(
      androidx.lifecycle.MutableLiveData<java.util.List<com.kwai.inch.model.FilterModel>> ViewModelFilterList,
      int fieldId) {
    // Any fieldId other than 0 is ignored; for 0, the 0x2 bit forces the list value to be read
    // again.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the mask together under the lock means a change that lands during the
    // pass sets new bits for a later pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.kwai.inch.filter.FilterViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.util.List<com.kwai.inch.model.FilterModel>> viewModelFilterList = null;
    java.util.List<com.kwai.inch.model.FilterModel> viewModelFilterListJavaUtilListCom = null;
    com.kwai.inch.filter.FilterListAdapter adapter = mAdapter;

    // Example: a LiveData update alone leaves 0x2. 0x2 & 0xb is 2, so the list is re-read and
    // rebound, while 0x2 & 0xc is 0, so the adapter is left as it is.
    if ((dirtyFlags & 0xbL) != 0) {

      if (viewModel != null) {
        // read viewModel.filterList
        viewModelFilterList = viewModel.getFilterList();
      }
      // Called even with a null view model, which passes null for slot 1 and so ends observation
      // of any previous list.
      updateLiveDataRegistration(1, viewModelFilterList);

      if (viewModelFilterList != null) {
        // read viewModel.filterList.getValue()
        viewModelFilterListJavaUtilListCom = viewModelFilterList.getValue();
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      com.kwai.modules.middleware.databinding.RecyclerViewBindingAdapters.bindAdapter(
          this.filterList, adapter);
    }
    // Placed after bindAdapter so that, when both change, the list reaches the view after the new
    // adapter. A null view model or an unset LiveData value sends null.
    if ((dirtyFlags & 0xbL) != 0) {
      com.kwai.modules.middleware.databinding.RecyclerViewBindingAdapters.bindDataList(
          this.filterList, viewModelFilterListJavaUtilListCom);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.filterList
      flag 2 (0x4L): adapter
      flag 3 (0x8L): null
  flag mapping end*/
}
