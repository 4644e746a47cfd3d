package com.velbeno.gifshow.base.livedata

/** One change of a ListLiveData: the whole list after it, where it happened and how many items. */
class ListUpdateEvent<T>(
    val list: List<T>,
    val updateType: UpdateType,
    val position: Int,
    val size: Int
)
