/*
 * Single-method test that accepts or rejects a String value, usable as a lambda.
 */
package com.kwai.inch.processor.query;

public interface StringPredicate
{
	boolean test(String val);
}
