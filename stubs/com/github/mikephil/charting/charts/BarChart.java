// Stand-in for MPAndroidChart's BarChart (not served by any registry here): draws each entry as a bar from 0 at its x, a stacked
// entry as its values one above the other in the set's colours (bottom first), scaled to the data's bounds; with
// the x axis below, labelled by the axis' value formatter, the y bounds written on the left, the totals above the
// bars while there are few, and a legend below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends Chart<BarData> {

    /** At most this many labels along the x axis. */
    private static final int X_LABEL_COUNT = 6;

    private float mYChartMin;
    private float mYChartMax;
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Writes the y bounds and the values as plain numbers. */
    private final ValueFormatter mNumberFormatter = new ValueFormatter() {
    };

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new BarChartRenderer(mAnimator, mViewPortHandler);
        mAxisLabelPaint.setColor(Color.DKGRAY);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
        mAxisLinePaint.setColor(Color.GRAY);
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    @Override
    public float getYChartMin() {
        return mYChartMin;
    }

    @Override
    public float getYChartMax() {
        return mYChartMax;
    }

    /**
     * Fixed at 30, whereas the library's chart returns the count set by setMaxVisibleValueCount,
     * 100 unless set; values are drawn only while the entry count stays below it.
     */
    @Override
    public int getMaxVisibleCount() {
        return 30;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        mLegendRenderer.computeLegend(mData);
        calculateOffsets();
    }

    /** The y range is the data's (bars start at 0), widened by one either way when all values are equal. */
    @Override
    protected void calcMinMax() {
        mData.notifyDataChanged();
        if (mData.getEntryCount() == 0) {
            mYChartMin = 0f;
            mYChartMax = 1f;
            return;
        }
        // No space is added above or below the data, unlike the library's y axis, which by default
        // pads the range by 10% at each end.
        mYChartMin = mData.getYMin();
        mYChartMax = mData.getYMax();
        if (mYChartMin == mYChartMax) {
            mYChartMin -= 1f;
            mYChartMax += 1f;
        }
    }

    @Override
    protected void calculateOffsets() {
        float margin = Utils.convertDpToPixel(8f);
        float labelWidth = Math.max(mAxisLabelPaint.measureText(mNumberFormatter.getAxisLabel(mYChartMin, null)),
                mAxisLabelPaint.measureText(mNumberFormatter.getAxisLabel(mYChartMax, null)));
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        float labelHeight = metrics.descent - metrics.ascent;
        mViewPortHandler.restrainViewPort(labelWidth + 2 * margin, margin, margin,
                labelHeight + mLegend.mNeededHeight + 2 * margin);
    }

    private final class BarChartRenderer extends DataRenderer {

        BarChartRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(animator, viewPortHandler);
        }

        @Override
        public void initBuffers() {
        }

        /** Each x owns one slot of the width, so the outer bars are not cut in half. */
        private float slotWidth() {
            RectF content = mViewPortHandler.getContentRect();
            return content.width() / (mData.getXMax() - mData.getXMin() + 1f);
        }

        private float pixelX(float x) {
            RectF content = mViewPortHandler.getContentRect();
            return content.left + (x - mData.getXMin() + 0.5f) * slotWidth();
        }

        private float pixelY(float y) {
            RectF content = mViewPortHandler.getContentRect();
            return content.bottom - (y - mYChartMin) / (mYChartMax - mYChartMin) * content.height() * mAnimator.getPhaseY();
        }

        @Override
        public void drawData(Canvas c) {
            int setCount = 0;
            for (BarDataSet set : mData.getDataSets()) {
                if (set.isVisible()) {
                    setCount++;
                }
            }
            if (setCount == 0) {
                return;
            }
            // The bars of several sets sit side by side within 80% of a slot, whatever bar width
            // the data holds; in the library each bar takes the data's bar width, 0.85 unless set,
            // and the sets overlap unless grouped.
            float barWidth = slotWidth() * 0.8f / setCount;
            int index = 0;
            for (BarDataSet set : mData.getDataSets()) {
                if (!set.isVisible()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    float left = pixelX(e.getX()) - slotWidth() * 0.4f + index * barWidth;
                    float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                    float base = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        mRenderPaint.setColor(set.getColor(k));
                        c.drawRect(left, pixelY(base + vals[k]), left + barWidth, pixelY(base), mRenderPaint);
                        base += vals[k];
                    }
                }
                index++;
            }
        }

        @Override
        public void drawValues(Canvas c) {
            if (mData.getEntryCount() >= getMaxVisibleCount()) {
                return;
            }
            float lift = Utils.convertDpToPixel(5f);
            for (BarDataSet set : mData.getDataSets()) {
                if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    // Values are written with the plain number formatter in dark grey, not with
                    // the set's own value formatter, text colour and size as the library does.
                    drawValue(c, mNumberFormatter.getAxisLabel(e.getY(), null), pixelX(e.getX()), pixelY(e.getY()) - lift, Color.DKGRAY);
                }
            }
        }

        /** The x axis line with its labels, and the y bounds on the left. */
        @Override
        public void drawExtras(Canvas c) {
            RectF content = mViewPortHandler.getContentRect();
            c.drawLine(content.left, content.bottom, content.right, content.bottom, mAxisLinePaint);
            c.drawLine(content.left, content.top, content.left, content.bottom, mAxisLinePaint);
            Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
            float gap = Utils.convertDpToPixel(4f);
            ValueFormatter formatter = mXAxis.getValueFormatter();
            if (mData.getEntryCount() > 0) {
                float xMin = mData.getXMin();
                float xMax = mData.getXMax();
                float step = Math.max(1f, (float) Math.ceil((xMax - xMin) / (X_LABEL_COUNT - 1)));
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                for (float x = xMin; x <= xMax; x += step) {
                    c.drawText(formatter.getAxisLabel(x, mXAxis), pixelX(x), content.bottom + gap - metrics.ascent,
                            mAxisLabelPaint);
                }
            }
            mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(mNumberFormatter.getAxisLabel(mYChartMax, null), content.left - gap, content.top - metrics.ascent,
                    mAxisLabelPaint);
            c.drawText(mNumberFormatter.getAxisLabel(mYChartMin, null), content.left - gap, content.bottom, mAxisLabelPaint);
        }

        /**
         * Draws nothing, so a highlighted bar looks like the others; the library's renderer marks
         * it.
         */
        @Override
        public void drawHighlighted(Canvas c, Highlight[] indices) {
        }
    }
}
