/*
 * Binds the area code list by observing the view model and its country-list LiveData in two local
 * slots, while the adapter is a plain variable. Each change sets a bit in a dirty mask, and
 * executeBindings reads the mask once per pass. The list view then gets the adapter and the
 * current list value from shared binding adapters, each only when its own inputs changed.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.room.R;

public class FrgAreaCodeBindingImpl extends FrgAreaCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title and close button are found by id. The list view (slot 1) and the root
        // (slot 0) are not in this table and have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.drarotro.inch.R.id.title, 2);
        sViewsWithIds.put(com.drarotro.inch.R.id.btn_close, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FrgAreaCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FrgAreaCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: 0 for the view model and 1 for its list LiveData.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (com.kwai.inch.widget.fastindexbar.IndexFastScrollRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.areaList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-everything bit and is part of both masks used by
                // executeBindings, so a full pass rebinds both the adapter and the list.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 routes to the view model setter and id 1 to the adapter; any other id returns
        // false, telling the caller the variable does not belong to this layout.
        if (13 == variableId) {
            setViewModel((com.kwai.inch.login.AreaCodeViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.kwai.inch.login.AreaAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.kwai.inch.login.AreaCodeViewModel ViewModel) {
        // Registering slot 0 starts observing the new view model in place of the old one, and the
        // 0x1 bit set below makes the next pass re-read the list LiveData.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.kwai.inch.login.AreaAdapter Adapter) {
        // The adapter is not registered for observation, so only calling this setter again
        // triggers a rebind of it.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches change callbacks by the slot given to updateRegistration or
        // updateLiveDataRegistration; returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.kwai.inch.login.AreaCodeViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelCountryList((androidx.lifecycle.MutableLiveData<java.util.List<com.kwai.inch.model.CountryCode>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.kwai.inch.login.AreaCodeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryList(androidx.lifecycle.MutableLiveData<java.util.List<com.kwai.inch.model.CountryCode>> ViewModelCountryList, int fieldId) {
        // Only fieldId 0 counts as a change; the 0x2 bit then forces the next pass to read the
        // list value again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset under the lock, so a change that arrives while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kwai.inch.login.AreaCodeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.kwai.inch.model.CountryCode>> viewModelCountryList = null;
        com.kwai.inch.login.AreaAdapter adapter = mAdapter;
        java.util.List<com.kwai.inch.model.CountryCode> viewModelCountryListJavaUtilListCom = null;

        // 0xb combines the view model, list and invalidate bits. For example, after setAdapter
        // alone the flags are 0x4: 0x4 & 0xb is 0, so this block is skipped, while 0x4 & 0xc is 4,
        // so only bindAdapter runs.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.countryList
                    viewModelCountryList = viewModel.getMAreaCodeList();
                }
                // Runs even when the view model is null, which passes null for slot 1 and so stops
                // observing any earlier list.
                updateLiveDataRegistration(1, viewModelCountryList);

                if (viewModelCountryList != null) {
                    // read viewModel.countryList.getValue()
                    viewModelCountryListJavaUtilListCom = viewModelCountryList.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.kwai.modules.middleware.databinding.RecyclerViewBindingAdapters.bindAdapter(this.areaList, adapter);
        }
        // Comes after bindAdapter, so when both are dirty the list reaches the view once the new
        // adapter is in place. A null view model or an unset LiveData value passes null here.
        if ((dirtyFlags & 0xbL) != 0) {
            com.kwai.modules.middleware.databinding.RecyclerViewBindingAdapters.bindDataList(this.areaList, viewModelCountryListJavaUtilListCom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.countryList
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
