package com.kwai.module.camera.components;

/**
 * 扩展组件
 */
public interface ExtendedCameraComponent extends Component {
}
