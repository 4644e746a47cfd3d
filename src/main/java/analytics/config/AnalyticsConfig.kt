package analytics.config

import com.kwai.kanas.interfaces.KanasLogger
import com.kwai.kanas.interfaces.Supplier
import com.kwai.kanas.location.Location

/**
 *
 * 日志服务配置
 *
 */
class AnalyticsConfig(
    var iuId: String = "",
    var idSupplier: Supplier<String>? = null,
    var isEnabled: Boolean = false,
    var isOffline: Boolean = false,
    var logger: KanasLogger? = null,
    val location: Location? = null,
    val abTestConfig: MutableMap<String, String> = mutableMapOf(),
    val gitVersion: String = "",
    var sessionIdSupplier: Supplier<String>? = null
) {

}
