package com.kwai.middleware.azeroth.network;

/** The data of an answer that carries none. */
public final class EmptyResponse {
}
