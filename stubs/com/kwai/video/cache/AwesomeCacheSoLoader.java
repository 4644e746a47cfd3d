/*
 * Stand-in for the AwesomeCache native video cache SDK (com.kwai.video.cache), which no registry
 * serves: the interface through which the app lets the cache load its native libraries.
 */
package com.kwai.video.cache;

public interface AwesomeCacheSoLoader {
    void loadLibrary(String libraryName);
}
