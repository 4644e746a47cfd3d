/*
 * Declares the app's Koin dependency graph as four modules, collected into one list that
 * getModules hands out. View models, fragments and repository singletons are built from bindings
 * in the root graph, mostly resolving their constructor arguments by type. Lifecycle scopes hold
 * objects that live once per scope instance and get their arguments as parameters at resolution
 * time. The repository module wires the network services, the cache database and two qualified
 * cache stores.
 */
package com.kwai.inch.inject

import android.content.Context
import app.concurrent.Async
import com.kwai.camera.service.WesterosHandler
import com.kwai.inch.api.ApiService
import com.kwai.inch.api.VipProductApi
import com.kwai.inch.beauty.BeautyRepository
import com.kwai.inch.camera.CameraConfigs
import com.kwai.inch.camera.CaptureFragment
import com.kwai.inch.camera.CaptureViewModel
import com.kwai.inch.data.DataManager
import com.kwai.inch.data.FilterRepository
import com.kwai.inch.data.MaterialRepositoryImpl
import com.kwai.inch.data.cache.CacheStrategy
import com.kwai.inch.data.cache.DataCacheManager
import com.kwai.inch.data.cache.DataCacheRepositoryImpl
import com.kwai.inch.data.cache.FilterCache
import com.kwai.inch.data.cache.SpDataCache
import com.kwai.inch.filter.FilterListAdapter
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.filter.TopLevelFilterFragment
import com.kwai.inch.home.ContentGroupFragment
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.home.MainViewModel
import com.kwai.inch.home.PrimitiveBitmapCachePool
import com.kwai.inch.home.cell.CellCardViewFactory
import com.kwai.inch.login.AreaAdapter
import com.kwai.inch.login.AreaCodeFragment
import com.kwai.inch.login.AreaCodeViewModel
import com.kwai.inch.login.LoginActivity
import com.kwai.inch.login.SignInViewModel
import com.kwai.inch.pay.PayViewModel
import com.kwai.inch.photo.ImportPreviewViewModel
import com.kwai.inch.photo.ImportViewModel
import com.kwai.inch.purchase.PurchaseManager
import com.kwai.inch.result.ResultPreviewViewModel
import com.kwai.inch.result.ResultViewModel
import com.kwai.inch.setting.UserInfoViewModel
import com.kwai.module.camera.components.ComponentManager
import com.kwai.modules.arch.data.cache.store.ICacheStore
import com.kwai.modules.arch.data.cache.store.room.RoomCacheStore
import com.kwai.modules.arch.data.cache.db.CacheDatabase
import com.drarotro.inch.network.ApiServiceFactory
import java.util.concurrent.ThreadPoolExecutor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each viewModel entry builds its view model through the Android ViewModel machinery, so one
 * instance survives configuration changes of its owner; get() fills the single constructor
 * argument by type.
 */
private val viewModelsModule = module {
    viewModel {
        MainViewModel(
            get()
        )
    }
    viewModel {
        FilterViewModel(
            get()
        )
    }
    viewModel {
        CaptureViewModel(
            get()
        )
    }
    viewModel {
        ImportPreviewViewModel(
            get()
        )
    }
    viewModel {
        ImportViewModel(
            get()
        )
    }
    viewModel {
        ResultViewModel(
            get()
        )
    }
    viewModel {
        SignInViewModel(get())
    }
    viewModel {
        AreaCodeViewModel(get())
    }
    viewModel {
        PayViewModel(
            get()
        )
    }
    viewModel {
        ResultPreviewViewModel(
            get()
        )
    }
    // asked for by the settings and user-centre screens
    viewModel { UserInfoViewModel(androidApplication()) }
}

private val fragmentModulesModule = module {
    // factory builds a new fragment on every request, unlike single.
    factory { TopLevelFilterFragment() }
    factory { ContentGroupFragment() }
}

/**
 * Bindings inside scope<T> resolve only from a scope opened for a T, and each scope instance keeps
 * its own scoped objects.
 */
private val lifecycleScope = module {
    scope<HomeActivity> { }
    scope<LoginActivity> { }
    scope<TopLevelFilterFragment> {
        // The view model is not looked up but must be passed as the first parameter when the
        // adapter is resolved; a scoped instance is cached, so parameters given on later lookups
        // in the same scope are not used.
        scoped { (viewModel: FilterViewModel) ->
            FilterListAdapter(viewModel)
        }
    }
    scope<CaptureFragment> {
        scoped { CameraConfigs.createPreviewConfig() }
        // Needs one parameter, taken as the third constructor argument; the second is resolved by
        // type from this scope or the root graph.
        scoped { params ->
            WesterosHandler(
                androidContext(),
                get(),
                params.component1()
            )
        }
        // Callers must pass two parameters, in constructor order.
        scoped { params ->
            ComponentManager(
                params.component1(),
                params.component2()
            )
        }
    }
    scope<FilterViewModel> {
        // The pool comes from the caller's parameter, not from the pool scoped below, so the
        // caller decides which pool the factory shares.
        scoped { (bitmapCachePool: PrimitiveBitmapCachePool) -> CellCardViewFactory(bitmapCachePool) }
        // needReleaseCount is taken only from the resolution parameters.
        scoped { (needReleaseCount: Int) ->
            PrimitiveBitmapCachePool(needReleaseCount)
        }
    }
    scope<AreaCodeFragment> {
        scoped { (viewModel: AreaCodeViewModel) ->
            AreaAdapter(viewModel)
        }
    }
}

private val repositoryModule = module {
    // Exposes the existing DataManager singleton to injection instead of creating a new one.
    single { DataManager.getInstance() }
    single<FilterRepository> {
        MaterialRepositoryImpl(
            get()
        )
    }
    single<VipProductApi> {
        // Koin singles are created on first request, so each Retrofit-style service is built
        // lazily and then reused.
        ApiServiceFactory.getInstance().createService(VipProductApi::class.java)
    }
    single<ApiService> {
        ApiServiceFactory.getInstance().createService(ApiService::class.java)
    }
    single<FilterCache> {
        DataCacheRepositoryImpl(
            androidContext()
        )
    }
    single {
        // Database work is given the shared fixed DB I/O executor.
        val executor: ThreadPoolExecutor = Async.getFixDBIOExecutor()
        CacheDatabase.getDatabase(androidContext(), executor)
    }
    // Both cache stores are also bound to ICacheStore, so code asking for one specific store must
    // pass its qualifier.
    single(named(CacheStrategy.STRATEGY_DATABASE)) {
        RoomCacheStore(
            get()
        )
    } bind ICacheStore::class
    single(named(CacheStrategy.STRATEGY_SP)) {
        // The SP store persists to the private preferences file "data_cache".
        val sharedPreferences = androidContext().getSharedPreferences("data_cache", Context.MODE_PRIVATE)
        SpDataCache(sharedPreferences)
    } bind ICacheStore::class
    single {
        DataCacheManager(
            get()
        )
    }
    single { PurchaseManager() }
    single { BeautyRepository(androidContext()) }
}

/**
 * Every module must be in this list to be registered; a binding defined elsewhere is not seen.
 */
private val modules = listOf(
    viewModelsModule,
    fragmentModulesModule,
    lifecycleScope,
    repositoryModule
)

/**
 * Returns the same list instance on every call.
 */
fun getModules(): List<Module> = modules
