/*
 * Draws a quote stripe as a LeadingMarginSpan. The layout reserves stripe width plus gap on every
 * covered line, and the stripe is painted inside that margin. Both sizes are converted from dp
 * once, at construction.
 */
package co.galtefen.alsma.presentation.view.spans.margin_spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import co.galtefen.alsma.utils.DeviceUtils;

/**
 * Block quote: a grey stripe at the start of each quoted line and an indent after it.
 */
public class CustomQuoteSpan implements LeadingMarginSpan {
    private final int mStripeWidth;
    private final int mGap;
    private final Paint mStripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomQuoteSpan(Context context) {
        mStripeWidth = DeviceUtils.convertDpToPixel(3, context);
        mGap = DeviceUtils.convertDpToPixel(8, context);
        mStripePaint.setColor(Color.LTGRAY);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The first line and wrapped lines get the same margin, so all quoted lines align.
        return mStripeWidth + mGap;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // dir is -1 for right-to-left text, so the rectangle then extends leftwards from x and the
        // stripe stays on the leading side.
        c.drawRect(x, top, x + dir * mStripeWidth, bottom, mStripePaint);
    }
}
