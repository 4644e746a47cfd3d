/*
 * Drives the preview ViewPager. bind attaches a MediaPreviewAdapter and wires page-change,
 * slide-down-close and attachment-fade listeners, and it observes the view model's preview list.
 * unbind releases the adapter, the player views and the subscriptions. Page selection and list
 * updates both write the shared currentPosition, where -1 means no page yet, and both keep the
 * adapter, the MediaPreviewViewModel and the pager on the same index. Activity RESUME and PAUSE
 * events reach the adapter only when the host activity is an RxFragmentActivity.
 */
package com.velbeno.gifshow.album.preview

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView
import com.kwai.moved.utility.ThrowableLogger
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import com.velbeno.gifshow.album.util.AlbumStatistics
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.album.widget.BaseViewStub
import com.velbeno.gifshow.base.livedata.ListLiveData2
import com.velbeno.gifshow.base.livedata.UpdateType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class MediaPreviewSwipeViewStub(
    private val mManager: MediaPreviewViewModel,
    host: MediaPreviewFragment,
    private val viewBinder: AbsPreviewFragmentViewBinder,
    private val slideDownExit: Boolean
) : BaseViewStub<MediaPreviewFragment>(host) {

    companion object {
        /**
         * ViewPager keeps one page on each side of the current one alive.
         */
        private const val OFFSCREEN_PAGE_LIMIT = 1
    }

    /**
     * Cleared after the first scroll callback at position 0, so the current item's layout is
     * attached only once per stub.
     */
    private var pendingFirstPageScroll = true
    private var currentPosition = -1
    private val adapter: MediaPreviewAdapter = MediaPreviewAdapter(getFragment(), mManager)
    /**
     * Holds the activity lifecycle subscription, which is disposed in unbind.
     */
    private val disposables = CompositeDisposable()

    override fun bind(model: ViewModel) {
        super.bind(model)
        viewBinder.getViewPager()?.setAdapter(adapter)
        viewBinder.getViewPager()?.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT)
        setupPager()
        val activity = getFragment().activity
        // Only RxFragmentActivity exposes lifecycle(), so other activities get no resume or pause
        // forwarding.
        val lifecycle = if (activity is RxFragmentActivity) {
            getFragment().activity as RxFragmentActivity
        } else {
            null
        }
        lifecycle?.let {
            // Errors on the lifecycle stream are logged rather than thrown.
            disposables.add(it.lifecycle().subscribe(Consumer {
                when (it) {
                    ActivityEvent.RESUME -> adapter.onResume()
                    ActivityEvent.PAUSE -> adapter.onPause()
                    else -> {
                    }
                }
            }, Consumer { ThrowableLogger.logThrowable(it) }))
        }
    }

    override fun unbind() {
        super.unbind()
        adapter.release()
        adapter.reset()
        viewBinder.getViewPager()?.clearOnPageChangeListeners()
        // The safe cast skips any child that is not a player view. The child count is read once
        // when the loop starts.
        for (index in 0 until (viewBinder.getViewPager()?.childCount ?: 0)) {
            ((viewBinder.getViewPager()?.getChildAt(index)) as? KsAlbumVideoSDKPlayerView)?.release()
        }
        disposables.dispose()
    }

    private fun setupPager() {
        adapter.reset()
        viewBinder.getViewPager()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (pendingFirstPageScroll && position == 0) {
                    pendingFirstPageScroll = false
                    viewBinder.getViewPager()?.attachCurrentItem(adapter.getCurrentLayoutInfo())
                }
            }

            override fun onPageSelected(position: Int) {
                // Reselecting the same page does nothing: no swipe log, no view model update and
                // no fragment notification.
                if (position == currentPosition) {
                    return
                }
                adapter.setCurrentPosition(position)

                // No swipe is logged for the first selection. currentMedia still holds the page
                // being left, so its type is what gets logged; for example, moving from 2 to 5
                // logs 3.
                if (currentPosition != -1) {
                    // 3 when swiping to a later item, 4 to an earlier one
                    AlbumStatistics.logPreviewSwipe(
                        mManager.currentMedia.media.typeLoggerStr,
                        if (position > currentPosition) 3 else 4
                    )
                }
                // The view model must be updated before the fragment callbacks so they read the
                // new media.
                mManager.updateCurrentMedia(position)
                getFragment().notifyCurrentMediaChanged()
                getFragment().onPreviewPosChanged(position)
                currentPosition = position
                val info = mManager.previewMediaList.getItem(position)
                // A missing item gives a ratio of 0f.
                viewBinder.getViewPager()?.updateCurrentItem(adapter.getCurrentLayoutInfo(), info?.media?.ratio ?: 0f)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        viewBinder.getViewPager()?.setSlideDownExitEnabled(slideDownExit)
        // On slide-down close, the view's scale and translation plus progress (null becomes 0f) go
        // to the fragment. The attachment is then hidden, the close is logged, and the fragment
        // handles it as a back press.
        viewBinder.getViewPager()?.iAnimClose = object : PreviewViewPager.AnimCloseListener {
            override fun onAnimClose(view: View?, progress: Float?) {
                if (view == null) return
                getFragment().updateContentInfo(view.scaleX, view.translationX, view.translationY, progress ?: 0f)
                viewBinder.getAttachmentView().let {
                    it?.alpha = 0f
                }
                AlbumStatistics.logPreviewSlideClose()
                getFragment().onBackPressed()
            }
        }
        viewBinder.getViewPager()?.setAttachmentDismissListener(object : PreviewViewPager.AttachmentDismissListener {
            override fun onDismissProgress(progress: Float, hidden: Boolean) {
                viewBinder.getAttachmentView().let {
                    // Alpha is the square of progress, so 0.5 gives 0.25 and the attachment fades
                    // faster than the drag.
                    it?.alpha = progress * progress
                }
                viewBinder.getAttachmentView().let {
                    it?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
                }
            }
        })

        mManager.previewMediaList.observe(getFragment(), object : Observer<ListLiveData2<MediaPreviewInfo>> {
            override fun onChanged(data: ListLiveData2<MediaPreviewInfo>) {
                // Only CHANGE_ALL and REMOVE_AT change the adapter's data. Any other update type
                // still realigns the position and refreshes.
                if (data.getUpdateType() === UpdateType.CHANGE_ALL) {
                    adapter.setData(data.getList())
                } else if (data.getUpdateType() === UpdateType.REMOVE_AT) {
                    adapter.removeAt(data.getChangedIndex())
                }
                // The pager, the adapter and currentPosition are all reset to the view model's
                // currentMediaIndex so they agree after the list changes.
                viewBinder.getViewPager()?.setCurrentItem(mManager.currentMediaIndex)
                adapter.setCurrentPosition(mManager.currentMediaIndex)
                currentPosition = mManager.currentMediaIndex

                adapter.refresh()
            }
        })
    }
}
