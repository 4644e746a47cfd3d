/*
 * Contract for sending log data out: click and show events, stat packages from the client log
 * types, and plain string key-value pairs.
 */
package com.velbeno.gifshow.album;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

public interface StatLogger {
    void logClickEvent(ClientEvent.ClickEvent event);

    void logStatPackage(ClientStat.StatPackage statPackage);

    void logShowEvent(ClientEvent.ShowEvent event);

    void logKeyValue(String key, String value);
}
