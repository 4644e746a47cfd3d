/*
 * Feeds a RecyclerView with a fixed list of four VIP present images, each row showing one drawable
 * through an inflated item binding.
 */
package com.kwai.inch.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.inch.databinding.BuyMemberPresentItemLayoutBinding
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter
import com.kwai.module.data.model.IModel
import com.drarotro.inch.R

class VIPPresentAdapter: BaseRecyclerAdapter<VIPPresentAdapter.PresentData, VIPPresentAdapter.VH>() {

    class VH(val binding: BuyMemberPresentItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Items are filled at construction in this order, so positions 0 to 3 map to ic_vip_01 through
     * ic_vip_04.
     */
    init {
        items.add(PresentData(R.drawable.ic_vip_01))
        items.add(PresentData(R.drawable.ic_vip_02))
        items.add(PresentData(R.drawable.ic_vip_03))
        items.add(PresentData(R.drawable.ic_vip_04))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {


        val presentData = items[position]
        holder.binding.presentImage.setImageResource(presentData.iconResId)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {

        val binding = BuyMemberPresentItemLayoutBinding.inflateBinding(LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }


    /**
     * Holds only the drawable resource id that onBindViewHolder sets on presentImage.
     */
    class PresentData(val iconResId: Int) : IModel

}
