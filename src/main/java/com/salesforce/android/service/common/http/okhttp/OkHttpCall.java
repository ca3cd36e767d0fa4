/*
 * Adapts an okhttp Call to the HttpCall interface, delegating each operation to the wrapped call
 * and wrapping the request and response it returns in the matching okhttp adapters.
 */
package com.salesforce.android.service.common.http.okhttp;

import com.salesforce.android.service.common.http.HttpCall;
import com.salesforce.android.service.common.http.HttpRequest;
import com.salesforce.android.service.common.http.HttpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Wrapper for an okhttp Call.
 */
public class OkHttpCall implements HttpCall {
    private final Call call;

    OkHttpCall(Call call) {
        this.call = call;
    }

    public static HttpCall wrap(Call call) {
        return new OkHttpCall(call);
    }

    /**
     * Runs synchronously and blocks the calling thread until the response arrives; okhttp lets a
     * call run only once, so a second execute or enqueue throws IllegalStateException.
     */
    @Override
    public HttpResponse execute() throws IOException {
        // Execute the request and retrieve the response.
        return OkHttpResponse.wrap(call.execute());
    }

    @Override
    public void enqueue(Callback callback) {
        // Enqueue the request.
        call.enqueue(callback);
    }

    @Override
    public void cancel() {
        // Cancel the request, if possible.
        call.cancel();
    }

    @Override
    public HttpRequest request() {
        return OkHttpRequest.wrap(call.request());
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public Call getCall() {
        return call;
    }
}
