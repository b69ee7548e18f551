/*
 * Glide decoder that turns a file into BitmapFactory.Options carrying only the image's bounds and
 * MIME type.
 */
package co.galtefen.alsma.utils.glide;

import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * Reads only the size (and MIME type) of a cached image file, without decoding its pixels, so the
 * caller can choose how to show it before the real load.
 */
public class BitmapSizeDecoder implements ResourceDecoder<File, BitmapFactory.Options> {

    @Override
    public Resource<BitmapFactory.Options> decode(File source, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds-only decoding, decodeFile allocates no pixels and returns no bitmap; it only
        // fills outWidth, outHeight and outMimeType, so the requested width and height are
        // ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        return new SimpleResource<>(options);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
