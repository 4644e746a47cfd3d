/*
 * Picks hosts from a fixed list in turn: selectHost returns the entry at the current index, and
 * each onResponse advances the index, wrapping at the end.
 */
package com.kwai.middleware.azeroth.network.host;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public final class RoundRobinHostSelector extends HostSelector {
    private final List<String> hosts;
    private int index;

    public RoundRobinHostSelector(List<String> hosts) {
        this.hosts = hosts;
    }

    @Override
    public String selectHost(Request originRequest) {
        String str;
        // An empty list yields an empty host instead of an index error.
        if (hosts.isEmpty()) {
            str = "";
        } else {
            str = hosts.get(index);
        }
        return str;
    }

    @Override
    public void onResponse(Response response) {
        // An empty host list has nothing to rotate
        if (!hosts.isEmpty()) {
            // With three hosts the index runs 0, 1, 2, 0 across responses.
            index = (index + 1) % hosts.size();
        }
    }
}
