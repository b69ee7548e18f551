/*
 * A leading margin that draws a checked or unchecked 20dp checkbox icon before a paragraph,
 * indented by its tab order. The icon is picked once in the constructor from the flag, using the
 * app-wide context, so showing a different state takes a new span. The margin and the drawing
 * position both grow by the 10dp gap per tab order.
 */
package co.galtefen.alsma.presentation.view.spans.bullet_spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.utils.DeviceUtils;

public class CheckboxSpan implements LeadingMarginSpan {

    private final Drawable mDrawable;
    private final int mWidth, mHeight, mGapWidth;
    private int mTabOrder;
    private boolean mIsChecked;

    public CheckboxSpan(int tabOrder, boolean isChecked) {
        mTabOrder = tabOrder;
        mIsChecked = isChecked;
        int drawableId = isChecked ? R.drawable.ic_span_checkbox_on : R.drawable.ic_span_checkbox_off;
        Context context = AbsContext.getInstance().getContext();
        mGapWidth = DeviceUtils.convertDpToPixel(10f, context);
        mDrawable = ContextCompat.getDrawable(context, drawableId);
        mWidth = DeviceUtils.convertDpToPixel(20f, context);
        mHeight = DeviceUtils.convertDpToPixel(20f, context);
        mDrawable.setBounds(0, 0, mWidth, mHeight);
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    /**
     * At density 2 the icon is 40px and the gap 20px, so tab order 2 gives 80px, and tab order 0
     * leaves the icon width alone.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        return mWidth + mGapWidth * mTabOrder;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Spanned spanned = Spanned.class.cast(text);
        int spanStart = spanned.getSpanStart(this);

        // Only the line where the span starts gets the icon, and later wrapped lines keep just the
        // margin.
        if (spanStart == start) {
            c.save();
            // The icon is moved (tabOrder - 1) gaps in from x plus dir and centred between the
            // line's top and bottom.
            c.translate(x + dir + (mTabOrder - 1) * mGapWidth, (float) (top + bottom) / 2 - (float) mHeight / 2);
            mDrawable.draw(c);
            c.restore();
        }
    }
}
