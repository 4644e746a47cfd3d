/*
 * Wraps the given extractor in a new DefaultParamExtractor on each call.
 */
package com.kwai.middleware.azeroth.network.config;

public class ExtractorFactory {

    public DefaultParamExtractor createExtractor(AzerothParamExtractor extractor) {
        return new DefaultParamExtractor(extractor);
    }
}
