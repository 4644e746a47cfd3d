/*
 * Stand-in for the web container SDK's offline resource cache (com.kwai.yoda.cache.ResourceCache,
 * served by no registry): parseResourceConfig notes the version of the package config the bridge
 * holds for a hybrid id, so a later lookup knows which version's files belong to it.
 */
package com.kwai.yoda.cache;

import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.model.offline.OfflinePackageInfoModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceCache {
    private static final Map<String, Integer> PARSED_VERSIONS = new ConcurrentHashMap<>();

    private ResourceCache() {
    }

    public static void parseResourceConfig(String hyId) {
        OfflinePackageInfoModel model = YodaBridge.get().getHybridConfigMap().get(hyId);
        if (model == null) {
            PARSED_VERSIONS.remove(hyId);
        } else {
            PARSED_VERSIONS.put(hyId, model.version);
        }
    }
}
