/*
 * Open base type holding a material id and an optional ve string.
 */
package com.kwai.report.model.material

import androidx.annotation.Keep

@Keep
open class BaseMaterialItemData(var id: String, var ve: String?)
