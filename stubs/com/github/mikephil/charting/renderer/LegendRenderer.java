// Stand-in for MPAndroidChart's LegendRenderer (not served by any registry here): one colour square and label for each line of a chart
// (or each slice of a pie), laid out in rows below the chart that wrap at its width.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LegendRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final Legend mLegend;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mLabels = new ArrayList<>();
    private final List<Integer> mColors = new ArrayList<>();
    /** Where each item starts, in rows. */
    private final List<float[]> mPositions = new ArrayList<>();

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        mViewPortHandler = viewPortHandler;
        mLegend = legend;
        mLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        mLabelPaint.setColor(Color.DKGRAY);
    }

    public Paint getLabelPaint() {
        return mLabelPaint;
    }

    /** Collects the items of the data and works out the rows and the room they need. */
    public void computeLegend(ChartData<?> data) {
        // Items always come from the data here. MPAndroidChart's renderer skips this collection
        // when entries have been set on the Legend itself.
        mLabels.clear();
        mColors.clear();
        mPositions.clear();
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet<?> set = data.getDataSetByIndex(i);
                if (set instanceof PieDataSet) {
                    PieDataSet pie = (PieDataSet) set;
                    for (int j = 0; j < pie.getEntryCount(); j++) {
                        PieEntry entry = pie.getEntryForIndex(j);
                        mLabels.add(entry.getLabel() != null ? entry.getLabel() : "");
                        mColors.add(pie.getColor(j));
                    }
                } else if (set instanceof BarDataSet && ((BarDataSet) set).getStackLabels().length > 0) {
                    String[] stackLabels = ((BarDataSet) set).getStackLabels();
                    for (int j = 0; j < stackLabels.length; j++) {
                        mLabels.add(stackLabels[j] != null ? stackLabels[j] : "");
                        mColors.add(((BarDataSet) set).getColor(j));
                    }
                } else if (set != null) {
                    mLabels.add(set.getLabel() != null ? set.getLabel() : "");
                    mColors.add(set.getColor(0));
                }
            }
        }
        Paint.FontMetrics metrics = mLabelPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float formSize = Utils.convertDpToPixel(8f);
        float formGap = Utils.convertDpToPixel(4f);
        float itemGap = Utils.convertDpToPixel(12f);
        float maxWidth = mViewPortHandler.getChartWidth() * mLegend.getMaxSizePercent();
        float x = 0f;
        float widest = 0f;
        int row = 0;
        for (String label : mLabels) {
            float width = formSize + formGap + mLabelPaint.measureText(label);
            if (x > 0f && x + width > maxWidth) {
                row++;
                x = 0f;
            }
            mPositions.add(new float[]{x, row});
            x += width + itemGap;
            widest = Math.max(widest, x - itemGap);
        }
        mLegend.mTextHeightMax = lineHeight;
        mLegend.mNeededWidth = widest;
        mLegend.mNeededHeight = mLabels.isEmpty() ? 0f : (row + 1) * lineHeight * 1.2f;
    }

    /** Draws the rows at the bottom of the chart, from its left offset. */
    public void renderLegend(Canvas c) {
        // MPAndroidChart follows the Legend's position, orientation, alignment, form shape and
        // text settings. This stub ignores them and always draws squares in rows from the chart's
        // bottom left, with its own paint.
        if (!mLegend.isEnabled() || mLabels.isEmpty()) {
            return;
        }
        Paint.FontMetrics metrics = mLabelPaint.getFontMetrics();
        float rowHeight = (metrics.descent - metrics.ascent) * 1.2f;
        float formSize = Utils.convertDpToPixel(8f);
        float formGap = Utils.convertDpToPixel(4f);
        float left = mViewPortHandler.offsetLeft();
        float top = mViewPortHandler.getChartHeight() - mLegend.mNeededHeight;
        for (int i = 0; i < mLabels.size(); i++) {
            float[] position = mPositions.get(i);
            float x = left + position[0];
            float baseline = top + position[1] * rowHeight - metrics.ascent;
            float formTop = baseline + (metrics.ascent + metrics.descent) / 2f - formSize / 2f;
            mFormPaint.setColor(mColors.get(i));
            c.drawRect(x, formTop, x + formSize, formTop + formSize, mFormPaint);
            c.drawText(mLabels.get(i), x + formSize + formGap, baseline, mLabelPaint);
        }
    }
}
