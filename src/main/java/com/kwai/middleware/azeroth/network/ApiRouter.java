package com.kwai.middleware.azeroth.network;

/** Where a requester sends its calls: the base URL the paths are resolved against. */
public interface ApiRouter {
    String getHost();
}
