/*
 * Strokes the edges of a View or a SynergyGradientDrawable onto a Canvas, using a BorderDecoration
 * stored earlier through setBorder. Each entry in the decoration's borders list gets a straight
 * line along its edge. The line is trimmed at each end by 1.5 times a corner radius. When that
 * radius is positive, two quarter arcs are drawn in an oval 3 times the radius wide, so the line
 * ends meet the arc ends. The View path reads a separate radius for each side, while the drawable
 * path uses the drawable's single radius for every side. Both paths share one stroke Paint, which
 * is recoloured and resized before each border.
 */
package co.galtefen.alsma.presentation.view.delegate

import android.graphics.Canvas
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.View

import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.presentation.view.drawable.SynergyGradientDrawable

class BorderDrawerDelegate {

    /**
     * Null until setBorder is given a value; both draw methods return at once while it is null and
     * draw nothing.
     */
    private var border: BorderDecoration? = null

    fun setBorder(border: BorderDecoration?) {
        this.border = border
    }

    /**
     * Reused by every border and by both draw methods. STROKE outlines lines and arcs with the
     * stroke centred on the path, so a line at x = 0 or at the measured width puts half its width
     * past the view's edge.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun draw(view: View, canvas: Canvas) {

        val border = border ?: return

        border.applyStyle(object : DecorativeBorder {
            override fun applyBorder(border: BorderDecoration) {
            }
        })

        // Corner radii per side. A side whose radius is 0 or less gets no arcs, and its line falls
        // back to the neighbouring sides' radii for trimming.
        val radiusTop = border.getRadiusForPosition(Position.TOP, view)
        val radiusBottom = border.getRadiusForPosition(Position.BOTTOM, view)
        val radiusLeft = border.getRadiusForPosition(Position.LEFT, view)
        val radiusRight = border.getRadiusForPosition(Position.RIGHT, view)

        // Borders are drawn in list order, so a later entry paints over an earlier one where they
        // overlap. A null list draws nothing, and a position other than the four handled here
        // draws nothing.
        border.borders?.forEach {

            // The size is resolved against the view and becomes the stroke width; colour and width
            // are reset for each border because the paint is shared.
            val size = it.size.getValue(view)
            paint.color = it.color
            paint.strokeWidth = size.toFloat()

            if (it.position == Position.LEFT) {

                // With no left radius, the top end is trimmed by the top radius and the bottom end
                // by the bottom radius, leaving room for those borders' arcs. Example: radiusLeft
                // 0, radiusTop 8, startOffset 4 starts the line at y = 4 + 12 = 16.
                val radiusXLeft = if (radiusLeft > 0) radiusLeft else radiusTop
                val radiusXRight = if (radiusLeft > 0) radiusLeft else radiusBottom

                // Vertical line on x = 0; with radius 10, both offsets 0 and height 200 it runs
                // from y = 15 to y = 185.
                canvas.drawLine(
                    0f,
                    it.startOffset + radiusXLeft * 1.5f,
                    0f,
                    view.measuredHeight - it.endOffset - radiusXRight * 1.5f,
                    paint
                )

                // The oval is radius * 3 wide and tall, so its curve has radius 1.5 * radius and
                // ends where the trimmed line starts. With radius 10 the oval spans 0..30 and the
                // quarter runs from (0, 15) to (15, 0).
                if (radiusLeft > 0) {
                    // Start -180 with sweep 90 traces the top-left quarter, from 9 o'clock to 12
                    // o'clock, with angles growing clockwise.
                    canvas.drawArc(
                        it.startOffset.toFloat(),
                        0f,
                        it.startOffset + radiusLeft * 3f,
                        radiusLeft * 3f,
                        -180f,
                        90f,
                        false,
                        paint
                    )
                    // Start 90 with sweep 90 traces the bottom-left quarter; the oval's bottom
                    // edge sits on measuredHeight.
                    canvas.drawArc(
                        it.startOffset.toFloat(),
                        view.measuredHeight - radiusLeft * 3f,
                        it.startOffset + radiusLeft * 3f,
                        view.measuredHeight.toFloat(),
                        90f,
                        90f,
                        false,
                        paint
                    )
                }
            } else if (it.position == Position.TOP) {

                // Horizontal counterpart of the left case: with no top radius, the left end is
                // trimmed by the left radius and the right end by the right radius.
                val radiusXLeft = if (radiusTop > 0) radiusTop else radiusLeft
                val radiusXRight = if (radiusTop > 0) radiusTop else radiusRight

                canvas.drawLine(
                    it.startOffset + radiusXLeft * 1.5f,
                    0f,
                    view.measuredWidth - it.endOffset - radiusXRight * 1.5f,
                    0f,
                    paint
                )

                if (radiusTop > 0) {
                    // With equal radii and offsets, this box matches the left border's first arc,
                    // so both borders stroke the same corner curve.
                    canvas.drawArc(
                        it.startOffset.toFloat(),
                        0f,
                        it.startOffset + radiusTop * 3f,
                        radiusTop * 3f,
                        -180f,
                        90f,
                        false,
                        paint
                    )
                    // The oval's right edge is measuredWidth - endOffset, because the - radius * 3
                    // + radius * 3 terms cancel. Start -90 with sweep 90 traces the top-right
                    // quarter.
                    canvas.drawArc(
                        view.measuredWidth - it.endOffset - radiusTop * 3f,
                        0f,
                        view.measuredWidth - it.endOffset - radiusTop * 3f + radiusTop * 3f,
                        radiusTop * 3f,
                        -90f,
                        90f,
                        false,
                        paint
                    )
                }

            } else if (it.position == Position.RIGHT) {

                // Mirrors the left case on x = measuredWidth, trimming by the right radius or,
                // without one, by the top and bottom radii.
                val radiusXLeft = if (radiusRight > 0) radiusRight else radiusTop
                val radiusXRight =
                    if (radiusRight > 0) radiusRight else radiusBottom

                canvas.drawLine(
                    view.measuredWidth.toFloat(),
                    it.startOffset + radiusXLeft * 1.5f,
                    view.measuredWidth.toFloat(),
                    view.measuredHeight - it.endOffset - radiusXRight * 1.5f,
                    paint
                )

                if (radiusRight > 0) {
                    // Top-right quarter, in the same box as the top border's second arc when the
                    // radii and endOffset match.
                    canvas.drawArc(
                        view.measuredWidth - it.endOffset - radiusRight * 3f,
                        0f,
                        view.measuredWidth - it.endOffset - radiusRight * 3f + radiusRight * 3f,
                        radiusRight * 3f,
                        -90f,
                        90f,
                        false,
                        paint
                    )
                    // Start 0 with sweep 90 traces the bottom-right quarter, from 3 o'clock to 6
                    // o'clock.
                    canvas.drawArc(
                        view.measuredWidth - it.endOffset - radiusRight * 3f,
                        view.measuredHeight - radiusRight * 3f,
                        view.measuredWidth - it.endOffset - radiusRight * 3f + radiusRight * 3f,
                        view.measuredHeight.toFloat(),
                        0f,
                        90f,
                        false,
                        paint
                    )
                }

            } else if (it.position == Position.BOTTOM) {

                // Mirrors the top case on y = measuredHeight.
                val radiusXLeft = if (radiusBottom > 0) radiusBottom else radiusLeft
                val radiusXRight = if (radiusBottom > 0) radiusBottom else radiusRight

                canvas.drawLine(
                    it.startOffset + radiusXLeft * 1.5f,
                    view.measuredHeight.toFloat(),
                    view.measuredWidth - it.endOffset - radiusXRight * 1.5f,
                    view.measuredHeight.toFloat(),
                    paint
                )

                if (radiusBottom > 0) {
                    // Bottom-left quarter, then bottom-right, with both boxes anchored to the
                    // bottom edge.
                    canvas.drawArc(
                        it.startOffset.toFloat(),
                        view.measuredHeight - radiusBottom * 3f,
                        it.startOffset + radiusBottom * 3f,
                        view.measuredHeight.toFloat(),
                        90f,
                        90f,
                        false,
                        paint
                    )
                    canvas.drawArc(
                        view.measuredWidth - it.endOffset - radiusBottom * 3f,
                        view.measuredHeight - radiusBottom * 3f,
                        view.measuredWidth - it.endOffset - radiusBottom * 3f + radiusBottom * 3f,
                        view.measuredHeight.toFloat(),
                        0f,
                        90f,
                        false,
                        paint
                    )
                }

            }

        }

    }

    /**
     * Same geometry as the View overload, but sizes and dimensions come from the drawable's stored
     * fields instead of a measured View. One radius serves all sides, so there is no fallback to
     * neighbouring radii.
     */
    fun draw(drawable: SynergyGradientDrawable, canvas: Canvas) {
        val border = border ?: return

        border.applyStyle(object : DecorativeBorder {
            override fun applyBorder(border: BorderDecoration) {
            }
        })

        val radius = drawable.radius
        // A missing screen dimension is passed as 0 when border sizes are resolved.
        val screenWidth = drawable.screenWidth ?: 0
        val screenHeight = drawable.screenHeight ?: 0
        val viewWidth = drawable.viewWidth
        val viewHeight = drawable.viewHeight
        val displayMetrics = drawable.displayMetrics

        // Borders whose resolved size is 0 or less are skipped entirely and draw neither line nor
        // arcs; the size is resolved again below for the ones kept.
        border.borders?.filter { it.size.getValue(screenWidth, viewWidth, screenHeight, viewHeight, displayMetrics) > 0 }
            ?.forEach {
                val size = it.size.getValue(screenWidth, viewWidth, screenHeight, viewHeight, displayMetrics)
                paint.color = it.color
                paint.strokeWidth = size.toFloat()

                if (it.position == Position.LEFT) {
                    canvas.drawLine(
                        0f,
                        it.startOffset + radius * 1.5f,
                        0f,
                        viewHeight - it.endOffset - radius * 1.5f,
                        paint
                    )
                    // Arcs are drawn only for a positive radius; with radius 0 the line spans the
                    // full edge minus the offsets.
                    if (radius > 0) {
                        canvas.drawArc(
                            it.startOffset.toFloat(),
                            0f,
                            it.startOffset + radius * 3f,
                            radius * 3f,
                            -180f,
                            90f,
                            false,
                            paint
                        )
                        canvas.drawArc(
                            it.startOffset.toFloat(),
                            viewHeight.toFloat() - radius * 3f,
                            it.startOffset + radius * 3f,
                            viewHeight.toFloat(),
                            90f,
                            90f,
                            false,
                            paint
                        )
                    }
                } else if (it.position == Position.TOP) {
                    canvas.drawLine(
                        it.startOffset + radius * 1.5f,
                        0f,
                        viewWidth - it.endOffset - radius * 1.5f,
                        0f,
                        paint
                    )
                    if (radius > 0) {
                        canvas.drawArc(
                            it.startOffset.toFloat(),
                            0f,
                            it.startOffset + radius * 3f,
                            radius * 3f,
                            -180f,
                            90f,
                            false,
                            paint
                        )
                        canvas.drawArc(
                            viewWidth - it.endOffset - radius * 3f,
                            0f,
                            viewWidth - it.endOffset - radius * 3f + radius * 3f,
                            radius * 3f,
                            -90f,
                            90f,
                            false,
                            paint
                        )
                    }
                } else if (it.position == Position.RIGHT) {
                    canvas.drawLine(
                        viewWidth.toFloat(),
                        it.startOffset + radius * 1.5f,
                        viewWidth.toFloat(),
                        viewHeight - it.endOffset - radius * 1.5f,
                        paint
                    )
                    if (radius > 0) {
                        canvas.drawArc(
                            viewWidth - it.endOffset - radius * 3f,
                            0f,
                            viewWidth - it.endOffset - radius * 3f + radius * 3f,
                            radius * 3f,
                            -90f,
                            90f,
                            false,
                            paint
                        )
                        canvas.drawArc(
                            viewWidth - it.endOffset - radius * 3f,
                            viewHeight.toFloat() - radius * 3f,
                            viewWidth - it.endOffset - radius * 3f + radius * 3f,
                            viewHeight.toFloat(),
                            0f,
                            90f,
                            false,
                            paint
                        )
                    }
                } else if (it.position == Position.BOTTOM) {
                    canvas.drawLine(
                        it.startOffset + radius * 1.5f,
                        viewHeight.toFloat(),
                        viewWidth - it.endOffset - radius * 1.5f,
                        viewHeight.toFloat(),
                        paint
                    )
                    if (radius > 0) {
                        canvas.drawArc(
                            it.startOffset.toFloat(),
                            viewHeight - radius * 3f,
                            it.startOffset + radius * 3f,
                            viewHeight.toFloat(),
                            90f,
                            90f,
                            false,
                            paint
                        )
                        canvas.drawArc(
                            viewWidth - it.endOffset - radius * 3f,
                            viewHeight - radius * 3f,
                            viewWidth - it.endOffset - radius * 3f + radius * 3f,
                            viewHeight.toFloat(),
                            0f,
                            90f,
                            false,
                            paint
                        )
                    }
                }
            }
    }

}
