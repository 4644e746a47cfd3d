/*
 * Base RecyclerView adapter that keeps its rows in a list and, when notifyOnChange is true,
 * reports each change made through add, removeAt, replaceAt and clear to the RecyclerView.
 * setItems swaps the contents without any notify call, so callers must refresh the view themselves
 * after it. getItems returns the live list, so edits made through it also skip notifications.
 */
package com.kwai.moved.ks_page.recycler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class KsAlbumBaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final boolean notifyOnChange;
    protected List<T> items;

    public KsAlbumBaseRecyclerAdapter() {
        this(true);
        items = new ArrayList<>();
    }

    public KsAlbumBaseRecyclerAdapter(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
        items = new ArrayList<>();
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing; with three items, both
        // getItem(-1) and getItem(3) give null.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItemAt(int position) {
        return getItem(position);
    }

    /**
     * Uses equals on the items and returns -1 when the item is absent.
     */
    public int indexOf(T item) {
        return items.indexOf(item);
    }

    public List<T> getItems() {
        return items;
    }

    public KsAlbumBaseRecyclerAdapter<T, VH> add(@NonNull T item) {
        items.add(item);
        if (!notifyOnChange) {
            return this;
        }
        if (items.size() > 0) {
            // The new item is always at the end, so a list that had 3 items announces an insert at
            // index 3.
            notifyItemInserted(items.size() - 1);
        }
        return this;
    }

    public KsAlbumBaseRecyclerAdapter<T, VH> clear() {
        // The size is read before clearing because after clear it would be 0 and the removed range
        // would be empty.
        int limit = items.size();
        items.clear();
        if (!notifyOnChange) {
            return this;
        }
        notifyItemRangeRemoved(0, limit);
        return this;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public KsAlbumBaseRecyclerAdapter<T, VH> removeAt(int position) {
        // A bad position throws IndexOutOfBoundsException here, before any notification is sent.
        items.remove(position);
        if (!notifyOnChange) {
            return this;
        }
        notifyItemRemoved(position);
        return this;
    }

    public KsAlbumBaseRecyclerAdapter<T, VH> replaceAt(int position, @NonNull T item) {
        items.set(position, item);
        if (!notifyOnChange) {
            return this;
        }
        notifyItemChanged(position);
        return this;
    }

    public void setItems(List<T> list) {
        if (list == null) {
            throw new IllegalArgumentException("can not set null list");
        }
        // Copying first keeps this working when the argument is the adapter's own list from
        // getItems, which clear would otherwise empty before addAll.
        List<T> copy = new ArrayList<>(list);
        items.clear();
        items.addAll(copy);
    }
}
