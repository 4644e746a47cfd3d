/*
 * Binds one small filter card. It loads the cover image from the item's cover URL and shows two
 * selection markers only while the item is selected. A click on the card hands the item's filter
 * model to FilterViewModel.onFilterSelected. The item is observed in slot 0 and the view model in
 * slot 1: setters and property notifications set bits in mDirtyFlags, and executeBindings clears
 * them and updates only the views whose mask includes a set bit. Nothing on screen depends on the
 * view model, which is read only when the card is clicked.
 */
package com.kwai.inch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.filter.FilterItemVM;
import com.kwai.inch.filter.FilterViewModel;
import com.drarotro.inch.R;

public class ItemFilterViewSmallBindingImpl extends ItemFilterViewSmallBinding implements com.kwai.inch.generated.callback.ViewClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // card_content has no binding expression, so mapBindings locates it by id into slot 4,
        // which becomes rootLayout.
        sViewsWithIds.put(R.id.card_content, 4);
    }

    public ItemFilterViewSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, 0 to 4: the card, the cover image, the two markers and the
        // card_content layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFilterViewSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. The item uses slot 0 and the view model slot 1,
        // in both updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.coverImage.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.selectedTopView = (android.view.View) bindings[2];
        this.selectedTopView.setTag(null);
        this.selectedBottomView = (android.view.View) bindings[3];
        this.selectedBottomView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.kwai.inch.generated.callback.ViewClickCallback(this, 1);
        // The field initializers have already set mDirtyFlags to all ones. invalidateAll narrows
        // that to the initial-bind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x8, so this single bit drives the image
                // load, the marker visibility and the click-listener attach.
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
    public void setFilterItem(@Nullable FilterItemVM FilterItem) {
        // Observation moves to the new item in slot 0. 6 is the variable id sent to this binding's
        // property listeners.
        updateRegistration(0, FilterItem);
        this.mFilterItem = FilterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setFilterViewModel(@Nullable FilterViewModel filterViewModel) {
        // No view-updating mask contains 0x2. The view model matters only to notifyClick, which
        // reads the field when the click happens.
        updateRegistration(1, filterViewModel);
        this.mFilterViewModel = filterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 selects the item and 13 the view model. Any other id returns false without changing
        // anything.
        if (6 == variableId) {
            setFilterItem((com.kwai.inch.filter.FilterItemVM) variable);
        }
        else if (13 == variableId) {
            setFilterViewModel((com.kwai.inch.filter.FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFilterItemChanged((com.kwai.inch.filter.FilterItemVM) object, fieldId);
            case 1 :
                return onFilterViewModelChanged((com.kwai.inch.filter.FilterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onFilterItemChanged(com.kwai.inch.filter.FilterItemVM FilterItem, int fieldId) {
        // Property id 0 means all properties changed, so it is treated like a new item.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFilterViewModelChanged(FilterViewModel ViewModel, int fieldId) {
        // The view model is observed only for all-properties notifications. Any other property id
        // returns false.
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
        // The flags are copied and cleared under the lock, so changes arriving mid-pass are not
        // lost but set bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kwai.inch.filter.FilterItemVM filterItem = mFilterItem;
        java.lang.String filterItemImageUrl = null;
        boolean filterItemSelected = false;
        int filterItemSelectedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        // With no item, selected is false and both markers are hidden with GONE,
                        // which also takes them out of the layout.
                        filterItemSelected = ((filterItem != null) ? filterItem.isSelected() : false);
                        if((dirtyFlags & 0xdL) != 0) {
                            if(filterItemSelected) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }


                        filterItemSelectedViewVISIBLEViewGONE = ((filterItemSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x9L) != 0) {

                        // Mask 0x9 has no property bit, so the URL is re-read only for a new item,
                        // an all-properties notification or the initial bind.
                        filterItemImageUrl = ((filterItem != null) ? filterItem.getCoverUrl() : null);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.kwai.inch.utils.ImageBindingAdapter.bindImage(this.coverImage, filterItemImageUrl, null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on the initial bind. The listener looks up the current item and view
            // model each time it fires.
            this.rootCard.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.selectedTopView.setVisibility(filterItemSelectedViewVISIBLEViewGONE);
            this.selectedBottomView.setVisibility(filterItemSelectedViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void notifyClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // filterItem != null
        boolean filterItemJavaLangObjectNull = false;
        // filterViewModel != null
        boolean filterViewModelJavaLangObjectNull = false;
        // filterItem
        com.kwai.inch.filter.FilterItemVM filterItem = mFilterItem;
        // filterViewModel
        com.kwai.inch.filter.FilterViewModel filterViewModel = mFilterViewModel;


        // filterItem != null
        filterItemJavaLangObjectNull = (filterItem) != (null);
        // filterViewModel != null
        filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
        // The item is checked first and then the view model; the click does nothing unless both
        // are set. The card (id 1) is the only source, so sourceId is unused.
        if (filterItemJavaLangObjectNull) {




            if (filterViewModelJavaLangObjectNull) {




                // filterViewModel.onFilterSelected(filterItem.getFilterModel())
                filterViewModel.onFilterSelected(filterItem.getFilterModel());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;
    @NonNull
    private final android.view.View selectedTopView;
    @NonNull
    private final android.view.View selectedBottomView;
    /* flag mapping
        flag 0 (0x1L): filterItem
        flag 1 (0x2L): filterViewModel
        flag 2 (0x4L): filterItem field 10
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
