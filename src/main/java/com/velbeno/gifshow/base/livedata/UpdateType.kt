package com.velbeno.gifshow.base.livedata

/** What changed in a ListLiveData's list. */
enum class UpdateType {
    CHANGE_ALL, ADD, ADD_ALL, REMOVE, REMOVE_AT, CHANGE, SWAP, STATE_CHANGE
}
