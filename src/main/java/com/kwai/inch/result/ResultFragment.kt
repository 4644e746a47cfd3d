/*
 * Drives the result grid of captured album records and its full-screen pager preview, and links
 * the two with a gesture transition from a grid cell to the matching pager page. All three view
 * models are fetched with the activity as owner, so they are shared with other fragments that use
 * the same scope. init must run after onViewCreated has added the preview fragment and its view
 * exists. init builds the layout manager and adapters, then observeLiveData and
 * bindPreviewListeners wire the view models and the transition controller. List events flow
 * through updateList into resultRecords and historyRecords, while captures that arrive while the
 * controller is not leaving wait in pendingRecords. Transition positions drive the preview
 * background alpha and the footer toolbar.
 */
package com.kwai.inch.result

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.concurrent.rx.RxSchedulers
import analytics.config.LogHelper
import com.kwai.common.android.input.InputMethodUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.common.android.view.toast.ErrorReporter
import com.kwai.common.io.FileUtils
import com.kwai.inch.ViewIds
import com.kwai.inch.camera.CaptureViewModel
import com.kwai.inch.databinding.IAlbumPageLayoutBinding
import com.kwai.inch.db.album.AlbumEntity
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.CardPage
import com.kwai.inch.home.ChildCardFragment
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.model.FilterModel
import com.kwai.inch.photo.adapter.PreviewAdapter
import com.kwai.inch.photo.adapter.ResultAdapter
import com.kwai.inch.processor.ProcessorHandler
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.processor.config.RotationProcessConfig
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.report.ReportSender
import com.kwai.inch.utils.share.ShareUtils
import com.kwai.inch.widget.CaptureSlideView
import com.kwai.inch.widget.MoveDirection
import com.kwai.inch.widget.SlideGuideView
import com.kwai.inch.widget.VerticalSlideLayout
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.annotation.LayoutID as LayoutId
import com.drarotro.inch.R
import com.velbeno.gifshow.base.livedata.ListUpdateEvent
import com.velbeno.gifshow.base.livedata.UpdateType
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.frg_vertical_slide_content.slideLayout
import com.alexvasilkov.gestures.animation.ViewPositionAnimator
import com.alexvasilkov.gestures.transition.GestureTransitions
import com.alexvasilkov.gestures.transition.ViewsCoordinator
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler
import kotlin.math.abs

@LayoutId(R.layout.i_album_page_layout)
class ResultFragment : ChildCardFragment() {

  /**
   * Set in onAttach only when the host context implements ResultCallback; otherwise it stays null
   * and the notification in onViewCreated is skipped.
   */
  private var callback: ResultCallback? = null

  /**
   * Assigned in init; reading either adapter before init throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var resultAdapter: ResultAdapter
  lateinit var previewAdapter: PreviewAdapter

  /**
   * Created in init and passed to applyOrientation whenever the selected filter changes, so it
   * must exist before the filter observer fires.
   */
  private lateinit var gridLayoutManager: GridLayoutManager

  /**
   * The previous transition position, compared in onPreviewScrolled to detect the position rising
   * between two updates.
   */
  private var lastScrollOffset: Float = 0f
  /**
   * footerHidden and footerEnabled together make each footer toggle in onPreviewScrolled fire at
   * most once per drag, until the opposite branch resets them.
   */
  private var footerHidden = false
  private var footerEnabled = true

  /**
   * Lazy, so the first access must come after the fragment view has been created.
   */
  private val albumBinding: IAlbumPageLayoutBinding by lazy {
    getBinding<IAlbumPageLayoutBinding>()
  }
  /**
   * Looked up by tag in init; most uses dereference it and its binding with !!, so both must be
   * present once init has run.
   */
  private var previewFragment: ResultPreviewFragment? = null
  private val resultViewModel: ResultViewModel by lazy {
    KoinContextHandler.get().getViewModel(requireActivity(), ResultViewModel::class, null, null)
  }
  private val filterViewModel: FilterViewModel by lazy {
    KoinContextHandler.get().getViewModel(requireActivity(), FilterViewModel::class, null, null)
  }
  private val captureViewModel: CaptureViewModel by lazy {
    KoinContextHandler.get().getViewModel(requireActivity(), CaptureViewModel::class, null, null)
  }

  /**
   * Stays null until bindPreviewListeners runs; while it is null, captures go straight to the
   * records and updateList is gated only by mIsOpenPriView.
   */
  private var gestureController: ViewsTransitionAnimator<Int>? = null

  /**
   * The animator position is used directly as the background alpha, so it is expected within 0..1;
   * exactly 0 makes the background invisible.
   */
  private fun onPreviewScrolled(offsetY: Float) {
    previewFragment!!.binding!!.recyclerFullBackground.visibility =
        if (offsetY == 0f) View.INVISIBLE else View.VISIBLE
    if (offsetY == 0f) {
      // On close with isLeaving() true, captures that were queued while the preview was open are
      // flushed. They go in at index 0, and pendingRecords is already newest-first, so the order is
      // kept.
      gestureController?.apply {
        if (this.isLeaving()) {
          resultViewModel.mIsOpenPriView = false
          AppLogger.tag("ray5")
              .debug("预览关闭 ${this.isLeaving()} ${pendingRecords.size}")
          if (pendingRecords.isNotEmpty()) {
            resultViewModel.resultRecords.addAll(pendingRecords, 0)
            resultViewModel.historyRecords.addAll(pendingRecords, 0)
            AlbumRecordManager.instance.recordsLiveData.addAll(pendingRecords, 0)
            pendingRecords.clear()
          }
        }
      }
    }
    // For example, a position of 0.5 leaves the dark background half transparent behind the pager.
    previewFragment!!.binding!!.recyclerFullBackground.alpha = offsetY

    // With index 0, the footer hides as soon as the position drops to 0.99 or below, so 1.0 to
    // 0.98 hides it once. With index 1, it shows when the position rises above the previous update
    // and footerEnabled is false. For example, 0.4 to 0.5 shows it and sets footerEnabled, so
    // further rises in the same drag do nothing.
    if (resultViewModel.selectedIndex == 0) {
      if (offsetY <= 0.99f && !footerHidden) {
        val footerView = previewFragment!!.binding!!.footCon
        setFooterVisibility(footerView, View.GONE, 100L)
        footerHidden = true
        // 在一次拖拽时，仅允许隐藏工具条，防止重复隐藏
        footerEnabled = false
      }
    } else if (resultViewModel.selectedIndex == 1) {
      if (offsetY > lastScrollOffset && !footerEnabled) {
        val footerView = previewFragment!!.binding!!.footCon
        setFooterVisibility(footerView, View.VISIBLE, 100L)
        footerHidden = false
        // 在一次拖拽时，仅允许显示工具条，防止重复显示
        footerEnabled = true
      }
    }

    // Stored after both branches, so the next call compares against this update.
    lastScrollOffset = offsetY
  }

  private fun bindPreviewListeners() {
    (requireActivity() as? HomeActivity)?.apply {
      contentGroupFragment?.slideLayout?.apply {
        // Every time the vertical slide layout settles, the preview footer is hidden; when it
        // settles on the capture view, the grid also jumps back to its first item.
        addSlideListener(object : VerticalSlideLayout.SlideListenerAdapter() {
          override fun onSlideSettled(view: View) {
            if (view is CaptureSlideView) {
              scrollToTop()
            }
            val footerView = previewFragment!!.binding!!.footCon
            setFooterVisibility(footerView, View.GONE, 100L)
          }
        })
      }
    }

    // Dragging between preview pages hides the footer, and it is shown again once the pager is
    // idle.
    previewFragment?.binding?.recyclerPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
        // The preview binding can be gone by the time a scroll state arrives, so the callback
        // returns without touching the footer.
        if (previewFragment == null || previewFragment!!.binding == null) {
          return
        }

        when (state) {
          // Idle shows the footer again, except when isLeaving() is true.
          ViewPager.SCROLL_STATE_IDLE -> {
            gestureController?.apply {
              if (this.isLeaving()) {
                return
              }
            }
            val footCon = previewFragment!!.binding!!.footCon
            setFooterVisibility(footCon, View.VISIBLE, 100L)
          }
          ViewPager.SCROLL_STATE_DRAGGING -> {
            val footCon = previewFragment!!.binding!!.footCon
            setFooterVisibility(footCon, View.GONE, 100L)
          }
        }
      }

      override fun onPageScrolled(
          position: Int, positionOffset: Float, positionOffsetPixels: Int
      ) {
      }

      override fun onPageSelected(position: Int) {
      }
    })

    // Maps an adapter position to the photo view inside the grid cell. It returns null when that
    // cell has no view holder laid out, for example after it has scrolled off screen.
    val fromRecyclerProvider = object : SimpleTracker() {
      override fun getViewAt(position: Int): View? {
        if (albumBinding == null || albumBinding.recyclerView == null) {
          return null
        }
        val holder = albumBinding.recyclerView.findViewHolderForLayoutPosition(position)
        return if (holder != null) resultAdapter.getPhotoView(holder) else null
      }
    }
    // Maps the same position to the preview image of the pager page, or null when the pager has no
    // holder for it.
    val toRecyclerProvider = object : SimpleTracker() {
      override fun getViewAt(position: Int): View? {
        if (previewAdapter == null) return null

        val holder: PreviewAdapter.PreviewHolder? = previewAdapter.getViewHolder(position)
        return if (holder != null) previewAdapter.getPreviewImage(holder) else null
      }
    }

    // Grid and pager are keyed by the same Int position, so index N in the grid must show the same
    // record as page N in the pager.
    val gestureManager = GestureTransitions.from<Int>(albumBinding.recyclerView, fromRecyclerProvider)
    gestureController = gestureManager.into(
        previewFragment!!.binding!!.recyclerPager, toRecyclerProvider
    )
    // Every position update of the transition is forwarded to onPreviewScrolled. The isLeaving
    // argument is not used there; the controller's own isLeaving() is queried instead.
    gestureController?.addPositionUpdateListener(object : ViewPositionAnimator.PositionUpdateListener {
      override fun onPositionUpdate(position: Float, isLeaving: Boolean) {
        onPreviewScrolled(position)
      }
    })
    // Both adapters receive the same controller instance that this fragment queries for
    // isLeaving().
    resultAdapter.selectionState = gestureController
    previewAdapter.selectionState = gestureController

    // When the transition has both views ready for an id, the footer is faded in.
    gestureController?.setReadyListener(object : ViewsCoordinator.OnViewsReadyListener<Int> {
      override
      fun onViewsReady(id: Int) {
        setFooterVisibility(previewFragment!!.binding!!.footCon, View.VISIBLE, 100L)
      }
    })

    // Tapping a preview image hides the footer, which also makes delete and share unclickable.
    previewAdapter.setOnClickListener(object : View.OnClickListener {
      override
      fun onClick(v: View?) {
        setFooterVisibility(previewFragment!!.binding!!.footCon, View.GONE, 100L)
      }
    })

    previewFragment!!.binding!!.photoDelete.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        showDeleteDialog()
      }
    })

    // The shared record is the one at the pager's current page in historyRecords; a missing record
    // reports a share failure instead.
    previewFragment!!.binding!!.photoShare.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        ReportSender.reportAction("SHARE")
        val shareInfo = ShareUtils.ShareInfo()
        shareInfo.type = ShareUtils.ShareInfo.Type.PIC
        val item: AlbumEntity? =
            resultViewModel.historyRecords.get(previewFragment!!.binding!!.recyclerPager.currentItem)
        if (item == null) {
          ErrorReporter.report(R.string.share_fail)
          return
        }
        // The path falls back first to remoteId and then to url when the previous value does not
        // exist as a local file. The url itself is used without a file check.
        var picPath = item.path
        if (!FileUtils.isFileExist(picPath)) {
          picPath = item.remoteId
        }
        if (!FileUtils.isFileExist(picPath)) {
          picPath = item.url
        }
        shareInfo.path = picPath
        // When the fragment is detached, context is null and nothing is shared.
        context?.run {
          ShareUtils.share(this, shareInfo)
        }
      }
    })
  }

  /**
   * All three observers are bound to viewLifecycleOwner, so they stop delivering once the view is
   * destroyed.
   */
  private fun observeLiveData() {
    filterViewModel.selectedFilterLiveData.observe(viewLifecycleOwner, object : Observer<FilterModel> {
      override fun onChanged(filterModel: FilterModel) {
        AppLogger.tag("ray4")
            .debug("相册结果页切换 滤镜 $filterModel")

        // When the filter has no processConfig yet, it is loaded on the io scheduler and applied
        // on the main thread. Errors go to IgnoreErrorConsumer, so a failed load leaves the
        // orientation and materialId unchanged.
        if (null == filterModel.processConfig) {
          val loadConfig = ProcessorHandler.loadProcessConfig(filterModel)
              .subscribeOn(RxSchedulers.ioScheduler())
              .observeOn(RxSchedulers.mainThreadScheduler())
              .subscribe(object : Consumer<FilterModel> {
                override fun accept(model: FilterModel) {
                  resultViewModel.applyOrientation(
                      model.processConfig?.getProcessConfig(
                          "rotationOut", RotationProcessConfig::class.java
                      )?.request, gridLayoutManager
                  )
                  // materialId is cleared and then set only when the process list contains
                  // "rotationOut". For example, ["a", "rotationOut"] sets it, while ["a"] leaves
                  // it cleared.
                  resultViewModel.materialId = ""
                  model.processConfig?.process?.run {
                    forEach {
                      if (it == "rotationOut") {
                        resultViewModel.materialId = it
                      }
                    }
                  }
                  resultViewModel.loadFilterBitmaps(filterModel)
                }
              }, IgnoreErrorConsumer)

          // Registered with compositeDisposable() so the pending load can be disposed together
          // with the fragment's other subscriptions.
          compositeDisposable().add(loadConfig)
        } else {
          // The same steps as the async branch, run synchronously because the config is already
          // present.
          resultViewModel.applyOrientation(
              filterModel.processConfig?.getProcessConfig(
                  "rotationOut", RotationProcessConfig::class.java
              )?.request, gridLayoutManager
          )
          resultViewModel.materialId = ""
          filterModel.processConfig?.process?.run {
            forEach {
              if (it == "rotationOut") {
                resultViewModel.materialId = it
              }
            }
          }
          resultViewModel.loadFilterBitmaps(filterModel)
        }
      }
    })

    resultViewModel.albumRecords.observe(viewLifecycleOwner, object : Observer<ListUpdateEvent<AlbumEntity>> {
      override fun onChanged(t: ListUpdateEvent<AlbumEntity>) {
        AppLogger.tag("ray4").debug("album date change type = ${t.updateType}")
        updateList(t)
      }
    })

    // With a controller whose isLeaving() is false, a new record is queued at the head of
    // pendingRecords and published from onPreviewScrolled. Otherwise it is added straight away,
    // including when there is no controller.
    captureViewModel.recordLiveData.observe(viewLifecycleOwner, object : Observer<AlbumEntity?> {
      override fun onChanged(record: AlbumEntity?) {
        // Null records are ignored.
        record?.run {
          gestureController?.apply {
            if (!this.isLeaving()) {
              pendingRecords.add(0, record)
              return
            }
          }
          AlbumRecordManager.instance.recordsLiveData.add(record, 0)
        }
      }
    })
  }

  private fun showDeleteDialog() {
    // The dialog cannot be dismissed by back or outside taps; only the two buttons close it.
    val builder = AlertDialog.Builder(context)
    builder.setCancelable(false)
    builder.setTitle(getString(R.string.dialog_photo_delete_title))
    builder.setMessage(
        getString(
            R.string.dialog_photo_delete_content
        )
    )
    builder.setPositiveButton(getString(R.string.dialog_btn_confirm_text),
        object : DialogInterface.OnClickListener {
          override fun onClick(dialog: DialogInterface, which: Int) {
            AppLogger.tag("ray5")
                .debug("mAlbumRecordListLiveData.removeAt  ${previewFragment!!.binding!!.recyclerPager.currentItem}")
            // The record is taken from historyRecords at the pager's current page, so the page
            // index must line up with that list.
            val deletedRecord: AlbumEntity? =
                resultViewModel.historyRecords.get(
                    previewFragment!!.binding!!.recyclerPager.currentItem
                )
            resultViewModel.saveRecord(deletedRecord)
            InputMethodUtils.hideSoftInput(requireActivity())
            // When the last record is gone, exit(false) is called if isLeaving() is false, and the
            // footer is hidden.
            if (resultViewModel.historyRecords.size() == 0) {
              gestureController?.apply {
                if (!this.isLeaving()) {
                  this.exit(false)
                }
                setFooterVisibility(previewFragment!!.binding!!.footCon, View.GONE, 100L)
              }
            }
            // deletedRecord may be null here, in which case a null file id is reported with the
            // current filter.
            BusinessReportHelper.getInstance().reportDelete(
                deletedRecord?.localFileId, filterViewModel.selectedFilterLiveData.value
            )
            dialog.dismiss()
          }
        })
    builder.setNegativeButton(getString(R.string.dialog_btn_cancel_text),
        object : DialogInterface.OnClickListener {
          // Cancel only closes the dialog and hides the keyboard; no record is touched.
          override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            InputMethodUtils.hideSoftInput(requireActivity())
          }
        })
    builder.create().show()
  }

  /**
   * Removals are always applied. Other events are dropped while the preview is open or isLeaving()
   * is false; new captures reach the lists through pendingRecords instead.
   */
  private fun updateList(t: ListUpdateEvent<AlbumEntity>) {
    // The empty branch lets removals skip both gates below.
    if (t.updateType == UpdateType.REMOVE || t.updateType == UpdateType.REMOVE_AT) {

    } else {
      if (resultViewModel.mIsOpenPriView) {
        AppLogger.tag("ray5")
            .debug("updateList mResultViewModel.mIsOpenPriView ${resultViewModel.mIsOpenPriView}  return ")
        return
      }
      gestureController?.apply {
        if (!this.isLeaving()) {
          AppLogger.tag("ray5")
              .debug("updateList it?.isLeaving ${!this.isLeaving()} return")
          return
        }
      }
    }
    // Adapters are attached on the first event that gets through, not in init.
    val recyclerView = albumBinding.recyclerView
    if (recyclerView.adapter == null) {
      albumBinding.recyclerView.adapter = resultAdapter
    }
    val preViewPager = previewFragment?.binding?.recyclerPager
    if (preViewPager?.adapter == null) {
      preViewPager?.adapter = previewAdapter
    }

    val position = t.position
    AppLogger.tag("ray5")
        .debug("updateList position $position t.updateType ${t.updateType}")
    when (t.updateType) {
      // Both lists are replaced with the event list, and both adapters are fully refreshed.
      UpdateType.CHANGE_ALL -> {
        resultViewModel.resultRecords.setList(t.list)
        resultViewModel.historyRecords.setList(t.list)
        previewAdapter.notifyDataSetChanged()
        albumBinding.recyclerView.adapter?.notifyDataSetChanged()
      }
      // The item at the event position is inserted at the head of both lists. If the position
      // differs from the new list size, the range from that position is rebound. For example,
      // position 0 with t.size 5 rebinds items 0..4.
      UpdateType.ADD -> {
        resultViewModel.resultRecords.add(t.list.get(position), 0)
        resultViewModel.historyRecords.add(t.list.get(position), 0)
        previewAdapter.notifyDataSetChanged()
        albumBinding.recyclerView.adapter?.notifyItemInserted(position)
        if (position != resultViewModel.resultRecords.size()) {
          albumBinding.recyclerView.adapter?.notifyItemRangeChanged(position, t.size - position)
        }
        // When item 0 has no view, the grid scrolls up by the height of the first visible item and
        // returns. Otherwise item 0 is within half its height of the top, for example y -120 with
        // height 300, and the grid jumps to position 0. Any further offset scrolls up by one item
        // height only for horizontal orientation.
        var view: View? = gridLayoutManager.findViewByPosition(0)
        if (null == view) {
          view = gridLayoutManager.findViewByPosition(gridLayoutManager.findFirstVisibleItemPosition())
          if (null != view) {
            albumBinding.recyclerView.scrollBy(0, -view.height)
            return
          }
        } else {
          val logo_item_bg_width = view.height

          if (abs(view.y) <= logo_item_bg_width / 2) {
            albumBinding.recyclerView.scrollToPosition(0)
          } else {
            // Non-horizontal orientation returns here without scrolling.
            if (resultViewModel.orientation != ProcessorOrientation.HORIZONTAL) {
              return
            }
            albumBinding.recyclerView.scrollBy(0, -view.height)
            return
          }
        }


        // This point is reached only after the jump to position 0 above, or when no item view was
        // found at all.
        if (null != view) {
          val logo_item_bg_width = view.height

          if (abs(view.y) <= logo_item_bg_width / 2) {
            albumBinding.recyclerView.scrollToPosition(0)
          } else {
            AppLogger.tag("ray5")
                .debug("smoothScrollBy  ${-view.getHeight()}")
            albumBinding.recyclerView.smoothScrollBy(0, -view.height)
          }
        }
      }
      // These types only refresh both adapters; resultRecords and historyRecords are not changed
      // here.
      UpdateType.ADD_ALL, UpdateType.REMOVE, UpdateType.REMOVE_AT -> {
        previewAdapter.notifyDataSetChanged()
        albumBinding.recyclerView.adapter?.notifyDataSetChanged()
      }
      else -> {
      }
    }
  }

  /**
   * While isLeaving() is false, back calls exit(true), hides the footer and consumes the press.
   */
  override fun onBackPressed(flag: Boolean): Boolean {
    gestureController?.apply {
      if (!this.isLeaving()) {
        this.exit(true)
        val footCon = previewFragment!!.binding!!.footCon
        setFooterVisibility(footCon, View.GONE, 100L)
        return true
      }
    }

    // Otherwise back falls through to the default card handling.
    return super.onBackPressed(flag)
  }

  override val defaultPage: CardPage
    get() = CardPage.RESULT

  /**
   * Every move direction change also shows the slide guide.
   */
  override fun onMoveDirection(direction: MoveDirection) {
    super.onMoveDirection(direction)
    requireView().findViewById<SlideGuideView>(ViewIds.guideView).show()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // A host that does not implement ResultCallback makes this cast throw; the error is only
      // logged.
      callback = context as ResultCallback
    } catch (e: Exception) {
      AppLogger.error(e)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    LogHelper.info("ray", ResultFragment::class.java.simpleName + " onViewCreated")
    requireView().findViewById<SlideGuideView>(ViewIds.guideView)
        .setCarPage(CardPage.RESULT)
    // The preview fragment is added only on first creation. On restore, the fragment manager
    // brings it back under the same tag, which init looks up.
    if (savedInstanceState == null) {
      requireActivity().supportFragmentManager.beginTransaction()
          .replace(
              R.id.preview_frame,
              ResultPreviewFragment::class.java,
              null,
              ResultPreviewFragment::class.java.simpleName
          )
          .commitAllowingStateLoss()
    }

    // The transaction above is committed asynchronously, so the preview fragment may not be
    // attached yet when the host is notified.
    callback?.onResultSuccess()
  }

  /**
   * Order matters here: the layout manager and adapters must exist before observeLiveData, whose
   * observers use them. bindPreviewListeners then dereferences previewFragment and its binding
   * with !!, so the preview view must already exist. Calling init again registers every observer
   * and listener a second time.
   */
  fun init() {
    // 开始初始化业务逻辑
    AppLogger.tag("ray5").debug("ResultFragment init")
    previewFragment = requireActivity().supportFragmentManager.findFragmentByTag(
        ResultPreviewFragment::class.java.simpleName
    ) as? ResultPreviewFragment
    // A grid with a span count of 1.
    gridLayoutManager = ResultGridLayoutManager(context, 1)
    albumBinding.recyclerView.layoutManager = gridLayoutManager

    resultAdapter = ResultAdapter(this, resultViewModel, filterViewModel)
    previewAdapter = PreviewAdapter(previewFragment?.binding?.recyclerPager, resultViewModel)
    observeLiveData()
    bindPreviewListeners()
    // Enables back handling so onBackPressed can close an open preview.
    setBackPressEnabled(true)
  }

  fun scrollToTop() {
    albumBinding.recyclerView.scrollToPosition(0)
  }

  /**
   * Captures queued newest first by the record observer; onPreviewScrolled moves them to the head
   * of the lists and clears the queue.
   */
  val pendingRecords = mutableListOf<AlbumEntity>()

  /**
   * Delete and share are clickable only when the requested visibility is VISIBLE. Both are always
   * the preview buttons, whichever target view is animated.
   */
  fun setFooterVisibility(
      target: View, visibility: Int, duration: Long
  ) {
    val enable = visibility != View.GONE && visibility != View.INVISIBLE
    previewFragment!!.binding!!.photoDelete.isClickable = enable
    previewFragment!!.binding!!.photoShare.isClickable = enable
    ViewUtils.setVisibilityWithAnimation(target, visibility, duration)
  }

  /**
   * Implemented by the host context to learn that the result view has been created.
   */
  interface ResultCallback {
    fun onResultSuccess()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
