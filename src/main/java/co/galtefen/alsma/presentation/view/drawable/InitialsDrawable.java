/*
 * Draws a round avatar: a filled circle in a background colour, centred initials in white, and an
 * optional outer ring. The two base constructors differ only in where the background colour comes
 * from. The ring constructors chain to them and then set the ring colour and width. The text size
 * follows the bounds width but never goes below a minimum. setInitials swaps the text and
 * invalidates the drawable.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import co.galtefen.R;
import co.galtefen.alsma.utils.ResourcesUtils;

public class InitialsDrawable extends Drawable {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBorderPaint;
    /**
     * The fraction is read with base 1, so it is a plain ratio of the width.
     */
    private final float mTextSizeProportion;
    private final int mMinTextSize;
    private final int mTextColor;
    private final int mBgColor;
    /**
     * This stays 0 unless a ring constructor sets it, and with 0 no ring is drawn.
     */
    private int mBorderSize;
    private int mBorderColor;

    private String mLetters;

    public InitialsDrawable(Context context, String text) {
        this.mTextSizeProportion = context.getResources().getFraction(R.fraction.initials_drawable_text_size_proportion, 0, 1);
        this.mMinTextSize = context.getResources().getDimensionPixelSize(R.dimen.initials_drawable_min_text_size);
        this.mTextColor = Color.WHITE;
        this.mBgColor = ResourcesUtils.getColorCompat(context, R.color.initials_drawable_bg_color);
        this.mLetters = text;
    }

    public InitialsDrawable(Context context, String text, int bgColor) {
        this.mTextSizeProportion = context.getResources().getFraction(R.fraction.initials_drawable_text_size_proportion, 0, 1);
        this.mMinTextSize = context.getResources().getDimensionPixelSize(R.dimen.initials_drawable_min_text_size);
        this.mTextColor = Color.WHITE;
        this.mBgColor = bgColor;
        this.mLetters = text;
    }

    public InitialsDrawable(Context context, String text, int ringColor, int ringSize) {
        this(context, text);
        this.mBorderColor = ringColor;
        this.mBorderSize = ringSize;
    }

    public InitialsDrawable(Context context, String text, int ringColor, int ringSize, int bgColor) {
        this(context, text, bgColor);
        this.mBorderColor = ringColor;
        this.mBorderSize = ringSize;
    }

    public void setInitials(String initials) {
        mLetters = initials;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        mPaint.setColor(mBgColor);
        // The radius comes from the height only. cy is measured from the canvas origin, and cx
        // from bounds.left. With bounds (0,0,80,80), the circle is at (40,40) with radius 40. In
        // wider bounds, the circle keeps to the left edge.
        int radius = (bounds.bottom - bounds.top) / 2;
        float cx = bounds.left + radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, cy, mPaint);

        // A null or empty string leaves only the background circle.
        if (!TextUtils.isEmpty(mLetters)) {
            mPaint.setColor(mTextColor);
            // If the proportion were 0.4, 80px bounds would give 32px text, unless mMinTextSize is
            // larger.
            mPaint.setTextSize(Math.max(mMinTextSize, bounds.width() * mTextSizeProportion));
            float measureText = mPaint.measureText(mLetters);

            // The baseline is set half the text size below the centre, then raised by half the
            // descent, so the glyphs sit roughly centred.
            float y = cy + mPaint.getTextSize() / 2f - mPaint.descent() / 2f;
            float x = bounds.left + radius - measureText / 2f;

            canvas.drawText(mLetters, x, y, mPaint);
        }
        // The ring is drawn only when it has a positive width and a non-transparent colour. Its
        // Paint is created once and reused.
        if (mBorderSize > 0 && Color.alpha(mBorderColor) > 0) {
            if (mBorderPaint == null) {
                mBorderPaint = new Paint();
                mBorderPaint.setAntiAlias(true);
                mBorderPaint.setStyle(Paint.Style.STROKE);
            }
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderSize);
            // The stroke is centred on the path, so insetting the radius by half the stroke keeps
            // the ring inside the circle. The ring's centre x uses cy, so it lines up with the
            // filled circle only when bounds.left is 0.
            canvas.drawCircle(cy, cy, cy - mBorderSize / 2f, mBorderPaint);
        }
    }

    /**
     * Alpha and colour filters leave the drawing unchanged.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
