/*
 * A custom chart view that draws a funnel from a FunnelData holding one FunnelDataSet. Each
 * constructor builds a FunnelRenderer that shares the chart's animator and viewport handler, so
 * the sizes it reads are the ones calculateOffsets sets. onDraw runs the base chart's drawing
 * first, then hands the same canvas to the renderer. calculateOffsets reserves room for a legend
 * drawn outside the chart, adds the extra offsets, applies the mMinOffset floor to each side and
 * passes all four sides to restrainViewPort. The funnel has no axis range, and its min/max and
 * data-change hooks do nothing.
 */
package co.galtefen.alsma.presentation.view.chart.funnel

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import kotlin.math.pow

class FunnelChartView : Chart<FunnelData> {
	private var renderer: FunnelRenderer
	/**
	 * A floor in dp for every side in calculateOffsets; it is converted to pixels there, and at 0
	 * it adds nothing.
	 */
	protected var mMinOffset = 0f

	/**
	 * default constructor for initialization in code
	 *
	 * @param context
	 */
	constructor(context: Context?) : super(context) {
		renderer = FunnelRenderer(this, mAnimator, mViewPortHandler)
	}

	/**
	 * constructor for initialization in xml
	 *
	 * @param context
	 * @param attrs
	 */
	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		renderer = FunnelRenderer(this, mAnimator, mViewPortHandler)
	}

	/**
	 * constructor for initialization in xml
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		renderer = FunnelRenderer(this, mAnimator, mViewPortHandler)
	}

	/**
	 * The renderer draws after the base chart, so its slices land on top of whatever the base draw
	 * put on the canvas.
	 */
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		renderer.drawData(canvas)
	}

	/**
	 * A funnel has no y axis, so both bounds report 0.
	 */
	override fun getYChartMin(): Float {
		return 0f
	}

	override fun getYChartMax(): Float {
		return 0f
	}

	/**
	 * Every entry counts as visible.
	 */
	override fun getMaxVisibleCount(): Int {
		return mData.entryCount
	}

	override fun notifyDataSetChanged() {
		return
	}

	override fun calcMinMax() {
		return
	}

	/**
	 * Only a legend that is enabled and drawn outside the chart reserves space; otherwise all four
	 * legend offsets stay 0 and only the extra offsets and mMinOffset apply.
	 */
	override fun calculateOffsets() {
		var legendLeft = 0f
		var legendRight = 0f
		var legendBottom = 0f
		var legendTop = 0f
		if (mLegend != null && mLegend.isEnabled && !mLegend.isDrawInsideEnabled) {
			// The legend width is capped at a share of the chart width: a needed width of 300 px
			// on a 1000 px chart with a 0.95 share stays 300, and 1200 would become 950.
			val fullLegendWidth = Math.min(
					mLegend.mNeededWidth,
					mViewPortHandler.getChartWidth() * mLegend.getMaxSizePercent())
			when (mLegend.getOrientation()) {
				Legend.LegendOrientation.VERTICAL -> {
					// A vertical legend that is centred horizontally skips this branch, so
					// legendRight stays 0 and only its height can reserve space below.
					if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT
							|| mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
						if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {

							// this is the space between the legend and the chart
							val spacing = Utils.convertDpToPixel(13f)
							// A vertically centred legend gets 13 dp of gap; the other vertical
							// placements get 8 dp.
							legendRight = fullLegendWidth + spacing
						} else {

							// this is the space between the legend and the chart
							val spacing = Utils.convertDpToPixel(8f)
							val legendWidth = fullLegendWidth + spacing
							legendRight = legendWidth
							val legendHeight = mLegend.mNeededHeight + mLegend.mTextHeightMax
							// center returns a pooled point, which is recycled after use.
							val c = center
							val bottomX = if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT)
								width - legendWidth + 15f else legendWidth - 15f
							val bottomY = legendHeight + 15f
							val distLegend = distanceToCenter(bottomX, bottomY)
							val minOffset = Utils.convertDpToPixel(5f)
							if (bottomY >= c.y && height - legendWidth > width) {
							}
							MPPointF.recycleInstance(c)
						}
					}
					// The reserved side width was stored as legendRight; a left-aligned legend
					// moves it to the left side.
					when (mLegend.getHorizontalAlignment()) {
						Legend.LegendHorizontalAlignment.LEFT -> {
							legendLeft = legendRight
							legendRight = 0f
						}
						Legend.LegendHorizontalAlignment.RIGHT -> {
						}
						Legend.LegendHorizontalAlignment.CENTER -> when (mLegend.getVerticalAlignment()) {
							Legend.LegendVerticalAlignment.TOP -> {
								val legendHeight = Math.min(
										mLegend.mNeededHeight,
										mViewPortHandler.getChartHeight() * mLegend.getMaxSizePercent())
								legendTop = legendHeight
							}
							Legend.LegendVerticalAlignment.BOTTOM -> {
								val legendHeight = Math.min(
										mLegend.mNeededHeight,
										mViewPortHandler.getChartHeight() * mLegend.getMaxSizePercent())
								legendBottom = legendHeight
							}
							else -> {
							}
						}
					}
				}
				Legend.LegendOrientation.HORIZONTAL -> {
					if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
							|| mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {

						// A horizontal legend reserves two extra lines of label text on top of its
						// needed height, still capped by the same share of the chart height.
						val labelLineHeight = mLegendRenderer.labelPaint.textSize * 2f
						val legendHeight = Math.min(
								mLegend.mNeededHeight + labelLineHeight,
								mViewPortHandler.getChartHeight() * mLegend.getMaxSizePercent())
						when (mLegend.getVerticalAlignment()) {
							Legend.LegendVerticalAlignment.TOP -> legendTop = legendHeight
							Legend.LegendVerticalAlignment.BOTTOM -> legendBottom = legendHeight
							else -> {
							}
						}
					}
				}
			}
		}
		var offsetLeft = legendLeft
		var offsetTop = legendTop
		var offsetRight = legendRight
		var offsetBottom = legendBottom

		offsetLeft += extraLeftOffset
		offsetRight += extraRightOffset
		offsetBottom += extraBottomOffset
		offsetTop += extraTopOffset
		// Each side ends up at least mMinOffset converted to pixels, even when no legend sits
		// there.
		offsetTop = Math.max(offsetTop, Utils.convertDpToPixel(mMinOffset))
		offsetRight = Math.max(offsetRight, Utils.convertDpToPixel(mMinOffset))
		offsetBottom = Math.max(offsetBottom, Utils.convertDpToPixel(mMinOffset))
		offsetLeft = Math.max(offsetLeft, Utils.convertDpToPixel(mMinOffset))
		// Clamps a negative extra bottom offset so the bottom offset is never below 0.
		offsetBottom = Math.max(offsetBottom, 0f)
		// This sets the content area that the renderer and distanceToCenter measure from.
		mViewPortHandler.restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom)
	}

	private val mOffsetsBuffer = RectF()
	/**
	 * Measures the straight-line distance from a point to the content centre: a point 3 px right
	 * and 4 px below the centre is 5 px away.
	 */
	fun distanceToCenter(x: Float, y: Float): Float {
		val c = centerOffsets
		// Takes the absolute gap on each axis before squaring.
		val tempX: Float = if (x > c.x) x - c.x else c.x - x
		val tempY: Float = if (y > c.y) y - c.y else c.y - y
		// pythagoras
		val dist = Math.sqrt((tempX.toDouble().pow(2.0) + tempY.toDouble().pow(2.0))).toFloat()
		// centerOffsets hands out a pooled point, so it goes back to the pool before returning.
		MPPointF.recycleInstance(c)
		return dist
	}

}
