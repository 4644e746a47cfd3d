package com.kwai.modules.middleware.host;

/** Marks an activity that hosts the middleware fragments (BFragment routes back presses to it). */
public interface ActivityHost {
}
