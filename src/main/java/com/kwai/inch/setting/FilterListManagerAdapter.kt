/*
 * Binds a list of filters to grid cells, each showing a cover image, a name, a pro badge and an
 * optional select toggle. The data flows from `dataList` entries of `FilterMagData` into
 * `onBindViewHolder`, which loads images, sets visibility from the account and view-model flags,
 * and attaches click handlers that call back into the owning fragment. Tapping the select button
 * flips the entry's `isSelected`, syncs it with the fragment, then calls `notifyItemChanged` with
 * a payload. That payload routes to the three-argument bind, which only refreshes the select icon
 * and leaves the images alone.
 */
package com.kwai.inch.setting

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.kwai.common.android.DimenUtils
import com.kwai.inch.databinding.FilterListManagerItemLayoutBinding
import com.kwai.inch.model.FilterModel
import com.kwai.inch.model.FilterModelChecker
import com.kwai.inch.photo.adapter.BaseRecyclerAdapter
import com.kwai.module.data.model.IModel
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager

class FilterListManagerAdapter constructor(
    val viewModel: UserInfoViewModel,
    val fragment: FilterListManagerFragment
) :
    BaseRecyclerAdapter<FilterListManagerAdapter.FilterMagData, FilterListManagerAdapter.VH>() {

    init {
        // Results are not kept
        DimenUtils.dpToPx(16.0f)
        DimenUtils.dpToPx(11.0f)
    }

    class VH(
        val binding: FilterListManagerItemLayoutBinding,
        rootView: ConstraintLayout
    ) : RecyclerView.ViewHolder(rootView) {}

    /**
     * Pairs a filter with the selection state that the select button toggles and that both bind
     * methods read.
     */
    class FilterMagData : IModel {
        var filterModel: FilterModel? = null
        var isSelected = false
    }

    /**
     * `attachToRoot` is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FilterListManagerItemLayoutBinding.inflate(inflater, parent, false)
        return VH(binding, binding.rootView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        LogManager.tag("ray_my").log("FilterListManagerAdapter onBindViewHolder p $position")
        val iFilter = getItems()[position]
        val filterModel = iFilter.filterModel
        val binding = holder.binding
        // With no model the full bind stops here, so the holder keeps the views and listeners it
        // had before.
        if (filterModel == null) {
            return
        }
        if (filterModel.cover.isNullOrEmpty()) {
            if (filterModel.mvResInfo?.iconUrl.isNullOrEmpty()) {
                binding.filterImage.setImageBitmap(null)
            } else {
                binding.rootView.tag = iFilter
                ImageLoader.loadUri(binding.filterImage, Uri.parse(filterModel.mvResInfo!!.iconUrl!!))
            }
        } else {
            ImageLoader.loadUri(binding.filterImage, Uri.parse(filterModel.cover!!))
        }
        binding.filterName.text = filterModel.displayName
        // The pro badge is hidden for VIP accounts and for free filters, and shown in every other
        // case.
        if (AccountManager.getInstance().isVIP()) {
            binding.pro.visibility = View.GONE
        } else if (FilterModelChecker.isFree(filterModel)) {
            binding.pro.visibility = View.GONE
        } else {
            binding.pro.visibility = View.VISIBLE
        }
        // The select control only appears when `phoneBound` is set. The icon shows the checked
        // drawable exactly when the entry is selected.
        if (viewModel.phoneBound) {
            binding.selectBtn.visibility = View.VISIBLE
            if (iFilter.isSelected) {
                binding.selectIcon.setImageResource(R.drawable.filter_select_checked)
            } else {
                binding.selectIcon.setImageResource(R.drawable.filter_select)
            }
        } else {
            binding.selectBtn.visibility = View.GONE
        }
        // A new listener is set on every bind, capturing this bind's `iFilter` and `position`.
        binding.selectBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // When `emailBound` is set, all three handlers do nothing. The long-click handler
                // still returns true, so it consumes the event.
                if (viewModel.emailBound) return
                if (fragment.collectAdapter != null) {
                    // An unselected entry for which `canAddCollect()` returns true gets a tip
                    // instead. Its selection is left unchanged.
                    if (!iFilter.isSelected && fragment.canAddCollect()) {
                        val tip = fragment.resources.getString(R.string.my_collect_max_num_tip_txt)
                        // Fills the tip string's format placeholder with `viewModel.vipLimit`.
                        val result = String.format(tip, viewModel.vipLimit)
                        fragment.showFilterTip(result)
                        return
                    }
                    iFilter.isSelected = !iFilter.isSelected
                    fragment.syncCollectItem(getItem(position))
                    // Passing a non-empty payload sends the rebind through the payload overload.
                    // That overload redraws only the select icon, so the images are not reloaded.
                    notifyItemChanged(position, "updateItem")
                }
            }
        })
        binding.frameContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (viewModel.emailBound) return
                // The preview animation plays only when the phone is not bound, so it never runs
                // while the select control is showing.
                if (!viewModel.phoneBound)
                    fragment.playPreviewAnimation(view, iFilter)
            }
        })
        binding.frameContainer.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                if (viewModel.emailBound) return true
                fragment.enterManageMode()
                return true
            }
        })
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        payloads: List<Any>
    ) {
        // Only whether the payload list is empty matters here. Any payload at all, whatever its
        // value, takes the partial branch.
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Repeats the select-control logic from the full bind so the payload refresh shows the
            // same state.
            val iFilter = getItems()[position]
            val binding = holder.binding
            if (viewModel.phoneBound) {
                binding.selectBtn.visibility = View.VISIBLE
                if (iFilter.isSelected) {
                    binding.selectIcon.setImageResource(R.drawable.filter_select_checked)
                } else {
                    binding.selectIcon.setImageResource(R.drawable.filter_select)
                }
            } else {
                binding.selectBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Reports stable IDs, so item identity rather than position decides which views get reused.
     */
    override fun useStableIds(): Boolean {
        return true
    }

}
