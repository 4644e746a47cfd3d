/*
 * Static helpers for data binding. bindAdapter calls setAdapter only when the adapter differs by
 * identity, so binding the same instance again does nothing. bindDataList gives a
 * BaseRecyclerAdapter a fresh copy of the data, or an empty list for null, and leaves any other
 * adapter untouched.
 */
package com.kwai.modules.middleware.databinding;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Binding adapters the generated bindings call to give a RecyclerView its adapter and its data. */
public final class RecyclerViewBindingAdapters {
    private RecyclerViewBindingAdapters() {
    }

    public static void bindAdapter(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        if (view.getAdapter() != adapter) {
            view.setAdapter(adapter);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void bindDataList(RecyclerView view, List<T> data) {
        if (view.getAdapter() instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter<T, ?>) view.getAdapter())
                    .setItems(data == null ? new ArrayList<>() : new ArrayList<>(data));
        }
    }
}
