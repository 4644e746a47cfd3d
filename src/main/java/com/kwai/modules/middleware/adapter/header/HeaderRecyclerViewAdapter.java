/*
 * Wraps another adapter and puts header views before its items and footer views after them in one
 * combined list of positions. Header rows get view types counting up from Integer.MIN_VALUE and
 * footer rows from MIN_VALUE+100, so each header or footer view has its own type, and
 * onCreateViewHolder finds the view from that type. Other types, and the binding of wrapped rows,
 * go to the wrapped adapter with the header count subtracted. An observer registered on the
 * wrapped adapter in the constructor passes on each of its change notices, shifted by the header
 * count.
 */
package com.kwai.modules.middleware.adapter.header;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.modules.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class HeaderRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Header i is list row i and has view type MIN_VALUE+i.
     */
    private List<View> headers = new ArrayList<>();
    /**
     * Footer j comes after all wrapped items and has view type MIN_VALUE+100+j.
     */
    private List<View> footers = new ArrayList<>();

    // Header view types start at Integer.MIN_VALUE, footer view types 100 above it.
    public static boolean isHeaderViewType(int itemViewType) {
        return itemViewType < -2147483548;
    }

    public static boolean isFooterViewType(int itemViewType) {
        // Footer types run from MIN_VALUE+100 to MIN_VALUE+199, which allows at most 100 headers
        // and 100 footers; a wrapped view type below MIN_VALUE+200 would be read as a header or
        // footer.
        return itemViewType >= -2147483548 && itemViewType < -2147483448;
    }

    /**
     * Each change notice from the wrapped adapter is sent on with positions shifted by the current
     * header count; with 2 headers, an insert at wrapped position 0 becomes an insert at 2.
     */
    private class HeaderDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView reports moves one item at a time, so itemCount is not passed on.
            notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }
    }

    /**
     * Serves every row that is not a header or a footer.
     */
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    public HeaderRecyclerViewAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter){
        this.wrappedAdapter = wrappedAdapter;
        // dataObserver is declared below, but field initializers run before the constructor body,
        // so it is already set here.
        wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    private final HeaderDataObserver dataObserver = new HeaderDataObserver();

    @Override
    public int getItemCount() {
        int count = 0;
        if (wrappedAdapter != null){
            count += wrappedAdapter.getItemCount();
        }
        count += headers.size() + footers.size();
        return count;
    }

    @Override
    public long getItemId(int position) {
        if(!headers.isEmpty() && position < headers.size()) {
            // Header ids reuse the header view type, MIN_VALUE+i.
            return position + Integer.MIN_VALUE;
        }
        if(!headers.isEmpty()) {
            position -= headers.size();
        }
        if (wrappedAdapter != null){
            if(position < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemId(position);
            }
            position -= wrappedAdapter.getItemCount();
        }
        // What remains after headers and wrapped items is the footer index, so the id equals the
        // footer's view type.
        return position - 2147483548;
    }

    @Override
    public int getItemViewType(int position) {
        if(!headers.isEmpty() && position < headers.size()) {
            return position + Integer.MIN_VALUE;
        }
        if(!headers.isEmpty()) {
            position -= headers.size();
        }
        if (wrappedAdapter != null){
            if(position < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemViewType(position);
            }
            position -= wrappedAdapter.getItemCount();
        }
        // With 2 headers and 5 wrapped items, position 8 becomes 6 after headers and 1 after
        // items, giving type MIN_VALUE+101, which is footer 1.
        return position - 2147483548;
    }

    protected View ensureNoParent(View itemView) {
        // A view can have only one parent, so the header or footer view is taken out of any
        // earlier parent before a new holder wraps it.
        if (itemView.getParent() != null) {
            Logger.tag("ERROR TEST").log("!!!!!!!!!!! itemView.getParent()=" + itemView.getParent());
            ((ViewGroup) itemView.getParent()).removeView(itemView);
            Logger.tag("ERROR TEST").log("!!!!!!!!!!!!1 header adapter ensureParent !!!!!!!!!");
        }
        return itemView;
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attach and detach are passed on so the wrapped adapter sees the same RecyclerView
        // lifecycle.
        if (wrappedAdapter != null) {
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows need no binding; wrapped rows are handed on with the header count
        // removed from the position.
        int itemViewType = getItemViewType(position);

        if (!isHeaderViewType(itemViewType) && !isFooterViewType(itemViewType)) {
            position -= headers.size();
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {

            // The type holds the index: MIN_VALUE+i selects headers.get(i).
            View v = headers.get(viewType - Integer.MIN_VALUE);
            ensureNoParent(v);
            return new HeaderViewHolder(v);
        } else if (isFooterViewType(viewType)) {

            // Subtracting MIN_VALUE+100 gives the footer index.
            View v = footers.get(viewType - -2147483548);
            ensureNoParent(v);
            return new HeaderViewHolder(v);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (wrappedAdapter != null) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof HeaderViewHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Under a StaggeredGridLayoutManager, header and footer rows are set to span every
            // column.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && (headers.contains(holder.itemView) ||
                    footers.contains(holder.itemView))) {

                StaggeredGridLayoutManager.LayoutParams p =
                        (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        } else {
            if (wrappedAdapter != null) {
                wrappedAdapter.onViewAttachedToWindow(holder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Header and footer holders need nothing on detach; other holders are passed to the
        // wrapped adapter.
        if (holder instanceof HeaderViewHolder) {

        } else {
            if (wrappedAdapter != null) {
                wrappedAdapter.onViewDetachedFromWindow(holder);
            }
        }
    }

    public boolean hasFooters() {
        return !footers.isEmpty();
    }

    public boolean hasHeaders() {
        return !headers.isEmpty();
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Same mapping as the two-argument bind, with the payloads passed on so the wrapped
        // adapter can do a partial update.
        int itemViewType = getItemViewType(position);
        if (!isHeaderViewType(itemViewType) && !isFooterViewType(itemViewType)) {
            position -= headers.size();
            wrappedAdapter.onBindViewHolder(holder, position, payloads);
        }
    }
}
