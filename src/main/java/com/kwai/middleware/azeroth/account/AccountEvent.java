/*
 * Defines a final event type that adds no members to BaseEvent.
 */
package com.kwai.middleware.azeroth.account;

import com.middleware.base.event.model.BaseEvent;

public final class AccountEvent extends BaseEvent {
}
