package com.kwai.modules.middleware.page;

/** A page that names itself, for visibility tracking. */
public interface PageInfoProvider {
    default String getPageName() {
        return getClass().getSimpleName();
    }
}
