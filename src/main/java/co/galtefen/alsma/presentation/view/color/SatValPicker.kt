/*
 * Draws a saturation/value square for a single hue and turns the position of a draggable knob into
 * an ARGB color. Hue is the only moving part of the HSV array; the square is a horizontal
 * white-to-hue gradient multiplied by a vertical white-to-black gradient, drawn over a checkered
 * backdrop. Size changes and hue changes rebuild those gradients, and onDraw combines them lazily.
 * Touches and setSatVal both move the knob through placePointer; touches also turn the knob's
 * position into a color. Every color change is pushed to onSatValChangeListener.
 */
package co.galtefen.alsma.presentation.view.color

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import co.galtefen.R
import co.galtefen.alsma.utils.BitmapUtils

/**
 * A viewgroup that represents 2 dimensional gradient in plane with the axises for
 * saturation and value constraining the color to defined hue. Renders knob pointer to allow the user to select
 * desired saturation and value. Returns ARGB color integer based on the location of the knob pointer.
 */
class SatValPicker : ViewGroup {

    private var outShader: Shader? = null
    private var inShader: Shader? = null
    private var composeShader: ComposeShader? = null

    /**
     * HSV triple whose saturation and value stay at 1, so Color.HSVToColor on it yields the pure
     * hue used as the gradient's right edge; only index 0 is ever written.
     */
    private val color: FloatArray = floatArrayOf(1f, 1f, 1f)
    /**
     * Starts as HSV (0, 1, 1), which is pure red, until a touch, setHue or setSatVal replaces it.
     */
    var pickedColor = Color.HSVToColor(color)
        private set

    private var paint: Paint? = null
    /**
     * Paints the checkered backdrop under the gradient, where any translucent part of the gradient
     * shows it.
     */
    private val checkeredPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var knob: ImageView? = null

    // Color Changed Callback
    var onSatValChangeListener: OnSatValChangeListener? = null

    constructor(context: Context?) : super(context) {
        // Off so the knob, centred on a point at the square's edge, can draw past the view's
        // bounds.
        clipChildren = false

        knob = ImageView(context)
        knob?.setImageResource(R.drawable.ic_knob_transparent_fill_white_border)

        val knobSize = resources.getDimensionPixelSize(R.dimen.sat_val_knob_size)
        val params = ViewGroup.LayoutParams(knobSize, knobSize)
        knob?.pivotX = knobSize / 2f
        knob?.pivotY = knobSize / 2f

        addView(knob, params)

        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false)

        // Place knob pointer at Top Left corner
        placePointer(0f, 0f)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        clipChildren = false

        knob = ImageView(context)
        knob?.setImageResource(R.drawable.ic_knob_transparent_fill_white_border)

        val knobSize = resources.getDimensionPixelSize(R.dimen.sat_val_knob_size)
        val params = ViewGroup.LayoutParams(knobSize, knobSize)
        knob?.pivotX = knobSize / 2f
        knob?.pivotY = knobSize / 2f

        addView(knob, params)

        setWillNotDraw(false)

        // Place knob pointer at Top Left corner
        placePointer(0f, 0f)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        clipChildren = false

        knob = ImageView(context)
        knob?.setImageResource(R.drawable.ic_knob_transparent_fill_white_border)

        val knobSize = resources.getDimensionPixelSize(R.dimen.sat_val_knob_size)
        val params = ViewGroup.LayoutParams(knobSize, knobSize)
        knob?.pivotX = knobSize / 2f
        knob?.pivotY = knobSize / 2f

        addView(knob, params)

        setWillNotDraw(false)

        // Place knob pointer at Top Left corner
        placePointer(0f, 0f)
    }

    /**
     * Same setup as the other constructors.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        clipChildren = false

        knob = ImageView(context)
        knob?.setImageResource(R.drawable.ic_knob_transparent_fill_white_border)

        val knobSize = resources.getDimensionPixelSize(R.dimen.sat_val_knob_size)
        val params = ViewGroup.LayoutParams(knobSize, knobSize)
        knob?.pivotX = knobSize / 2f
        knob?.pivotY = knobSize / 2f

        addView(knob, params)

        setWillNotDraw(false)

        // Place knob pointer at Top Left corner
        placePointer(0f, 0f)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val widthUsed = paddingLeft
        val heightUsed = paddingTop
        val widthTotal = measuredWidth - paddingRight
        val heightTotal = measuredHeight - paddingBottom

        val childCount = childCount
        var maxHeight = 0

        var startX = widthUsed
        var startY = heightUsed

        for (i in 0 until childCount) {
            val child = getChildAt(i)

            // The knob is the only child added here.
            if (child.visibility == View.GONE) return

            // Each child is measured at exactly its layout-param size, so the knob gets the
            // sat_val_knob_size dimension in both directions.
            val width = View.MeasureSpec.makeMeasureSpec(child.layoutParams.width, View.MeasureSpec.EXACTLY)
            val height = View.MeasureSpec.makeMeasureSpec(child.layoutParams.height, View.MeasureSpec.EXACTLY)

            child.measure(width, height)

            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            if (startX + childWidth >= widthTotal) {
                startX = widthUsed
                startY += maxHeight
                maxHeight = 0
            }

            // This sets only the knob's base position; placePointer later moves it by setting its
            // x and y.
            child.layout(startX, startY, startX + childWidth, startY + childHeight)

            if (maxHeight < childHeight) {
                maxHeight = childHeight
            }

            startX += childWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The old gradients were sized for the previous dimensions, so both are rebuilt, and the
        // combined shader is cleared so onDraw rebuilds it.
        resetShaders()
        composeShader = null

        if (checkeredPaint.shader == null) {
            // Built once, because a repeating tile does not depend on the view's size.
            checkeredPaint.shader = BitmapShader(BitmapUtils.createCheckeredBitmap(10), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.drawRect(paddingLeft.toFloat(), paddingTop.toFloat(), measuredWidth.toFloat() - paddingRight, measuredHeight.toFloat() - paddingBottom, checkeredPaint)

        if (paint == null) {
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            outShader = LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP)
        }

        val baseColor = Color.HSVToColor(color)

        if (inShader == null) {
            // This fallback gradient uses the current hue when onSizeChanged has not yet built
            // one.
            inShader = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f, Color.WHITE, baseColor, Shader.TileMode.CLAMP)
        }
        if (composeShader == null) {
            // MULTIPLY combines the two gradients so top-left is white, top-right is the pure hue
            // and the bottom edge is black; with hue 0 the top-right pixel is (255, 0, 0).
            composeShader = ComposeShader(outShader!!, inShader!!, PorterDuff.Mode.MULTIPLY)
        }

        paint?.shader = composeShader

        canvas?.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint!!)
    }

    fun setHue(hue: Float) {
        // Hues of 360 or more fall back to 0, and negative hues are raised to 0.
        color[0] = if (hue < 360) hue.coerceAtLeast(0f) else 0f
        resetShaders()
        composeShader = ComposeShader(outShader!!, inShader!!, PorterDuff.Mode.MULTIPLY)
        invalidate()

        knob?.let {
            // Re-places the knob at its current centre so the color under it is read again with
            // the new hue and the listener is notified.
            placePointer(it.x + it.measuredWidth / 2f, it.y + it.measuredHeight / 2f)
        }
    }

    fun setOpacity(opacity: Int) {
        // Rebuilds the gradients with the given alpha on the hue end and applies the same alpha to
        // the paint.
        resetShaders(opacity)
        invalidate()
    }

    private fun resetShaders(opacity: Int? = null) {
        var color = Color.HSVToColor(color)
        if (opacity != null) {
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            color = Color.argb(opacity, r, g, b)
            paint?.alpha = opacity
        }
        inShader = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f, Color.WHITE, color, Shader.TileMode.CLAMP)
        outShader = LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                placePointer(event.x, event.y)
                // Returning true on DOWN is what makes the view receive the following MOVE events.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                placePointer(event.x, event.y)
                return true
            }
            else -> return false
        }
    }

    fun setSatVal(sat: Float, value: Float) {
        // Maps sat and value in 0..1 to pixels, flipping y so value 1 is the top; with a 200x100
        // view, (0.5, 0.75) becomes (100, 25).
        val x = sat * measuredWidth
        val y = measuredHeight - value * measuredHeight

        // The color comes from the arguments below rather than from the knob's pixel position, so
        // the listener is called only once.
        placePointer(x, y, false)

        pickedColor = Color.HSVToColor(floatArrayOf(color[0], sat, value))

        onColorChange()
    }

    private fun placePointer(x: Float, y: Float, retrieveColor: Boolean = true) {
        var evX = x
        var evY = y

        val maxWidth = measuredWidth.toFloat()
        val maxHeight = measuredHeight.toFloat()

        // The knob's centre may go half a knob beyond the top and left edges, but x and y stop at
        // the view's width and height.
        val minX = -(knob!!.measuredWidth / 2f)
        val minY = -(knob!!.measuredHeight / 2f)

        evX = if (evX >= maxWidth) maxWidth else evX
        evX = if (evX <= minX) minX else evX

        evY = if (evY >= maxHeight) maxHeight else evY
        evY = if (evY <= minY) minY else evY

        // The knob's top-left corner is moved back by half its size so its centre sits on the
        // point; with a 20px knob, x = 5 puts it at -5.
        knob?.x = (evX - (knob!!.measuredWidth) / 2).coerceAtLeast(minX)
        knob?.y = (evY - (knob!!.measuredHeight) / 2).coerceAtLeast(minY)

        if (retrieveColor) retrieveColorAt(evX, evY)
    }

    private fun retrieveColorAt(x: Float, y: Float) {
        // Saturation grows left to right and value grows bottom to top; in a 200x100 view, the
        // point (50, 25) gives sat 0.25 and value 0.75.
        val sat = x / measuredWidth
        val `val` = (measuredHeight - y) / measuredHeight

        pickedColor = Color.HSVToColor(floatArrayOf(color[0], sat, `val`))

        onColorChange()
    }

    private fun onColorChange() {
        onSatValChangeListener?.onColorChanged(pickedColor)
    }

    /**
     *  Listener Interface to call onColorChanged
     */
    interface OnSatValChangeListener {
        fun onColorChanged(result: Int)
    }
}
