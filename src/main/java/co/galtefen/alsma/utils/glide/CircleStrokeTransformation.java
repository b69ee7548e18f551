/*
 * Glide bitmap transformation that crops a source bitmap into a centered circle of diameter
 * outWidth. It draws the circle through a scaled bitmap shader and then optionally strokes a ring
 * just inside its edge. The height passed in is ignored. The border color and size are part of the
 * cache id.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.ColorInt;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleStrokeTransformation extends BitmapTransformation {

    private final int mBorderColor;
    private final int mBorderSize;

    public CircleStrokeTransformation(Context context, @ColorInt int borderColor, int borderSize) {
        super(context);
        mBorderColor = borderColor;
        mBorderSize = borderSize;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output is always square outWidth×outWidth; a pooled bitmap is reused when one is
        // available.
        Bitmap result = pool.get(outWidth, outWidth, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outWidth, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);

        Matrix matrix = new Matrix();
        matrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;

        // Both sides are multiplied by outWidth, so this is simply width > height. For a 200×100
        // source and outWidth 100, scale = 1 and dx = (100-200)/2 = -50, which centers the middle
        // 100 columns.
        if (toTransform.getWidth() * outWidth > toTransform.getHeight() * outWidth) {
            scale = (float) outWidth / (float) toTransform.getHeight();
            dx = (outWidth - toTransform.getWidth() * scale) * 0.5f;
        } else {
            // For a portrait or square source, the width fills the circle and dy centers it
            // vertically.
            scale = (float) outWidth / (float) toTransform.getWidth();
            dy = (outWidth - toTransform.getHeight() * scale) * 0.5f;
        }

        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) dy + 0.5f);

        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = outWidth / 2f;
        canvas.drawCircle(r, r, r, paint);

        // The border is drawn only when its color is not fully transparent and its size is
        // positive.
        if (Color.alpha(mBorderColor) > 0 && mBorderSize > 0) {
            paint.setColor(mBorderColor);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorderSize);

            // A stroke is centered on its path, so the radius is reduced by half the width to keep
            // the ring inside: with r=50 and border 4, the ring spans radii 46 to 50.
            float newR = r - (mBorderSize / 2f);
            canvas.drawCircle(r, r, newR, paint);
        }

        return result;
    }

    @Override
    public String getId() {
        // Color and border size are included so that differently bordered results get separate
        // cache entries.
        return getClass().getCanonicalName()
                .concat(String.format(" color %s, border size %s", mBorderColor, mBorderSize));
    }
}
