/*
 * Empty interface; unlike Component it declares no name or lifecycle methods.
 */
package com.kwai.module.camera.components.record;

public interface RecordComponent {
}
