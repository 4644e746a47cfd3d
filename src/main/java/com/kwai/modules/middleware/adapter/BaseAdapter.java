/*
 * Adapter base for RecyclerView lists of IModel items kept in BaseRecyclerAdapter. The final
 * onCreateViewHolder passes creation to onCreateItemViewHolder, which subclasses implement.
 * Binding hands the item at the position to the holder's bindData. Attach and detach events reach
 * the holder's onAttached and onDetached after the superclass has handled them.
 */
package com.kwai.modules.middleware.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.module.data.model.IModel;

import java.util.Collections;
import java.util.List;

/**
 * A list adapter of app models whose view holders bind themselves: subclasses make the holders,
 * each holder shows the model at its position.
 */
public abstract class BaseAdapter<VH extends BaseAdapter.ItemViewHolder>
        extends BaseRecyclerAdapter<IModel, VH> {

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public abstract VH onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    public void onBindItemViewHolder(@NonNull VH holder, int position) {
        // getItem comes from BaseRecyclerAdapter; the payloads here are an empty list, so bindData
        // never gets partial-update payloads through this path.
        holder.bindData(getItem(position), position, Collections.emptyList());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetached();
    }

    /**
     * Returns the inherited items field itself rather than a copy.
     */
    public List<IModel> getDataList() {
        return items;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindData(IModel data, int position, List<Object> payloads) {
        }

        public void onAttached() {
        }

        public void onDetached() {
        }
    }
}
