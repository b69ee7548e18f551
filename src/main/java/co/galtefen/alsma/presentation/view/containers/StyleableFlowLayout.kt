/*
 * A FlowLayout from com.nex3z.flowlayout that accepts the same style settings: background,
 * visibility, margins, padding, gravity, z-index, max size and drawn borders. Max size is enforced
 * in onMeasure by rewriting the measure specs. Gravity is merged into a running value, so a call
 * that sets one axis keeps the other. Padding is stored and applied without a width until
 * onSpaceWidthCalculated supplies spaceWidth; it is then applied again with that width, and the
 * width is passed on to GridSpace children. Borders are kept in a BorderDrawerDelegate and drawn
 * over the content.
 */
package co.galtefen.alsma.presentation.view.containers

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.GravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.VisibilityEditable
import co.galtefen.alsma.data.model.form.style.inversion.ZIndexApplicable
import co.galtefen.alsma.presentation.view.BackgroundGeneratorAttributesHandler
import co.galtefen.alsma.presentation.view.containers.grid.GridSpace
import co.galtefen.alsma.presentation.view.delegate.ApplyGravityDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate
import co.galtefen.alsma.presentation.view.delegate.BorderDrawerDelegate
import com.nex3z.flowlayout.FlowLayout

class StyleableFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FlowLayout(
    context,
    attrs
),
    BackgroundColorable,
    VisibilityEditable,
    DecorativeBorder,
    IStyleableContainer,
    MarginStyleable,
    PaddingStyleable,
    ZIndexApplicable,
    GridSpace,
    GravityStyleable {

    private var padding: Array<ElementSpace?>? = null
    private var margins: Array<ElementSpace?>? = null

    /**
     * Null means no limit; only setMaxSize changes this field or maxWidth.
     */
    private var maxHeight: Int? = null

    private var maxWidth: Int? = null

    var spaceWidth: Int? = null
        private set

    init {
        clipToPadding = false
        BackgroundGeneratorAttributesHandler().handle(this, attrs)
    }

    private var zIndex: Float? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A stored maximum replaces the parent's width spec outright. For example, maxWidth 300
        // gives AT_MOST 300 even if the parent offered EXACTLY 500.
        val width = maxWidth?.let { MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST) }
            ?: widthMeasureSpec

        val height = maxHeight?.let { MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST) }
            ?: heightMeasureSpec

        // This check reads the parent's original height spec. When that spec is zero AT_MOST, the
        // unbounded spec wins over maxHeight as well.
        val measuredH = MeasureSpec.getSize(heightMeasureSpec)
        val measuredMode = MeasureSpec.getMode(heightMeasureSpec)

        // A zero AT_MOST height is measured unbounded so the content can still size itself
        val matchingHeight =
            if (measuredH == 0 && measuredMode == MeasureSpec.AT_MOST)
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) else height

        super.onMeasure(width, matchingHeight)
    }

    /**
     * A negative value removes that bound instead of keeping the previous one. invalidate is
     * called afterwards.
     */
    override fun setMaxSize(maxWidth: Int, maxHeight: Int) {
        if (maxWidth >= 0) this.maxWidth = maxWidth
        else this.maxWidth = null

        if (maxHeight >= 0) this.maxHeight = maxHeight
        else this.maxHeight = null

        invalidate()
    }

    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
        if (drawable != null) {
            background = drawable
        } else setBackgroundColor(color)
    }

    override fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }

    private val borderDrawerDelegate =
        BorderDrawerDelegate()

    override fun applyBorder(border: BorderDecoration) {
        borderDrawerDelegate.setBorder(border)
        post { invalidate() }
    }

    /**
     * Positions with no gravity counterpart map to null, which provideLayoutParamsForBorder turns
     * into NO_GRAVITY.
     */
    private fun Position.mapToGravity() = when (this) {
        Position.LEFT -> Gravity.LEFT
        Position.RIGHT -> Gravity.RIGHT
        Position.TOP -> Gravity.TOP
        Position.BOTTOM -> Gravity.BOTTOM
        else -> null
    }

    /**
     * Gravity for the flowed children, built up across applyGravity calls. It starts at 0, meaning
     * no gravity.
     */
    private var innerGravity = 0
    override fun applyGravity(gravity: Int) {
        // Inside a ConstraintLayout, only CENTER_VERTICAL changes this view's own placement, by
        // pinning its top and bottom to the parent. The params are then assigned back to the view
        // so the change takes effect. With any other parent, ApplyGravityDelegate handles it. In
        // both cases the value is also merged into the content gravity below.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                when (gravity) {
                    Gravity.CENTER_VERTICAL -> {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
                layoutParams = this
            }
        } else ApplyGravityDelegate.applyGravity(this, gravity)

        innerGravity = updateGravity(innerGravity, gravity)
        setGravity(innerGravity)
    }

    // Merges the new gravity into the old one, keeping the axis the new value does not set
    private fun updateGravity(oldGravity: Int, newGravity: Int): Int {
        // A value that spans both axes, such as CENTER (17), replaces the old value. With old
        // TOP|LEFT (48|3 = 51) and new RIGHT (5), RIGHT is horizontal-only, so the result is 48|5,
        // which is TOP|RIGHT. A new value of 0 counts as horizontal-only: the old vertical part is
        // kept and the old horizontal part is dropped.
        return when {
            isBothVerticalAndHorizontalGravity(newGravity) ->
                newGravity

            else -> {
                val oldGravityVertical = oldGravity and Gravity.VERTICAL_GRAVITY_MASK
                val oldGravityHorizontal = oldGravity and Gravity.HORIZONTAL_GRAVITY_MASK

                when {
                    isOnlyHorizontalGravity(newGravity) ->
                        oldGravityVertical or newGravity

                    isOnlyVerticalGravity(newGravity) ->
                        oldGravityHorizontal or newGravity

                    else ->
                        oldGravityVertical or
                            (newGravity and Gravity.HORIZONTAL_GRAVITY_MASK) or
                            oldGravityHorizontal or
                            (newGravity and Gravity.VERTICAL_GRAVITY_MASK)
                }
            }
        }
    }

    private fun hasHorizontalGravity(gravity: Int) =
        gravity and Gravity.HORIZONTAL_GRAVITY_MASK != 0

    private fun hasVerticalGravity(gravity: Int) = gravity and Gravity.VERTICAL_GRAVITY_MASK != 0

    /**
     * The relative mask also admits START and END, so those count as horizontal-only.
     */
    private fun isOnlyHorizontalGravity(gravity: Int) =
        gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == gravity

    private fun isOnlyVerticalGravity(gravity: Int) =
        gravity and Gravity.VERTICAL_GRAVITY_MASK == gravity

    /**
     * True for any value not confined to a single axis. 0 fits both masks, so it gives false.
     */
    private fun isBothVerticalAndHorizontalGravity(gravity: Int) =
        !isOnlyHorizontalGravity(gravity) && !isOnlyVerticalGravity(gravity)

    /**
     * Sides that do not fill take the border's own size, resolved against this view. The gravity
     * places the strip on its edge. border.position must be non-null, since every access uses !!.
     */
    override fun provideLayoutParamsForBorder(border: BorderDecoration.Border): ViewGroup.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(
            if (border.position!!.isFillWidth == true) ViewGroup.LayoutParams.MATCH_PARENT else border.size.getValue(
                this,
            ),
            if (border.position!!.isFillHeight == true) ViewGroup.LayoutParams.MATCH_PARENT else border.size.getValue(
                this,
            )
        )

        layoutParams.gravity = border.position!!.mapToGravity() ?: Gravity.NO_GRAVITY
        return layoutParams
    }

    override fun setZIndex(zIndex: Int) {
        this.zIndex = zIndex.toFloat()
    }

    override fun getZIndex(): Float {
        return this.zIndex ?: 0F
    }

    override fun applyMargins(
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?
    ) {
        // Each call replaces all four stored sides, nulls included, so a null here wipes out a
        // side set earlier.
        margins = arrayOf(left, top, right, bottom)
        ApplyMarginsDelegate.applyMargins(
            this, left, top, right, bottom
        )
    }

    override fun applyPadding(
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?
    ) {
        // Stored before it is applied so onSpaceWidthCalculated can apply it again with the width
        // once that is known.
        padding = arrayOf(left, top, right, bottom)
        spaceWidth.let {
            if (it != null) {
                ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom, it)
            } else ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
        }
    }

    override fun getAsViewGroup(): ViewGroup = this

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (!isInEditMode) borderDrawerDelegate.draw(this, canvas)
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        val result = super.drawChild(canvas, child, drawingTime)
        // Redrawing the border after each child keeps it on top of children that reach the edges;
        // layout editor previews skip it.
        if (!isInEditMode) borderDrawerDelegate.draw(this, canvas)
        return result
    }

    override fun onSpaceWidthCalculated(width: Int) {
        this.spaceWidth = width
        // Nested GridSpace children get the width before this view's own stored padding is applied
        // again. Without stored padding, only the children are updated.
        forEach { (it as? GridSpace)?.onSpaceWidthCalculated(width) }
        padding?.also {
            ApplyPaddingDelegate.applyPadding(this, it[0], it[1], it[2], it[3], width)
        }
    }

    override fun getMargins() = margins
    override fun getPadding() = padding
}
