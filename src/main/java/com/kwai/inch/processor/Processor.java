/*
 * Declares no methods, so implementing it requires no behavior.
 */
package com.kwai.inch.processor;

public interface Processor {
}
