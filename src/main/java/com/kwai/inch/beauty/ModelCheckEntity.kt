/*
 * Wraps a list of CheckInfo file and md5 pairs as an IModel.
 */
package com.kwai.inch.beauty

import com.kwai.module.data.model.IModel

data class ModelCheckEntity(
    val checkList: List<CheckInfo>
) : IModel {
}
