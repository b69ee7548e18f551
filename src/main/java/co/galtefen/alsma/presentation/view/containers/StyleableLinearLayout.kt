package co.galtefen.alsma.presentation.view.containers

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.forEach
import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.GravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.HorizontalMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.VerticalMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.VisibilityEditable
import co.galtefen.alsma.data.model.form.style.inversion.ZIndexApplicable
import co.galtefen.alsma.presentation.view.BackgroundGeneratorAttributesHandler
import co.galtefen.alsma.presentation.view.MaxSizeAttributesHandler
import co.galtefen.alsma.presentation.view.containers.grid.GridSpace
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyGravityDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate
import co.galtefen.alsma.presentation.view.delegate.BorderDrawerDelegate
import co.galtefen.alsma.utils.DeviceUtils

/**
 * LinearLayout container that takes form style values (border, background, margins, padding, z-index, max size)
 * and passes the grid space width on to child containers.
 */
open class StyleableLinearLayout : LinearLayout,
    IStyleableContainer,
    DecorativeBorder,
    BackgroundColorable,
    VisibilityEditable,
    MarginStyleable,
    HorizontalMarginStyleable,
    VerticalMarginStyleable,
    PaddingStyleable,
    ZIndexApplicable,
    GravityStyleable,
    GridSpace {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        // Padding must not clip children or the border drawing near the edges.
        clipToPadding = false
        BackgroundGeneratorAttributesHandler().handle(this, attributeSet)
        MaxSizeAttributesHandler().handle(this, attributeSet)
    }

    /**
     * Both arrays are kept in left, top, right, bottom order and returned as-is by getMargins and
     * getPadding.
     */
    private var margins: Array<ElementSpace?>? = null
    private var padding: Array<ElementSpace?>? = null

    /**
     * Stays null until onSpaceWidthCalculated runs; until then padding is applied without a space
     * width.
     */
    var spaceWidth: Int? = null
        private set

    private var zIndex: Float? = null

    /**
     * Null means no limit on that axis.
     */
    private var maxWidth: Int? = null
    private var maxHeight: Int? = null

    /**
     * When set, the parent's height limit is dropped, so the layout measures to its full content
     * height (a set max height still bounds it). Kotlin callers use both the property and the
     * setShouldWrapContentHeight call; the property's own setter takes another JVM name.
     */
    @set:JvmName("updateShouldWrapContentHeight")
    var shouldWrapContentHeight = false
        set(value) {
            field = value
            requestLayout()
        }

    fun setShouldWrapContentHeight(shouldWrapContentHeight: Boolean) {
        this.shouldWrapContentHeight = shouldWrapContentHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (shouldWrapContentHeight) {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        } else {
            heightMeasureSpec
        }
        // A set max bounds that axis: the smaller of the parent's size and the max, keeping the
        // parent's mode unless it left the axis unspecified.
        super.onMeasure(boundSpec(widthMeasureSpec, maxWidth), boundSpec(heightSpec, maxHeight))
    }

    private fun boundSpec(spec: Int, max: Int?): Int {
        if (max == null) return spec
        val size = MeasureSpec.getSize(spec)
        return when (MeasureSpec.getMode(spec)) {
            MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
            else -> MeasureSpec.makeMeasureSpec(minOf(size, max), MeasureSpec.getMode(spec))
        }
    }

    /**
     * A border line that does not fill an axis is 1dp thick on that axis. position must be
     * non-null here, or the !! throws.
     */
    override fun provideLayoutParamsForBorder(border: BorderDecoration.Border): ViewGroup.LayoutParams {
        val layoutParams = LayoutParams(
            if (border.position!!.isFillWidth == true) LayoutParams.MATCH_PARENT else DeviceUtils.convertDpToPixel(
                1f, context
            ),
            if (border.position!!.isFillHeight == true) LayoutParams.MATCH_PARENT else DeviceUtils.convertDpToPixel(
                1f, context
            ),
        )

        layoutParams.setBorderPositions(border.position!!)
        return layoutParams
    }

    /**
     * The border line is placed on the side named by its position; any other position leaves it
     * where the container puts it.
     */
    private fun LayoutParams.setBorderPositions(position: Position) {
        when (position) {
            Position.TOP -> gravity = android.view.Gravity.TOP
            Position.BOTTOM -> gravity = android.view.Gravity.BOTTOM
            Position.RIGHT -> gravity = android.view.Gravity.RIGHT
            Position.LEFT -> gravity = android.view.Gravity.LEFT
            else -> Unit
        }
    }

    override fun setZIndex(zIndex: Int) {
        this.zIndex = zIndex.toFloat()
    }

    override fun getZIndex(): Float {
        // Zero is returned until setZIndex has been called.
        return this.zIndex ?: 0F
    }

    override fun getAsViewGroup(): ViewGroup = this

    /**
     * A negative value removes the limit on that axis.
     */
    override fun setMaxSize(maxWidth: Int, maxHeight: Int) {
        this.maxWidth = if (maxWidth >= 0) maxWidth else null
        this.maxHeight = if (maxHeight >= 0) maxHeight else null
        requestLayout()
    }

    private val borderDrawerDelegate = BorderDrawerDelegate()

    override fun applyBorder(border: BorderDecoration) {
        borderDrawerDelegate.setBorder(border)
        // The redraw is posted rather than run at once, so a border set before the first layout
        // still gets drawn.
        post { invalidate() }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The border is drawn after the children, so no child covers it.
        if (!isInEditMode) borderDrawerDelegate.draw(this, canvas)
    }

    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
        if (drawable != null) {
            background = drawable
        } else setBackgroundColor(color)
    }

    override fun applyPadding(
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?
    ) {
        // Stored so that onSpaceWidthCalculated can apply the same padding again with the new
        // width.
        padding = arrayOf(left, top, right, bottom)
        spaceWidth.let {
            if (it != null) {
                ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom, it)
            } else ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
        }
    }

    override fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun applyMargins(
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?
    ) {
        // The first call stores all four sides, nulls included. Later calls only overwrite the
        // sides given as non-null.
        if (margins == null) margins = arrayOf(left, top, right, bottom)
        else {
            if (left != null) margins!![0] = left
            if (top != null) margins!![1] = top
            if (right != null) margins!![2] = right
            if (bottom != null) margins!![3] = bottom
        }

        ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)
    }

    override fun applyHorizontalMarginStyle(value: Int) {
        ApplyMarginsDelegate.applyMargins(this, value, null, value, null)
    }

    override fun applyVerticalMarginStyle(value: Int) {
        ApplyMarginsDelegate.applyMargins(this, null, value, null, value)
    }

    override fun onSpaceWidthCalculated(width: Int) {
        this.spaceWidth = width
        // Grid children get the same width first, then this view's own padding is applied again
        // with it.
        forEach { (it as? GridSpace)?.onSpaceWidthCalculated(width) }
        padding?.also {
            ApplyPaddingDelegate.applyPadding(this, it[0], it[1], it[2], it[3], width)
        }
    }

    override fun getMargins() = margins
    override fun getPadding() = padding

    /**
     * Aligns the children: the new gravity is merged into the layout's own, keeping the axis it
     * does not set (HAlignStyle and VAlignStyle each pass one axis).
     */
    override fun applyGravity(gravity: Int) {
        setGravity(ApplyGravityDelegate.updateGravity(getGravity(), gravity))
    }

}
