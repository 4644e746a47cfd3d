/*
 * Read-only view shared by SessionStats and its Builder, so callers can read the timestamp,
 * collect time and processor entries from either one.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SessionStatsOrBuilder extends
        MessageLiteOrBuilder {

    long getTimestamp();

    long getCollectTime();

    List<ProcessorStats>
    getProcessersList();

    ProcessorStats getProcessers(int index);

    int getProcessersCount();
}
