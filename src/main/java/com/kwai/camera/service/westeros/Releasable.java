/*
 * Contract for objects that can be both released and closed; the interface itself does not say how
 * the two calls differ.
 */
package com.kwai.camera.service.westeros;

public interface Releasable {

    void release();

    void close();
}
