/*
 * Sets up the app process. onCreate records the instance, runs CommonInitializer, starts Koin with
 * the app's modules and then hands the rest of startup to AppInitManager, whose events
 * InitCallback logs. The configuration, memory and terminate callbacks are forwarded to
 * AppInitManager, and onTerminate also stops Koin. In the process that
 * KSecurity.isDfpAssistProcess reports, each of these callbacks returns right after the superclass
 * call, so none of this setup or forwarding happens there.
 */
package com.kwai.inch

import android.app.Activity
import android.content.res.Configuration
import analytics.config.LogHelper
import com.kuaishou.android.security.KSecurity
import com.kwai.common.android.CommonInitializer
import com.kwai.common.android.ProcessUtils
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.inject.getModules
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.ContentApplication
import com.sankuai.erp.component.appinit.api.AppInitManager
import com.sankuai.erp.component.appinit.common.ChildInitTable
import com.sankuai.erp.component.appinit.common.AppInitItem
import com.sankuai.erp.component.appinit.api.AppInitApiUtils
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level

/**
 * Application
 */
open class InchApplication : ContentApplication() {

    /**
     * Receives AppInitManager's start and finish events and only logs them. It reports itself as
     * non-debug and supplies a new, empty map for getCoordinateAheadOfMap.
     */
    internal class InitCallback : com.sankuai.erp.component.appinit.common.AppInitCallback {
        override fun onInitStart(mainProcess: Boolean, processName: String) {
            AppLogger.log("onInitStart ==》$processName")
        }

        override fun onInitFinished(
            mainProcess: Boolean,
            processName: String?,
            childInitTables: MutableList<ChildInitTable>?,
            tasks: MutableList<AppInitItem>?
        ) {
            // Turns the init tables and tasks into one text of their order and timing, so a single
            // log entry covers the whole startup.
            val initOrderAndTimeLog = AppInitApiUtils.getInitOrderAndTimeLog(childInitTables, tasks)
            AppLogger.i("onInitFinished processName=$processName; $initOrderAndTimeLog")
        }

        override fun isDebug(): Boolean = false

        override fun getCoordinateAheadOfMap(): MutableMap<String, String> {
            return mutableMapOf()
        }
    }

    companion object {

        /**
         * Set in onCreate. Reading it through the getters before then, or in the assist process
         * where it is never set, throws UninitializedPropertyAccessException.
         */
        private lateinit var mApplication: InchApplication

        @JvmStatic
        fun getApplication(): InchApplication {
            return mApplication
        }

        /** The names the rest of the app calls getApplication() by. */
        @JvmStatic
        fun getInstance(): InchApplication = mApplication

        @JvmStatic
        fun getApp(): InchApplication = mApplication

        /**
         * Process-wide flag that stays false until a caller sets it.
         */
        private var debugKitInstalled = false

        @JvmStatic
        fun isDebugKitInstalled(): Boolean = debugKitInstalled

        @JvmStatic
        fun setDebugKitInstalled(installed: Boolean) {
            debugKitInstalled = installed
        }

        /**
         * Stored untyped, so callers must cast it back to whatever they set.
         */
        private var leakWatcher: Any? = null

        @JvmStatic
        fun getLeakWatcher(): Any? = leakWatcher

        @JvmStatic
        fun setLeakWatcher(watcher: Any?) {
            leakWatcher = watcher
        }
    }

    /**
     * Koin is started before AppInitManager.init, so it is already running when the init tasks
     * run.
     */
    private fun initAppInit() {
        startKoinInject()
        AppInitManager.get().init(this, InitCallback())
    }

    private fun startKoinInject() {
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@InchApplication)
            fragmentFactory()
            androidFileProperties()
            modules(getModules())
        }
    }

    override fun getMainActivityClass(): Class<out Activity> {
        return HomeActivity::class.java
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (KSecurity.isDfpAssistProcess(this)) {
            return
        }
        AppInitManager.get().onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        if (KSecurity.isDfpAssistProcess(this)) {
            return
        }
        // Stored before any other initialization, so code run from CommonInitializer and the init
        // tasks can already call getApplication.
        mApplication = this
        CommonInitializer.init()
        initAppInit()
        LogHelper.info("sam", InchApplication::class.java.simpleName + " onCreate process  " + ProcessUtils.getProcessName())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (KSecurity.isDfpAssistProcess(this)) {
            return
        }
        AppInitManager.get().onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        if (KSecurity.isDfpAssistProcess(this)) {
            return
        }
        AppInitManager.get().onTerminate()
        // Koin lives as long as the process; a host that starts the Application again in the same
        // process (Robolectric, once per test) finds it stopped and onCreate starts it anew.
        stopKoin()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (KSecurity.isDfpAssistProcess(this)) {
            return
        }
        AppInitManager.get().onTrimMemory(level)
    }

    /**
     * Returning false keeps AppInit startup enabled for this application.
     */
    override fun isAppInitDisabled(): Boolean = false
}
