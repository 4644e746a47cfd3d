package com.velbeno.gifshow.album

import android.util.Log
import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kuaishou.client.log.stat.packages.nano.ClientStat

/** Writes the album's events to the system log when the host has no logger of its own. */
class DefaultLogger : StatLogger {
    override fun logClickEvent(event: ClientEvent.ClickEvent) {
        Log.i(TAG, "click $event")
    }

    override fun logStatPackage(statPackage: ClientStat.StatPackage) {
        Log.i(TAG, "stat $statPackage")
    }

    override fun logShowEvent(event: ClientEvent.ShowEvent) {
        Log.i(TAG, "show $event")
    }

    override fun logKeyValue(key: String, value: String) {
        Log.i(TAG, "$key=$value")
    }

    private companion object {
        const val TAG = "KAlbum"
    }
}
