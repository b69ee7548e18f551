/*
 * Draws a recipient name as a chip in place of the characters it covers: a background drawable, an
 * arrow icon when the span is a reply, and the name in 12sp grey text. The constructor loads the
 * drawables and paints once. getSize reports the chip's width and gives its line the metrics of a
 * 21sp paint, so lines holding chips share one height. draw moves the canvas step by step inside
 * save and restore pairs to place the background, the arrow and then the text.
 */
package co.galtefen.alsma.presentation.view.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import co.galtefen.R;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

public class ComposerRecipientSpan extends ReplacementSpan {
    private final boolean mIsNoArrow;
    private Drawable mBackground, mArrow;
    private final int mArrowWidth, mArrowHeight, mSpanEndPadding;
    private String mRecipientName;
    private int mSidePadding;
    private TextPaint mTextPaint;
    private Paint.FontMetricsInt mFontMetrics;

    public ComposerRecipientSpan(Context context, Typeface typeFace, String name,boolean noArrow) {
        mRecipientName = name;
        mIsNoArrow = noArrow;
        mBackground = ResourcesUtils.getDrawableCompat(context, R.drawable.bg_composer_recipient);
        mArrow = noArrow ? null : ResourcesUtils.getDrawableCompat(context, R.drawable.ic_reply_composer);
        // Without the arrow, its width and height are 0, so size and text offset come from padding
        // alone.
        mArrowWidth = noArrow ? 0 : DeviceUtils.convertDpToPixel(7f, context);
        mArrowHeight = noArrow ? 0 : DeviceUtils.convertDpToPixel(6f, context);
        mSpanEndPadding = DeviceUtils.convertDpToPixel(2f, context);

        if (mArrow != null) {
            mArrow.setBounds(0, 0, mArrowWidth, mArrowHeight);
        }

        mSidePadding = DeviceUtils.convertDpToPixel(6f, context);

        mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#c1c1c1"));
        mTextPaint.setTypeface(typeFace);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));

        // This 21sp paint only supplies line metrics and is never used to draw.
        TextPaint bounds = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        bounds.setTypeface(typeFace);
        bounds.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, context.getResources().getDisplayMetrics()));
        mFontMetrics = bounds.getFontMetricsInt();
    }

    public String getRecipientName() {
        return mRecipientName;
    }

    public boolean isReply() {
        return !mIsNoArrow;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is null when only the width is asked for; when it is given, the line's ascent and
        // descent are taken from the 21sp metrics.
        if (fm != null) {
            fm.ascent = mFontMetrics.ascent;
            fm.top = mFontMetrics.top;
            fm.descent = mFontMetrics.descent;
            fm.bottom = mFontMetrics.bottom;
        }

        // Width is text plus 6dp on each side, the arrow and a 2dp end gap that lies outside the
        // background; at density 2 a 100px name gives 100 + 24 + 14 + 4 = 142px.
        return (int) (mTextPaint.measureText(text, start, end) + mSidePadding * 2 + mArrowWidth + mSpanEndPadding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();

        Paint.FontMetricsInt paintFontMetrics = paint.getFontMetricsInt();

        int textWidth = (int) mTextPaint.measureText(text, start, end);
        int diff = mFontMetrics.bottom - mFontMetrics.top;
        // Background height is 1.25 times the host paint's top-to-bottom height, so it follows the
        // surrounding text size, not the 12sp chip text.
        int bgHeight = (int) (1.25f * (paintFontMetrics.bottom - paintFontMetrics.top));
        int textHeight = paintFontMetrics.descent - paintFontMetrics.ascent;

        mBackground.setBounds(0, 0, textWidth + mSidePadding * 2 + mArrowWidth, bgHeight);

        // The background is shifted down from the line top by the gap between the 21sp line height
        // and its own height; abs keeps that shift positive either way.
        canvas.translate(x, top + Math.abs((float) (diff - bgHeight)));
        mBackground.draw(canvas);

        canvas.save();
        // The arrow sits half the side padding in from the left and is centred vertically in the
        // background.
        canvas.translate(0.5f * mSidePadding, (bgHeight - mArrowHeight) * 0.5f);

        if (mArrow != null) {
            mArrow.draw(canvas);
        }

        canvas.restore();

        // Ascent is negative, so its absolute value is the distance from the text top down to the
        // baseline.
        int baseline = Math.abs(paintFontMetrics.ascent);

        // Text starts after the padding and the arrow, and is centred in the background using the
        // host paint's ascent-to-descent height.
        canvas.translate(mSidePadding + mArrowWidth, baseline + (bgHeight - textHeight) * 0.5f);
        canvas.drawText(text, start, end, 0, 0, mTextPaint);
        canvas.restore();
    }
}
