/*
 * Wraps a Retrofit call to time response parsing. Before the call runs, startTiming reaches by
 * reflection into the wrapped call's OkHttp call and its event listener; a MetricsEventListener
 * found there is told to delay logging. Once a response arrives, that listener gets the parse end
 * with the body's error code. Cancel, request and state checks pass straight to the wrapped call.
 */
package c.k.i.client

import app.common.network.client.event.MetricsEventListener
import app.common.network.util.log.core.Log
import app.common.network.util.reflect.ReflectUtils
import com.kwai.middleware.leia.response.ApiResponse
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Request
import retrofit2.Callback
import retrofit2.Response

class TimingCall<T> constructor(private val rawCall: retrofit2.Call<T>) : retrofit2.Call<T> {
    private var metricsListener: MetricsEventListener? = null

    init {
        // The request is discarded; the call is made for its effect on rawCall before startTiming
        // reads its fields.
        rawCall.request();
    }

    private fun <T> TimingCall<T>.parseErrorCode(response: Response<T>?): Int {
        val any = response?.body()
        // Only an ApiResponse body carries a code; a null response, a null body or any other type
        // gives 0.
        return if (any is ApiResponse) any.errorCode else 0
    }

    private fun startTiming() {
        try {
            // 通过反射获取底层Call的EventListener
            val call = ReflectUtils.getFieldValue(rawCall, "rawCall") as Call?
            if (call != null) {
                val eventListener = ReflectUtils.getFieldValue(call, "eventListener") as EventListener?
                if (eventListener is MetricsEventListener) {
                    metricsListener = eventListener
                }
            } else {
                Log.warn("the realRawCall is null")
            }
        } catch (e: Exception) {
            Log.error(e)
        }

        metricsListener?.delayLogToResponseParsed()
    }


    private fun recordResponseParsed(response: Response<T>?) {
        if (metricsListener != null && metricsListener != null) {
            metricsListener?.responseParseEnded(parseErrorCode(response))
        }
    }

    override fun execute(): Response<T> {
        startTiming()
        // If execute throws, no parse end is recorded.
        return rawCall.execute().also {
            recordResponseParsed(it)
        }
    }

    override fun enqueue(callback: Callback<T>) {
        startTiming()
        rawCall.enqueue(
            object : Callback<T> {
                override fun onResponse(call: retrofit2.Call<T>, response: Response<T>) {
                    // The caller's callback runs first, so the parse end is recorded after its
                    // handling; a failure records nothing.
                    callback.onResponse(call, response)
                    recordResponseParsed(response)

                }


                override fun onFailure(call: retrofit2.Call<T>, t: Throwable) {
                    callback.onFailure(call, t)
                }
            }
        )
    }

    override fun isExecuted(): Boolean = rawCall.isExecuted

    override fun cancel() = rawCall.cancel()

    override fun isCanceled(): Boolean = rawCall.isCanceled

    override fun clone(): retrofit2.Call<T> {
        val clonedCall = rawCall.clone()
        return TimingCall(clonedCall)
    }

    override fun request(): Request = rawCall.request()
}
