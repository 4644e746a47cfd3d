/*
 * Base model holding a @Transient tag reference and a mapping id string that starts empty.
 */
package com.kwai.module.data.model

import com.kwai.module.data.model.tag.RefTag

open class BModel : IModel {
  @Transient
  var tag: RefTag<*>? = null

  private var mappingId = ""

  fun setMappingId(id: String) {
    mappingId = id
  }

  fun getMappingId(): String {
    return mappingId
  }
}
