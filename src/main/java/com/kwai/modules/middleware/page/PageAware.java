package com.kwai.modules.middleware.page;

/** A screen with a page id for page-view reports (empty: not reported). */
public interface PageAware {
    String getPageId();
}
