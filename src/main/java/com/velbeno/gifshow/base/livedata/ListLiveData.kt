package com.velbeno.gifshow.base.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * A list that observers watch change by change: each edit publishes a ListUpdateEvent with the
 * list as it now stands.
 */
open class ListLiveData<T> : LiveData<ListUpdateEvent<T>>() {

    private val items = ArrayList<T>()

    fun size(): Int = synchronized(items) { items.size }

    /** The number of records held (the same as size()). */
    fun recordCount(): Int = size()

    fun get(index: Int): T = synchronized(items) { items[index] }

    fun getItem(index: Int): T = get(index)

    fun getList(): List<T> = synchronized(items) { ArrayList(items) }

    fun setItems(list: List<T>) {
        synchronized(items) {
            items.clear()
            items.addAll(list)
        }
        publish(UpdateType.CHANGE_ALL, 0, list.size)
    }

    fun setList(list: List<T>) = setItems(list)

    fun add(item: T, index: Int) {
        val at = synchronized(items) {
            val at = index.coerceIn(0, items.size)
            items.add(at, item)
            at
        }
        publish(UpdateType.ADD, at, 1)
    }

    fun addAll(list: List<T>, index: Int) {
        val at = synchronized(items) {
            val at = index.coerceIn(0, items.size)
            items.addAll(at, list)
            at
        }
        publish(UpdateType.ADD_ALL, at, list.size)
    }

    /** Removes the item; publishes only if it was there. */
    fun remove(item: T) {
        val at = synchronized(items) {
            val at = items.indexOf(item)
            if (at >= 0) items.removeAt(at)
            at
        }
        if (at >= 0) {
            publish(UpdateType.REMOVE, at, 1)
        }
    }

    /** Tells observers the item at index changed in place. */
    fun update(index: Int) {
        publish(UpdateType.CHANGE, index, 1)
    }

    private fun publish(type: UpdateType, position: Int, size: Int) {
        val event = ListUpdateEvent(getList(), type, position, size)
        if (Looper.myLooper() == Looper.getMainLooper()) value = event else Handler(Looper.getMainLooper()).post { value = event }
    }
}
