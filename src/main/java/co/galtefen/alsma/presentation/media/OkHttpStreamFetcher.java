/*
 * Fetches one GlideUrl as an InputStream for Glide. loadData builds an OkHttp request that carries
 * the URL's headers, runs it synchronously and wraps the response body. cleanup closes whatever
 * loadData opened. cancel aborts the call in flight from another thread. The stream and body are
 * kept in fields so cleanup can reach them after loadData has returned.
 */
package co.galtefen.alsma.presentation.media;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads an image URL for Glide through the app's OkHttp client, with the URL's headers.
 */
class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final Call.Factory mClient;
    private final GlideUrl mUrl;
    private InputStream mStream;
    private ResponseBody mResponseBody;
    /**
     * Volatile because cancel can run on a different thread from the one in loadData that assigns
     * it.
     */
    private volatile Call mCall;

    OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        mClient = client;
        mUrl = url;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(mUrl.toStringUrl());
        for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        mCall = mClient.newCall(requestBuilder.build());
        // execute blocks the calling thread until the response arrives, so loadData must not run
        // on the main thread.
        Response response = mCall.execute();
        mResponseBody = response.body();
        // A non-2xx status such as 404 throws with that code. Glide then reports a failed load
        // instead of decoding an error body.
        if (!response.isSuccessful() || mResponseBody == null) {
            throw new IOException("Request failed with code: " + response.code());
        }
        // The content length lets Glide notice a stream that ends early.
        mStream = ContentLengthInputStream.obtain(mResponseBody.byteStream(), mResponseBody.contentLength());
        return mStream;
    }

    @Override
    public void cleanup() {
        try {
            if (mStream != null) {
                mStream.close();
            }
        } catch (IOException e) {
            // Ignored: nothing more can be done with a stream that fails to close.
        }
        // The body is closed after the stream, and it is closed even when closing the stream
        // threw.
        if (mResponseBody != null) {
            mResponseBody.close();
        }
    }

    @Override
    public String getId() {
        // The cache key is the URL without its headers.
        return mUrl.getCacheKey();
    }

    @Override
    public void cancel() {
        // Copied to a local so the null check and the cancel act on the same reference, even if
        // loadData assigns the field in between.
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }
}
