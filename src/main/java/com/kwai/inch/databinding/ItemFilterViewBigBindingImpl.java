/*
 * Binds one large filter card. It loads the cover image from the item's cover URL and shows two
 * selection markers only while the item is selected. A click on the card passes the item's filter
 * model to FilterViewModel.onFilterSelected. The item is observed in slot 0 and the view model in
 * slot 1: their setters and property notifications set bits in mDirtyFlags, and executeBindings
 * clears those bits and updates only the views whose mask includes one. The view model is read
 * only when the card is clicked, so setting a new one changes no view.
 */
package com.kwai.inch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.filter.FilterItemVM;
import com.kwai.inch.filter.FilterViewModel;
import com.drarotro.inch.R;

public class ItemFilterViewBigBindingImpl extends ItemFilterViewBigBinding implements com.kwai.inch.generated.callback.ViewClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.card_content has no binding expression, so it is found by id into slot 4, which
        // becomes rootLayout.
        sViewsWithIds.put(R.id.card_content, 4);
    }

    public ItemFilterViewBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five view slots, 0 to 4: the card, the cover image, the top and bottom
        // markers, and the card_content layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFilterViewBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the FilterItemVM and 1 for the
        // FilterViewModel. These match the slots used by updateRegistration and onFieldChange.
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
        // The field initializers have already set mDirtyFlags to all ones. invalidateAll replaces
        // that with the initial-bind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask, so the first pass loads the image, sets the markers'
                // visibility and attaches the card's click listener.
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
        // Moves observation to the new item in slot 0. 6 is the variable id announced to this
        // binding's property listeners.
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
        // Bit 0x2 is in none of the masks that update a view. notifyClick reads the view model
        // field at click time instead.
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
        // Ids 6 and 13 are the item and the view model. Any other id returns false and changes
        // nothing.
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
        // Property id 0 means all properties changed, so it counts as a new item.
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
        // Only an all-properties notification from the view model is recorded. Other property ids
        // return false and cause no rebind.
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
        // The flags are copied and cleared under the lock, so a change during the pass sets new
        // bits and schedules another pass.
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

                        // With no item, selected is false and both markers become GONE. GONE also
                        // removes them from the layout, unlike INVISIBLE.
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

                        // The cover URL is re-read only for a new item, an all-properties
                        // notification or the initial bind (mask 0x9). A selection change alone
                        // does not reload the image.
                        filterItemImageUrl = ((filterItem != null) ? filterItem.getCoverUrl() : null);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.kwai.inch.utils.ImageBindingAdapter.bindImage(this.coverImage, filterItemImageUrl, null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached once, on the initial bind. The listener reads both variables at click time,
            // so later changes to them need no re-attach.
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
        // filterViewModel
        com.kwai.inch.filter.FilterViewModel filterViewModel = mFilterViewModel;
        // filterItem != null
        boolean filterItemJavaLangObjectNull = false;
        // filterViewModel != null
        boolean filterViewModelJavaLangObjectNull = false;
        // filterItem
        com.kwai.inch.filter.FilterItemVM filterItem = mFilterItem;


        // filterViewModel != null
        filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
        // filterItem != null
        filterItemJavaLangObjectNull = (filterItem) != (null);
        // Both the view model and the item must be set; with either one missing the click does
        // nothing. sourceId is not checked because the card (id 1) is the only click source.
        if (filterViewModelJavaLangObjectNull) {



            if (filterItemJavaLangObjectNull) {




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
