/*
 * Glide bitmap transformation that repaints the image into a bitmap of the same size, clipped to a
 * rounded rectangle inset by the margin. radii() turns the corner types into the per-corner array
 * that Path.addRoundRect expects. getId folds radius, margin and corner types into one string.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Arrays;

/**
 * Rounds the chosen corners of the image with the radius, inside a transparent margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Which corners are rounded: all of them, or the two corners of one side. Several types
     * together round the union of their corners.
     */
    public enum CornerType {
        ALL, TOP, LEFT, RIGHT, BOTTOM
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType[] mCornerTypes;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this(context, radius, margin, new CornerType[]{cornerType});
    }

    /**
     * A null array or null entries round no corners, but the rectangle is still inset by the
     * margin.
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType[] cornerTypes) {
        super(context);
        mRadius = radius;
        mMargin = margin;
        mCornerTypes = cornerTypes;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the input's size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // A pooled bitmap is reused when one of this size and config is free; otherwise a new one
        // is made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints the source at its own coordinates, so the margin crops the image's
        // border rather than shrinking the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Path path = new Path();
        // Example: a 100x80 image with margin 10 fills the rectangle from (10,10) to (90,70).
        path.addRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), radii(),
                Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    /**
     * x and y radius of the top-left, top-right, bottom-right and bottom-left corners.
     */
    private float[] radii() {
        // Corner flags only ever turn on, so overlapping types such as TOP and LEFT round the
        // top-left corner just once.
        boolean topLeft = false, topRight = false, bottomRight = false, bottomLeft = false;
        if (mCornerTypes != null) {
            for (CornerType type : mCornerTypes) {
                if (type == null) continue;
                switch (type) {
                    case ALL:
                        topLeft = topRight = bottomRight = bottomLeft = true;
                        break;
                    case TOP:
                        topLeft = topRight = true;
                        break;
                    case LEFT:
                        topLeft = bottomLeft = true;
                        break;
                    case RIGHT:
                        topRight = bottomRight = true;
                        break;
                    case BOTTOM:
                        bottomLeft = bottomRight = true;
                        break;
                }
            }
        }
        float r = mRadius;
        // Example: radius 8 with TOP gives {8,8,8,8,0,0,0,0}, which rounds top-left and top-right
        // only.
        return new float[]{
                topLeft ? r : 0, topLeft ? r : 0,
                topRight ? r : 0, topRight ? r : 0,
                bottomRight ? r : 0, bottomRight ? r : 0,
                bottomLeft ? r : 0, bottomLeft ? r : 0};
    }

    @Override
    public String getId() {
        // Glide keys cached results by this string, so it must change with every parameter that
        // alters the output.
        return "RoundedCornersTransformation(radius=" + mRadius + ", margin=" + mMargin
                + ", cornerTypes=" + Arrays.toString(mCornerTypes) + ")";
    }
}
