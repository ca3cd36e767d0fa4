/*
 * Forwards written bytes to another sink and reports each chunk's size to a listener.
 */
package com.salesforce.android.service.common.http.okhttp;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressSink extends ForwardingSink {

    private final ProgressListener listener;

    public ProgressSink(Sink delegate, ProgressListener listener) {
        super(delegate);
        this.listener = listener;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Reporting follows the forward, so a failed write is never counted, and an IOException
        // from the listener fails the write.
        super.write(source, byteCount);
        listener.onBytesWritten(byteCount);
    }

    interface ProgressListener {
        void onBytesWritten(long bytes) throws IOException;
    }
}
