package com.salesforce.android.service.common.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * A request made ready to run once: executed now or queued, and cancelable.
 */
public interface HttpCall {
    HttpResponse execute() throws IOException;

    void enqueue(Callback callback);

    void cancel();

    HttpRequest request();

    boolean isExecuted();

    boolean isCanceled();

    Call getCall();
}
