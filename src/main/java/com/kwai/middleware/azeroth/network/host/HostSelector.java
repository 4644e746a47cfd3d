/*
 * An abstract host selector that adds no members to BaseHostSelector.
 */
package com.kwai.middleware.azeroth.network.host;

import com.kwai.middleware.leia.handler.BaseHostSelector;

public abstract class HostSelector extends BaseHostSelector {

}
