/*
 * Binds a FilterItemVM to a small filter card. The item's name goes into the label, and the item's
 * visible flag shows or hides both overlays. setFilterItem registers the item as observable slot
 * 0, stores it and sets bit 0x1. A change to the item's field 14 sets 0x4, a change to the filter
 * view model sets 0x2, and invalidateAll sets 0x8. executeBindings takes a snapshot of the flags
 * and updates only the views whose masks match. Visibility reacts to 0x1, 0x4 or 0x8 (mask 0xd).
 * The name reacts only to 0x1 or 0x8 (mask 0x9), so a field-14 change alone leaves the label
 * untouched.
 */
package com.kwai.inch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.filter.FilterItemVM;
import com.kwai.inch.filter.FilterViewModel;
import com.kwai.inch.utils.TextBindingUtils;
import com.drarotro.inch.R;

public class ImportItemFilterViewSmallBindingImpl extends ImportItemFilterViewSmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only card_content is mapped by id, at slot 4. Slots 1 to 3 (label and both overlays) are
        // found through their binding tags, because the layout binds expressions to them.
        sViewsWithIds.put(R.id.card_content, 4);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final CardView rootCard;

    public ImportItemFilterViewSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, the tagged views in 1 to 3, and card_content in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImportItemFilterViewSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 2 gives two observable slots: 0 for the filter item and 1 for the
        // filter view model, matching onFieldChange.
        super(bindingComponent, root, 2, (android.view.View) bindings[2]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[3]
        );
        // These views carried binding tags so mapBindings could find them; each is cleared once
        // placed.
        this.filterOverlayTop.setTag(null);
        this.filterLabel.setTag(null);
        // bindings[0] root view
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.filterOverlayBottom.setTag(null);
        setRootTag(root);
        // invalidate all to start rebinding
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String nameData = null;
        boolean isVisible = false;
        synchronized(this) {
            // The flags are copied and reset under the lock. A change that arrives mid-pass then
            // sets fresh bits and schedules another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // The item is read once into a local so the whole pass uses the same instance even if
        // setFilterItem runs on another thread.
        FilterItemVM filterItem = this.filterItem;
        // Defaults to 0, which is View.VISIBLE, but it is only applied inside the 0xd branch where
        // it is always recomputed.
        int viewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xdL) != 0) {

            // Example: after a field-14 change the snapshot is 0x4. 0x4 & 0x9 is 0, so the name is
            // not read, while 0x4 & 0xd is nonzero, so visibility is. A null item leaves nameData
            // null.
            if ((dirtyFlags & 0x9L) != 0 && filterItem != null) {
                // read filterItem.name
                nameData = filterItem.getName();
            }
            // A null item keeps isVisible false, so both overlays become GONE.
            if (filterItem != null) {
                // read filterItem.visible
                isVisible = filterItem.isVisible();
            }
            if(isVisible) {
                    // Records which visibility branch was taken in the local snapshot only;
                    // nothing later in this pass reads the 0x10 or 0x20 bits.
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

            // true maps to 0 (View.VISIBLE) and false to View.GONE, so a hidden overlay takes no
            // layout space.
            viewVISIBLEViewGONE = ((isVisible) ? (0) : (android.view.View.GONE));
        }

        // Both overlays always get the same visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            this.filterOverlayTop.setVisibility(viewVISIBLEViewGONE);
            this.filterOverlayBottom.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Passes the possibly null name to bindText with three null arguments, and only when
            // the item was replaced or everything was invalidated.
            TextBindingUtils.bindText(this.filterLabel, nameData, null, null, null);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x8, which falls inside both masks, so the next pass
            // refreshes the overlays and the label.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the filter item and 1 is the filter view model, matching the
                // registration slots.
                return onFilterItemChanged((FilterItemVM) object, fieldId);
            case 1 :
                return onFilterViewModelChanged((FilterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onFilterItemChanged(FilterItemVM object, int fieldId) {
        // Field id 0 means the whole item changed, which is treated like replacing it: bit 0x1
        // refreshes both the label and the overlays.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFilterViewModelChanged(FilterViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 is in neither mask read by executeBindings, so it marks the binding pending
                // without changing any view.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stays true only for ids 9 and 17; any other id returns false.
        boolean variableSet = true;
        if (9 == variableId) {
            setFilterItem((FilterItemVM) variable);
        }
        else if (17 == variableId) {
            setFilterViewModel((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFilterItem(@Nullable FilterItemVM FilterItem) {
        // Moves observable slot 0 to the new item before storing it, so later property changes on
        // that item reach onFilterItemChanged. Passing null drops the observer.
        updateRegistration(0, FilterItem);
        this.filterItem = FilterItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 9 changed, then requestRebind schedules
        // the pass that reads the new item.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    // the layout reads nothing from this variable
    public void setFilterViewModel(@Nullable FilterViewModel FilterViewModel) {
    }
}
