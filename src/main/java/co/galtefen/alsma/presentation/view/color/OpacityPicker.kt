/*
 * Shows a bar fading from transparent to black with a grey line at the current opacity, and turns
 * touches into an opacity on the 0..255 scale. Touches and setOpacity both go through
 * setOpacityValue, which clamps the value, redraws and notifies the listener with the float value.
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
 * Horizontal bar from transparent to opaque; touching or dragging along it picks an opacity on
 * the 0..255 alpha scale and reports it to the listener.
 */
class OpacityPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /**
     * Starts at 255, fully opaque, so the line first sits at the right edge.
     */
    private var opacity = 255f
    private var listener: OnOpacityChangedListener? = null

    fun setOnOpacityChangedListener(listener: OnOpacityChangedListener?) {
        this.listener = listener
    }

    fun setOpacity(opacity: Int) {
        setOpacityValue(opacity.toFloat())
    }

    private fun setOpacityValue(opacity: Float) {
        this.opacity = opacity.coerceIn(0f, 255f)
        invalidate()
        // Called for every change, including ones made through setOpacity from code.
        listener?.onOpacityChanged(this.opacity)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(measuredWidth, (BAR_HEIGHT_DP * resources.displayMetrics.density).toInt())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Built here because the gradient's end point is the new width w.
        barPaint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), barPaint)
        val x = opacity / 255f * width
        canvas.drawLine(x, 0f, x, height.toFloat(), pointerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The width check avoids dividing by zero before layout; x = 150 on a 300 px bar
                // gives 150 / 300 * 255 = 127.5, passed on unrounded, and drags beyond either end
                // clamp to 0 or 255.
                if (width > 0) setOpacityValue(event.x.coerceIn(0f, width.toFloat()) / width * 255f)
            }
        }
        // Taking DOWN too keeps the drag's MOVE events coming here.
        return true
    }

    interface OnOpacityChangedListener {
        fun onOpacityChanged(opacity: Float)
    }

    companion object {
        private const val BAR_HEIGHT_DP = 24f
    }
}
