/*
 * Wraps an okhttp request body so the bytes it writes can be reported to an optional listener.
 */
package com.salesforce.android.service.common.http.okhttp;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

abstract class ProgressRequestBody extends RequestBody {
    @Nullable
    private ProgressSink.ProgressListener listener;

    /**
     * Length and type come from the wrapped body, whose bytes are written through writeBodyTo;
     * progress is reported only once setListener supplies a listener.
     */
    public static ProgressRequestBody wrap(RequestBody body){
        return new ProgressRequestBody() {
            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeBodyTo(BufferedSink sink) throws IOException {
                body.writeTo(sink);
            }
        };
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (listener == null) {
            writeBodyTo(sink);
        } else {
            BufferedSink progressSink = Okio.buffer(new ProgressSink(sink, listener));
            writeBodyTo(progressSink);
            // The buffered sink may still hold bytes, so the flush pushes them through
            // ProgressSink, reporting them, and on to the real sink.
            progressSink.flush();
        }
    }

    public abstract void writeBodyTo(BufferedSink sink) throws IOException;

    public void setListener(@Nullable ProgressSink.ProgressListener listener) {
        this.listener = listener;
    }
}
