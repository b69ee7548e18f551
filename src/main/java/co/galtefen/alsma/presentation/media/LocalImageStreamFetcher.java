/*
 * Glide fetcher that streams an image bundled in the app's raw resources, addressing it through an
 * android.resource URI and closing the stream when Glide is done with it.
 */
package co.galtefen.alsma.presentation.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

class LocalImageStreamFetcher implements DataFetcher<InputStream> {
    private final ContentResolver mContentResolver;
    private final Uri mFileUri;
    private InputStream mInputStream;

    LocalImageStreamFetcher(Context context, String imageName) {
        mContentResolver = context.getContentResolver();
        mFileUri = Uri.parse(String.format("%s://%s/raw/%s", ContentResolver.SCHEME_ANDROID_RESOURCE, context.getPackageName(), imageName));
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        // The stream is kept in a field so that cleanup can close it.
        mInputStream = mContentResolver.openInputStream(mFileUri);
        return mInputStream;
    }

    @Override
    public void cleanup() {
        // Close errors are swallowed, and the field is reset in every case so a second cleanup
        // does nothing.
        if(mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                //ignore
            } finally {
                mInputStream = null;
            }
        }
    }

    @Override
    public String getId() {
        // The resource URI doubles as the cache id, so each bundled image is cached once.
        return mFileUri.toString();
    }

    @Override
    public void cancel() {

    }
}
