/*
 * Maps each ProcessorConfig.Source constant, by its ordinal, to a switch case number:
 * CAPTURE_PREVIEW 1, EDIT_PREVIEW 2, CAPTURE 3. Any constant not set here stays 0.
 */
package com.kwai.inch.processor.config;

public final class SourceSwitchMap
{
	public static final int[] $EnumSwitchMapping$0 = new int[ProcessorConfig.Source.values().length];

	static {
		$EnumSwitchMapping$0[ProcessorConfig.Source.CAPTURE_PREVIEW.ordinal()] = 1;
		$EnumSwitchMapping$0[ProcessorConfig.Source.EDIT_PREVIEW.ordinal()] = 2;
		$EnumSwitchMapping$0[ProcessorConfig.Source.CAPTURE.ordinal()] = 3;
	}
}
