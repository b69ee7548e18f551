/*
 * A grid container for form fields that also styles itself with a background color or drawable,
 * rounded corners, a custom shadow and a z-index. Child views carry a FieldsContainerTag tying
 * them to a table layout element and an optional FormView. formViews, setIsPicked and
 * getFormViewByDataName read those tags from the direct children. fieldViews flattens the
 * descendants of child view groups into a cached list, and each addView and remove override here
 * drops that cache so the next read rebuilds it. The corner radius feeds both the shadow's outline
 * provider and the clip applied in draw.
 */
package co.galtefen.alsma.presentation.view.containers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.ConfigurableShadow
import co.galtefen.alsma.data.model.form.style.inversion.NoShadowApplicable
import co.galtefen.alsma.data.model.form.style.inversion.RadiusApplicable
import co.galtefen.alsma.data.model.form.style.inversion.ZIndexApplicable
import co.galtefen.alsma.presentation.fragment.universal.form.FilterChildViewClickReactive
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.view.MaxSizeAttributesHandler
import co.galtefen.alsma.presentation.view.containers.card.CustomOutlineProvider
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.ViewUtils

open class FieldsContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SynergyGridLayout(context, attrs, defStyleAttr), BackgroundColorable, RadiusApplicable,
    NoShadowApplicable, ConfigurableShadow, ZIndexApplicable {

    init {
        // Clipping to the outline stays off; rounded corners come from the path clip in draw
        // instead.
        clipToOutline = false
        MaxSizeAttributesHandler().handle(this, attrs)
    }

    private var zIndexValue: Float? = null
    private var _fieldViews: MutableList<View>? = null
    private var maxWidth: Int? = null
    private var maxHeight: Int? = null

    @get:JvmName("shouldWrapContentHeight")
    var shouldWrapContentHeight = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With wrapping on, the parent's height bound is dropped, and the UNSPECIFIED spec lets
        // super.onMeasure settle on a height from the content alone.
        val newHeightSpec = if (shouldWrapContentHeight) {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    override fun setZIndex(zIndex: Int) {
        zIndexValue = zIndex.toFloat()
    }

    /**
     * Reports 0 until setZIndex has been called.
     */
    override fun getZIndex(): Float = zIndexValue ?: 0f

    private var bgColor: Int? = null
    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
        // A drawable takes precedence over the color. bgColor becomes 0 rather than staying null,
        // so applyCustomShadow treats a background as already set and does not replace the
        // drawable with white.
        if (drawable != null) {
            bgColor = 0
            background = drawable
        } else {
            bgColor = color
            setBackgroundColor(color)
        }
    }

    private var radius: Float = 0f
    override fun applyCornerRadius(radius: Float) {
        // The radius arrives in dp and is stored in pixels; it rounds the custom shadow's outline
        // and, in draw, the background and children.
        this.radius = DeviceUtils.convertDpToPixel(radius, context).toFloat()
        customOutlineProvider.radius = this.radius
        invalidateOutline()
        invalidate()
    }

    private val cornersPath = Path()
    override fun draw(canvas: Canvas) {
        // Clips everything drawn, background and children included, to a rounded rectangle of the
        // current size. The path is reused but rebuilt each frame because the width and height can
        // change, and a radius of 0 skips the clip.
        if (radius > 0f) {
            cornersPath.reset()
            cornersPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
            canvas.clipPath(cornersPath)
        }
        super.draw(canvas)
    }

    override fun removeShadow() {
        elevation = 0f
        invalidateOutline()
    }

    private val customOutlineProvider = CustomOutlineProvider(0f, 0, 0, 0)

    override fun applyCustomShadow(
        horizontalOffsetPx: Float,
        verticalOffsetPx: Float,
        shadowGradientRadiusPx: Float?,
        shadowSizePx: Float?,
        shadowColor: Int
    ) {
        // Only a view that never received a background style is given opaque white before the
        // shadow is set up; an earlier color or drawable is kept.
        if (bgColor == null) {
            setBackgroundColor(0xFFFFFFFF.toInt())
        }

        outlineProvider = customOutlineProvider
        // Elevation uses the larger of gradient radius and size, with nulls counted as 0: radius 4
        // and size 6 give 6, which is then passed through convertDpToPixel like every offset here.
        val elevation =
            DeviceUtils.convertDpToPixel(maxOf(shadowGradientRadiusPx ?: 0f, shadowSizePx ?: 0f), context).toFloat()
        val customShadowSize = shadowSizePx?.run { DeviceUtils.convertDpToPixel(this, context) }
        val yShift = DeviceUtils.convertDpToPixel(verticalOffsetPx, context)
        val xShift = DeviceUtils.convertDpToPixel(horizontalOffsetPx, context)

        // A missing shadow size reaches the provider as 0, and invalidateOutline then makes the
        // view query the provider again.
        customOutlineProvider.setShadowSize(customShadowSize ?: 0)
        customOutlineProvider.setXShift(xShift)
        customOutlineProvider.setYShift(yShift)
        this.elevation = elevation
        invalidateOutline()
    }

    // Collects all nested children of child containers; cached until the children change.
    val fieldViews: List<View> get() {
        // While the cache exists the same mutable list is returned; only an add or remove override
        // resets it.
        _fieldViews?.let { return it }
        _fieldViews = mutableListOf()
        if (childCount == 0) return _fieldViews!!

        forEachChildView {
            // A direct child that is not a view group contributes nothing; only what
            // getAllChildren returns for each group is collected.
            if (it is ViewGroup) {
                val containerChildren = ViewUtils.getAllChildren(it)
                containerChildren.forEach { view -> _fieldViews?.add(view) }
            }
        }

        return _fieldViews!!
    }

    override fun addView(child: View) {
        _fieldViews = null
        super.addView(child)
    }

    override fun addView(child: View, index: Int) {
        _fieldViews = null
        super.addView(child, index)
    }

    override fun addView(child: View, width: Int, height: Int) {
        _fieldViews = null
        super.addView(child, width, height)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        _fieldViews = null
        super.addView(child, params)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        _fieldViews = null
        super.addView(child, index, params)
    }

    override fun removeAllViews() {
        _fieldViews = null
        super.removeAllViews()
    }

    override fun removeViews(start: Int, count: Int) {
        _fieldViews = null
        super.removeViews(start, count)
    }

    override fun removeView(view: View) {
        _fieldViews = null
        super.removeView(view)
    }

    override fun removeViewAt(index: Int) {
        _fieldViews = null
        super.removeViewAt(index)
    }

    fun setIsPicked(isPicked: Boolean) {
        // Only children whose FieldsContainerTag holds a form view implementing
        // FilterChildViewClickReactive get the flag; all others are skipped.
        forEachChildView { childView ->
            (childView.tag as? FieldsContainerTag)?.formView.let {
                if (it is FilterChildViewClickReactive) {
                    it.setIsPicked(isPicked)
                }
            }
        }
    }

    /**
     * Walks direct children in order and returns the first form view whose model has that
     * dataName. A group is checked before its child form views, which are searched one level deep
     * only; null when nothing matches.
     */
    fun getFormViewByDataName(dataName: String): FormView? {
        formViews.forEach { formView ->
            if (dataName == formView.model.dataName) return formView

            if (formView is GroupItemFormView) {
                formView.childFormViews.forEach { groupFormView ->
                    if (dataName == groupFormView.model.dataName) return groupFormView
                }
            }

        }

        return null
    }

    /**
     * Rebuilt on every read; untagged children and tags without a form view are left out.
     */
    val formViews: List<FormView> get() {
        return this.children.mapNotNull { (it.tag as? FieldsContainerTag)?.formView }.toList()
    }

    /**
     * Set as a child view's tag to link it to its table layout element and, when present, its form
     * view.
     */
    data class FieldsContainerTag(
        val tableLayoutElement: ITableLayoutElement,
        val formView: FormView?
    )
}
