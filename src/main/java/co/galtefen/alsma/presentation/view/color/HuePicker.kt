/*
 * Shows a horizontal rainbow bar with a white line at the current hue, and turns touches into a
 * hue. A touch's x is scaled to 0..360 and passed to setHue, which clamps it, redraws and notifies
 * the listener; onDraw maps the stored hue back to an x position.
 */
package co.galtefen.alsma.presentation.view.color

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Horizontal bar of all hues (0..360); touching or dragging along it picks the hue under the
 * finger and reports it to the listener.
 */
class HuePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    private var hue = 0f
    private var listener: OnHueChangeListener? = null

    fun setOnHueChangeListener(listener: OnHueChangeListener?) {
        this.listener = listener
    }

    fun setHue(hue: Float) {
        this.hue = hue.coerceIn(0f, 360f)
        invalidate()
        // Runs on every call, from code as well as from touches.
        listener?.onHueChanged(this.hue)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(measuredWidth, (BAR_HEIGHT_DP * resources.displayMetrics.density).toInt())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Seven stops at hues 0, 60, ..., 360, spread evenly because the positions are null;
        // rebuilt on each resize because the gradient spans w.
        val colors = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        barPaint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), barPaint)
        // Hue 180 on a 300 px bar gives x = 150.
        val x = hue / 360f * width
        canvas.drawLine(x, 0f, x, height.toFloat(), pointerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                // The width check avoids dividing by zero before layout; x = 75 on a 300 px bar
                // gives 75 / 300 * 360 = 90, and drags past either end clamp to 0 or 360.
                if (width > 0) setHue(event.x.coerceIn(0f, width.toFloat()) / width * 360f)
            }
        }
        // Taking DOWN as well keeps the MOVE events of the drag coming here.
        return true
    }

    interface OnHueChangeListener {
        fun onHueChanged(hue: Float)
    }

    companion object {
        private const val BAR_HEIGHT_DP = 24f
    }
}
