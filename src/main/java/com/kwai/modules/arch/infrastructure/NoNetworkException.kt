/*
 * Exception carrying one boolean flag, which NetworkErrorEmitter fills from its owner's retried
 * value.
 */
package com.kwai.modules.arch.infrastructure

class NoNetworkException(val wifiOnLy: Boolean) : Exception()
