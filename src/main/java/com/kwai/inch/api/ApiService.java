/*
 * Declares the Retrofit HTTP endpoints the app calls, each returning an RxJava Observable of the
 * decoded response. Most results come wrapped in BaseResponse; collect instead yields a StatusDTO.
 * GET methods send their arguments as query parameters, while POST methods send one parameter
 * object as the request body. The nested DefaultImpls lets callers omit uid or tab for
 * getUserProfile by choosing, with a bit mask, which arguments are replaced by defaults.
 */
package com.kwai.inch.api;

import com.kwai.inch.model.ConsumeInfo;
import com.kwai.inch.model.CountryCode;
import com.kwai.inch.model.OrderInfo;
import com.kwai.inch.model.SocScoreLevel;
import com.kwai.inch.model.SystemConfigInfo;
import com.kwai.inch.model.UserProfileData;
import com.kwai.inch.model.VipProductData;
import com.kwai.inch.net.parameter.ConsumeParam;
import com.kwai.inch.net.parameter.OrderParam;
import com.kwai.module.data.dto.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Query;

public interface ApiService {

    @retrofit2.http.GET("system/socScore")
    Observable<BaseResponse<SocScoreLevel>> getSocScore(@Query("socName") String socName);

    @retrofit2.http.GET("vip/vipProduct")
    Observable<BaseResponse<VipProductData>> getVipProducts();

    @retrofit2.http.POST("vip/pay")
    Observable<BaseResponse<OrderInfo>> createOrder(@retrofit2.http.Body OrderParam params);

    @retrofit2.http.POST("promotion/consume")
    Observable<BaseResponse<ConsumeInfo>> consumePromotion(@retrofit2.http.Body ConsumeParam params);

    @retrofit2.http.POST("user/collect")
    Observable<com.kwai.module.data.dto.StatusDTO> collect(@retrofit2.http.Body com.kwai.inch.net.parameter.CollectParam params);

    /**
     * 获取国家码列表
     */
    @retrofit2.http.GET("system/countyCodeList")
    Observable<BaseResponse<List<CountryCode>>> getCountryCodes();

    @retrofit2.http.GET("user/profile")
    Observable<BaseResponse<UserProfileData>> getUserProfile(@Query("uid") String uid, @Query("tab") int tab);

    @retrofit2.http.GET("system/config")
    Observable<BaseResponse<SystemConfigInfo>> getSystemConfig();

    /**
     * Default-argument helper: bit 1 of the mask uses "0" as uid, bit 2 uses -1 as tab.
     */
    final class DefaultImpls {
        /**
         * The returned Observable is raw, so callers must cast or accept an unchecked type.
         */
        public static Observable getUserProfile$default(ApiService service, String uid, int tab, int defaultMask, Object superCall) {
            // Only a null superCall is supported; any other value throws before a request is made.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserProfile");
            }
            // Worked example: a mask of 3 gives getUserProfile("0", -1), a mask of 1 with tab 2
            // gives ("0", 2), and a mask of 0 passes both arguments through unchanged.
            return service.getUserProfile((defaultMask & 1) != 0 ? "0" : uid, (defaultMask & 2) != 0 ? -1 : tab);
        }
    }
}
