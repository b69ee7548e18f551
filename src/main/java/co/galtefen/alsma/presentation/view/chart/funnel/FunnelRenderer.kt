/*
 * Draws the funnel's single data set as stacked trapezoids, one per entry, on the canvas passed to
 * drawData. drawData reads the chart size from the viewport handler, sets the top width to the
 * chart width and the bottom width to a fifth of it, keeps a chart-sized bitmap behind a weak
 * reference, and calls drawDataSet. That method walks the entries top to bottom so that each slice
 * starts where the previous one ended. Value, extra and highlight drawing do nothing.
 */
package co.galtefen.alsma.presentation.view.chart.funnel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.DataRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import java.lang.ref.WeakReference

class FunnelRenderer(
		private var funnel: FunnelChartView,
		private var animator: ChartAnimator,
		private var viewPortHandler: ViewPortHandler)
	: DataRenderer(animator, viewPortHandler) {

	private var bitmapCanvas: Canvas? = null

	/**
	 * Set in pixels on every drawData call before any slice is drawn.
	 */
	private var maxWidth = 0f
	private var minWidth = 0f

	private val bitmapConfig = Bitmap.Config.ARGB_4444


	override fun initBuffers() {}

	/**
	 * holds the bitmap data
	 */
	private var drawBitmap: WeakReference<Bitmap>? = null

	override fun drawData(c: Canvas?) {

		val width = mViewPortHandler.chartWidth.toInt()
		val height = mViewPortHandler.chartHeight.toInt()

		maxWidth = mViewPortHandler.chartWidth
		minWidth = mViewPortHandler.chartWidth / MIN_TO_MAX_RATIO

		var drawBitmap = this.drawBitmap?.get()

		if (drawBitmap == null
				|| drawBitmap.width != width
				|| drawBitmap.height != height) {
			// Before layout the chart can be 0 px in size, and Bitmap.createBitmap rejects sizes
			// of 0 or less, so nothing is drawn then.
			if (width <= 0 || height <= 0) return

			drawBitmap = Bitmap.createBitmap(width, height, bitmapConfig)
			this.drawBitmap = WeakReference(drawBitmap)
			bitmapCanvas = Canvas(drawBitmap!!)
		}

		drawBitmap.eraseColor(Color.TRANSPARENT)

		val funnelData = funnel.data
		funnelData?.let {

			val dataSet = it.getDataSet()
			// Nothing is drawn for a hidden or empty set.
			if (dataSet?.isVisible == true && dataSet.entryCount > 0)
				drawDataSet(c, dataSet)
		}

		c?.drawBitmap(drawBitmap, 0f, 0f, mRenderPaint)
	}

	private val drawPath = Path()
	private fun drawDataSet(c: Canvas?, set: FunnelDataSet) {

		val size = set.entryCount
		var height = 0f

		// prevX holds the y position where the next slice's top edge starts, and prevWidth holds
		// that edge's width.
		var prevWidth = maxWidth
		var prevX = 0f

		for (i in 0 until size) {

			val e = set.getEntryForIndex(i)
			// Colors repeat when the set has fewer colors than entries.
			mRenderPaint.color = set.getColor(i)
			// Each slice's height is y / sum of the chart height, so entries 30 and 70 with sum 100
			// on a 100 px chart give heights 30 and 70 px.
			height = getHeightForValue(e, set.valuesSum)

			// With slices of 30 and 70 px, the first spans y 0 to 30 and the second spans 30 to
			// 100.
			val bottomY = height + prevX
			val bottomWidth = getWidthForHeight(bottomY)
			val bottomX = (maxWidth - bottomWidth) * 0.5f


			drawPath.reset()
			// Both edges are centred on the chart: the path runs top-left, top-right,
			// bottom-right, bottom-left.
			drawPath.moveTo((maxWidth - prevWidth) * 0.5f, prevX)
			drawPath.lineTo((maxWidth + prevWidth) * 0.5f, prevX)
			drawPath.lineTo(bottomX + bottomWidth, bottomY)
			drawPath.lineTo(bottomX, bottomY)
			drawPath.close()

			// The next slice's top edge reuses this bottom edge, so neighbouring slices meet
			// without gaps.
			prevWidth = bottomWidth
			prevX += height

			c?.drawPath(drawPath, mRenderPaint)
		}
	}

	private fun getHeightForValue(funnelEntry: FunnelEntry, valuesSum: Float): Float {
		return funnelEntry.y / valuesSum * viewPortHandler.chartHeight
	}

	private fun getWidthForHeight(height: Float): Float {
		// Width narrows linearly from maxWidth at the top to minWidth at the bottom: with chart
		// height 500, maxWidth 1000, minWidth 200 and y 250, the width is 600.
		return maxWidth - (maxWidth - minWidth) * height / viewPortHandler.chartHeight
	}

	override fun drawValues(c: Canvas?) {
		return
	}

	override fun drawValue(c: Canvas?, valueText: String?, x: Float, y: Float, color: Int) {
		return
	}

	override fun drawExtras(c: Canvas?) {
		return
	}

	override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {
		return
	}

	companion object {
		/**
		 * The bottom width is the chart width divided by this value, so a 1000 px wide chart
		 * narrows to 200 px.
		 */
		private const val MIN_TO_MAX_RATIO = 5f
	}
}
