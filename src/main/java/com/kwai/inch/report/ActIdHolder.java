package com.kwai.inch.report;

import com.kwai.report.ActIdManager;

/** The act id ReportSender puts on each report: the one ActIdManager keeps. */
public final class ActIdHolder {
    private ActIdHolder() {
    }

    public static String getActId() {
        return ActIdManager.get().getActId();
    }
}
