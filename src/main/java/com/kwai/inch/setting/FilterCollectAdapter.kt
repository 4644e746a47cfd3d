/*
 * Binds a user's collected filters to a horizontal-style list in which each row is either a normal
 * filter tile with a cover and name or a special add-filter tile. Rows call back into
 * `FilterListManagerFragment` to enter manage mode or delete an entry, while `UserInfoViewModel`
 * decides, from phone and email binding, whether delete controls are shown and whether clicks act.
 * `selectFilterById` removes a row by matching its filter id.
 */
package com.kwai.inch.setting

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.kwai.common.android.DimenUtils
import com.kwai.inch.databinding.MyFilterListItemLayoutBinding
import com.kwai.inch.photo.adapter.BaseRecyclerAdapter
import com.kwai.module.data.model.IModel
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.LogManager

/**
 * Keeps the fragment so row clicks can change its mode and remove collected filters.
 */
class FilterCollectAdapter(val mUserInfoViewModel: UserInfoViewModel, val filterListManagerFragment: FilterListManagerFragment) :
    BaseRecyclerAdapter<FilterCollectAdapter.FilterMagData, FilterCollectAdapter.VH>() {

    /**
     * Despite the name, a match is removed rather than selected; null, empty or unknown ids change
     * nothing.
     */
    fun selectFilterById(filterId: String?) {
        if (filterId.isNullOrEmpty()) {
            return
        }
        var targetPosition = -1
        // Only the first row with an equal id is found; duplicates after it stay.
        for ((position, filter) in getItems().withIndex()) {
            if (filter.filterId == filterId) {
                targetPosition = position
                break
            }
        }
        if (targetPosition == -1) {
            return
        }
        removeItem(targetPosition)
    }
    
    /**
     * Add-filter rows show only the add button; normal rows show the icon container with a cover
     * image, or no image when the cover is empty.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        LogManager.tag("mika_my").debug("FilterCollectAdapter onBindViewHolder p $position")
        val filter = getItems()[position]
        holder.binding.let { binding ->
            if (filter.isAddFilter) {
                binding.addFilterBtn.visibility = View.VISIBLE
                binding.addFilterBtn.setOnClickListener {
                    //modify state
                    filterListManagerFragment.enterManageMode()
                }
                binding.iconCon.visibility = View.GONE
            } else {
                binding.addFilterBtn.visibility = View.GONE
                binding.iconCon.visibility = View.VISIBLE
                if (filter.cover.isNullOrEmpty()) {
                    binding.iconView.setImageBitmap(null)
                } else {
                    binding.root.tag = filter
                    ImageLoader.loadUri(binding.iconView, Uri.parse(filter.cover!!))
                }
            }
            // Every row but the first gets a 9 dp left margin, spacing tiles apart while the first
            // sits flush.
            var params =  binding.topContainer.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = if (position != 0) DimenUtils.dpToPx(9f) else 0
            binding.topContainer.layoutParams = params
            if (filter.name.isNullOrEmpty().not()) {
                binding.nameTv.text = filter.name
            } else {
                binding.nameTv.text = ""
            }
            // Delete shows only for normal rows of phone-bound users; add-filter rows never show
            // it.
            if(mUserInfoViewModel.phoneBound) {
                if (filter.isAddFilter) {
                    binding.deleteBtn.visibility = View.GONE
                } else {
                    binding.deleteBtn.visibility = View.VISIBLE
                }
            } else {
                binding.deleteBtn.visibility = View.GONE
            }
            binding.deleteBtn.setOnClickListener {
                // Email-bound users cannot delete or enter manage mode by long press; the
                // long-press handler still returns true so the press is consumed.
                if(mUserInfoViewModel.emailBound) return@setOnClickListener
                LogManager.tag("mika_my").debug("FilterCollectAdapter deleteBtn p $position")
                // Uses the position captured at bind time, not the holder's current adapter
                // position.
                filterListManagerFragment.removeCollectAt(position)
            }
            binding.iconCon.setOnLongClickListener {
                if(mUserInfoViewModel.emailBound) return@setOnLongClickListener true
                filterListManagerFragment.enterManageMode()
                true
            }
        }
    }

    /**
     * Asks the base adapter to use stable ids for its items.
     */
    override fun useStableIds(): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        MyFilterListItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            return VH(this, root)
        }
    }

    /**
     * Row model; `isAddFilter` marks the add tile, which needs no cover or id.
     */
    class FilterMagData : IModel {
        var cover: String? = null
        var name: String? = null
        var filterId: String? = null
        var isAddFilter: Boolean = false
    }

    class VH(val binding: MyFilterListItemLayoutBinding, rootView: View) : RecyclerView.ViewHolder(rootView)
}
