/* Stand-in for the Kanas analytics SDK's task (click, task) event (see com.kwai.kanas.Kanas). */
package com.kwai.kanas.interfaces;

import android.os.Bundle;

public final class Task {
    public String eventId = "";
    public String action;
    /** The params as a JSON string, or the string form of a Bundle. */
    public String params;
    public Bundle bundle;
    public boolean realtime;
    public int type;
    public int operationType;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "Task{action=" + action + ", eventId=" + eventId + ", type=" + type + ", params="
                + (bundle != null ? bundle : params) + "}";
    }

    public static final class Builder {
        private final Task task = new Task();

        public Builder eventId(String eventId) { task.eventId = eventId; return this; }
        public Builder action(String action) { task.action = action; return this; }
        public Builder params(String params) { task.params = params; return this; }
        public Builder params(Bundle params) { task.bundle = params; return this; }
        public Builder realtime(boolean realtime) { task.realtime = realtime; return this; }
        public Builder type(int type) { task.type = type; return this; }
        public Builder operationType(int operationType) { task.operationType = operationType; return this; }

        public Task build() {
            if (task.action == null || task.action.isEmpty()) {
                throw new IllegalArgumentException("task action is empty");
            }
            return task;
        }
    }
}
