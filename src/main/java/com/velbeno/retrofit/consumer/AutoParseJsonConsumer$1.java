package com.velbeno.retrofit.consumer;

import com.google.common.reflect.TypeToken;

/**
 * Passes the given class to TypeToken and keeps a reference to the owning JsonConsumer.
 */
class AutoParseJsonConsumer$1 extends TypeToken {
    final /* synthetic */ JsonConsumer this$0;

    AutoParseJsonConsumer$1(JsonConsumer this$0, Class type) {
        super(type);
        this.this$0 = this$0;
    }
}
