/*
 * Loads country codes when the view model is created. Each code is tagged with the pinyin of the
 * first character of its name, the list is sorted by that pinyin and then published in
 * mAreaCodeList. loadingState reports true after a successful load and false after an error. The
 * subscription is held in disposables and disposed in onCleared.
 */
package com.kwai.inch.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.NonStickyMutableLiveData
import com.github.promeg.pinyinhelper.Pinyin
import com.kwai.inch.data.DataManager
import com.kwai.inch.data.loader.CountryCodeLoader
import com.kwai.inch.model.CountryCode
import com.kwai.modules.arch.data.respository.IDataLoader
import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel
import com.kwai.modules.log.AppLogger
import app.concurrent.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * 区号信息
 * 用于选择手机号国家或区域的逻辑处理
 *
 * View - AreaCodeFragment
 */
class AreaCodeViewModel(application: Application) : ObservableAndroidViewModel(application),
    DisposableHolder, KoinComponent {
    override val disposables = CompositeDisposable()

    private val dataManager: DataManager by inject()

    /**
     * Holds no value until the load succeeds; readers such as the adapter's filter need it loaded.
     */
    val mAreaCodeList: MutableLiveData<List<CountryCode>> by lazy { MutableLiveData<List<CountryCode>>() }

    val loadingState = NonStickyMutableLiveData<Boolean>()

    init {
        // Runs in the constructor, so each new instance starts its own load.
        loadCountryCodes()
    }

    private fun loadCountryCodes() {
        val loader = dataManager.getLoader("CountryCodeLoader") as CountryCodeLoader
        // The loaded list is split into single items, each one mapped, then collected back into
        // one list, all on the io scheduler before switching to the main thread.
        val disposable = loader.getDataWithStrategy(false, true, null, IDataLoader.DataCacheStrategy.USE_CACHE_WHEN_NET_ERROR)
            .subscribeOn(RxSchedulers.ioScheduler())
            .observeOn(RxSchedulers.ioScheduler())
            .flatMap(FlattenToItems)
            .map(PinyinMapper)
            .toList()
            .observeOn(RxSchedulers.mainThreadScheduler())
            .subscribe(Consumer {
                if (it.size > 1) {
                    // Sorts in place by areaPinyin so that names sharing a first-character pinyin
                    // sit together, which the adapter's letter sections rely on.
                    it.sortWith(PinyinComparator())
                }
                // Posts a copy, so later changes to the sorted list do not reach observers.
                mAreaCodeList.postValue(ArrayList(it))
                loadingState.postValue(true)
            }, Consumer {
                AppLogger.error("loadCountryCode error $it")
                loadingState.postValue(false)
            })
        disposables.add(disposable)
    }

    /**
     * 为国家区号设置名称首字的拼音
     */
    private object PinyinMapper : Function<CountryCode, CountryCode> {
        override fun apply(it: CountryCode): CountryCode = it.also {
            // Changes the item itself and returns it; throws for an empty name.
            it.areaPinyin = Pinyin.toPinyin(it.name[0])
        }
    }

    /**
     * 拿到合集类型数据后，需要将其拆分为单个元素数据
     */
    private object FlattenToItems : Function<List<CountryCode>, ObservableSource<out CountryCode>> {
        override fun apply(it: List<CountryCode>): ObservableSource<out CountryCode> {
            return Observable.fromIterable(it)
        }
    }

    /**
     * 拼音排序比较器
     */
    private class PinyinComparator<T> : java.util.Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            lhs as CountryCode
            rhs as CountryCode
            // compareValues orders a null areaPinyin before any other value.
            return compareValues(lhs.areaPinyin, rhs.areaPinyin)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
