// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros.models;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Model name to model file path, for the engine's detectors. */
public final class YlabModelPathConfig {
    private final Map<String, String> map;

    private YlabModelPathConfig(Map<String, String> map) { this.map = Collections.unmodifiableMap(new HashMap<>(map)); }

    public Map<String, String> getMapMap() { return map; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final Map<String, String> map = new HashMap<>();
        public Builder putAllMap(Map<String, String> values) { map.putAll(values); return this; }
        public YlabModelPathConfig build() { return new YlabModelPathConfig(map); }
    }
}
