/*
 * Measures and places the fields of a group in index order, tracking the current line's width and
 * height. onMeasure and onLayout apply the same line-break rule, so a change to one must be
 * mirrored in the other or children will be placed past the measured height. Only children with
 * SynergyGridLayout.LayoutParams that are not GONE take part; the rest are neither measured nor
 * placed.
 */
package co.galtefen.alsma.presentation.view.containers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout

/**
 * Fields of a group, laid out in their order rather than in grid cells: an auto-width field takes
 * the width of its content and sits beside the fields before it while the line has room; any
 * other field takes a line of its own. A field with a rows height (a percentage of the width) is
 * that high, the others wrap their content.
 */
class SynergyGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FieldsContainerLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Clamped at zero so padding wider than the view gives zero-size specs instead of negative
        // ones.
        val contentWidth = (width - paddingLeft - paddingRight).coerceAtLeast(0)
        var lineWidth = 0
        var lineHeight = 0
        var height = 0

        forEachLaidOutChild { child, lp ->
            val margins = lp.leftMargin + lp.rightMargin
            val childWidthSpec = if (lp.isAutoWidth) {
                MeasureSpec.makeMeasureSpec((contentWidth - margins).coerceAtLeast(0), MeasureSpec.AT_MOST)
            } else {
                MeasureSpec.makeMeasureSpec((contentWidth - margins).coerceAtLeast(0), MeasureSpec.EXACTLY)
            }
            val childHeightSpec = lp.rowsHeight?.let {
                // Example: rowsHeight 25 with a content width of 400 gives an exact height of 100.
                MeasureSpec.makeMeasureSpec((it * contentWidth / 100f).toInt(), MeasureSpec.EXACTLY)
            } ?: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            child.measure(childWidthSpec, childHeightSpec)

            val childWidth = child.measuredWidth + margins
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Example with a content width of 300: auto-width fields 120 and 150 wide share a line
            // (270); a third one 50 wide would reach 320 and opens a new line. A non-auto field
            // always closes the current line first.
            if (!lp.isAutoWidth || lineWidth + childWidth > contentWidth) {
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
            // A non-auto field closes its own line at once; setting lineWidth to the full width
            // makes the next auto-width field start a new line instead of joining it.
            if (!lp.isAutoWidth) {
                height += lineHeight
                lineWidth = contentWidth
                lineHeight = 0
            }
        }
        // The last line is still open after the loop and is added here.
        height += lineHeight

        // The width is taken from the spec whatever its mode; only the height is resolved against
        // the parent's spec.
        setMeasuredDimension(width, resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val contentWidth = (r - l - paddingLeft - paddingRight).coerceAtLeast(0)
        var x = 0
        var y = paddingTop
        var lineHeight = 0

        forEachLaidOutChild { child, lp ->
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (!lp.isAutoWidth || x + childWidth > contentWidth) {
                y += lineHeight
                x = 0
                lineHeight = 0
            }
            val left = paddingLeft + x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
            if (!lp.isAutoWidth) {
                y += lineHeight
                // Mirrors lineWidth = contentWidth in onMeasure, so both passes break lines at the
                // same children.
                x = contentWidth
                lineHeight = 0
            }
        }
    }

    private inline fun forEachLaidOutChild(action: (View, SynergyGridLayout.LayoutParams) -> Unit) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children with other params are skipped before their visibility is checked.
            val lp = child.layoutParams as? SynergyGridLayout.LayoutParams ?: continue
            if (child.visibility != View.GONE) {
                action(child, lp)
            }
        }
    }
}
