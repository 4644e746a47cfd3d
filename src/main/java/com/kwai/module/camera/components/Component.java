/*
 * Contract for named camera components that can attach to a ComponentManager and release.
 */
package com.kwai.module.camera.components;

public interface Component {

    // 组件名字
    String getName();

    void attach(ComponentManager componentManager);

    void release();
}
