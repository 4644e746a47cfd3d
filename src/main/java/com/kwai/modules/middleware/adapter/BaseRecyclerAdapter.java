/*
 * Generic RecyclerView adapter backed by a list of items, with optional click and long-click
 * callbacks that report the item at the holder's position when the click happens. The payload form
 * of onBindViewHolder installs the listeners on each bind and then calls the plain form that
 * subclasses fill in. setItems replaces the list contents and refreshes the whole view, and stable
 * ids, when a subclass turns them on, come from item hash codes.
 */
package com.kwai.modules.middleware.adapter;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {

  public interface OnItemLongClickListener<T, VH extends RecyclerView.ViewHolder> {
    boolean onItemLongClick(BaseRecyclerAdapter<T, VH> adapter, VH holder, T item, int position);
  }

  public interface OnItemClickListener<T, VH extends RecyclerView.ViewHolder> {
    void onItemClick(BaseRecyclerAdapter<T, VH> adapter, VH holder, T item, int position);
  }

  /**
   * setItems changes this same list instead of replacing it, so a list obtained from getItems also
   * shows later setItems calls.
   */
  protected List<T> items = new ArrayList<>();

  /**
   * Read by bindClickListeners; while it is null no long-click handler is installed.
   */
  private OnItemLongClickListener<T, VH> longClickListener;
  private OnItemClickListener<T, VH> clickListener;

  public BaseRecyclerAdapter() {
    // useStableIds is called from the constructor, before subclass fields are set, so an override
    // should return a constant.
    setHasStableIds(useStableIds());
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero items.
    return items == null ? 0 : items.size();
  }

  @Override
  public long getItemId(int position) {
    if (items == null) {
      return 0;
    }
    // The id is the item's hashCode widened to long, so equal items or hash collisions give equal
    // ids; RecyclerView uses it only when stable ids are on.
    return items.get(position).hashCode();
  }

  /**
   * position is not used; the listeners read the holder's position when they fire, so they stay
   * correct after inserts or moves without a rebind.
   */
  protected void bindClickListeners(@NonNull VH holder, int position) {
    if (clickListener != null) {
      holder.itemView.setOnClickListener(v -> {
        // Checked again because the field may have become null after this listener was installed.
        if (clickListener != null) {
          // The position is read when the click happens. This check guards against the holder
          // having no current position or the list having shrunk.
          int adapterPosition = holder.getAdapterPosition();
          if (adapterPosition < 0 || adapterPosition >= getItemCount()) return;
          T item = getItem(adapterPosition);
          clickListener.onItemClick(BaseRecyclerAdapter.this, holder, item, adapterPosition);
        }
      });
    }
    if (longClickListener != null) {
      holder.itemView.setOnLongClickListener(v -> {
        if (longClickListener != null) {
          int adapterPosition = holder.getAdapterPosition();
          // An out-of-range position reports the long click as not consumed.
          if (adapterPosition < 0 || adapterPosition >= getItemCount()) return false;
          T item = getItem(adapterPosition);
          return longClickListener.onItemLongClick(BaseRecyclerAdapter.this, holder, item, adapterPosition);
        } else {
          return false;
        }
      });
    }
  }

  /**
   * Returns null for an out-of-range position instead of throwing.
   */
  @Nullable public T getItem(int pos) {
    if (items != null && pos >= 0 && pos < items.size()) {
      return items.get(pos);
    }
    return null;
  }

  public List<T> getItems() {
    return items;
  }

  @Override public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
    // Listeners are reinstalled on every bind, including partial binds that carry payloads.
    bindClickListeners(holder, position);
    super.onBindViewHolder(holder, position, payloads);
  }

  public int getItemPosition(T item) {
    // Matches with equals and returns -1 when the item is absent.
    return items.indexOf(item);
  }

  @MainThread public void setItems(List<T> items) {
    // Copying first keeps setItems(getItems()) working, because clear() would otherwise empty the
    // argument before addAll runs; a null argument throws NullPointerException.
    List<T> copy = new ArrayList<>(items);
    this.items.clear();
    this.items.addAll(copy);
    notifyDataSetChanged();
  }

  @Deprecated
  public void setOnItemClickListener(@Nullable OnItemClickListener<T, VH> lis) {
    clickListener = lis;
  }


  /**
   * Left empty so a subclass that binds only in the payload form does not have to implement it.
   */
  @Override public void onBindViewHolder(@NonNull VH holder, int position) {}

  /**
   * Default returns false. If stableIds, an id will be computed based on the item's hashcode
   * unless {@link #getItemId(int)} is overridden.
   */
  protected boolean useStableIds() {
    return false;
  }
}
