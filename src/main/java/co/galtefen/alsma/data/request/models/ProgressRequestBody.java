/*
 * Wraps an OkHttp RequestBody so that every chunk written to the network sink is counted and
 * reported to a listener as a running total. Content type and length come straight from the
 * delegate; only writeTo adds the counting layer.
 */
package co.galtefen.alsma.data.request.models;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Request body that reports, while it is written, how many of its bytes went out.
 */
public class ProgressRequestBody extends RequestBody {

    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    private final RequestBody mDelegate;
    private final Listener mListener;

    public ProgressRequestBody(RequestBody delegate, Listener listener) {
        mDelegate = delegate;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing, so every progress call carries the same total; a delegate that
        // does not know its length gives -1 here.
        final long contentLength = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long mBytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counted only after the write succeeds. The count lives in this anonymous sink,
                // so each call of writeTo starts again from zero.
                mBytesWritten += byteCount;
                mListener.onRequestProgress(mBytesWritten, contentLength);
            }
        });
        mDelegate.writeTo(countingSink);
        // The buffered wrapper holds bytes until flushed; without this flush the last chunk would
        // neither reach the real sink nor be reported.
        countingSink.flush();
    }
}
