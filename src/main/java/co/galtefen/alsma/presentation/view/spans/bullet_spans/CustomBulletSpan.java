/*
 * Draws a filled circle bullet in the leading margin before a paragraph, with an optional colour
 * and a gap-wide indent per tab order for nested lists. Only the five-argument constructor sets
 * the tab order; the others leave it 0, so the drawing offset term is minus one gap while the
 * margin term stays 0. The paint is shared with the text, so its style, and its colour when one is
 * wanted, are swapped in for the bullet and put back afterwards.
 */
package co.galtefen.alsma.presentation.view.spans.bullet_spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class CustomBulletSpan implements LeadingMarginSpan {
    public static final int STANDARD_GAP_WIDTH = 2;
    private static final int BULLET_RADIUS = 3;
    private static final int BULLET_START_MARGIN = 3;
    /**
     * Built once, on the first hardware-accelerated draw, with that span's radius, and then reused
     * by every instance.
     */
    private static Path sBulletPath = null;

    /**
     * Gap width, also used as the indent per tab order
     */
    private final int mGapWidth;
    /**
     * If the bullet color is set
     */
    private final boolean mWantColor;
    /**
     * Bullet color
     */
    private final int mColor;
    /**
     * Bullet radius
     */
    private final int mRadius;
    /**
     * Extra offset added only to the bullet's x position; it takes no part in the leading margin.
     */
    private final int mBulletStartMargin;
    /**
     * Tab order. Allows to use nested lists.
     */
    private int mTabOrder;

    public CustomBulletSpan() {
        mGapWidth = STANDARD_GAP_WIDTH;
        mWantColor = false;
        mColor = 0;
        mRadius = BULLET_RADIUS;
        mBulletStartMargin = BULLET_START_MARGIN;
    }

    public CustomBulletSpan(int gapWidth) {
        mGapWidth = gapWidth;
        mWantColor = false;
        mColor = 0;
        mRadius = BULLET_RADIUS;
        mBulletStartMargin = BULLET_START_MARGIN;
    }

    public CustomBulletSpan(int gapWidth, int color) {
        mGapWidth = gapWidth;
        mWantColor = true;
        mColor = color;
        mRadius = BULLET_RADIUS;
        mBulletStartMargin = BULLET_START_MARGIN;
    }

    public CustomBulletSpan(int tabOrder, int gapWidth, int color, int radius, int startMargin) {
        mTabOrder = tabOrder;
        mGapWidth = gapWidth;
        mWantColor = false;
        mColor = color;
        mRadius = radius;
        mBulletStartMargin = startMargin;
    }

    /**
     * With radius 3, gap 2 and tab order 3: 6 + 2 + 2 * 2 = 12.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        // Like the drawing offset, the margin grows by one gap per tab order beyond the first.
        return 2 * mRadius + (mGapWidth) + Math.max(0, mTabOrder - 1) * mGapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Spanned spanned = Spanned.class.cast(text);
        int spanStart = spanned.getSpanStart(this);

        // Only the line where the span starts gets a bullet.
        if (spanStart == start) {
            Paint.Style style = p.getStyle();
            int oldcolor = 0;

            if (mWantColor) {
                oldcolor = p.getColor();
                p.setColor(mColor);
            }

            p.setStyle(Paint.Style.FILL);

            // A hardware canvas draws the cached path after moving to the bullet centre, and other
            // canvases draw a circle at that same centre.
            if (c.isHardwareAccelerated()) {
                if (sBulletPath == null) {
                    sBulletPath = new Path();
                    sBulletPath.addCircle(0.0f, 0.0f, mRadius, Path.Direction.CW);
                }

                c.save();
                // Centre x is x + dir * radius + (tabOrder - 1) * gap + start margin: x 0, dir 1,
                // radius 3, tab order 2, gap 2 and margin 3 give 8; y is midway between the line's
                // top and bottom.
                c.translate(x + dir * mRadius + (mTabOrder - 1) * mGapWidth + mBulletStartMargin, (top + bottom) / 2.0f);
                c.drawPath(sBulletPath, p);
                c.restore();
            } else {
                c.drawCircle(x + dir * mRadius + (mTabOrder - 1) * mGapWidth + mBulletStartMargin, (top + bottom) / 2.0f, mRadius, p);
            }

            if (mWantColor) {
                p.setColor(oldcolor);
            }

            // The style is put back every time, whether or not a colour was swapped.
            p.setStyle(style);
        }
    }
}
