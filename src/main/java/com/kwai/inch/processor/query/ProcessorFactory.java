/*
 * Single-method contract that builds a NamedProcessor from a name and a ProcessorConfig.
 */
package com.kwai.inch.processor.query;

import com.kwai.inch.processor.NamedProcessor;
import com.kwai.inch.processor.config.ProcessorConfig;

public interface ProcessorFactory
{
	NamedProcessor create(String name, ProcessorConfig cfg);
}
