/*
 * Applies form style values to a CardView, mostly by writing straight to its own properties or
 * handing them to the margin, padding and border delegates. Shadows go through one
 * CustomOutlineProvider, which becomes the view's outline provider only once applyCustomShadow
 * runs; applyCornerRadius keeps its radius in step before and after that. Margins and padding are
 * also stored as left, top, right, bottom arrays, so the getters can return them and
 * onSpaceWidthCalculated can apply the padding again once the grid width is known.
 */
package co.galtefen.alsma.presentation.view.containers.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.forEach
import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.ConfigurableShadow
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.NoShadowApplicable
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.RadiusApplicable
import co.galtefen.alsma.data.model.form.style.inversion.VisibilityEditable
import co.galtefen.alsma.data.model.form.style.inversion.ZIndexApplicable
import co.galtefen.alsma.presentation.view.containers.grid.GridSpace
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate
import co.galtefen.alsma.presentation.view.delegate.BorderDrawerDelegate
import co.galtefen.alsma.utils.DeviceUtils

/**
 * Card container that takes form style values: background colour, corner radius, shadow, border,
 * margins, padding (as card content padding) and visibility.
 */
class StyleableCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attrs, defStyle),
    BackgroundColorable,
    RadiusApplicable,
    NoShadowApplicable,
    ConfigurableShadow,
    DecorativeBorder,
    MarginStyleable,
    PaddingStyleable,
    VisibilityEditable,
    ZIndexApplicable,
    GridSpace {

    /**
     * Null until applyMargins runs; getMargins then returns this array.
     */
    private var margins: Array<ElementSpace?>? = null
    private var padding: Array<ElementSpace?>? = null
    /**
     * Null until setZIndex runs, and getZIndex reads null as 0.
     */
    private var zIndex: Float? = null

    /**
     * Holds the last border given to applyBorder, and dispatchDraw paints it on every draw pass.
     */
    private val borderDrawerDelegate = BorderDrawerDelegate()
    /**
     * All zero at first; the view only uses it as its outline after applyCustomShadow installs it.
     */
    private val customOutlineProvider = CustomOutlineProvider(0f, 0, 0, 0)

    /**
     * Sets the corner radius in px and clips the content to the rounded shape.
     */
    fun applyCornerRadiusAndClipRegion(radiusPx: Int) {
        // The value is taken as px with no dp conversion, and unlike applyCornerRadius this does
        // not touch the custom outline's radius.
        radius = radiusPx.toFloat()
        clipToOutline = true
        preventCornerOverlap = true
    }

    override fun applyCornerRadius(radius: Float) {
        // The radius arrives in dp and is stored in pixels; the custom shadow's outline takes it too.
        this.radius = DeviceUtils.convertDpToPixel(radius, context).toFloat()
        customOutlineProvider.radius = this.radius
        invalidateOutline()
    }

    /**
     * Both the card's elevation and the view's own elevation are set to 0, so neither one casts a
     * shadow.
     */
    override fun removeShadow() {
        cardElevation = 0f
        elevation = 0f
    }

    override fun applyCustomShadow(
        horizontalOffsetPx: Float,
        verticalOffsetPx: Float,
        shadowGradientRadiusPx: Float?,
        shadowSizePx: Float?,
        shadowColor: Int
    ) {
        // Elevation is the larger of gradient radius and size, in dp; the outline is shifted by
        // the offsets.
        cardElevation = DeviceUtils.convertDpToPixel(maxOf(shadowGradientRadiusPx ?: 0f, shadowSizePx ?: 0f), context).toFloat()
        // A null size gives an inset of 0. For example, on a 200x100 view with size 8 and shifts 4
        // and 6, the outline becomes (12, 14, 196, 98).
        customOutlineProvider.setShadowSize(shadowSizePx?.let { DeviceUtils.convertDpToPixel(it, context) } ?: 0)
        customOutlineProvider.setXShift(DeviceUtils.convertDpToPixel(horizontalOffsetPx, context))
        customOutlineProvider.setYShift(DeviceUtils.convertDpToPixel(verticalOffsetPx, context))
        // invalidateOutline makes the view ask getOutline again, so the new size and shifts take
        // effect.
        outlineProvider = customOutlineProvider
        invalidateOutline()
    }

    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
        // The card draws its own rounded background, so a drawable replaces it and a colour
        // recolours it.
        if (drawable != null) {
            background = drawable
        } else setCardBackgroundColor(color)
    }

    override fun applyBorder(border: BorderDecoration) {
        borderDrawerDelegate.setBorder(border)
        // The redraw is posted to the view's message queue rather than run at once; dispatchDraw
        // then paints the new border.
        post { invalidate() }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The border is drawn over the children.
        if (!isInEditMode) borderDrawerDelegate.draw(this, canvas)
    }

    override fun applyMargins(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        margins = arrayOf(left, top, right, bottom)
        // The values are stored before the delegate applies them, so getMargins returns what was
        // asked for.
        ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)
    }

    override fun applyPadding(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        padding = arrayOf(left, top, right, bottom)
        ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
    }

    override fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun onSpaceWidthCalculated(width: Int) {
        // Each direct child that is a GridSpace gets the width, and then stored padding is applied
        // again with that width. If no padding was ever set, nothing is applied again.
        forEach { (it as? GridSpace)?.onSpaceWidthCalculated(width) }
        padding?.also {
            ApplyPaddingDelegate.applyPadding(this as View, it[0], it[1], it[2], it[3], width)
        }
    }

    override fun setZIndex(zIndex: Int) {
        // The Int is kept as a Float because getZIndex returns a Float.
        this.zIndex = zIndex.toFloat()
    }

    override fun getZIndex(): Float {
        return this.zIndex ?: 0F
    }

    override fun getMargins() = margins
    override fun getPadding() = padding
}
