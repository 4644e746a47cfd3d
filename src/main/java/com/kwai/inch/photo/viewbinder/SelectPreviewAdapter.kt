/*
 * Shows a list of media paths as ViewPager pages, reusing GestureImageView holders and loading
 * each path through ImageLoader. setMediaPaths replaces the list and notifies the pager, and
 * getCount follows the list size. Each image click goes to itemClickListener and then to the
 * selectedIndex holder. Every holder's gesture controller is linked to the pager passed to the
 * constructor.
 */
package com.kwai.inch.photo.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter
import com.alexvasilkov.gestures.g.c
import com.alexvasilkov.gestures.views.GestureImageView
import com.kwai.modules.imageloader.ImageLoader
import com.drarotro.inch.R

class SelectPreviewAdapter(private var viewPager: ViewPager) :
    RecyclePagerAdapter<SelectPreviewAdapter.PreviewViewHolder>() {
    private var mediaPaths: MutableList<String> = ArrayList()
    /**
     * Read when a click happens rather than at bind time, so replacing it also affects pages that
     * are already bound.
     */
    private var selectedIndex: c<Int>? = null
    /**
     * Optional; when null, clicks skip straight to the selectedIndex step.
     */
    private var itemClickListener: View.OnClickListener? = null


    override fun getCount(): Int {
        return mediaPaths.size
    }

    fun getSelectedIndex(): c<Int>? {
        return selectedIndex
    }

    fun setSelectedIndex(index: c<Int>?) {
        selectedIndex = index
    }

    /**
     * Casts without checking, so a holder from another adapter throws ClassCastException.
     */
    fun getHolderView(holder: RecyclePagerAdapter.ViewHolder): View {
        return (holder as PreviewViewHolder).imageView
    }

    override fun onBindViewHolder(
        holder: PreviewViewHolder,
        position: Int
    ) {
        // The position must lie within mediaPaths; it comes from getCount, which is the list size.
        val path = mediaPaths[position]

        ImageLoader.load(
            holder.imageView,
            path
        )
        holder.imageView
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (itemClickListener != null) {
                        itemClickListener?.onClick(v)
                    }

                    // With a holder set, v(true) is called only when z() returns false; a null
                    // holder does nothing.
                    val selected: c<Int>? = getSelectedIndex()
                    selected?.let {
                        if (!it.z()) {
                            it.v(true)
                        }
                    }
                }
            })
    }

    override fun onCreateViewHolder(container: ViewGroup): PreviewViewHolder {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.select_list_preview_item_layout, container, false)
        val holder = PreviewViewHolder(view)
        // Done once per created holder, so recycled holders keep the link to the same pager.
        holder
            .imageView
            .getController()
            .enableScrollInViewPager(viewPager)
        return holder
    }

    /**
     * Copies the elements into the adapter's own list, so later edits to the caller's list are not
     * seen; null or an empty list leaves zero pages.
     */
    fun setMediaPaths(paths: List<String>?) {
        mediaPaths.clear()
        if (paths != null) {
            mediaPaths.addAll(paths)
        }
        notifyDataSetChanged()
    }

    /**
     * The item layout must contain a GestureImageView with id preview_image, or construction
     * fails.
     */
    class PreviewViewHolder(itemView: View) : RecyclePagerAdapter.ViewHolder(itemView) {
        val imageView: GestureImageView = itemView.findViewById(R.id.preview_image)

    }
}
