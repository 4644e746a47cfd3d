/*
 * The contract for resources that AppExitHelper releases when the app exits.
 */
package com.kwai.modules.middleware.utils.exit;

/**
 * 所有外界资源都应该实现该接口，在应用退出的时候批量回收
 */
public interface Recyclable {

    void release();
}
