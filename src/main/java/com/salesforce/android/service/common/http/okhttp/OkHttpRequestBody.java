/*
 * Wraps an OkHttp RequestBody and turns byte-count callbacks from a progress-reporting body into
 * upload progress events. The from* factories build an OkHttp body from a file, string, bytes or
 * byte range, then wrap it in ProgressRequestBody before wrapping it here. wrap() on its own takes
 * the body as given, so such a body reports no progress. Progress flows only after
 * setProgressListener() registers this object with the inner ProgressRequestBody. Each callback
 * then adds to a running byte total, which is passed on together with the full content length.
 */
package com.salesforce.android.service.common.http.okhttp;

import androidx.annotation.Nullable;

import com.salesforce.android.service.common.http.HttpMediaType;
import com.salesforce.android.service.common.http.HttpRequestBody;

import java.io.File;
import java.io.IOException;

import okhttp3.RequestBody;

import okio.ByteString;

/**
 * Wrapper used to send information out about the progress of writing. Upload.
 */
public class OkHttpRequestBody implements HttpRequestBody, ProgressSink.ProgressListener {

    private final RequestBody requestBody;
    /**
     * Running total of the bytes reported so far. Nothing resets it, so if the body is written a
     * second time, the count keeps rising from the first total.
     */
    private long bytesWritten;
    @Nullable
    private HttpRequestBody.UploadProgressListener progressListener;

    private OkHttpRequestBody(final RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public static OkHttpRequestBody fromFile(HttpMediaType contentType, File file) {
        return wrap(ProgressRequestBody.wrap(RequestBody.create(contentType.unwrap(), file)));
    }

    public static OkHttpRequestBody fromString(HttpMediaType contentType, String content) {
        return wrap(ProgressRequestBody.wrap(RequestBody.create(contentType.unwrap(), content)));
    }

    public static OkHttpRequestBody fromSource(HttpMediaType mediaType, ByteString byteString) {
        return wrap(ProgressRequestBody.wrap(RequestBody.create(mediaType.unwrap(), byteString)));
    }

    public static OkHttpRequestBody fromBytes(HttpMediaType contentType, byte[] bytes) {
        return wrap(ProgressRequestBody.wrap(RequestBody.create(contentType.unwrap(), bytes)));
    }

    public static OkHttpRequestBody fromByteRange(HttpMediaType contentType, byte[] bytes, int offset, int byteCount) {
        return wrap(ProgressRequestBody.wrap(RequestBody.create(contentType.unwrap(), bytes, offset, byteCount)));
    }

    public static OkHttpRequestBody wrap(RequestBody requestBody) {
        return new OkHttpRequestBody(requestBody);
    }

    @Override
    public void onBytesWritten(long bytesWritten) throws IOException {
        this.bytesWritten += bytesWritten;
        if (progressListener != null) {
            progressListener.onProgress(this.bytesWritten, contentLength());
        }
    }

    @Override
    public HttpMediaType contentType() {
        return OkHttpMediaType.wrapOrNull(requestBody.contentType());
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void setProgressListener(@Nullable HttpRequestBody.UploadProgressListener progressListener) {
        this.progressListener = progressListener;
        if (requestBody instanceof ProgressRequestBody) {
            ((ProgressRequestBody) requestBody).setListener(this);
        }
    }

    @Override
    public RequestBody toOkHttpRequestBody() {
        return requestBody;
    }
}
