// Stand-in for MPAndroidChart's PieChart (not served by any registry here): draws its one data set as a pie, each slice's angle its
// share of the total and in the slice's colour, starting at the top and going clockwise; optionally with a hole
// in the middle, the entry labels and the values on the slices, and a legend of the slices below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PieChart extends Chart<PieData> {

    private boolean mDrawHole = true;
    private boolean mDrawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
        mRenderer = new PieChartRenderer(mAnimator, mViewPortHandler);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new PieChartRenderer(mAnimator, mViewPortHandler);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new PieChartRenderer(mAnimator, mViewPortHandler);
    }

    /** True cuts a hole of half the radius out of the middle of the pie. */
    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    /** True writes each slice's label on it. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    /** Whether a text is written in the hole. No centre text is ever given to this stand-in, so there is none to show. */
    public void setDrawCenterText(boolean enabled) {
    }

    @Override
    public float getYChartMin() {
        return 0f;
    }

    @Override
    public float getYChartMax() {
        return 0f;
    }

    @Override
    public int getMaxVisibleCount() {
        return 100;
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

    @Override
    protected void calcMinMax() {
        mData.notifyDataChanged();
    }

    @Override
    protected void calculateOffsets() {
        float margin = Utils.convertDpToPixel(8f);
        mViewPortHandler.restrainViewPort(margin, margin, margin, mLegend.mNeededHeight + margin);
    }

    private final class PieChartRenderer extends DataRenderer {

        private final RectF mCircle = new RectF();
        private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final DecimalFormat mFormat = new DecimalFormat("#,##0.#");

        PieChartRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(animator, viewPortHandler);
            mHolePaint.setColor(Color.WHITE);
            mLabelPaint.setColor(Color.WHITE);
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            mLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        }

        @Override
        public void initBuffers() {
        }

        private float total(PieDataSet set) {
            float total = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                total += Math.abs(set.getEntryForIndex(i).getValue());
            }
            return total;
        }

        private float radius() {
            RectF content = mViewPortHandler.getContentRect();
            return Math.min(content.width(), content.height()) / 2f;
        }

        @Override
        public void drawData(Canvas c) {
            PieDataSet set = mData.getDataSet();
            float total = set == null ? 0f : total(set);
            if (set == null || !set.isVisible() || total <= 0f) {
                return;
            }
            RectF content = mViewPortHandler.getContentRect();
            float radius = radius();
            mCircle.set(content.centerX() - radius, content.centerY() - radius,
                    content.centerX() + radius, content.centerY() + radius);
            float angle = 270f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / total * mAnimator.getPhaseY();
                mRenderPaint.setColor(set.getColor(i));
                c.drawArc(mCircle, angle, sweep, true, mRenderPaint);
                angle += sweep;
            }
            if (mDrawHole) {
                // Only the white hole is drawn, whereas MPAndroidChart by default also draws a
                // translucent circle around the hole at 55 percent of the radius.
                c.drawCircle(content.centerX(), content.centerY(), radius / 2f, mHolePaint);
            }
        }

        @Override
        public void drawValues(Canvas c) {
            PieDataSet set = mData.getDataSet();
            float total = set == null ? 0f : total(set);
            if (set == null || total <= 0f) {
                return;
            }
            boolean values = set.isDrawValuesEnabled() && set.getEntryCount() < getMaxVisibleCount();
            if (!values && !mDrawEntryLabels) {
                return;
            }
            RectF content = mViewPortHandler.getContentRect();
            float radius = radius();
            float textRadius = mDrawHole ? radius * 0.75f : radius * 0.6f;
            float lineHeight = mLabelPaint.getTextSize() * 1.2f;
            float angle = 270f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry entry = set.getEntryForIndex(i);
                float sweep = 360f * Math.abs(entry.getValue()) / total;
                double middle = Math.toRadians(angle + sweep / 2f);
                float x = content.centerX() + (float) (textRadius * Math.cos(middle));
                float y = content.centerY() + (float) (textRadius * Math.sin(middle));
                if (values) {
                    // Values are written with this fixed pattern, whereas MPAndroidChart writes
                    // them through the data set's value formatter.
                    drawValue(c, mFormat.format(entry.getValue()), x, y, Color.WHITE);
                }
                if (mDrawEntryLabels && entry.getLabel() != null) {
                    c.drawText(entry.getLabel(), x, values ? y + lineHeight : y, mLabelPaint);
                }
                angle += sweep;
            }
        }

        @Override
        public void drawExtras(Canvas c) {
        }

        /**
         * Highlights are never drawn here, unlike MPAndroidChart, which pushes a highlighted slice
         * outward by its selection shift.
         */
        @Override
        public void drawHighlighted(Canvas c, Highlight[] indices) {
        }
    }
}
