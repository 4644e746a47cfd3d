/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.kwai.camera.service;

public interface CameraService {
}
