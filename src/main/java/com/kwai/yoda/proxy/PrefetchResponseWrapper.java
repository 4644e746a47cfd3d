/*
 * A set-once holder that pairs an event key with a body string and the OkHttp Response it belongs
 * to; the constructor sets all three and only getters follow.
 */
package com.kwai.yoda.proxy;

import okhttp3.Response;

public class PrefetchResponseWrapper {

    private String mEventKey;
    private String mBody;
    private Response mResponse;

    public PrefetchResponseWrapper(String eventKey, String body, Response response) {
        mBody = body;
        mEventKey = eventKey;
        mResponse = response;
    }

    public String getBody() {
        return mBody;
    }

    public String getEventKey() {
        return mEventKey;
    }

    public Response getResponse() {
        return mResponse;
    }
}
