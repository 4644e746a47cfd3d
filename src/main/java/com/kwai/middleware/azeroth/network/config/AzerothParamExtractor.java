/*
 * Base for parameter extractors that report debug, logging and gray-environment flags, while
 * getContext returns the context held by the Azeroth2 singleton instance.
 */
package com.kwai.middleware.azeroth.network.config;

import android.content.Context;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.leia.handler.LeiaParamExtractor;

public abstract class AzerothParamExtractor extends LeiaParamExtractor {

    public abstract boolean isDebugMode();

    public abstract boolean isLogEnabled();

    public abstract boolean isGrayEnvironment();

    @Override
    public Context getContext() {
        return Azeroth2.INSTANCE.getContext();
    }
}
