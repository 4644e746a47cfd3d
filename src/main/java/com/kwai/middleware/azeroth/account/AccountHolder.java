/*
 * An event that carries one account in a public final field, set once in the constructor from its
 * second argument.
 */
package com.kwai.middleware.azeroth.account;

import com.kwai.middleware.azeroth.AzerothAccount;
import com.middleware.base.event.model.BaseEvent;

import kotlin.jvm.JvmField;

public final class AccountHolder extends BaseEvent {

    public AccountHolder(String namespace, AzerothAccount account) {
        this.account = account;
    }

    @JvmField
    public final AzerothAccount account;
}
