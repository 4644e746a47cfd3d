package com.drarotro.inch.config;

/** Tells the network layer whether the security SDK is up, so that requests can be signed by it. */
public interface SecuritySdkConfig {
    boolean isSecuritySdkInitialized();
}
