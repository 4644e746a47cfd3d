/*
 * Order status model whose status stays -1 until something assigns it.
 */
package com.kwai.inch.model

import com.kwai.module.data.model.BModel

class OrderStatus : BModel() {

    var status: Int = -1

}
