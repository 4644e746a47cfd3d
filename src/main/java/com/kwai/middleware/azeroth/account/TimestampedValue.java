/*
 * An event holding a single immutable string, set in the constructor and read back through
 * getValue.
 */
package com.kwai.middleware.azeroth.account;

import com.middleware.base.event.model.BaseEvent;

public final class TimestampedValue extends BaseEvent {
    public TimestampedValue(String value) {
        this.value = value;
        System.currentTimeMillis();
    }

    public final String getValue() {
        return value;
    }

    private final String value;
}
