/*
 * A TypeToken for a given class that also keeps the JsonConsumer that created it.
 */
package com.velbeno.retrofit.consumer;

import com.google.common.reflect.TypeToken;

class JsonConsumerTypeToken extends TypeToken {
    final JsonConsumer owner;

    JsonConsumerTypeToken(JsonConsumer owner, Class type) {
        super(type);
        this.owner = owner;
    }
}
