package com.kwai.modules.imageloader;

/**
 * 优先级
 */
public enum Priority {
    /**
     * 低
     */
    LOW,
    /**
     * 一般
     */
    NORMAL,
    /**
     * 高
     */
    HIGH,
    /**
     * 最高
     */
    IMMEDIATE
}
