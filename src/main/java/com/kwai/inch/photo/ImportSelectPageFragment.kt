/*
 * Hosts the album import screen: it builds an album picker fragment from the album library's
 * option builders, puts it in the photo_page container, and tracks the paths the user picks in an
 * ImportViewModel. Picked paths arrive on photoBitmapLiveData and are toggled into albumDataList.
 * A signal on nextLiveData swaps an ImportContentGroupFragment into edit_page, and
 * contentVisibleLiveData and closeLiveData take it back out. The view models are scoped to the
 * activity, so their state outlives this fragment, which is why onDestroyView resets them and
 * removes the album view model from the activity's store. Order matters at creation: initPage adds
 * the album fragment before observeViewModel attaches its select listener.
 */
package com.kwai.inch.photo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import log.core.Logger2
import base.common.utils.collection.CollectionUtils
import com.kwai.common.reflect.ReflectHelper
import com.kwai.inch.InchApplication
import com.kwai.inch.camera.CaptureViewModel
import com.kwai.inch.databinding.ImportSelectPageLayoutBinding
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.home.cell.AnimCellCard
import com.kwai.inch.model.FilterModel
import com.kwai.inch.photo.adapter.PhotoEditState
import com.kwai.inch.photo.config.ImportAlbumConfig
import com.kwai.inch.photo.viewbinder.InchAlbumAssetFragmentViewBinder
import com.kwai.inch.photo.viewbinder.InchAlbumAssetItemViewBinder
import com.kwai.inch.photo.viewbinder.InchAlbumFragmentViewBinder
import com.kwai.inch.photo.viewbinder.InchAlbumHomeFragmentViewBinder
import com.kwai.inch.photo.viewbinder.InchAlbumListFragmentViewBinder
import com.kwai.inch.photo.viewbinder.InchAlbumListItemViewBinder
import com.kwai.inch.photo.viewbinder.InchPreviewFragmentViewBinder
import com.kwai.inch.photo.viewbinder.InchPreviewItemViewBinder
import com.kwai.inch.photo.viewbinder.InchSelectedContainerViewBinder
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.report.ReportTracker
import com.kwai.inch.utils.DeviceLevelDetector
import com.kwai.inch.utils.LEVEL
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.LogManager
import com.kwai.modules.middleware.annotation.LayoutID as LayoutId
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import com.velbeno.gifshow.album.AlbumCameraOption
import com.velbeno.gifshow.album.AlbumFilterOption
import com.velbeno.gifshow.album.AlbumFragmentFactory
import com.velbeno.gifshow.album.AlbumListOption
import com.velbeno.gifshow.album.AlbumMediaOption
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumPreviewOption
import com.velbeno.gifshow.album.IAlbumMainFragment
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumHomeFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.base.fragment.ViewBinderOption
import com.velbeno.gifshow.models.AlbumInfo
import java.io.Serializable
import java.util.HashMap
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.c.d_2

@LayoutId(R.layout.import_select_page_layout)
class ImportSelectPageFragment : BaseFragment() {
    /**
     * Scoped to the activity through requireActivity(), so it must only be read after the fragment
     * is attached, and every fragment of that activity asking for ImportViewModel gets this same
     * instance.
     */
    val mImportViewModel: ImportViewModel by lazy {
        d_2.b.a().getViewModel(requireActivity(), ImportViewModel::class, null, null)
    }
    /**
     * Its current filterModel value is sent with usage and close reports and written into the
     * saved state bundle.
     */
    private val mFilterViewModel: FilterViewModel by lazy {
        getKoin().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }
    /**
     * Enabled in initPage and disabled in onDestroyView, so it is on only while this page has a
     * view.
     */
    private val mCaptureViewModel: CaptureViewModel by lazy {
        d_2.b.a().getViewModel(requireActivity(), CaptureViewModel::class, null, null)
    }
    /**
     * Null until addAlbumFragment creates it, or until onActivityCreated finds the restored
     * instance by tag after recreation.
     */
    private var albumMainFragment: IAlbumMainFragment? = null

    /** Marks a photo as selected and records the album name for later reports. */
    private val albumSelectListener = object : IAlbumMainFragment.OnAlbumSelectListener {
        override fun onAlbumSelected(item: AlbumInfo) {
            LogManager.tag("ray13").debug("setOnAlbumSelectListener $item")
            mImportViewModel.setPhotoSelected(true)
            BusinessReportHelper.getInstance()
                .setCurrentAlbum(item.name)
        }
    }

    /**
     * Casts the inflated binding to the type generated for the layout; it is valid only once the
     * view exists.
     */
    private val mBinding by lazy { getBinding() as ImportSelectPageLayoutBinding }

    /**
     * Fills the supplied builder with six option groups and returns the built AlbumOptions. Each
     * nested Builder().run { ... build() } evaluates to its built option. Media is multi-select,
     * the grid has 3 columns and opens on tab 0, and preview limits come from ImportAlbumConfig.
     */
    private fun buildAlbumConfig(builder: AlbumOptions.Builder): AlbumOptions {
        val cameraConfig = AlbumCameraOption.Builder().build()
        val mediaConfig = run {
            AlbumMediaOption.Builder().run {
                mediaType(AlbumConstants.DEFAULT_MEDIA_TYPE)
                enableMultiSelect(true)
                build()
            }
        }

        val listConfig = run {
            AlbumListOption.Builder().run {
                spanCount(3)
                title(resources.getString(R.string.recent_project_title))
                showTitle(true)
                defaultTab(0)
                build()
            }
        }

        val previewConfig = run {
            AlbumPreviewOption.Builder().run {
                maxCount(ImportAlbumConfig.maxCount())
                minCount(ImportAlbumConfig.minCount())
                build()
            }
        }

        val filterConfig = run {
            AlbumFilterOption.newBuilder().run {
                build()
            }
        }

        // Pairs each abstract view binder of the album library with a class from this app's
        // viewbinder package, so the album screens are built with these subclasses.
        val binderConfig = run {
            ViewBinderOption().apply {
                registerViewBinder(
                    AbsAlbumListFragmentViewBinder::class.java,
                    InchAlbumListFragmentViewBinder::class.java
                )
                registerViewBinder(
                    AbsAlbumListItemViewBinder::class.java,
                    InchAlbumListItemViewBinder::class.java
                )
                registerViewBinder(
                    AbsAlbumHomeFragmentViewBinder::class.java,
                    InchAlbumHomeFragmentViewBinder::class.java
                )
                registerViewBinder(AbsAlbumFragmentViewBinder::class.java, InchAlbumFragmentViewBinder::class.java)
                registerViewBinder(
                    AbsSelectedContainerViewBinder::class.java,
                    InchSelectedContainerViewBinder::class.java
                )
                registerViewBinder(
                    AbsAlbumAssetFragmentViewBinder::class.java,
                    InchAlbumAssetFragmentViewBinder::class.java
                )
                registerViewBinder(
                    AbsAlbumAssetItemViewBinder::class.java,
                    InchAlbumAssetItemViewBinder::class.java
                )
                registerViewBinder(AbsPreviewFragmentViewBinder::class.java, InchPreviewFragmentViewBinder::class.java)
                registerViewBinder(AbsPreviewItemViewBinder::class.java, InchPreviewItemViewBinder::class.java)

            }
        }

        return builder.run {
            cameraOption(cameraConfig)
            mediaOption(mediaConfig)
            listOption(listConfig)
            filterOption(filterConfig)
            previewOption(previewConfig)
            viewBinderOption(binderConfig)
            build()
        }

    }

    /**
     * Wipes the selection kept in activity-scoped models. It empties albumDataList, detaches the
     * album listener, clears the asset lists of AlbumAssetViewModel and deselects every selected
     * media, then removes that view model from the store. Any exception is logged and swallowed,
     * so a failure midway leaves the remaining steps undone.
     */
    private fun clearAlbumState() {
        try {
            mImportViewModel.albumDataList.clear()
            albumMainFragment?.setOnAlbumSelectListener(null)
            // Looked up in the activity's store, the same store the reflective removal below works
            // on.
            val vm = ViewModelProviders.of(requireActivity()).get(AlbumAssetViewModel::class.java)
            vm.run {
                this?.run {
                    assetData.listData.clear()
                    assetData.mixListData.clear()
                    assetData.videoListData.clear()
                    assetData.reset()
                    // Empty or null selection skips deselection; otherwise removeSelectedMedia
                    // runs once per selected entry.
                    if (!selectedListData.isNullOrEmpty()) {
                        selectedListData?.forEach {
                            removeSelectedMedia(it)
                        }
                    }
                }
            }

            // Drop the cached AlbumAssetViewModel from the activity's store so the next album page starts fresh
            val vmStoreOwner = activity as ViewModelStoreOwner
            val viewModelStore = vmStoreOwner.viewModelStore
            // Matches the default key ViewModelProvider uses when get() is called without a key:
            // the DefaultKey prefix plus the canonical class name.
            val key = ("androidx.lifecycle.ViewModelProvider.DefaultKey:" +
                AlbumAssetViewModel::class.java.canonicalName)
            // mMap is a private field of ViewModelStore, so it is reached through ReflectHelper;
            // if the field cannot be read, the exception goes to the catch below.
            val mapField = ReflectHelper.on(ViewModelStore::class.java).field("mMap")
            mapField.type(HashMap::class.java)
            val vmMap = mapField.get(viewModelStore) as HashMap<*, *>
            (vmMap as MutableMap<String, ViewModel>).remove(key)
        } catch (e: Exception) {
            LogManager.tag("ray111").error(e)
        }
    }

    /**
     * Creates the album fragment from a fresh builder and adds it under the simple name of
     * IAlbumMainFragment. That tag is how onActivityCreated finds it again after recreation.
     * commitAllowingStateLoss keeps the commit from throwing if state has already been saved.
     */
    private fun addAlbumFragment(): IAlbumMainFragment? {
        albumMainFragment = AlbumFragmentFactory.create(requireContext(), buildAlbumConfig(AlbumOptions.Builder()))
        childFragmentManager.beginTransaction()
            .add(
                R.id.photo_page,
                albumMainFragment!!.fragment,
                IAlbumMainFragment::class.java.simpleName
            )
            .commitAllowingStateLoss()
        return albumMainFragment
    }

    /**
     * Turns on back-press handling and capture, reports the current filter for album import, and
     * hides the album in ImportViewModel.
     */
    private fun initPage(savedInstanceState: Bundle?) {
        Logger2.debug(
            "ray",
            "${ImportSelectPageFragment::class.java.simpleName} onViewCreated"
        )
        BusinessReportHelper.addTraceLog(
            "${ImportSelectPageFragment::class.java.simpleName} : this onViewCreated"
        )
        setBackPressEnabled(true)
        mCaptureViewModel.setEnabled(true)
        BusinessReportHelper.getInstance()
            .reportFilterUsage("ALBUM_IMPORT", mFilterViewModel.filterModel.value)
        mImportViewModel.setAlbumVisible(false)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // album fragment itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            addAlbumFragment()
        }

    }

    /**
     * Applies one picked path to albumDataList. Null or empty paths are ignored. On low-end
     * devices the list is replaced by that single path and the next step starts at once. Elsewhere
     * the path is toggled: with [a, b], picking b leaves [a], and picking c gives [a, c].
     */
    private fun handlePhotoBitmap(s: String?) {
        Logger2.debug("ray111", "mPhotoBitmap $s ${mImportViewModel.albumDataList.size}")
        if (s.isNullOrEmpty()) {
            return
        }
        // Devices whose level value is at or below LOW take the single-pick branch.
        if (DeviceLevelDetector.getDeviceLevel(InchApplication.getApp().applicationContext).value <=
            LEVEL.LOW.value
        ) {
            mImportViewModel.run {
                albumDataList.clear()
                albumDataList.add(PhotoEditState().apply { path = s })
                // postValue delivers the signal on a later main-thread pass, and the nextLiveData
                // observer then opens the content fragment.
                nextLiveData.postValue(true)
            }

        } else {
            var hasAdd = false
            // Removes only the first matching entry and breaks at once, so the index shift caused
            // by removeAt is never iterated over.
            for (item in mImportViewModel.albumDataList.indices) {
                if (mImportViewModel.albumDataList[item].path == s) {
                    mImportViewModel.albumDataList.removeAt(item)
                    Logger2.debug("ray111", "have ${mImportViewModel.albumDataList.size}")
                    hasAdd = true
                    break
                }
            }
            if (!hasAdd) {
                mImportViewModel.run {
                    val item = PhotoEditState().apply { path = s }
                    Logger2.debug("ray111", "no have ${mImportViewModel.albumDataList.size}")
                    albumDataList.add(item)
                }
            }
        }
    }

    /**
     * All four observers are bound to viewLifecycleOwner, so they stop receiving values when the
     * view is destroyed; removeViewModelObservers also detaches them explicitly.
     */
    private fun observeViewModel() {
        mImportViewModel.run {
            photoBitmapLiveData.observe(viewLifecycleOwner, Observer<String> { s ->
                handlePhotoBitmap(s)
            })
            nextLiveData.observe(viewLifecycleOwner, Observer<Boolean> { _: Boolean ->
                Logger2.debug(
                    "ray111",
                    "mImportViewModel.mAlbumDataList  ${mImportViewModel.albumDataList.size}"
                )
                BusinessReportHelper.getInstance().reportCount("ALBUM_NEXT", mImportViewModel.albumDataList.size)
                // The tag check keeps a repeated next signal from stacking a second content
                // fragment over the first.
                if (childFragmentManager.findFragmentByTag(
                        ImportContentGroupFragment::class.java.simpleName
                    ) == null
                ) {
                    // Replaces edit_page with a new ImportContentGroupFragment under its simple
                    // name as tag, with separate enter, exit, pop-enter and pop-exit animations.
                    childFragmentManager?.beginTransaction()
                        ?.setCustomAnimations(
                            R.anim.album_right_in,
                            R.anim.home_out,
                            R.anim.home_in,
                            R.anim.album_right_out
                        )
                        ?.replace(
                            R.id.edit_page,
                            ImportContentGroupFragment::class.java, null,
                            ImportContentGroupFragment::class.java.simpleName
                        )
                        ?.commitAllowingStateLoss()
                }

            })
            // Only true acts: it removes the content fragment, if present, and shows photo_page
            // again. False values are ignored.
            contentVisibleLiveData.observe(viewLifecycleOwner, Observer<Boolean> { visible: Boolean ->
                if (visible) {
                    childFragmentManager.findFragmentByTag(
                        ImportContentGroupFragment::class.java.simpleName
                    )?.let { fragment ->
                        childFragmentManager?.beginTransaction()
                            ?.setCustomAnimations(
                                R.anim.album_right_out,
                                R.anim.album_right_out,
                                R.anim.album_right_out,
                                R.anim.album_right_out
                            )?.remove(fragment)
                            ?.commitAllowingStateLoss()
                        mBinding.photoPage.visibility = View.VISIBLE
                    }
                }
            })
            // With no content fragment open, closing leaves the page through the activity's back
            // press and reports the close. Otherwise only the content fragment is removed and the
            // album grid is shown again.
            closeLiveData.observe(viewLifecycleOwner, Observer<Boolean> { _: Boolean ->
                if (childFragmentManager.findFragmentByTag(
                        ImportContentGroupFragment::class.java.simpleName
                    ) == null
                ) {
                    activity?.onBackPressed()
                    ReportTracker.reportEvent("CLOSE_ALBUM")
                    BusinessReportHelper.getInstance().reportPanelClick(
                        "click_panel",
                        mFilterViewModel.filterModel.value,
                        "home",
                        null
                    )
                } else {
                    childFragmentManager.findFragmentByTag(
                        ImportContentGroupFragment::class.java.simpleName
                    )?.let { fragment ->
                        childFragmentManager?.beginTransaction()
                            ?.setCustomAnimations(
                                R.anim.album_out,
                                R.anim.album_out,
                                R.anim.album_out,
                                R.anim.album_out
                            )?.remove(fragment)
                            ?.commitAllowingStateLoss()
                        mBinding.photoPage.visibility = View.VISIBLE

                    }
                }
            })
        }
        // At this point albumMainFragment is set only if initPage just added it. The listener
        // marks a photo as selected and records the album name for later reports.
        albumMainFragment?.setOnAlbumSelectListener(albumSelectListener)

        // Sets a default album name for reports before the user picks an album.
        BusinessReportHelper.getInstance()
            .setCurrentAlbum("所有照片")

    }

    /**
     * Returns early when the fragment has no view, since viewLifecycleOwner is needed for the
     * removal.
     */
    private fun removeViewModelObservers() {
        view ?: return
        mImportViewModel.run {
            photoBitmapLiveData.removeObservers(viewLifecycleOwner)
            nextLiveData.removeObservers(viewLifecycleOwner)
            contentVisibleLiveData.removeObservers(viewLifecycleOwner)
            closeLiveData.removeObservers(viewLifecycleOwner)
        }
    }

    /**
     * Always returns true, so a back press is always consumed here. Without the content group
     * shown, it posts backPressLiveData for other observers. With it shown, it calls
     * HomeActivity's import back handler and posts homeBackLiveData.
     */
    override fun onHandleBackPress(isBackPress: Boolean): Boolean {
        return if (!mImportViewModel.isContentGroupShown()) {
            mImportViewModel.backPressLiveData.postValue(true)
            true
        } else {
            LogManager.tag("ray111").debug(" ${ImportSelectPageFragment::class.java.simpleName} onHandleBackPress")
            (activity as HomeActivity?)?.apply {
                onImportBackPressed()
            }
            mImportViewModel.homeBackLiveData.postValue(true)
            true
        }
    }

    /**
     * Walks the child fragments recursively. It forwards the result to each
     * ImportContentGroupFragment and then to that fragment's own children. Other fragment types
     * are neither notified nor descended into, and an empty child list ends the walk.
     */
    fun dispatchActivityResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        val fragments = fragment.childFragmentManager.fragments
        if (CollectionUtils.isEmpty(fragments)) return

        fragments.forEach {
            if (it is ImportContentGroupFragment) {
                it.onActivityResult(requestCode, resultCode, data)
                dispatchActivityResult(it, requestCode, resultCode, data)

            }
        }
    }

    /**
     * Restores state after recreation. The saved filter model is posted back into FilterViewModel,
     * and albumMainFragment is re-bound to the album fragment found by tag. If that fragment is
     * found, its select listener is attached inside apply and the method returns, skipping the
     * HomeActivity notification below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        savedInstanceState?.apply {
            // The safe cast yields null when the key is missing or holds another type, and then
            // nothing is posted.
            val model = getSerializable("filter_model") as? FilterModel
            LogManager.tag("ray5")
                .info("onActivityCreated  modelmodelmodelmodelmodelmodelmodelmodelmodel $model")
            model?.let {
                mFilterViewModel.filterModel.postValue(it)
            }
            val fragment =
                childFragmentManager.findFragmentByTag(IAlbumMainFragment::class.java.simpleName)
            if (fragment != null && fragment is IAlbumMainFragment) {
                albumMainFragment = fragment
            }

            LogManager.tag("ray5")
                .info("onViewCreated  onViewCreated mFragment mFragment $albumMainFragment")
            albumMainFragment?.apply {
                setOnAlbumSelectListener(albumSelectListener)
                return
            }
        }

        (activity as HomeActivity?)?.apply {
            findContentGroupFragment()?.apply {
                onImportPageShown()
            }
        }
    }

    /**
     * Results are passed down to nested ImportContentGroupFragment instances through
     * dispatchActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Tells HomeActivity's content group that the import page is gone; a missing activity or
     * content group skips this.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger2.debug("ray111", "${ImportSelectPageFragment::class.java.simpleName} onDestroy")
        (activity as HomeActivity?)?.apply {
            findContentGroupFragment()?.apply {
                onImportPageDestroyed()
            }
        }
    }

    /**
     * Tears down page state in a fixed order. It resets ImportViewModel, clears the album
     * selection and its cached view model, and disables back handling. The observers are removed
     * last, so they are still attached while the state is being cleared. Finally the image
     * loader's memory cache is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (activity is HomeActivity) {
            BusinessReportHelper.addTraceLog(
                "${ImportSelectPageFragment::class.java.simpleName} : ${(activity as HomeActivity).describeState()} destroyView"
            )
        }
        // Turns the cell card animation back on as the page goes away.
        AnimCellCard.setAnimEnabled(true)
        mCaptureViewModel.setEnabled(false)
        LogManager.tag("ray111").debug("${ImportSelectPageFragment::class.java.simpleName} onDestroyView")
        mImportViewModel.reset()
        clearAlbumState()
        setBackPressEnabled(false)
        removeViewModelObservers()
        ImageLoader.clearMemoryCache(InchApplication.getApp().applicationContext)
    }

    /**
     * Saves the current filter model under the key that onActivityCreated reads back; a null value
     * is stored as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogManager.tag("ray13")
            .debug("onSaveInstanceStateonSaveInstanceState paht  ${mFilterViewModel.filterModel.value?.path}")
        outState.putSerializable("filter_model", mFilterViewModel.filterModel.value as Serializable?)
    }

    /**
     * Registers this fragment with the application's object watcher when one exists. initPage then
     * runs before observeViewModel so that, on a fresh start, the album fragment exists when its
     * select listener is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InchApplication.getObjectWatcher()?.apply {
            this.watch(this@ImportSelectPageFragment)
        }
        initPage(savedInstanceState)
        observeViewModel()
    }

}
