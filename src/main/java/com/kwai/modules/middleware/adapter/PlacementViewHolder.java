package com.kwai.modules.middleware.adapter;

import android.view.View;

import androidx.annotation.CallSuper;

/**
 * A view holder whose attach and detach callbacks do nothing.
 */
public class PlacementViewHolder extends BaseAdapter.ItemViewHolder {
    public PlacementViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Same as the constructor, and usable as a method reference.
     */
    public static PlacementViewHolder createFrom(View v) {
        return new PlacementViewHolder(v);
    }

    @Override
    @CallSuper
    public void onDetached() {
        // Stub method
    }

    @Override
    @CallSuper
    public void onAttached() {
        // Stub method
    }
}
