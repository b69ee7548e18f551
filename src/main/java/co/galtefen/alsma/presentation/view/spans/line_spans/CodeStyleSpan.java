/*
 * Paints one rounded rectangle behind a text span. The rectangle runs from the top of the span's
 * first layout line to the bottom of its last line, across the left-to-right width given to each
 * draw call. The fill starts white and updateColor changes it. updateTextView must be called
 * before the span is drawn, because the line positions come from that view's layout.
 */
package co.galtefen.alsma.presentation.view.spans.line_spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LineBackgroundSpan;
import android.widget.TextView;

import co.galtefen.alsma.presentation.view.spans.ColorDependableSpan;
import co.galtefen.alsma.presentation.view.spans.TextViewDependableSpan;
import co.galtefen.alsma.utils.DeviceUtils;

public class CodeStyleSpan implements LineBackgroundSpan, TextViewDependableSpan, ColorDependableSpan {
    private float mRadius;

    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextView;

    public CodeStyleSpan(Context context) {
        mRectPaint.setColor(Color.WHITE);
        // The corner radius is set once at construction as 5 dp converted to pixels.
        this.mRadius = DeviceUtils.convertDpToPixel(5, context);
    }

    @Override
    public void updateColor(int color) {
        mRectPaint.setColor(color);
    }

    @Override
    public void updateTextView(TextView textView) {
        mTextView = textView;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        Spanned spanned = (Spanned) text;
        Layout layout = mTextView.getLayout();
        // Before the view is laid out there is no layout to measure, so nothing is drawn.
        if (layout == null) return;
        int startOffset = spanned.getSpanStart(this);
        int endOffset = spanned.getSpanEnd(this);
        int startLine = layout.getLineForOffset(startOffset);
        int endLine = layout.getLineForOffset(endOffset);
        int startLineTop = layout.getLineTop(startLine);
        int endLineBottom = layout.getLineBottom(endLine);
        // This call runs for every line the span covers, and each call paints the whole block, so
        // the same rectangle is painted again once per line.
        canvas.drawRoundRect(left, startLineTop, right, endLineBottom, mRadius, mRadius, mRectPaint);
    }
}
