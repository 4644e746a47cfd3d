package com.kwai.modules.middleware.page;

/** A screen that names itself for page reports and says whether it styles the status bar. */
public interface PageAware {
    String getPageId();

    boolean shouldSetupStatusBar();
}
