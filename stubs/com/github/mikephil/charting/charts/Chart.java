// Stand-in for MPAndroidChart's Chart (not served by any registry here): the base view of a chart. It keeps the data, the view port
// (the content rectangle left inside the offsets for legend and labels), the legend and the description, and
// draws them on its canvas: the data through the chart's DataRenderer, then the legend below and the
// description in the bottom right corner, or a note when there is no data yet.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    private static final String NO_DATA_TEXT = "No chart data available.";

    protected T mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Legend mLegend;
    protected LegendRenderer mLegendRenderer;
    /** Draws the data; a chart type sets it. */
    protected DataRenderer mRenderer;
    protected Description mDescription;
    protected XAxis mXAxis;
    private Paint mInfoPaint;
    private Paint mDescPaint;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Utils.init(getContext());
        setWillNotDraw(false);
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mLegend = new Legend();
        mLegendRenderer = new LegendRenderer(mViewPortHandler, mLegend);
        mDescription = new Description();
        mXAxis = new XAxis();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setColor(Color.GRAY);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(Utils.convertDpToPixel(8f));
    }

    public T getData() {
        return mData;
    }

    /** Shows the data: bounds, legend and offsets are worked out again, and the chart is drawn anew. */
    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public abstract float getYChartMin();

    public abstract float getYChartMax();

    /** Values are written next to the data only while it has fewer entries than this. */
    public abstract int getMaxVisibleCount();

    /** Works out bounds, legend and offsets again after the data changed. */
    public abstract void notifyDataSetChanged();

    protected abstract void calcMinMax();

    /** Sets the view port's offsets for what the chart draws around its content. */
    protected abstract void calculateOffsets();

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** The middle of the view, as a pooled point: give it back with MPPointF.recycleInstance. */
    public MPPointF getCenter() {
        return MPPointF.getInstance(getWidth() / 2f, getHeight() / 2f);
    }

    /** The middle of the content rectangle, as a pooled point. */
    public MPPointF getCenterOffsets() {
        return mViewPortHandler.getContentCenter();
    }

    /** Room added to each side of the content; the app adds none. */
    public float getExtraLeftOffset() {
        // Fixed at zero in this stub, with no setter, unlike MPAndroidChart, where setExtraOffsets
        // sets these four values.
        return 0f;
    }

    public float getExtraTopOffset() {
        return 0f;
    }

    public float getExtraRightOffset() {
        return 0f;
    }

    public float getExtraBottomOffset() {
        return 0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new size is always passed on here, unlike MPAndroidChart, which only takes sizes
        // above zero and below 10000 pixels.
        mViewPortHandler.setChartDimens(w, h);
        notifyDataSetChanged();
    }

    /**
     * Children are never laid out in this stub, unlike MPAndroidChart, which lays each child out
     * over the chart's whole bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            mRenderer.drawExtras(canvas);
            mRenderer.drawValues(canvas);
        }
        mLegendRenderer.renderLegend(canvas);
        String description = mDescription.getText();
        if (!description.isEmpty()) {
            float margin = Utils.convertDpToPixel(4f);
            canvas.drawText(description, getWidth() - margin,
                    getHeight() - mLegend.mNeededHeight - margin, mDescPaint);
        }
    }
}
