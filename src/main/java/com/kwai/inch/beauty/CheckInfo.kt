/*
 * Holds a file string and an md5 string as one IModel value.
 */
package com.kwai.inch.beauty

import com.kwai.module.data.model.IModel

data class CheckInfo(val file: String, val md5: String) : IModel {
}
