/*
 * Plugs the app's OkHttp-backed loaders into Glide. When Glide starts it calls registerComponents,
 * which maps three model types (GlideUrl, ImageData and VideoFrameData) to InputStream loader
 * factories. All three factories come from one GlideOkHttpLoadFactory instance.
 */
package co.galtefen.alsma.presentation.media;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * The app's Glide module, named in the manifest: server images (ImageData), plain URLs and video frames load
 * through the loaders of GlideOkHttpLoadFactory.
 */
public class OkHttpGlideModule implements GlideModule {

    /**
     * Empty, so Glide's default builder options stay in effect.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        GlideOkHttpLoadFactory factory = new GlideOkHttpLoadFactory();
        // Registering for GlideUrl replaces Glide's built-in URL loader, so plain URL loads also
        // go through OkHttp.
        glide.register(GlideUrl.class, InputStream.class, factory.provideUrlLoadFactory());
        glide.register(ImageData.class, InputStream.class, factory.provideImageDataLoadFactory());
        glide.register(VideoFrameData.class, InputStream.class, factory.provideVideoFrameLoadFactory());
    }
}
