/*
 * Holds one magic item's name, id and optional ve value.
 */
package com.kwai.report.model.material

import androidx.annotation.Keep

@Keep
class MagicItem(var name: String, var id: String, var ve: String?)
