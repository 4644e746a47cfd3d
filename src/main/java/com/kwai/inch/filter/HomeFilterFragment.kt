/*
 * Turns each entry of a storage folder into one page of an AEViewPager and keeps the footer
 * buttons and filter-name label in step with that pager. setupViewPager builds two parallel lists,
 * one of projects and one of icons, and hands both to an adapter through a closure. The adapter's
 * scroll callbacks swap the footer drawables and fade the camera buttons, and its selection
 * callback sets the arrows and toggles the label style. leftPage, rightPage and footState carry
 * state between callbacks, so drawables are only reloaded when a page changes.
 */
package com.kwai.inch.filter

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.storage.StorageUtils2
import com.kwai.inch.ViewIds
import com.kwai.inch.databinding.HomeFilterPageBinding
import com.kwai.inch.home.CardPage
import com.kwai.inch.home.ChildCardFragment
import com.kwai.inch.widget.AEViewPager
import com.kwai.inch.widget.AutoTextView
import com.kwai.inch.widget.HomeFootBtnLayout
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import java.io.File

/**
 * 废弃AE方案
 */
@Deprecated("废弃AE方案")
@LayoutID(R.layout.home_filter_page)
class HomeFilterFragment : ChildCardFragment() {

    /**
     * Toggles between 1 and 2 on every onPageSelected call: 1 means the next selection shows white
     * text with the first string, and 2 means red text with the second, then back to 1.
     */
    var footState = 1

    /**
     * Holds the last position whose drawables were pushed to the left footer side; it starts at -1
     * so the first scroll callback always sets them, since no page position is negative.
     */
    var leftPage: Int = -1
    var rightPage: Int = -1


    private val mBinding by lazy {
        getBinding<HomeFilterPageBinding>()
    }


    /**
     * Assigned only in setupViewPager; as a lateinit, reading it before that throws.
     */
    private lateinit var filterDir: String

    override val defaultPage: CardPage get() {
        return CardPage.HOME
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run here or later, because setupViewPager relies on requireView, which throws until
        // the view exists.
        setupViewPager()
    }

    /**
     * Each entry in the "/inchp" folder under external storage becomes one page, read from that
     * entry's path plus "/data.json". If the folder is missing or cannot be listed, the adapter gets
     * an empty project list.
     */
    private fun setupViewPager() {
        val projects: ArrayList<AEViewPager.ProjectInfo> = ArrayList()
        val filterIcons = ArrayList<FilterIcons>()

        filterDir = StorageUtils2.getExternalStorageDir() + "/inchp"
        val filterDirFile = File(filterDir)
        if (filterDirFile.exists()) {
            var index = 0
            // listFiles returns null when the path is not a listable directory, and orEmpty turns
            // that into zero pages; page order follows listFiles order, which File does not
            // guarantee.
            for (filterFile in filterDirFile.listFiles().orEmpty()) {
                // The data.json path is only built by string concatenation; whether it exists is
                // not checked here.
                projects.add(
                    AEViewPager.ProjectInfo(
                        filterFile.absolutePath,
                        filterFile.absolutePath + "/data.json"
                    )
                )

                // One icon is added per entry (index 4 and later share the fifth), so filterIcons
                // holds one item per page, each with the same drawable on both sides.
                if (index == 0) {
                    filterIcons.add(
                        FilterIcons(
                            R.drawable.ic_camera_front_switch_normal,
                            R.drawable.ic_camera_front_switch_normal
                        )
                    )
                }

                if (index == 1) {
                    filterIcons.add(
                        FilterIcons(
                            R.drawable.ic_camera_front_switch_normal,
                            R.drawable.ic_camera_front_switch_normal
                        )
                    )
                }

                if (index == 2) {
                    filterIcons.add(
                        FilterIcons(
                            R.drawable.ic_camera_front_switch_normal,
                            R.drawable.ic_camera_front_switch_normal
                        )
                    )
                }

                if (index == 3) {
                    filterIcons.add(
                        FilterIcons(
                            R.drawable.ic_camera_front_switch_normal,
                            R.drawable.ic_camera_front_switch_normal
                        )
                    )
                }

                if (index >= 4) {
                    filterIcons.add(
                        FilterIcons(
                            R.drawable.ic_camera_front_switch_normal,
                            R.drawable.ic_camera_front_switch_normal
                        )
                    )
                }


                // Incrementing once per entry keeps filterIcons[position] aligned with
                // projects[position].
                index++

            }
        }

        bindFootButtons()

        // The adapter reads the local projects and filterIcons lists captured by this closure, and
        // both are complete before it is attached.
        requireView().findViewById<AEViewPager>(ViewIds.ae_viewpager).setAEPageAdapter(object : AEViewPager.AEPageAdapter() {

            override fun getProjects(): MutableList<AEViewPager.ProjectInfo> {
                return projects
            }

            override fun onLeftPageScroll(position: Int, positionOffset: Float) {
                // Indexing relies on filterIcons having exactly one item per project, as the loop
                // above builds them.
                val icon = filterIcons[position]


                // Drawables are reloaded only when the position differs from the last one, while
                // every scroll frame still updates alpha.
                if (position != leftPage) {
                    leftPage = position
                    requireView().findViewById<HomeFootBtnLayout>(ViewIds.foot_btn).setLeftDrawables(
                        resources.getDrawable(icon.getLeftIcon()),
                        resources.getDrawable(icon.getRightIcon())
                    )
                }

                // Maps offsets 0.5..1 onto alpha 0..1, and anything below 0.5 gives 0: for example
                // 0.75 gives 0.25 / 0.5 = 0.5.
                var offset = positionOffset - 0.5f
                offset = if (offset <= 0) 0F else offset
                requireView().findViewById<HomeFootBtnLayout>(ViewIds.foot_btn).setLeftCameraAlpha(offset / 0.5f)
            }

            override fun onPageSelected(position: Int) {

                // Each edge branch hides only one arrow and leaves the other as an earlier call
                // set it; with a single page, only the first branch runs.
                if (position == 0) {
                    requireView().findViewById<AutoTextView>(ViewIds.ae_filter_name).setLeftVisibility(View.GONE)
                } else if (position == projects.size - 1) {
                    requireView().findViewById<AutoTextView>(ViewIds.ae_filter_name).setRightVisibility(View.GONE)
                } else {
                    requireView().findViewById<AutoTextView>(ViewIds.ae_filter_name).setLeftVisibility(View.VISIBLE)
                    requireView().findViewById<AutoTextView>(ViewIds.ae_filter_name).setRightVisibility(View.VISIBLE)
                }

                // The style alternates per selection event, not per position, so returning to the
                // same page can show either style.
                if (footState == 1) {
                    footState = 2
                    requireView().findViewById<AutoTextView>(ViewIds.ae_filter_name).setTextColor(Color.WHITE)
                    requireView().findViewById<AutoTextView>(ViewIds.ae_filter_name).setText("扣款")
                } else {
                    requireView().findViewById<AutoTextView>(ViewIds.ae_filter_name).setTextColor(Color.RED)
                    requireView().findViewById<AutoTextView>(ViewIds.ae_filter_name).setText("水电费第")
                    footState = 1
                }
            }

            override fun onRightPageScroll(position: Int, positionOffset: Float) {
                val icon = filterIcons[position]
                if (position != rightPage) {
                    rightPage = position
                    requireView().findViewById<HomeFootBtnLayout>(ViewIds.foot_btn).setRightDrawables(
                        resources.getDrawable(icon.getLeftIcon()),
                        resources.getDrawable(icon.getRightIcon())
                    )
                }

                // Maps offsets 0.4..1 onto alpha 0..1: for example 0.7 gives 0.3 / 0.6 = 0.5, and
                // anything up to 0.4 gives 0.
                var offset = positionOffset - 0.4f
                offset = if (offset <= 0) 0F else offset
                requireView().findViewById<HomeFootBtnLayout>(ViewIds.foot_btn).setRightCameraAlpha(offset / 0.6f)
            }
        })

        // Moves one page back from the pager's current item at click time; the right arrow below
        // moves one page forward in the same way.
        requireView().findViewById<AutoTextView>(ViewIds.ae_filter_name).setLeftOnClickListener {
            requireView().findViewById<AEViewPager>(ViewIds.ae_viewpager).setCurrentItem(requireView().findViewById<AEViewPager>(
                    ViewIds.ae_viewpager
                ).getCurrentItem() - 1
            )
        }

        requireView().findViewById<AutoTextView>(ViewIds.ae_filter_name).setRightOnClickListener {
            requireView().findViewById<AEViewPager>(ViewIds.ae_viewpager).setCurrentItem(requireView().findViewById<AEViewPager>(
                    ViewIds.ae_viewpager
                ).getCurrentItem() + 1
            )
        }
    }

    /**
     * Attaches new listener instances on each call, replacing any listeners set before.
     */
    private fun bindFootButtons() {
        requireView().findViewById<HomeFootBtnLayout>(ViewIds.foot_btn)
            .setOnCameraClickListener(
                CameraClickListener()
            )

        requireView().findViewById<HomeFootBtnLayout>(ViewIds.foot_btn)
            .setOnGalleryClickListener(
                GalleryClickListener()
            )
    }

    internal class CameraClickListener : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

    internal class GalleryClickListener : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds two drawable resource ids that are passed straight to Resources.getDrawable.
     */
    inner class FilterIcons(private val leftIcon: Int, private val rightIcon: Int) {
        fun getLeftIcon(): Int {
            return leftIcon
        }

        fun getRightIcon(): Int {
            return rightIcon
        }
    }
}
