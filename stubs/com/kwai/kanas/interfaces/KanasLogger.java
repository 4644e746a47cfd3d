/* Stand-in for the Kanas analytics SDK's logger hook (see com.kwai.kanas.Kanas). */
package com.kwai.kanas.interfaces;

public interface KanasLogger {
    void logErrors(Throwable throwable);

    void logEvent(String tag, String message);
}
