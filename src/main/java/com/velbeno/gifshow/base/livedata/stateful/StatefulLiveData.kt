/*
 * Adds a load state to the list live data. Merging another stateful instance copies only its
 * state, ignoring its list, and posts a state-change update only when the state differs; other
 * sources use the parent merge. Factories return empty instances already loading or successful.
 */
package com.velbeno.gifshow.base.livedata.stateful

import com.velbeno.gifshow.base.livedata.ListLiveData2
import com.velbeno.gifshow.base.livedata.UpdateType

open class StatefulLiveData<T>(list: MutableList<T> = ArrayList(), private var state: State = State.INIT) : ListLiveData2<T>(list) {

    private fun updateState(newState: State): Boolean {
        val hasChange = state != newState
        if (hasChange) {
            // The hook runs before the assignment, so overrides still read the old state through
            // the field.
            onStateChanged(state, newState)
            state = newState
        } else {
            state = newState
        }
        return hasChange
    }

    open fun onStateChanged(oldState: State, newState: State) {

    }

    override fun mergeFrom(b: ListLiveData2<T>): Boolean {
        if (b is StatefulLiveData<T>) {
            val result = updateState(b.state)
            if (result) {
                notifyUpdate(UpdateType.STATE_CHANGE)
            }
            return result
        }
        return super.mergeFrom(b)
    }

    companion object {
        fun <T> loading(): StatefulLiveData<T> {
            return StatefulLiveData(state = State.LOADING)
        }

        fun <T> success(): StatefulLiveData<T> {
            return StatefulLiveData(state = State.SUCCESS)
        }
    }
}
