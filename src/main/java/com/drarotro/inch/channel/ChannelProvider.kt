/*
 * Supplies the app's channel string to the ChannelSource service by delegating to
 * ReleaseChannelManager.
 */
package com.drarotro.inch.channel

import android.content.Context
import com.kwai.serviceloader.annotation.ComponentService
import com.drarotro.inch.service.ChannelSource

@ComponentService
class ChannelProvider : ChannelSource {

    override fun getChannel(context: Context): String = ReleaseChannelManager.getReleaseChannel(context)

}
