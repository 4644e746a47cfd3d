/*
 * Hosts the home screen. On first creation it adds the content group fragment and the top-level
 * filter fragment, and it finds them again later by their tags. The content group reports the
 * selected card page, which the activity stores and copies into FilterViewModel. The activity also
 * forwards touches from HomeContainer to the filter and opens the pay screen. Result pages start
 * only after both onPreviewBound and onResultSuccess have arrived, in either order.
 */
package com.kwai.inch.home

import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.databinding.DataBindingUtil
import com.kwai.common.android.view.SystemUiUtils
import com.kwai.common.android.view.message.ErrorReporter
import com.kwai.common.util.ObjectStore
import com.kwai.inch.ViewIds
import com.kwai.inch.data.DataManager
import com.kwai.inch.databinding.ActivityHomeBinding
import com.kwai.inch.filter.FilterItem
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.filter.TopLevelFilterFragment
import com.kwai.inch.model.FilterModel
import com.kwai.inch.pay.PayFragment
import com.kwai.inch.result.ResultFragment
import com.kwai.inch.result.ResultPreviewFragment
import com.kwai.inch.widget.HomeContainer
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseActivity
import com.kwai.common.android.DebugLog
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.androidx.fragment.android.setupKoinFragmentFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.koin.getViewModel
import kotlin.system.exitProcess

class HomeActivity : BaseActivity(), TopLevelFilterFragment.FilterHost,
    ContentGroupFragment.ContentGroupListener, HomeFragment.HomeListener, ResultFragment.ResultCallback,
    ResultPreviewFragment.Listener {

    override fun usesSystemContentView() = true
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 makes
     * the first press always prompt.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Each result callback sets its own flag and calls initResultPage only if the other flag is
     * already set, so init runs once both sides are ready.
     */
    private var isResultPageInit = false
    private var isResultPreviewPageInit = false

    /**
     * The first access inflates and sets the content view, which must happen before findViewById
     * can find home_container.
     */
    private val binding: ActivityHomeBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_home)
    }

    private val filterViewModel: FilterViewModel by lazy {
        getKoin().getViewModel(this, FilterViewModel::class, null, null)
    }

    private val mainViewModel: MainViewModel by viewModel()

    /**
     * No synchronization is used; onCreate reads it first to register the lifecycle observer.
     */
    private val dataManager by lazy(mode = LazyThreadSafetyMode.NONE) { get<DataManager>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because fragments restored by super.onCreate are created
        // through the fragment factory.
        setupKoinFragmentFactory()
        super.onCreate(savedInstanceState)

        DebugLog.log("trace", "${HomeActivity::class.java.simpleName} onCreate ")
        // The first use of binding here sets the content view.
        binding.lifecycleOwner = this
        SystemUiUtils.setupSystemUi(this)
        // Removed again in onDestroy.
        lifecycle.addObserver(dataManager)

        findViewById<HomeContainer>(ViewIds.home_container)?.setExtraTouchListener { _, event ->
            topLevelFilterFragment?.dispatchTouch(event)
            // Returning false leaves every touch unconsumed, so the container still handles it
            // after the filter has seen it.
            false
        }

        // 刷新配置文件
        mainViewModel.refreshConfig()
        mainViewModel.refreshUserProfile()

        // After recreation the fragment manager restores both fragments, so adding them again
        // would create duplicates.
        if (savedInstanceState == null) {
            addInitialFragments()
        }
        AppLogger.setTag("trace37").info("homeActivity onCreate data ${intent.data}")
    }

    private fun addInitialFragments() {
        // The tags used here must match the lookups in contentGroupFragment and
        // topLevelFilterFragment.
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.content_frame,
                ContentGroupFragment::class.java,
                null,
                ContentGroupFragment::class.java.simpleName
            )
            .commitAllowingStateLoss()
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.top_frame,
                TopLevelFilterFragment::class.java,
                null,
                "top_filter"
            )
            .commitAllowingStateLoss()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        DebugLog.log("trace", "${HomeActivity::class.java.simpleName} onNewIntent data ${intent?.data}")
        AppLogger.setTag("trace37").info("homeActivity onNewIntent data ${intent?.data}")
        // PrivacyWebViewActivity sends exit=true when the privacy policy is rejected again
        if (intent?.getBooleanExtra("exit", false) == true) {
            finish()
            return
        }
        // Any intent without the exit flag is passed on as a deep link.
        contentGroupFragment?.handleDeepLink()
    }


    override fun onPause() {
        super.onPause()
        DebugLog.log("trace", "${HomeActivity::class.java.simpleName} onPause")
    }

    override fun onResume() {
        super.onResume()
        DebugLog.log("trace", "${HomeActivity::class.java.simpleName} onResume ")
        // Reapplied on each resume as well as in onCreate.
        SystemUiUtils.setupSystemUi(this)
    }

    override fun onStop() {
        super.onStop()
        DebugLog.log("trace", "${HomeActivity::class.java.simpleName} onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.log("trace", "${HomeActivity::class.java.simpleName} onDestroy")
        lifecycle.removeObserver(dataManager)
    }

    override fun onBackPressed() {
        // Child fragments get the back press first, and a true result stops here.
        if (dispatchBackPress(true)) {
            return
        }

        val currentTime = System.currentTimeMillis()
        // For example, a press at 10000 ms shows the prompt, and a second press at 11500 ms (gap
        // 1500) exits. A second press at 12500 ms (gap 2500) only shows the prompt again.
        if (currentTime - lastBackPressTime > 2000) {
            ErrorReporter.show(resources.getString(R.string.press_again_to_exit))
            lastBackPressTime = currentTime
        } else {
            superOnBackPressed()
            if (isExitAllowed()) {
                // Kills this process, then calls exitProcess as well.
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
        }
    }

    /** Shows a short message over the screen, as the back prompt is shown. */
    fun showMessage(message: String?) {
        ErrorReporter.show(message)
    }

    private fun isExitAllowed(): Boolean {
        return true
    }

    /**
     * Starts at HOME and changes only in onCardPageSelected.
     */
    private var currentPage: CardPage = CardPage.HOME
    val currentCardPage: CardPage
        get() = currentPage

    val contentGroupFragment: ContentGroupFragment?
        get() = supportFragmentManager.findFragmentByTag(ContentGroupFragment::class.java.simpleName) as? ContentGroupFragment

    val topLevelFilterFragment: TopLevelFilterFragment?
        get() = supportFragmentManager.findFragmentByTag("top_filter") as? TopLevelFilterFragment

    /** [CardPage] */
    fun selectPage(page: CardPage) = when (page) {
        CardPage.HOME -> {
        }
        CardPage.CAPTURE -> {
        }
        CardPage.RESULT -> {
        }
        CardPage.ALBUM -> {
        }
    }

    /**
     * A lambda cannot go into a Bundle, so it is stored in ObjectStore and only its key is passed
     * under "dismiss_callback". The transaction goes on the back stack, so back removes the pay
     * screen.
     */
    fun showPayFragment(filterModel: FilterModel, function: (() -> Unit)? = null) {
        val bundle = Bundle()
        if (function != null) {
            bundle.putString("dismiss_callback", ObjectStore.getInstance().put(function))
        }
        bundle.putSerializable("extra_key_filter_model", filterModel)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.pay_frame,
                PayFragment::class.java,
                bundle, PayFragment::class.java.simpleName)
            .addToBackStack("")
            .commitAllowingStateLoss()
    }

    override fun onFilterBack() {
        topLevelFilterFragment?.hideFilter()
    }

    override fun onCardPageSelected(cardPage: CardPage) {
        AppLogger.log("INCH onSlideShownFragment cardPage=$cardPage")
        val oldPage = currentPage
        // currentPage is updated before the LiveData post, so observers reading currentCardPage
        // see the new value.
        currentPage = cardPage
        // Selecting the page that is already current does not show the filter again or post to the
        // LiveData.
        if (oldPage != cardPage) {
            topLevelFilterFragment?.prepareAndShow()
            filterViewModel.cardPageLiveData.postValue(currentPage)
        }

        // Written on every call, even when the page is unchanged.
        filterViewModel.currentPage = currentPage
    }

    override fun registerTurnPageListener(callback: HomeContainer.MoveCallback) {
        // Cleared again by onFilterClosed.
        findViewById<HomeContainer>(ViewIds.home_container).setCallback(callback)
    }

    override fun onFilterClosed() {
        findViewById<HomeContainer>(ViewIds.home_container).clearCallback()
    }

    override val filterConfig: FilterItem? get() {
        // The content group's child fragment for the current page serves as the filter
        // configuration, or null if there is none.
        return contentGroupFragment?.findChildFragment(currentCardPage)
    }


    private fun initResultPage() {
        AppLogger.setTag("trace5").info("initResultData")
        val resultPageTag = ResultFragment::class.java.simpleName
        // The result fragment lives in the content group's child fragment manager, not in the
        // activity's.
        val resultFragment = contentGroupFragment?.childFragmentManager?.findFragmentByTag(
            resultPageTag
        )
        if (resultFragment is ResultFragment) {
            resultFragment.init()
        }
    }

    override fun onPreviewBound() {
        AppLogger.setTag("trace5").info("resultPreviewOnSuccess mIsResultPageInit $isResultPageInit")
        isResultPreviewPageInit = true
        if (isResultPageInit) {
           initResultPage()
        }
    }

    override fun onResultSuccess() {
        AppLogger.setTag("trace5").info("resultOnSuccess mIsResultPreviewPageInit $isResultPreviewPageInit")
        isResultPageInit = true
        if (isResultPreviewPageInit) {
            initResultPage()
        }
    }
}
