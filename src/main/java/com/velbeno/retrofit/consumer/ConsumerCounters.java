/*
 * Process-wide counters, with a ready-made Rx Action and error Consumer that increment them.
 */
package com.velbeno.retrofit.consumer;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

public class ConsumerCounters {
    public static final AtomicInteger successCount = new AtomicInteger();
    public static final AtomicInteger errorCount = new AtomicInteger();
    /**
     * Counts each completion it is given; the counter is atomic, so concurrent callbacks are all
     * counted.
     */
    public static final Action successAction = () -> {
        successCount.incrementAndGet();
    };
    /**
     * The throwable is only counted, never logged or rethrown.
     */
    public static final Consumer<Throwable> errorConsumer = throwable -> {
        errorCount.incrementAndGet();
    };
}
