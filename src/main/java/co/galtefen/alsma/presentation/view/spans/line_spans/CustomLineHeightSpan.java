/*
 * Raises line height to a dp minimum through the LineHeightSpan callbacks. The overload without a
 * paint delegates with null, which makes the dp value count as pixels.
 */
package co.galtefen.alsma.presentation.view.spans.line_spans;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.LineHeightSpan;

/**
 * Gives the lines it covers at least the given height in dp (e.g. list items), adding the extra
 * room below the text.
 */
public class CustomLineHeightSpan implements LineHeightSpan.WithDensity {
    private final int mHeightDp;

    public CustomLineHeightSpan(int heightDp) {
        mHeightDp = heightDp;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        chooseHeight(text, start, end, spanstartv, v, fm, null);
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v,
                             Paint.FontMetricsInt fm, TextPaint paint) {
        float density = paint != null ? paint.density : 1f;
        int height = Math.round(mHeightDp * density);
        int current = fm.descent - fm.ascent;
        // For example, 24 dp at density 2 gives 48 px. A line with ascent -30 and descent 8 is 38
        // px tall, so descent grows by 10 to 18. Lines that are already tall enough are left
        // unchanged.
        if (current < height) {
            fm.descent += height - current;
            // bottom is raised as well, so it never sits above the enlarged descent.
            fm.bottom = Math.max(fm.bottom, fm.descent);
        }
    }
}
