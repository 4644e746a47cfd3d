/*
 * Describes an ad or placement item in a list. Each item supplies its own view, view type and
 * underlying data, and it is bound through a payload-aware hook that, by default, falls back to an
 * older hook without payloads.
 */
package com.kwai.modules.middleware.model

import android.view.View
import android.view.ViewGroup

import com.kwai.module.data.model.BModel
import com.kwai.modules.middleware.adapter.PlacementViewHolder

abstract class PlacementModel : BModel() {

  /**
   * 返回广告、运营位的布局View
   */
  abstract fun getPlacementView(parent: ViewGroup): View

  /**
   * 返回view类型，根据baseModel类型返回
   */
  abstract val viewType: Int

  /**
   * 广告、运营位的实际data类型，列表数据需要用到
   */
  abstract val data: BModel?

  /**
   * 广告、运营位绑定接口
   *
   * @param payloads [kotlin.collections.emptyList] 当payload 为非空时,说明为局部刷新
   */
  open fun bindPlacementView(adViewHolder: PlacementViewHolder, position: Int, payloads: MutableList<Any>) {
    // Payloads are dropped here, so subclasses that override only the deprecated overload still
    // get bound and always do a full rebind.
    bindPlacementView(adViewHolder, position)
  }

  /**
   * 广告、运营位绑定接口
   */
  @Deprecated("建议重载支持payloads 参数的 bindPlacementView 方法")
  open fun bindPlacementView(adViewHolder: PlacementViewHolder, position: Int) {
  }
}
