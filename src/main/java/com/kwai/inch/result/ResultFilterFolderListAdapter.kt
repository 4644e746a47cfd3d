/*
 * Lists result folders by cover, name and count, and turns a tap on a cover into a folder filter
 * posted to ResultViewModel. setFolders replaces the whole list and refreshes every row; binding
 * only reads from the list. Taps post the chosen path and then a folderSelected flag, and the
 * observers of those LiveData values act on the choice.
 */
package com.kwai.inch.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.inch.db.b.FolderItem
import com.kwai.inch.filter.FilterViewModel
import com.kwai.modules.imageloader.ImageLoader
import com.drarotro.inch.R

class ResultFilterFolderListAdapter(
    private val mResultViewModel: ResultViewModel,
    mFilterViewModel: FilterViewModel
) : RecyclerView.Adapter<ResultFilterFolderListAdapter.VH>() {
    private val folders = mutableListOf<FolderItem>()

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val parent: View = view
        val coverView: ImageView = parent.findViewById(R.id.filter_iv)
        val nameView: TextView = parent.findViewById(R.id.filter_name)
        val countView: TextView = parent.findViewById(R.id.filter_ic_num)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.result_filter_folder_list_item_layout, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val folder = folders[position]
        ImageLoader.loadUrl(holder.coverView , folder.cover)
        holder.nameView.text = folder.name
        holder.countView.text = folder.count.toString()

        // The click uses the position captured at bind time. Both values go through postValue, so
        // observers receive them later on the main thread. folderSelected is posted true for every
        // tap, including the first entry.
        holder.coverView.setOnClickListener {
            // The first entry clears the folder filter
            if (position == 0) {
                mResultViewModel.selectedFolderPath.postValue("")
            } else {
                mResultViewModel.selectedFolderPath.postValue(folder.path)
            }
            mResultViewModel.folderSelected.postValue(true)
        }
    }

    override fun getItemCount(): Int {
        return folders.size
    }

    /**
     * A null list clears the folders.
     */
    fun setFolders(folders: List<FolderItem>?) {
        this.folders.clear()
        folders?.let {
            this.folders.addAll(it)
        }
        notifyDataSetChanged()
    }
}
