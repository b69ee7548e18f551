/*
 * Supplies Glide model-loader factories for three model types: plain GlideUrl, ImageData and
 * VideoFrameData. URL and ImageData loaders stream bytes through a shared OkHttp Call.Factory
 * using OkHttpStreamFetcher. The ImageData loader first looks the image up in a bundled icon map
 * and, on a hit, reads it from the app's raw resources instead of the network. The video loader
 * extracts one frame with MediaMetadataRetriever and serves it as PNG bytes from memory. The
 * package-private constructor uses one lazily built client for the whole process, while the public
 * constructor accepts any Call.Factory.
 */
package co.galtefen.alsma.presentation.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import co.galtefen.R;
import co.galtefen.alsma.Config;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.FileUrProvider;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class GlideOkHttpLoadFactory {
    /**
     * Volatile makes a client built by one thread fully visible to threads that read it without
     * taking the lock, which the double-checked getInternalClient relies on.
     */
    private static volatile Call.Factory internalClient;

    private Call.Factory client;

    /**
     * Seconds. The same value is used for both the read and connect timeouts.
     */
    private static final int TIMEOUT = 20;

    GlideOkHttpLoadFactory() {
        this(getInternalClient());
    }

    public GlideOkHttpLoadFactory(Call.Factory client) {
        this.client = client;
    }

    private static Call.Factory getInternalClient() {
        if (internalClient == null) {
            synchronized (GlideOkHttpLoadFactory.class) {
                // The second null check under the lock keeps two racing threads from each building
                // a client.
                if (internalClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Request and response headers are logged only in non-release builds. HEADERS
                    // level leaves bodies unlogged.
                    if(!Config.Build.isRelease()) {
                        builder.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS));
                    }

                    internalClient = builder
                            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return internalClient;
    }

    /**
     * Each provide call returns a fresh factory, but every factory made by one instance shares
     * that instance's client.
     */
    ModelLoaderFactory<GlideUrl, InputStream> provideUrlLoadFactory() {
        return new UrlLoadFactory(client);
    }

    ModelLoaderFactory<ImageData, InputStream> provideImageDataLoadFactory() {
        return new ImageDataLoadFactory(client);
    }

    /**
     * No client is passed here because frames are read by MediaMetadataRetriever, which opens the
     * source itself.
     */
    ModelLoaderFactory<VideoFrameData, InputStream> provideVideoFrameLoadFactory() {
        return new VideoFrameDataLoadFactory();
    }

    private static class UrlLoadFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private Call.Factory client;

        UrlLoadFactory(Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new UrlModelLoader(client);
        }

        @Override
        public void teardown() {
        }

        private static class UrlModelLoader implements ModelLoader<GlideUrl, InputStream> {
            private final Call.Factory client;

            UrlModelLoader(Call.Factory client) {
                this.client = client;
            }

            @Override
            public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                // Each request gets its own fetcher for the given URL. Width and height are not
                // used.
                return new OkHttpStreamFetcher(client, model);
            }
        }
    }

    private static class ImageDataLoadFactory implements ModelLoaderFactory<ImageData, InputStream> {
        private Call.Factory networkClient;

        ImageDataLoadFactory(Call.Factory networkClient) {
            this.networkClient = networkClient;
        }

        @Override
        public ModelLoader<ImageData, InputStream> build(Context context, GenericLoaderFactory factories) {
            // Each build call creates a new loader, so the icons file is parsed again every time.
            return new ImageDataModelLoader(context, networkClient, App.getApplication(context).getFileUrlProvider());
        }

        @Override
        public void teardown() {
        }

        private static class ImageDataModelLoader implements ModelLoader<ImageData, InputStream> {
            private final Call.Factory client;
            private final FileUrProvider mUrlProvider;
            /**
             * Maps an image's used id to a bundled file name. It becomes an empty map if parsing
             * fails, so every lookup misses and all images go to the network.
             */
            private Map<String, String> mLocalImagesList;
            private Context mContext;

            ImageDataModelLoader(Context context, Call.Factory client, FileUrProvider urlProvider) {
                this.client = client;
                mUrlProvider = urlProvider;
                mContext = context.getApplicationContext();

                try {
                    // The raw icons resource must be a JSON object whose keys and values are
                    // strings. Any read or parse error is caught below.
                    Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.icons), "UTF-8");
                    JsonReader jsonReader = new JsonReader(reader);
                    Gson gson = new Gson();
                    mLocalImagesList = gson.fromJson(jsonReader, new TypeToken<Map<String, String>>() {
                    }.getType());
                } catch (Exception e) {
                    Timber.e(e, "Error parsing icons file");
                    mLocalImagesList = Collections.emptyMap();
                }
            }

            @Override
            public DataFetcher<InputStream> getResourceFetcher(ImageData model, int width, int height) {
                // The key is the relative URL when one is set, otherwise the image id.
                String localImageName = mLocalImagesList.get(model.getUsedId());
                if (localImageName == null) {
                    // When ignoreSize is set, the URL provider receives -1 for both dimensions in
                    // place of the size Glide requested.
                    if(model.isIgnoreSize()) {
                        width = -1;
                        height = -1;
                    }

                    String fullUrl = model.getFullUrl(mUrlProvider, width, height);
                    return new OkHttpStreamFetcher(client, new GlideUrl(fullUrl));
                } else {
                    Timber.i("Used local image %s", localImageName);
                    // Everything from the first dot on is dropped to get the raw resource name.
                    // For example, "logo.png" gives "logo", and "a.b.png" gives "a".
                    String imageName = localImageName.split("\\.")[0];
                    return new LocalImageStreamFetcher(mContext, imageName);
                }
            }
        }
    }

    private static class VideoFrameDataLoadFactory implements ModelLoaderFactory<VideoFrameData, InputStream> {

        @Override
        public ModelLoader<VideoFrameData, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new VideoFrameModelLoader(App.getApplication(context).getFileUrlProvider());
        }

        @Override
        public void teardown() {

        }

        private static class VideoFrameModelLoader implements ModelLoader<VideoFrameData, InputStream> {
            private final FileUrProvider mUrlProvider;

            VideoFrameModelLoader(FileUrProvider urlProvider) {
                mUrlProvider = urlProvider;
            }

            @Override
            public DataFetcher<InputStream> getResourceFetcher(final VideoFrameData model, int width, int height) {
                return new DataFetcher<InputStream>() {
                    @Override
                    public InputStream loadData(Priority priority) throws Exception {
                        InputStream inputStream = null;

                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            // The source is opened with an empty header map.
                            retriever.setDataSource(model.getFullUrl(mUrlProvider), new HashMap<String, String>());
                            // No time is given, so the retriever picks the frame. If nothing can
                            // be decoded the result is null.
                            Bitmap bitmap = retriever.getFrameAtTime();
                            if (bitmap != null) {

                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality argument of 0 has no effect on
                                // the output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
                                byte[] byteArray = baos.toByteArray();
                                inputStream = new ByteArrayInputStream(byteArray);
                            }
                        } finally {
                            // Releasing in finally frees the retriever even when setDataSource or
                            // frame extraction throws.
                            retriever.release();
                        }
                        // Null when no frame was obtained.
                        return inputStream;
                    }

                    @Override
                    public void cleanup() {

                    }

                    @Override
                    public String getId() {
                        // The cache id is the video's used id, so a frame is cached per source
                        // rather than per requested size.
                        return model.getUsedId();
                    }

                    @Override
                    public void cancel() {

                    }
                };
            }
        }
    }
}
