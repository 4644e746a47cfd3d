/*
 * An abstract result handler that adds no members to BaseResultHandler.
 */
package com.kwai.middleware.azeroth.network.config;

import com.middleware.base.client.handler.BaseResultHandler;

public abstract class ResultHandler extends BaseResultHandler {

}
