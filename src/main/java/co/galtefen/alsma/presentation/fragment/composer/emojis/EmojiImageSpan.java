/*
 * Draws an emoji drawable in place of a text range, scaled to the paint's line height. Layout asks
 * getSize for the span's width, which rescales the drawable's bounds and reports the scaled width.
 * draw rescales again with the paint it is given, then shifts the canvas so the drawable rests on
 * the font's bottom. The Emoji is kept with the drawable so the replaced text can be traced back
 * to it.
 */
package co.galtefen.alsma.presentation.fragment.composer.emojis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import co.galtefen.alsma.utils.ResourcesUtils;

public class EmojiImageSpan extends ReplacementSpan {
    private Drawable mDrawable;
    private final Emoji mEmoji;

    public EmojiImageSpan(Drawable drawable, Emoji emoji) {
        mEmoji = emoji;
        setDrawable(drawable);
    }

    public EmojiImageSpan(Context context, Emoji emoji, int resourceId) {
        this(ResourcesUtils.getDrawableCompat(context, resourceId), emoji);
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public int getSize(android.graphics.Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        applyDrawablesBounds(paint);
        // The bounds start at zero, so right equals the scaled width. fm is never written, so the
        // span leaves the line's metrics unchanged.
        return mDrawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        applyDrawablesBounds(paint);

        // align the drawable's bottom with the font's bottom
        canvas.save();
        // y is the baseline, so y plus the font's bottom is the lowest point of the text.
        // Subtracting the drawable's height gives its top.
        canvas.translate(x, y + fontMetricsInt.bottom - mDrawable.getBounds().bottom);
        mDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Scales the drawable to the font's line height, keeping its aspect ratio.
     */
    private void applyDrawablesBounds(Paint paint) {
        float lineHeight = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
        int width = mDrawable.getIntrinsicWidth();
        int height = mDrawable.getIntrinsicHeight();
        // For example, a 64x32 drawable with ascent -30 and descent 8 gives lineHeight 38 and
        // width 64 / 32 * 38 = 76.
        mDrawable.setBounds(0, 0, (int) ((float) width / height * lineHeight), (int) lineHeight);
    }

    public Emoji getEmoji() {
        return mEmoji;
    }
}
