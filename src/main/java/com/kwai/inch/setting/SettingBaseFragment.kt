/*
 * Provides the shared shell for settings screens that stack on top of each other: a subclass
 * supplies only its content view, which is inserted into the common root layout under a title bar
 * with back and cancel buttons. Screens are opened by addFragment, which tags each one with its
 * class's simple name. interceptBack later looks up that same tag in the parent fragment manager
 * and removes the screen with a slide-out animation, so opening and closing must go through this
 * pair. setActive is switched on when the view is created and off when it is destroyed.
 */
package com.kwai.inch.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.kwai.common.android.input.InputMethodUtils
import com.kwai.inch.databinding.SettingRootLayoutBinding
import com.kwai.modules.middleware.annotation.LayoutID as LayoutId
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment

@LayoutId(R.layout.setting_root_layout)
abstract class SettingBaseFragment : BaseFragment() {

    companion object {
        /** The names the pages call addFragment by. */
        @JvmStatic fun <T : BaseFragment> showFragment(fm: FragmentManager, @IdRes container: Int, clazz: Class<T>, bundle: Bundle? = null) = addFragment(fm, container, clazz, bundle)
        fun <T : BaseFragment> openFragment(fm: FragmentManager, @IdRes container: Int, clazz: Class<T>, bundle: Bundle? = null) = addFragment(fm, container, clazz, bundle)
        fun <T : BaseFragment> navigationWithNewState(fm: FragmentManager, @IdRes container: Int, clazz: Class<T>, bundle: Bundle? = null) = addFragment(fm, container, clazz, bundle)

        /**
         * Uses add rather than replace, so the screen underneath stays in the container and shows
         * again once this one is removed. commitAllowingStateLoss lets the transaction run even
         * after the host has saved its state.
         */
        fun <T : BaseFragment> addFragment(
            fragmentManager: FragmentManager,
            @IdRes fragmentContainer: Int,
            fragmentClass: Class<T>,
            bundle: Bundle? = null
        ) {
            fragmentManager.beginTransaction()
                ?.setCustomAnimations(
                    R.anim.album_right_in,
                    R.anim.album_right_in,
                    R.anim.album_right_in,
                    R.anim.album_right_in
                )
                ?.add(fragmentContainer, fragmentClass, bundle, fragmentClass.simpleName)
                ?.commitAllowingStateLoss()
        }
    }

    /**
     * Cast lazily from the base class's binding, so it must not be read before the view has been
     * inflated.
     */
    protected val mBinding by lazy {
        getBinding<SettingRootLayoutBinding>()
    }

    /**
     * Always returns true, so back is consumed here even when no fragment carries this class's tag
     * and nothing is removed.
     */
    override fun onBackPressed(fromBack: Boolean): Boolean {
        if (activity != null) {
            InputMethodUtils.hideSoftInput(requireActivity())
        }
        parentFragmentManager.findFragmentByTag(javaClass.simpleName)?.let {
            parentFragmentManager.beginTransaction()
                ?.setCustomAnimations(
                    R.anim.album_right_out,
                    R.anim.album_right_out,
                    R.anim.album_right_out,
                    R.anim.album_right_out
                )
                ?.remove(it)
                ?.commitAllowingStateLoss()
        }
        return true
    }

    /** Moves the title bar below the status bar, which the settings pages draw under. */
    private fun adaptTitleBar(titleBar: View) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val top = if (id > 0) resources.getDimensionPixelSize(id) else 0
        titleBar.setPadding(titleBar.paddingLeft, top, titleBar.paddingRight, titleBar.paddingBottom)
    }

    abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posting defers the adaptation until the title bar's queued message runs, after the view
        // is attached.
        mBinding.titleBar.post {
            adaptTitleBar(mBinding.titleBar)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackPressEnabled(true)
        //拦截点击
        mBinding.cancelButton.setOnClickListener { }
        // The left button is treated exactly like a system back press.
        mBinding.leftBtn.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        setBackPressEnabled(false)
    }

    // 将子类的内容视图加入根布局的 content_view
    protected override fun onViewInflated(
        rootView: View?,
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super call is reached only when inflater or container is null; otherwise the
        // subclass view is appended into the content_view LinearLayout and the base root is
        // returned.
        if (inflater != null && container != null) {
            val contentView = createContentView(inflater, container)
            if (contentView != null) {
                if (rootView is ViewGroup) {
                    rootView.findViewById<LinearLayout>(R.id.content_view).addView(contentView)
                }
                return rootView
            }
        }
        super.onViewInflated(rootView, inflater, container, savedInstanceState)
        return rootView
    }
}
