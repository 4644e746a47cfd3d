package com.kwai.report.model;

/** What every report model is: a value sent, as JSON, with a reported event. */
public interface IReportData {
}
