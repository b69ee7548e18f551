/*
 * CenterCrop variant that always rescales to match the requested size on one axis, keeping the
 * aspect ratio, and may scale up or down. TARGET_HEIGHT fixes the height and TARGET_WIDTH fixes
 * the width. Any other value fits the image inside the requested box.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.IntDef;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProportionalTransformation extends CenterCrop {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TARGET_HEIGHT, TARGET_WIDTH, TARGET_SCALE})
    public @interface Target {
    }

    public static final int TARGET_HEIGHT = 0;
    public static final int TARGET_WIDTH = 1;
    public static final int TARGET_SCALE = 2;

    private final int mTarget;

    public ProportionalTransformation(Context context, int target) {
        super(context);
        mTarget = target;
    }

    public ProportionalTransformation(BitmapPool bitmapPool, int target) {
        super(bitmapPool);
        mTarget = target;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        float originHeight = toTransform.getHeight();
        float originWidth = toTransform.getWidth();

        switch (mTarget) {
            case TARGET_HEIGHT: {
                // Example: a 300×150 source with outHeight 100 gives width 2*100 = 200.
                originWidth = (originWidth / originHeight) * outHeight;
                originHeight = outHeight;
            }
            break;
            case TARGET_WIDTH: {
                // Example: a 300×150 source with outWidth 60 gives height 0.5*60 = 30.
                originHeight = (originHeight / originWidth) * outWidth;
                originWidth = outWidth;
            }
            break;
            // Covers TARGET_SCALE and any unknown value: the height is fitted first, and if the
            // resulting width overflows, the width is fitted instead.
            default: {
                float aspectRatio = originWidth / originHeight;
                originHeight = outHeight;
                originWidth = aspectRatio * originHeight;

                // Example: 400×100 into 200×200 first gives 800×200; since 800 > 200, it becomes
                // 200×50.
                if (originWidth > outWidth) {
                    originWidth = outWidth;
                    originHeight = (outWidth / aspectRatio);
                }
            }
            break;
        }

        // Both sizes are truncated to int, so a computed 66.7 becomes 66.
        return super.transform(pool, toTransform, (int) originWidth, (int) originHeight);
    }

    @Override
    public String getId() {
        // The target is written as its number, so each mode gets its own cache id.
        return getClass().getName() + " target is " + mTarget;
    }
}
