package com.salesforce.android.service.common.http;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.RequestBody;

/**
 * A request body that can report how much of it has been uploaded.
 */
public interface HttpRequestBody {
    HttpMediaType contentType();

    long contentLength() throws IOException;

    void setProgressListener(@Nullable UploadProgressListener progressListener);

    RequestBody toOkHttpRequestBody();

    /**
     * Told the running count of bytes written and the body's whole length.
     */
    interface UploadProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }
}
