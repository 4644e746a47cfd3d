/*
 * Holds a presenter next to the item view and connects the two in init, which the adapter calls
 * right after construction. Subclasses override bindData and onBindItem to fill their views.
 * Clicks routed to onClick are reported, with the holder's current adapter position, to an
 * optional listener.
 */
package com.velbeno.gifshow.base.recyclerview

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.base.fragment.ItemPresenter
import com.velbeno.gifshow.base.recyclerview.listener.ItemViewClickListener

abstract class BaseVH<D, V : ItemPresenter>(view: View, presenter: V) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    open val presenter: V

    open fun init() {
        presenter.bindHolder(this)
        presenter.initView(itemView)
    }

    private var clickListener: ItemViewClickListener? = null

    fun setClickListener(listener: ItemViewClickListener?) {
        clickListener = listener
    }

    open fun bindData(data: D, payloads: List<Any>?, model: ViewModel?) {
    }

    fun isModelAccepted(model: ViewModel?) = presenter.acceptsModel(model)

    open fun onBindItem(index: Int, model: ViewModel?) {

    }

    override fun onClick(v: View) {
        clickListener?.onItemViewClick(v, adapterPosition)
    }

    init {
        this.presenter = presenter
    }
}
