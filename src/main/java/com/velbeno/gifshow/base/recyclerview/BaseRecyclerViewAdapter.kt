/*
 * Binds list items to view holders that each own a presenter. Creation asks the subclass for a
 * presenter, inflates its view, wraps it in a holder and calls init on it. Binding passes the item
 * and the optional view model first to the holder, then to the presenter. Click and long-click
 * listeners are attached once, at creation, and look up the position when the event fires.
 */
package com.velbeno.gifshow.base.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.velbeno.gifshow.base.fragment.ItemPresenter
import com.velbeno.gifshow.base.recyclerview.listener.AdapterItemClickListener
import com.velbeno.gifshow.base.recyclerview.listener.AdapterItemLongClickListener
import com.velbeno.gifshow.base.recyclerview.listener.ItemViewClickListener

abstract class BaseRecyclerViewAdapter<D, V : ItemPresenter, VH : BaseVH<D, V>> :
    KsAlbumBaseRecyclerAdapter<D, VH>() {
    override fun onBindViewHolder(holder: VH, position: Int) {
        // Full binds go through the payload overload with an empty list, so subclasses handle a
        // single bind path.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>?) {
        bindData(holder, position, payloads)
        holder.presenter.bindItem(this, position, payloads, viewModel)
    }

    open fun bindData(holder: VH, index: Int, payloads: MutableList<Any>?) {
        holder.bindData(getItem(index), payloads, viewModel)
    }

    abstract fun newViewHolder(view: View, pos: Int, presenter: V): VH
    abstract fun createPresenter(viewType: Int): V

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        var presenter: V = createPresenter(viewType)
        val inflater = LayoutInflater.from(parent.context)
        var holder: VH = newViewHolder(presenter.createView(inflater, parent, null), viewType, presenter)
        holder.init()
        if (!holder.isModelAccepted(viewModel)) {
            // Listeners are attached only when the presenter does not accept the view model; the
            // view type is what arrives as the index argument.
            bindListeners(holder, viewType, viewModel)
        }
        return holder
    }

    private var onItemClickListener: AdapterItemClickListener? = null
    private var onItemLongClickListener: AdapterItemLongClickListener? = null
    private var viewHolderListener: ItemViewClickListener? = null

    fun setOnItemClickListener(listener: AdapterItemClickListener?) {
        onItemClickListener = listener
    }

    open val viewModel: ViewModel? get() = null

    protected open fun bindListeners(holder: VH, index: Int, model: ViewModel?) {
        holder.setClickListener(viewHolderListener)
        if (onItemClickListener != null) {
            // The position is read when the click happens rather than captured here, because a
            // holder is rebound to other positions while this listener stays attached.
            holder.itemView.setOnClickListener { v ->
                val pos = holder.adapterPosition
                // -1 is RecyclerView.NO_POSITION
                if (pos == -1) {
                    return@setOnClickListener
                }
                onItemClickListener?.onItemClick(this, v, pos)
            }
        }

        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener { v ->
                val pos = holder.adapterPosition
                if (pos == -1) {
                    return@setOnLongClickListener false
                }
                // If the listener was cleared after attachment, false leaves the long click
                // unconsumed.
                onItemLongClickListener?.onItemLongClick(this, v, pos) ?: false
            }
        }

        holder.onBindItem(index, model)
    }
}
