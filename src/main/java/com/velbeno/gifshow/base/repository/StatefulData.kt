/*
 * Wraps a repository result as a state plus an optional message, payload and extra value; the
 * factories build each state, with failed carrying only a message and success carrying data.
 */
package com.velbeno.gifshow.base.repository

class StatefulData<T>(val state: DataState, val extraMsg: String?, val data: T?, private val extra: Any? = null) {
    enum class DataState {
        LOADING,
        SUCCESS,
        FAILED
    }

    companion object {
        fun <T>failed(msg: String): StatefulData<T> {
            return StatefulData(DataState.FAILED, msg, null)
        }

        fun <T> loading(): StatefulData<T> {
            return StatefulData(DataState.LOADING, null, null)
        }

        fun <T> success(data: T, extra: Any? = null):StatefulData<T> {
            return StatefulData(DataState.SUCCESS, null, data, extra)
        }
    }
}
