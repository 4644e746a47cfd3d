/*
 * Drives the swipeable media preview pager. bind puts a MediaPreviewAdapter on the binder's
 * ViewPager and syncs it with the view model's preview list. It also forwards activity
 * resume/pause and player init/release signals to the adapter's current page. Page selections go
 * from the pager listener to the view model, the host fragment and stat logging, and
 * currentPosition stops repeated handling of the same page. unbind undoes bind: it releases
 * adapter pages and player views and disposes every subscription collected in disposables.
 */
package com.velbeno.gifshow.album.preview

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView
import com.kwai.moved.utility.ExceptionHandler
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import com.velbeno.gifshow.album.util.AlbumStatLogger
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.album.widget.BaseViewStub
import com.velbeno.gifshow.album.widget.preview.PreviewVideoController
import com.velbeno.gifshow.base.livedata.UpdateEvent
import com.velbeno.gifshow.base.livedata.UpdateType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class MediaPreviewSwipeViewStubV2(private val viewModel: MediaPreviewViewModel,
                                host: MediaPreviewFragment,
                                private val viewBinder: AbsPreviewFragmentViewBinder,
                                private val slideDownExit:Boolean):
                                    BaseViewStub<MediaPreviewFragment>(host) {

    companion object {

        /**
         * Sets the pager's offscreen limit, so one page on each side of the current page stays
         * alive off-screen.
         */
        private const val PAGE_LIMIT = 1
    }

    private val adapter = MediaPreviewAdapter(host, viewModel)
    /**
     * Collects the lifecycle and player subscriptions made in bind, so unbind can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * -1 means no page has been selected yet, and it also suppresses the swipe log for the first
     * selection.
     */
    private var currentPosition: Int = -1
    // 用于判断是否是第一次滑动ViewPager
    private var pendingFirst = true

    override fun bind(model: ViewModel) {
        super.bind(model)

        viewBinder.getViewPager()?.adapter = adapter
        viewBinder.getViewPager()?.offscreenPageLimit = PAGE_LIMIT

        bindPagerListeners()

        (getHost().activity as? RxFragmentActivity)?.apply {
            // Only hosts that are an RxFragmentActivity forward RESUME and PAUSE to the adapter;
            // other events are ignored.
            disposables.add(lifecycle().subscribe(Consumer<ActivityEvent?> {
                it?.let {
                    when(it) {
                        ActivityEvent.RESUME-> adapter.onResume()
                        ActivityEvent.PAUSE -> adapter.onPause()
                        else -> {
                        }
                    }
                }
            },  ActivityErrorHandler))
        }

        // true initializes and false releases the player of the adapter's current page, only when
        // that page is a PreviewVideoController.
        disposables.add(viewModel.initOrReleaseVideoPlayer.subscribe(Consumer<Boolean> {
            if (it) {
                (viewBinder.getViewPager()?.adapter as? MediaPreviewAdapter)?.getCurrentItem()?.apply {
                    (this as? PreviewVideoController)?.initPlayer()
                }
            } else {
                (viewBinder.getViewPager()?.adapter as? MediaPreviewAdapter)?.getCurrentItem()?.apply {
                    (this as? PreviewVideoController)?.releasePlayer()
                }
            }
        }, VideoPlayerErrorHandler))
    }

    override fun unbind() {
        super.unbind()

        adapter.release()
        adapter.clear()
        viewBinder.getViewPager()?.clearOnPageChangeListeners()

        val count = viewBinder.getViewPager()?.childCount?:0
        // Each pager child whose first child is a KsAlbumVideoSDKPlayerView has that player
        // released; other children are skipped.
        for (i in 0 until count) {
            val viewPagerChild =
            if (viewBinder.getViewPager()?.getChildAt(i) is ViewGroup) {
                viewBinder.getViewPager()?.getChildAt(i) as ViewGroup
            } else {
                null
            }
            val view = viewPagerChild?.getChildAt(0)
            (view as? KsAlbumVideoSDKPlayerView)?.release()
        }

        disposables.dispose()
    }

    private fun bindPagerListeners() {
        // The adapter starts empty, so pages arrive only through the preview list observer below.
        adapter.clear()
        viewBinder.getViewPager()?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Runs at most once: the first scroll callback at position 0 initializes the
                    // pager's current item and reports position 0 to the host. While a first
                    // callback reports any other position, the flag stays pending.
                    if (pendingFirst) {
                        if (position ==0) {
                            // 第一次滑动
                            pendingFirst = false
                            viewBinder.getViewPager()?.initCurrentItem(adapter.getCurrentItem())
                            getHost().onPreviewPosChanged(0)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    // Reselecting the same page returns early. This also skips the index the list
                    // observer already stored in currentPosition.
                    if (position == currentPosition) {
                        return
                    }

                    adapter.updateCurrentIndex(position)
                    if (currentPosition != -1) {
                        // The log runs before updateCurrentMedia, so it records the type of the
                        // page being left. 3 is passed when moving to a higher position, 4
                        // otherwise; a move from 2 to 3 passes 3.
                        AlbumStatLogger.logPreviewSwipe(viewModel.currentMedia.media.typeLoggerStr,
                            if (position > currentPosition) 3 else 4)
                    }

                    viewModel.updateCurrentMedia(position)
                    getHost().notifyCurrentMediaChanged()
                    getHost().onPreviewPosChanged(position)
                    currentPosition = position
                    val mediaPreviewInfo = viewModel.previewMediaList.getItem(position)
                    // If the item or its media is missing, the ratio falls back to 0f.
                    viewBinder.getViewPager()?.updateCurrentItem(adapter.getCurrentItem(), mediaPreviewInfo?.media?.ratio ?: 0f)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        viewBinder.getViewPager()?.setSlideDownExit(slideDownExit)
        // When the close animation ends, the content view's scale, translation and alpha go to the
        // host (a null alpha counts as 0). The background is then hidden, the close is logged and
        // the screen exits through a back press. A null content view does nothing.
        viewBinder.getViewPager()?.iAnimClose = object : PreviewViewPager.OnAnimCloseListener {
            override fun onAnimClose(content: View?, alpha: Float?) {
                content ?: return
                getHost().updateContentInfo(content.scaleX,
                    content.translationX,
                    content.translationY,
                    alpha?:0f)
                viewBinder.getBackgroundView()?.alpha = 0f
                AlbumStatLogger.logPreviewClose()
                getHost().onBackPressed()
            }
        }

        viewModel.previewMediaList.observe(getHost(), Observer<UpdateEvent<MediaPreviewInfo?>> {
            // CHANGE_ALL replaces the adapter data and REMOVE_AT drops one page; other update
            // types only re-sync the position. After that, the pager, the adapter and
            // currentPosition all point at the view model's current index.
            if (it.getType() == UpdateType.CHANGE_ALL) {
                adapter.setData(it.getList())
            } else if (it.getType() == UpdateType.REMOVE_AT) {
                adapter.removeAt(it.getIndex())
            }
            viewBinder.getViewPager()?.currentItem = viewModel.currentMediaIndex
            adapter.updateCurrentIndex(viewModel.currentMediaIndex)
            currentPosition = viewModel.currentMediaIndex
        })
    }

    /**
     * The error consumers send subscription errors to ExceptionHandler, so RxJava does not fall
     * back to its error-not-implemented handling.
     */
    private object ActivityErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ExceptionHandler.handleException(t)
        }
    }

    private object VideoPlayerErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ExceptionHandler.handleException(t)
        }
    }

}
