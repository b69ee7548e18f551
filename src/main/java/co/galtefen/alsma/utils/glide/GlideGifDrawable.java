/*
 * Subclass of Glide's GifDrawable that adds no behavior of its own. It exposes both superclass
 * constructors, plus a factory that rebuilds a generic GlideDrawable as this type from its first
 * frame and frame transformation.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GlideGifDrawable extends GifDrawable {
    public GlideGifDrawable(Context context, GifDecoder.BitmapProvider bitmapProvider,
            BitmapPool bitmapPool, Transformation<Bitmap> frameTransformation,
            int targetFrameWidth, int targetFrameHeight, GifHeader gifHeader, byte[] data, Bitmap firstFrame) {
        super(context, bitmapProvider, bitmapPool, frameTransformation, targetFrameWidth,
                targetFrameHeight, gifHeader, data, firstFrame);
    }

    public GlideGifDrawable(GifDrawable gifDrawable, Bitmap firstFrame, Transformation<Bitmap> frameTransformation) {
        super(gifDrawable, firstFrame, frameTransformation);
    }

    public static GlideGifDrawable asGlideGifDrawable(GlideDrawable drawable) {
        // The cast throws ClassCastException when the drawable is not a GifDrawable, such as a
        // static bitmap result.
        GifDrawable gif = (GifDrawable) drawable;
        // The new instance is built from the given GIF's state, first frame and frame
        // transformation.
        return new GlideGifDrawable(gif, gif.getFirstFrame(), gif.getFrameTransformation());
    }
}
