/*
 * Horizontal strip of the selected import photos, one thumbnail for each file path. `paths` is
 * shared by reference with the preview fragment's adapter, so both see the same list contents.
 * Thumbnails load through `ImageLoader` from file URIs. A delete tap does not edit `paths`; it
 * posts the path to two `ImportViewModel` LiveData, and the list is later updated through
 * `updatePaths`. A tap on the image opens the preview at that position.
 */
package com.kwai.inch.photo.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.kwai.common.android.DimenUtils
import com.kwai.moved.utility.UriUtils
import com.kwai.inch.photo.ImportViewModel
import com.kwai.modules.imageloader.GlideImageRequest
import com.kwai.modules.imageloader.ImageLoader
import com.drarotro.inch.R

import java.io.File

class ImportPicSelectListAdapter(
    val mImportViewModel: ImportViewModel,
    val inchAlbumFragmentViewBinder: InchAlbumFragmentViewBinder
) : RecyclerView.Adapter<ImportPicSelectListAdapter.VH>() {
    /**
     * Stable ids are the path's hash codes, so the same path always keeps the same id across
     * updates.
     */
    val paths = mutableListOf<String>()

    init {
        setHasStableIds(true)
    }

    private fun isValidPosition(position: Int): Boolean {
        return position >= 0 && position < paths.size
    }

    override fun getItemCount() = paths.size

    override fun getItemId(position: Int): Long {
        return paths[position].hashCode().toLong()
    }

    /**
     * With a non-null list, the contents are replaced and the same list object is handed to the
     * preview adapter. A null list only clears the contents, with no notice and no hand-off.
     */
    fun updatePaths(list: List<String>?) {
        paths.clear()
        if (null != list) {
            paths.addAll(list)
            notifyDataSetChanged()

            // Here the list itself is assigned, not a copy, so later `updatePaths` calls change
            // what the preview adapter holds as well.
            inchAlbumFragmentViewBinder.getSelectPreviewFragment()?.adapter?.mediaPaths = paths
        }
    }

    fun getItemView(holder: RecyclerView.ViewHolder): View {
        return (holder as VH).view
    }

    /**
     * Returns null for a position outside `0 until paths.size`.
     */
    fun getPath(position: Int): String? {
        return if (position >= 0 && position < paths.size) {
            paths[position]
        } else {
            null
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (!isValidPosition(position)) {
            return
        }

        val path = paths[position]
        val uri = UriUtils.fromFile(File(path))
        GlideImageRequest.GlideImageRequestBuilder().apply {
            setUri(uri)
            setTargetView(holder.selectImage)
            ImageLoader.loadImage(holder.selectImage, build())
        }
        // The first item has no left margin
        if (position != 0) {
            val layoutParams = holder.selectRoot.layoutParams as FrameLayout.LayoutParams

            layoutParams.leftMargin = DimenUtils.dpToPx(4F)
            holder.selectRoot.layoutParams = layoutParams
        } else {
            val layoutParams = holder.selectRoot.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = 0
            holder.selectRoot.layoutParams = layoutParams
        }
        holder.deleteButton.setOnClickListener {
            if (!isValidPosition(position)) {
                return@setOnClickListener
            }
            val path = paths[position]
            // `postValue` sends the path to the main thread, so observers see the deletion after
            // this click handler returns. The same path goes to both the deleted-path event and
            // the removed-picture event.
            mImportViewModel.getDeletedPicPath().postValue(path)
            mImportViewModel.getPicRemovedEvent().postValue(path)
        }

        holder.selectImage.setOnClickListener {
            // The whole shared list is passed together with the position this row had when it was
            // bound.
            inchAlbumFragmentViewBinder.openPreview(paths, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.import_select_pic_list_item, parent, false)
        return VH(itemView)
    }

    class VH(val view: View) : RecyclerView.ViewHolder(view) {
        val deleteButton: ImageView = view.findViewById(R.id.delete_btn)
        val selectImage: ImageView = view.findViewById(R.id.select_iv)
        val selectRoot: FrameLayout = view.findViewById(R.id.select_iv_root)
    }
}
