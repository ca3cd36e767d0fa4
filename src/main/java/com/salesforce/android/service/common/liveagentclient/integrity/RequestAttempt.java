/*
 * Tracks one request being sent: the request, the type its response should have, a BasicAsync
 * future that callers wait on, and a count of tries that starts at 1. incrementAttempts() raises
 * the count by one. fail() completes the future with an IOException whose message names the
 * request class and the current attempt number.
 */
package com.salesforce.android.service.common.liveagentclient.integrity;

import com.salesforce.android.service.common.liveagentclient.request.LiveAgentRequest;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

import java.io.IOException;

class RequestAttempt<T> {
    static class RequestAttemptFactory {

        <T> RequestAttempt<T> create(LiveAgentRequest request, Class<T> responseType) {
            return new RequestAttempt<>(request, responseType);
        }
    }

    private final LiveAgentRequest request;
    private final Class<T> responseType;
    private final BasicAsync<T> future;
    private int attempts;

    public RequestAttempt(LiveAgentRequest request, Class<T> responseType) {
        this(request, responseType, new BasicAsync<T>(), 1);
    }

    RequestAttempt(LiveAgentRequest request, Class<T> responseType, BasicAsync<T> future, int attempts) {
        this.request = request;
        this.responseType = responseType;
        this.future = future;
        this.attempts = attempts;
    }

    public void fail() {
        // The message comes from toString(), for example "Unable to send <simple class name> on
        // attempt #2".
        future.setError(new IOException("Unable to send " + this));
    }

    public BasicAsync<T> getFuture() {
        return future;
    }

    public int getAttempts() {
        return attempts;
    }

    public LiveAgentRequest getRequest() {
        return request;
    }

    public Class<T> getResponseType() {
        return responseType;
    }

    public void incrementAttempts() {
        attempts++;
    }

    @Override
    public String toString() {
        return String.format("%s on attempt #%s", request.getClass().getSimpleName(), attempts);
    }
}
