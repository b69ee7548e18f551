/*
 * Draws the scanner overlay: a mask in a solid colour or a vertical gradient over the whole view,
 * with a transparent circle cut at the framing rect's centre, surrounded by a solid ring and
 * fading ripple circles. Attributes read once in init feed both the live drawing and
 * EditModeDrawer, which draws a static preview in the layout editor. onDraw builds the ripples
 * once a framing rect exists, hands them to RippleAnimationsHandler, and calls postInvalidate
 * every frame so drawing continues. onDetachedFromWindow stops and clears that handler.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import co.galtefen.R
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.RippleAnimationsHandler
import com.journeyapps.barcodescanner.ViewfinderView

class CircleQRViewfinderView constructor(context: Context, attrs: AttributeSet?): ViewfinderView(context, attrs) {

    /**
     * Default taken from DeviceUtils.convertDpToPixel(30f); the radius attribute replaces it when
     * set.
     */
    private var radius = DeviceUtils.convertDpToPixel(30f, context).toFloat()
    private var gradientStart: Int? = null
    private var gradientEnd: Int? = null
    private var gradient: LinearGradient? = null
    /**
     * Null until the first draw that has a framing rect, so the ripples are created only once.
     */
    private var ripples: ArrayList<Ripple>? = null
    private var ringWidth: Float = 0.toFloat()
    private var ringColor: Int = 0

    /**
     * CLEAR mode erases the pixels under the shape in the view's layer, which is how the
     * transparent hole is cut.
     */
    private val removePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.RED
        alpha = 1
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Its colour is set to ringColor in init; onDraw then changes its alpha for each circle.
     * EditModeDrawer shares the same instance.
     */
    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    private val rippleAnimationsHandler = RippleAnimationsHandler()

    /**
     * The framing rect in camera preview coordinates, as the preview last worked it out.
     */
    private val previewFramingRect: Rect?
        get() = cameraPreview?.previewFramingRect

    private val editModeDrawer: EditModeDrawer

    init {
        var topMargin = 0F
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CircleQRViewfinderView)
            this.radius = array.getDimension(R.styleable.CircleQRViewfinderView_radius, radius)
            // A default of 0 for both gradient colours means no gradient is built in onDraw.
            this.gradientStart = array.getColor(R.styleable.CircleQRViewfinderView_gradientStart, 0)
            this.gradientEnd = array.getColor(R.styleable.CircleQRViewfinderView_gradientEnd, 0)
            this.ringWidth = array.getDimension(R.styleable.CircleQRViewfinderView_ringWidth, 0F)
            this.ringColor = array.getColor(R.styleable.CircleQRViewfinderView_ringColor, 0)
            topMargin = array.getDimension(R.styleable.CircleQRViewfinderView_topMargin, 0F)

            array.recycle()
        }

        ripplePaint.color = ringColor

        // Receives the same paint objects and sizes, so the editor preview matches live drawing.
        editModeDrawer = EditModeDrawer(this, ringWidth, radius, topMargin, removePaint, ripplePaint)

        // Drawing into its own hardware layer keeps the CLEAR paint erasing this view's pixels
        // rather than what lies beneath it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        // Refreshes the framing rect values from the preview before the null checks below.
        super.refreshSizes()

        // The gradient is built once, using the height at the first draw. For example, a height of
        // 1920 runs the gradient from y 0 to 1920, mirrored beyond that.
        if (gradientStart != null && gradientEnd != null && (gradientStart!! != 0 || gradientEnd!! != 0)) {
            if (gradient == null) {
                gradient = LinearGradient(0f, 0f, 0f, height.toFloat(), gradientStart!!, gradientEnd!!, Shader.TileMode.MIRROR)
            }
        }

        // The inherited paint is the mask paint; when a shader is set, it overrides the colour
        // chosen below.
        if (gradient != null) {
            paint.shader = gradient
        } else {
            paint.shader = null
        }

        if (isInEditMode) {
            editModeDrawer.onDraw(canvas)
        }

        // Until the preview reports both rects, only the edit-mode drawing (if any) appears.
        if (this.framingRect == null || this.previewFramingRect == null) {
            return
        }

        val frame = framingRect
        val previewFrame = previewFramingRect
        val width = canvas.width
        val height = canvas.height

        paint.color = if (resultBitmap != null) resultColor else maskColor

        // Three ripples are each seeded with a copy of the frame and alpha 0.5, then registered
        // with a lifetime of 650 and started.
        if (ripples == null) {
            ripples = ArrayList(RIPPLE_INSTANCES_COUNT)
            for (i in 0 until RIPPLE_INSTANCES_COUNT) {
                ripples?.add(Ripple(Rect(frame).apply {
                }, 0.5f))
            }
            ripples?.let {
                rippleAnimationsHandler.initRipples<Ripple>(it, RIPPLE_LIFETIME)
                rippleAnimationsHandler.playAnimation()
            }
        }

        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)

        // The ring is drawn opaque at radius + ringWidth. With a radius of 90 and a ring width of
        // 12, the circle has radius 102, and the later hole of radius 90 leaves a 12 pixel ring.
        ripplePaint.alpha = 255
        canvas.drawCircle(frame.exactCenterX(), frame.exactCenterY(), radius + ringWidth, ripplePaint)

        ripples?.forEach {
            // The ripple's alpha fraction is scaled to 0..255 and clamped; for example, 0.5
            // becomes 127.
            ripplePaint.alpha = Math.max(kotlin.math.min((255f * it.alpha).toInt(), 255), 0)
            canvas.drawCircle(it.rect.exactCenterX(), it.rect.exactCenterY(), it.radius(), ripplePaint)
        }

        // Drawn last, so it erases the ring and the ripples inside the radius as well as the mask.
        canvas.drawCircle(frame.exactCenterX(), frame.exactCenterY(), radius, removePaint)
        // Schedules the next frame from inside every draw, so the overlay keeps redrawing while it
        // is shown.
        postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rippleAnimationsHandler.stopAnimations()
        rippleAnimationsHandler.clear()
    }

    /**
     * The radius is half the rect width times the current scale; a 600 wide frame at scale 1.2
     * gives 360.
     */
    private class Ripple(rect: Rect, alpha: Float): RippleAnimationsHandler.AbsRipple(rect, alpha, 1f) {
        fun radius(): Float {
            return rect.width() / 2f * scale
        }
    }

    /**
     * Draws the mask and ring without a camera. The circle is centred horizontally, and it is
     * centred vertically when topMargin is 0, otherwise its top sits at topMargin. With a
     * 1080x1920 view and radius 90, the offsets are 450 and 870, so the centre is 540,960.
     */
    private class EditModeDrawer(
            val circleQRViewfinderView: CircleQRViewfinderView,
            val ringWidth: Float,
            val radius: Float,
            val topMargin: Float,
            val removePaint: Paint,
            val ripplePaint: Paint) {

        /**
         * Reused on each draw, so onDraw allocates no Rect.
         */
        private val intersection = Rect()

        fun onDraw(canvas: Canvas) {
            val width = circleQRViewfinderView.width.toFloat()
            val height = circleQRViewfinderView.height.toFloat()
            canvas.drawRect(0F, 0F, width, height, circleQRViewfinderView.paint)

            val leftOffset = Math.max(0, ((width.toInt() - radius.toInt() * 2) / 2))
            val topOffset = Math.max(0, if (topMargin == 0F) ((height.toInt() - radius.toInt() * 2) / 2) else topMargin.toInt())

            intersection.left = 0
            intersection.top = 0
            intersection.right = radius.toInt() * 2
            intersection.bottom = radius.toInt() * 2

            intersection.offset(leftOffset, topOffset)

            canvas.drawCircle(intersection.exactCenterX(), intersection.exactCenterY(), radius + ringWidth, this.ripplePaint)
            canvas.drawCircle(intersection.exactCenterX(), intersection.exactCenterY(), radius, this.removePaint)
        }
    }

    companion object {
        private const val RIPPLE_INSTANCES_COUNT = 3
        private const val RIPPLE_LIFETIME = 650L
    }
}
