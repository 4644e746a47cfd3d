/*
 * Feeds a ViewPager with zoomable preview pages, one per album record held in an internal list.
 * setRecords replaces the list and removeItem drops one entry, each followed by
 * notifyDataSetChanged so the pager recounts pages through getCount. The base adapter calls d to
 * create a holder and c to bind a record to it. Binding loads the record's image path and attaches
 * handlers that pass touch actions to the ResultViewModel. A click on a page also consults
 * exitController, which is set from outside.
 */
package com.kwai.inch.result

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter
import com.alexvasilkov.gestures.g.c
import com.alexvasilkov.gestures.views.GestureImageView
import com.kwai.inch.db.entity.AlbumRecord
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.modules.imageloader.ImageLoader
import com.drarotro.inch.R
import common.module.log.util.Logger

class PreviewAdapter(
        fragment: ResultPreviewFragment, private val viewPager: ViewPager?, val viewModel: ResultViewModel) : RecyclePagerAdapter<PreviewAdapter.PreviewHolder>() {

    /**
     * Holds the gesture-enabled image view looked up by id in each inflated page layout.
     */
    class PreviewHolder(view: View) : RecyclePagerAdapter.a(view) {
        val imageView: GestureImageView

        init {
            imageView = view.findViewById(R.id.preview_image)
        }
    }
    private var orientation = ProcessorOrientation.AUTO
    /**
     * Backing list for all pages; getCount, c and getRecord all index into it.
     */
    private val albumRecords = mutableListOf<AlbumRecord>()
    /**
     * Assigned from outside; while it is null, a click only runs the click listener.
     */
    var exitController: c<Int>? = null

    override fun getCount(): Int {
        return albumRecords.size
    }

    /**
     * Out-of-range positions return early with no removal and no refresh; with 3 records, position
     * 3 does nothing.
     */
    fun removeItem(position: Int) {
        Logger.debug("ray5", "deleteAlbumRecord 预览 index $position  count ${count}")
        if (position < 0 || position >= albumRecords.size) {
            return
        }
        albumRecords.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Clears first, so a null argument leaves the adapter empty rather than keeping the old
     * records.
     */
    fun setRecords(records: List<AlbumRecord>?) {
        albumRecords.clear()
        if (records != null) {
            albumRecords.addAll(records)
        }
        notifyDataSetChanged()
    }

    private var clickListener : View.OnClickListener? = null
    /**
     * Binds by position; record.path must be non-null, since the !! throws otherwise.
     */
    override fun c(holder: PreviewHolder, position: Int) {
        val record = albumRecords[position]
        ImageLoader.loadImage(holder.imageView, record.path!!)
        holder.imageView.let {
            // Runs the optional click listener first, then calls v(true) on exitController only
            // when it is set and z() returns false.
            it.setOnClickListener {
                clickListener?.onClick(it)
                Logger.debug("ray5", "mImageView.setOnClickListener it.exit(true) ${exitController?.z()}")
                if (exitController != null && !exitController!!.z()) {
                    exitController!!.v(true)
                }
            }
            it.controller.R(object : GestureController.d_2 {
                // Tap callbacks return false, leaving those events unconsumed.
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    return false
                }

                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    return false
                }

                override fun onDoubleTap(event: MotionEvent): Boolean {
                    return false
                }

                // Forwards the MotionEvent action code to the view model.
                override fun onDown(event: MotionEvent) {
                    viewModel.onTouchAction(event.action)
                }

                override fun onLongPress(event: MotionEvent) {

                }

                override fun a(event: MotionEvent) {
                    viewModel.onTouchAction(event.action)
                }
            })
        }

    }

    /**
     * Inflates with attachToRoot false, so the view is not added to parent here; the view pager is
     * then handed to the image's gesture controller.
     */
    override fun d(parent: ViewGroup): PreviewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.preview_item_layout, parent, false)
        val holder = PreviewHolder(v)
        val viewController = holder.imageView.controller
        viewController.a0(viewPager)
        return  holder
    }


    /**
     * The caller must pass a holder created by this adapter; any other holder type fails the cast.
     */
    fun getImageView(holder: RecyclePagerAdapter.a): GestureImageView {
        return (holder as PreviewHolder).imageView
    }

    /**
     * Returns null instead of throwing for indices outside zero until size.
     */
    fun getRecord(index: Int): AlbumRecord? {
        if (index < 0 || index >= albumRecords.size) {
            return null
        }
        return albumRecords[index]
    }


    fun setOrientation(orientation: ProcessorOrientation) {

    }
}
