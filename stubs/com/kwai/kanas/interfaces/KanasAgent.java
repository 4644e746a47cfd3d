/* Stand-in for the Kanas analytics SDK's agent (see com.kwai.kanas.Kanas). */
package com.kwai.kanas.interfaces;

import com.kwai.kanas.location.Location;

import java.util.Map;

public interface KanasAgent {
    Map<String, String> abTestConfig();

    Location location();
}
