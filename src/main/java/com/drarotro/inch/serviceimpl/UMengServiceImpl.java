package com.drarotro.inch.serviceimpl;

import com.drarotro.inch.service.UmengIdProvider;

/**
 * The Umeng analytics id. The app ships without the Umeng SDK, so the id is unknown and empty,
 * as KanasInitModule's getUMId also reports.
 */
public final class UMengServiceImpl implements UmengIdProvider {
    @Override
    public String getUmengId() {
        return "";
    }
}
