package co.galtefen.alsma.presentation.view.spans.bullet_spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.utils.DeviceUtils;

/**
 * Leading-margin span that prints its number followed by a period.
 */
public class NumberBulletSpan implements LeadingMarginSpan {

    private final int mGapWidth;
    private final int mRadius;
    private int mTabOrder;
    private final String mNumber;

    /**
     * The number is used as given, with no check for null or format.
     */
    public NumberBulletSpan(int tabOrder, String number) {
        mNumber = number;
        mTabOrder = tabOrder;
        Context context = AbsContext.getInstance().getContext();
        mGapWidth = DeviceUtils.convertDpToPixel(15f, context);
        mRadius = DeviceUtils.convertDpToPixel(2f, context);
    }

    public String getNumber() {
        return mNumber;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Margin is 2 times the 2dp radius plus 15dp, and like the drawing offset it grows by one
        // gap per tab order beyond the first; it does not depend on the length of the number.
        return 2 * mRadius + (mGapWidth) + Math.max(0, mTabOrder - 1) * mGapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Spanned spanned = Spanned.class.cast(text);
        int spanStart = spanned.getSpanStart(this);

        // Only the span's first line is numbered.
        if (spanStart == start) {
            c.save();
            String stringNumber = mNumber + ".";
            // Text is drawn at the line baseline and indented (order - 1) gaps, so long numbers
            // may run into the text.
            c.drawText(stringNumber, x + dir * mRadius + (mTabOrder - 1) * mGapWidth, baseline, p);
            c.restore();
        }
    }
}
