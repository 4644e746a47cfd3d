/*
 * ViewModel that loads VIP products and creates orders through PurchaseManager, publishing results
 * to LiveData with postValue. Every subscription goes into one CompositeDisposable, exposed as
 * disposables and disposed in onCleared. Errors are only logged, so observers see no update on
 * failure.
 */
package com.kwai.inch.pay

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.kwai.inch.model.OrderInfo
import com.kwai.inch.model.VipProductInfo
import com.kwai.inch.purchase.PurchaseManager
import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel
import com.kwai.modules.log.AppLogger
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent
import org.koin.core.inject

class PayViewModel(app: Application) : ObservableAndroidViewModel(app), KoinComponent, DisposableHolder {

    val repository: PurchaseManager by inject()
    private val compositeDisposable = CompositeDisposable()
    private var orderLiveData = MutableLiveData<OrderInfo>()
    private var productsLiveData = MutableLiveData<List<VipProductInfo>>()

    fun createVipOrder(product: VipProductInfo?) {
        // A null product is ignored and no request is made.
        if (product == null)
            return
        val disposable = repository.createOrder(product).subscribe(
            {
                AppLogger.tag("dev5").log("createVipOrder $it")
                getOrderLiveData().postValue(it)
            },
            {
                AppLogger.tag("dev5").log("createVipOrder  error  $it")
            }
        )
        disposables.add(disposable)
    }

    fun createOrderByProductId(productId: String) {
        if (productId.isEmpty()){
            return
        }
        // Builds a VipProductInfo carrying only productId, with empty strings and zeros for the
        // rest, and reuses the createVipOrder path.
        createVipOrder(VipProductInfo(productId,"",0,"",0,""))
    }

    fun getOrderLiveData(): MutableLiveData<OrderInfo> {
        return orderLiveData
    }

    fun getProductsLiveData(): MutableLiveData<List<VipProductInfo>> {
        return productsLiveData
    }

    fun loadVipProducts() {
        val disposable = repository.fetchVipProducts().subscribe(
            {
                // The fetched list replaces the previous value.
                getProductsLiveData().postValue(it)
            },
            {
                AppLogger.tag("dev5").log("getVipProducts  error  $it")
            }
        )
        disposables.add(disposable)
    }

    override val disposables: CompositeDisposable
        get() = compositeDisposable

    override fun onCleared() {
        super.onCleared()
        // Disposing the same container that disposables returns ends every pending createOrder and
        // fetchVipProducts subscription.
        compositeDisposable.dispose()
    }

}
