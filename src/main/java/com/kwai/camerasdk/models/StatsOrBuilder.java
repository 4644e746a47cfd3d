package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read methods shared by Stats and Stats.Builder, so reading code can accept either one without
 * calling build first.
 */
public interface StatsOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    List<SessionStats>
    getSessionsList();
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    SessionStats getSessions(int index);
    /**
     * <code>repeated SessionStats sessions = 1;</code>
     */
    int getSessionsCount();

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
              List<String>
    getCameraActionsList();
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    int getCameraActionsCount();
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
              String getCameraActions(int index);
    /**
     * <code>repeated string camera_actions = 2;</code>
     */
              ByteString
    getCameraActionsBytes(int index);
}
