/*
 * Binds the album preview screen and wires it to a MediaPreviewViewModel. bindViews caches the
 * layout's views. onInterceptUserEvent then takes the model, pads the title bar, hooks up closing,
 * drag-dismiss fading and the selection badge, and observes the current page index. The badge
 * shows the current item's 1-based position in the selected list, an empty circle when the item is
 * unselected, or nothing once nine items are picked. Badge taps also pass the current media to the
 * activity-scoped ImportViewModel, and onDestroy detaches the index observer.
 */
package com.kwai.inch.photo.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.kwai.inch.photo.ImportViewModel
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.preview.PreviewViewPager
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.models.QMedia
import common.android.ui.util.NavigationBarUtils
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

class InchPreviewFragmentViewBinder(fragment: Fragment, mType: Int) :
    AbsPreviewFragmentViewBinder(fragment, mType) {
    /**
     * Badge holding the current item's selection order; both the tap handler and
     * refreshSelectState repaint it.
     */
    var selectNumView: TextView? = null
        private set
    /**
     * Fades and hides together with the title bar while a page is dragged to dismiss.
     */
    var backgroundLayout: RelativeLayout? = null
        private set
    /**
     * Kept only so onDestroy can remove the index observer; null until onInterceptUserEvent
     * accepts a model.
     */
    private var previewViewModel: MediaPreviewViewModel? = null

    // Shared with the hosting activity so the import screen sees the same selection
    private val importViewModel: ImportViewModel by lazy {
        // Resolved on the first badge tap, when requireActivity throws if the fragment is not
        // attached.
        KoinContextHandler.get().getViewModel(fragment.requireActivity(), ImportViewModel::class, null, null)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.inch_media_preview_fragment, container, false)
    }

    /**
     * The listeners attached later reach these views through safe calls, so a view missing from
     * the layout only turns its step into a no-op.
     */
    override fun bindView(rootView: View) {
        choiceCircle = rootView.findViewById(R.id.choice_circle)
        choiceCircleLayout = rootView.findViewById(R.id.choice_circle_layout)
        choiceText = rootView.findViewById(R.id.choice_text)
        backView = rootView.findViewById(R.id.close_back)
        viewPager = rootView.findViewById(R.id.view_pager)
        titleBar = rootView.findViewById(R.id.title_bar)
        selectNumView = rootView.findViewById(R.id.select_num_tv)
        backgroundLayout = rootView.findViewById(R.id.background)
    }

    /**
     * A null model returns false with nothing wired; otherwise it returns true after every
     * listener and observer is attached.
     */
    override fun onInterceptUserEvent(model: MediaPreviewViewModel?): Boolean {
        super.onInterceptUserEvent(model)
        if (model !is MediaPreviewViewModel) {
            return false
        }
        previewViewModel = model
        fragment.activity?.let {
            // Pushes the title bar below the top inset only when NavigationBarUtils says the
            // activity needs it.
            if (NavigationBarUtils.shouldPadTop(it)) {
                titleBar?.setPadding(0, NavigationBarUtils.getTopInset(it), 0, 0)
            }
        }
        backView?.setOnClickListener(CloseClickListener(model))

        LogManager.getLogger("dev34").log("onInterceptUserEventAlbum")

        // Waits for the first layout pass and then removes itself, so the dismiss listener is
        // installed once, on a laid-out pager.
        viewPager?.let {
            it.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewPager?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    viewPager?.let {
                        it.setAttachmentDismissListener(object :
                            PreviewViewPager.AttachmentDismissListener {
                            override fun onAttachmentDismiss(alpha: Float, dismiss: Boolean) {
                                LogManager.getLogger("dev5").log("onAttachmentDismiss alpha $alpha dismiss $dismiss")
                                // Squaring makes the chrome fade faster than the drag: alpha 0.5
                                // gives 0.25.
                                titleBar?.alpha = alpha * alpha
                                titleBar?.visibility = if (dismiss) View.INVISIBLE else View.VISIBLE
                                backgroundLayout?.alpha = alpha * alpha
                                backgroundLayout?.visibility =
                                    if (dismiss) View.INVISIBLE else View.VISIBLE
                            }
                        })
                    }
                }
            })
        }
        // Toggles the selection first, then repaints from the model's new state; selected index 2
        // shows "3", and an unselected item gets empty text.
        selectNumView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                model.selectOrUnSelect()
                val numView = selectNumView
                if (!model.isCurrentMediaSelected()) {
                    numView?.text = ""
                    numView?.setBackgroundResource(R.drawable.bg_album_item_unselect)
                } else {
                    numView?.text = "${model.getCurrentMediaSelectIndex() + 1}"
                    numView?.setBackgroundResource(R.drawable.bg_album_item_select)
                }
                // The cast and the !! expect the model to have a current item holding a QMedia.
                val currentMedia = model.getCurrentMedia()!!.media as QMedia
                importViewModel.updateSelectedMedia(currentMedia)
            }
        })
        // Every page change repaints the badge; the observer is bound to the view lifecycle.
        model.getCurrentIndexLiveData()
            ?.observe(fragment.getViewLifecycleOwner(), object : Observer<Int> {
                override fun onChanged(t: Int?) {
                    LogManager.getLogger("dev34").log("currentIndexLiveData $t")
                    refreshSelectState(model, t!!)
                }
            })
        return true
    }

    /**
     * Looks the page up in the selected list: at position 0 it shows "1"; when unselected with 8
     * picked it shows an empty circle; with 9 picked it is GONE.
     */
    private fun refreshSelectState(model: MediaPreviewViewModel, index: Int) {
        val selectedMediaList = model.getSelectedMediaList()
        val currentMedia = model.getPreviewMediaList().getItem(index)!!.media
        val numView = selectNumView
        if (selectedMediaList.contains(currentMedia)) {
            numView?.visibility = View.VISIBLE
            LogManager.getLogger("dev34").log("rwewrwrwererwer ${selectedMediaList.indexOf(currentMedia)}")
            numView?.text = "${(selectedMediaList.indexOf(currentMedia) + 1)}"
            numView?.setBackgroundResource(R.drawable.bg_album_item_select)
        } else {
            // No further media can be picked once nine are selected
            if (selectedMediaList.size < 9) {
                numView?.visibility = View.VISIBLE
                numView?.text = ""
                numView?.setBackgroundResource(R.drawable.bg_album_item_unselect)
            } else {
                numView?.visibility = View.GONE
            }
        }
    }

    /**
     * getViewLifecycleOwner throws when no view exists, so the failure is logged and swallowed
     * instead of crashing teardown.
     */
    override fun onDestroy() {
        try {
            previewViewModel?.getCurrentIndexLiveData()?.removeObservers(fragment.getViewLifecycleOwner())
            previewViewModel = null
        } catch (ex: Exception) {
            LogManager.getLogger("dev34").log(ex.toString())
        }
    }
}
