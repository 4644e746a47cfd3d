/*
 * Implements Processor, which declares no methods, and adds no state or behavior.
 */
package com.kwai.inch.processor;

public final class DefaultProcessor implements Processor {

    public DefaultProcessor() {
    }
}
