/*
 * A GradientDrawable that turns a BorderDecoration into a stroke, corner radii and per-side bounds
 * offsets, and takes background colours from a solid colour or from another instance. applyBorder
 * passes the decoration to BorderDrawerDelegate and keeps it. It then derives a uniform or
 * per-corner radius, an optional stroke and four edge offsets from the decoration's borders.
 * setBounds shifts each edge by those offsets before GradientDrawable sees them. onBoundsChange
 * records the new size and re-runs applyBorder, so radii measured against the view size are
 * recomputed for the current bounds.
 */
package co.galtefen.alsma.presentation.view.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.BgBorderShadowApplicable
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.SelectedColorable
import co.galtefen.alsma.presentation.view.delegate.BorderDrawerDelegate
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.DrawableUtils
import kotlin.math.roundToInt

class SynergyGradientDrawable(context: Context?) : GradientDrawable(), BackgroundColorable, DecorativeBorder,
        SelectedColorable, BgBorderShadowApplicable {

    var radius: Float = 0f
    /**
     * The setter forwards to GradientDrawable and also keeps the int, so another instance can copy
     * it in applyBackgroundColorStyle.
     */
    var gradientTypeInt = 0
        set(value) {
            gradientType = value
            field = value
        }
    var shapeInt = 0
        set(value) {
            shape = value
            field = value
        }
    var colorsArray: IntArray? = null
        set(value) {
            colors = value
            field = value
        }

    /**
     * With a null context, density is 0f, so every dp-to-pixel conversion here (stroke width,
     * bounds offsets) gives 0.
     */
    val density = context?.resources?.displayMetrics?.density ?: 0f
    /**
     * A null screen size reaches the radius calculations as 0.
     */
    val screenWidth = context?.let { DeviceUtils.getScreenSize(it)?.x }
    val screenHeight = context?.let { DeviceUtils.getScreenSize(it)?.y }
    val displayMetrics = context?.resources?.displayMetrics

    private val borderDrawerDelegate = BorderDrawerDelegate()
    private var borderStyle: BorderDecoration? = null

    /**
     * These offsets are added to the edges in setBounds. Negative left/top and positive
     * right/bottom values push an edge outward. With a 2dp border at density 3, a side with no
     * positioned border moves 6px out.
     */
    private var rightBoundsDiff = 0
    private var leftBoundsDiff = 0
    private var topBoundsDiff = 0
    private var bottomBoundsDiff = 0

    /**
     * This is set from the bounds in onBoundsChange and is 0 until the first bounds arrive. It is
     * the view size that border radii are resolved against.
     */
    var viewWidth = 0
        private set
    var viewHeight = 0
        private set
    var bordersCount = 0
        private set

    override fun setSelectedColor(color: Int) {

    }

    override fun applyBorder(borderDecoration: BorderDecoration) {
        borderDrawerDelegate.setBorder(borderDecoration)
        this.borderStyle = borderDecoration

        (borderDecoration.borders?.firstOrNull())?.let { border ->

            borderDecoration.borders?.let { borders ->
                bordersCount = borders.size
            }

            // The first border's radius becomes the uniform cornerRadius. If per-corner radii are
            // chosen below, cornerRadii later replaces it.
            border.radius?.let {
                val borderRadius = it.getValue(
                        screenWidth ?: 0, viewWidth, screenHeight ?: 0, viewHeight,
                        displayMetrics
                ).toFloat()
                cornerRadius = borderRadius
                radius = borderRadius
            }

            // map yields one entry per border, so the size comparison below holds whenever borders
            // is non-null. The test then comes down to distinct radii or fewer than four borders.
            // Four borders all with radius 8 give false. Two borders give true.
            val radiusSet = borderDecoration.borders?.map { it.radius }
            // Per-corner radii are used unless all borders share one radius and there is no 1..3 border set
            val perCornerRadius = !((radiusSet?.size ?: 0) == (borderDecoration.borders?.size ?: 0) &&
                        (radiusSet?.distinct()?.size ?: 0) <= 1) ||
                    ((radiusSet?.size ?: 0) >= 1 && (radiusSet?.size ?: 0) < 4)

            // This is non-null exactly when perCornerRadius is true, which the later !! relies on.
            val radii = if (perCornerRadius) FloatArray(8) else null

            val sizeSet = borderDecoration.borders?.map { it.size }

            // A uniform stroke is applied only when all borders share one size and there is no 2..3 border set
            val skipStroke = if ((sizeSet?.size ?: 0) == (borderDecoration.borders?.size ?: 0)) {
                !((sizeSet?.distinct()?.size ?: 0) <= 1) ||
                        ((sizeSet?.size ?: 0) >= 2 && (sizeSet?.size ?: 0) < 4)
            } else {
                borderDecoration.borders?.firstOrNull { it.position == null } == null
            }

            if (skipStroke) {
            } else {
                // The width is truncated here, while the bounds offsets round. For 1.5dp at
                // density 2.625 (3.9375px), the stroke is 3px but an offset is 4px.
                setStroke(
                        (border.size.value * density).toInt(),
                        border.color
                )
            }

            var hasLeftPosition = false
            var hasTopPosition = false
            var hasRightPosition = false
            var hasBottomPosition = false

            var leftRadius = 0f
            var topRadius = 0f
            var rightRadius = 0f
            var bottomRadius = 0f

            var bordersContainPositions = false

            // Borders with no position are ignored. If two borders share a position, the later
            // one's radius wins. Outside per-corner mode every side radius stays 0.
            borderDecoration.borders?.let { borders ->
                borders.forEach {
                    when (it.position) {
                        Position.LEFT -> {
                            leftRadius = if (perCornerRadius) {
                                it.radius?.getValue(
                                        screenWidth ?: 0, viewWidth, screenHeight ?: 0, viewHeight,
                                        displayMetrics
                                )?.toFloat() ?: 0f
                            } else {
                                0f
                            }
                            hasLeftPosition = true
                            bordersContainPositions = true
                        }
                        Position.TOP -> {
                            topRadius = if (perCornerRadius) {
                                it.radius?.getValue(
                                        screenWidth ?: 0, viewWidth, screenHeight ?: 0, viewHeight,
                                        displayMetrics
                                )?.toFloat() ?: 0f
                            } else {
                                0f
                            }
                            hasTopPosition = true
                            bordersContainPositions = true
                        }
                        Position.RIGHT -> {
                            rightRadius = if (perCornerRadius) {
                                it.radius?.getValue(
                                        screenWidth ?: 0, viewWidth, screenHeight ?: 0, viewHeight,
                                        displayMetrics
                                )?.toFloat() ?: 0f
                            } else {
                                0f
                            }
                            hasRightPosition = true
                            bordersContainPositions = true
                        }
                        Position.BOTTOM -> {
                            bottomRadius = if (perCornerRadius) {
                                it.radius?.getValue(
                                        screenWidth ?: 0, viewWidth, screenHeight ?: 0, viewHeight,
                                        displayMetrics
                                )?.toFloat() ?: 0f
                            } else {
                                0f
                            }
                            hasBottomPosition = true
                            bordersContainPositions = true
                        }
                        else -> {
                        }
                    }
                }
            }

            // Offsets change only when some border has a position; otherwise the values from an
            // earlier call remain. Every missing side uses the first border's size.
            if (bordersContainPositions) {
                leftBoundsDiff = if (hasLeftPosition) 0 else -(border.size.value * density).roundToInt()
                rightBoundsDiff = if (hasRightPosition) 0 else (border.size.value * density).roundToInt()
                topBoundsDiff = if (hasTopPosition) 0 else -(border.size.value * density).roundToInt()
                bottomBoundsDiff = if (hasBottomPosition) 0 else (border.size.value * density).roundToInt()
            }

            if (perCornerRadius) {
                // The per-side radii go into radii, which then becomes cornerRadii.
                DrawableUtils.roundCornersBySides(radii!!, leftRadius, topRadius, rightRadius, bottomRadius)
                cornerRadii = radii
            }
        }
    }

    /**
     * Offsets come from the last applyBorder. The super call triggers onBoundsChange, which
     * recomputes them, so new values affect the next setBounds call.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left + leftBoundsDiff, top + topBoundsDiff, right + rightBoundsDiff, bottom + bottomBoundsDiff)
    }

    /**
     * This runs when the bounds passed to super.setBounds differ from the current ones.
     * Re-applying the stored border resolves size-relative radii against the new width and height.
     */
    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        viewWidth = r.width()
        viewHeight = r.height()
        this.borderStyle?.let { applyBorder(it) }
    }

    /**
     * Only another SynergyGradientDrawable is copied field by field, and only values set through
     * colorsArray, gradientTypeInt and shapeInt are read from it. The colour argument is used only
     * in the other case.
     */
    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
        if (drawable is SynergyGradientDrawable) {
            colorsArray = drawable.colorsArray
            gradientType = drawable.gradientTypeInt
            shape = drawable.shapeInt
            orientation = drawable.orientation
        } else {
            setColor(color)
        }
    }

    /**
     * The dp width is truncated to whole pixels in the same way as the stroke in applyBorder.
     */
    override fun applyBorderWidthAndColor(width: SynergyDimension, color: Int) {
        setStroke(
                (width.value * density).toInt(), color)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

    }
}
