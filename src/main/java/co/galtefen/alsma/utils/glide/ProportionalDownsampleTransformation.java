/*
 * CenterCrop variant that only downsizes. If the chosen dimension of the source exceeds the
 * requested one, the other dimension is recomputed from the aspect ratio so that the crop keeps
 * the whole image. Otherwise the original size is kept and no upscaling happens.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.IntDef;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProportionalDownsampleTransformation extends CenterCrop {

    /**
     * A source-only marker for the allowed values; the constructors take a plain int, so the value
     * is not checked.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TARGET_HEIGHT, TARGET_WIDTH})
    public @interface Target {
    }

    public static final int TARGET_HEIGHT = 0;
    public static final int TARGET_WIDTH = 1;

    private final int mTarget;

    public ProportionalDownsampleTransformation(Context context, int target) {
        super(context);
        mTarget = target;
    }

    public ProportionalDownsampleTransformation(BitmapPool bitmapPool, int target) {
        super(bitmapPool);
        mTarget = target;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        int originHeight = toTransform.getHeight();
        int originWidth = toTransform.getWidth();

        // Example: a 400×800 source with outHeight 200 gives aspect 0.5 and outWidth 100, so
        // CenterCrop scales to 100×200 without cutting anything.
        if (mTarget == TARGET_HEIGHT && originHeight > outHeight) {
            float aspectRatio = (float) toTransform.getWidth() / (float) toTransform.getHeight();
            outWidth = (int) (aspectRatio * (float) outHeight);
        } else if (mTarget == TARGET_WIDTH && originWidth > outWidth) {
            float aspectRatio = (float) toTransform.getHeight() / (float) toTransform.getWidth();
            outHeight = (int) (aspectRatio * (float) outWidth);
        } else {
            outWidth = originWidth;
            outHeight = originHeight;
        }

        return super.transform(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public String getId() {
        // Any value other than TARGET_HEIGHT is reported as width.
        return getClass().getName() + " target is " + ((mTarget == TARGET_HEIGHT) ? "height":"width");
    }
}
