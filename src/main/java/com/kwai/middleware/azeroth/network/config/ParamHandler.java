/*
 * An abstract parameter handler that adds no members to BaseParamHandler.
 */
package com.kwai.middleware.azeroth.network.config;

import com.kwai.middleware.leia.handler.BaseParamHandler;

public abstract class ParamHandler extends BaseParamHandler {

}
