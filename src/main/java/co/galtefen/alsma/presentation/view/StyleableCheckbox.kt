/*
 * A check box that takes its look from style values through several styling interfaces: font
 * weight, text color, size, background, gravity, margins and padding. Gravity is the one part with
 * state. The last merged inner gravity is kept in a field, so a horizontal-only or vertical-only
 * value keeps the other axis from earlier calls. The same merge is applied to the parent's layout
 * params.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox

import co.galtefen.alsma.data.model.MeasuringUnit
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.FontColorable
import co.galtefen.alsma.data.model.form.style.inversion.FontSizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.FontWeightStyleable
import co.galtefen.alsma.data.model.form.style.inversion.GravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate
import co.galtefen.alsma.presentation.view.text.FontsHelper
import co.galtefen.alsma.utils.DeviceUtils

/**
 * JvmOverloads produces the one-, two- and three-argument constructors, so the view can be
 * inflated from XML as well as built in code.
 */
class StyleableCheckbox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr),
        FontWeightStyleable,
        FontColorable,
        FontSizeApplicable,
        BackgroundColorable,
        GravityStyleable,
        MarginStyleable,
        PaddingStyleable {

    private var weight = FontWeight.Weight.REGULAR
    private var isItalic = false
    private var innerGravity: Int = 0

    override fun applyValueMargins(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        super<MarginStyleable>.applyValueMargins(left, top, right, bottom)
    }

    override fun applyFontWeight(weight: FontWeight.Weight) {
        this.weight = weight
        // The typeface is rebuilt from the weight together with the italic flag, which this class
        // never changes from false.
        typeface = FontsHelper.provideFontWeight(context, weight, isItalic)
    }

    override fun applyStyle(fontColor: Int) {
        setTextColor(fontColor)
    }

    override fun applyFontSize(synergyDimension: SynergyDimension) {
        // VW sizes are a percentage of the screen size's x value and are set in pixels, e.g. value
        // 5 with an x of 1080 gives 1080 * 5 / 100 = 54 px; any other unit is passed on as sp
        // unchanged.
        val isVw = synergyDimension.unit == MeasuringUnit.VW
        setTextSize(
            if (isVw) TypedValue.COMPLEX_UNIT_PX else TypedValue.COMPLEX_UNIT_SP,
            if (isVw) DeviceUtils.getScreenSize(context).x * synergyDimension.value / 100f else synergyDimension.value
        )
    }

    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
        // A drawable, when given, wins and the color is ignored.
        if (null != drawable) {
            background = drawable
        } else {
            setBackgroundColor(color)
        }
    }

    override fun applyGravity(gravity: Int) {
        // Frame and linear layout params are merged with the new gravity and reassigned so the
        // parent lays the view out again; with no matching layout params no branch runs and only
        // the text gravity changes.
        if (layoutParams is FrameLayout.LayoutParams) {
            val params = layoutParams as FrameLayout.LayoutParams
            params.gravity = updateGravity(params.gravity, gravity)
            layoutParams = params
        } else if (layoutParams is LinearLayout.LayoutParams) {
            val params = layoutParams as LinearLayout.LayoutParams
            params.gravity = updateGravity(params.gravity, gravity)
            layoutParams = params
        } else if (layoutParams is RelativeLayout.LayoutParams) {
            // Relative layouts take rules instead of gravity: only an exact single constant adds a
            // rule, so a combined value such as CENTER adds none, and rules added by earlier calls
            // are never removed here.
            val params = layoutParams as RelativeLayout.LayoutParams
            if (gravity == Gravity.CENTER_HORIZONTAL) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            if (gravity == Gravity.CENTER_VERTICAL) {
                params.addRule(RelativeLayout.CENTER_VERTICAL)
            }
            if (gravity == Gravity.LEFT) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            if (gravity == Gravity.RIGHT) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            if (gravity == Gravity.TOP) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            if (gravity == Gravity.BOTTOM) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        }
        // The text inside the box is aligned with the merged value, which is stored so the next
        // call can build on it.
        this.innerGravity = updateGravity(innerGravity, gravity)
        setGravity(innerGravity)
    }

    /**
     * Merges one axis at a time: a value with bits on both axes replaces the old one, while a
     * single-axis value keeps the other axis from the old gravity. For example old TOP|LEFT with
     * new RIGHT keeps TOP and gives TOP|RIGHT, and new CENTER replaces everything. A zero value
     * counts as horizontal-only, so it keeps the old vertical bits and clears the horizontal ones.
     */
    private fun updateGravity(oldGravity: Int, newGravity: Int): Int {
        if (isBothVerticalAndHorizontalGravity(newGravity)) {
            return newGravity
        }
        val oldVerticalGravity = oldGravity and Gravity.VERTICAL_GRAVITY_MASK
        val oldHorizontalGravity = oldGravity and Gravity.HORIZONTAL_GRAVITY_MASK
        if (isOnlyHorizontalGravity(newGravity)) {
            return oldVerticalGravity or newGravity
        }
        return if (isOnlyVerticalGravity(newGravity)) {
            oldHorizontalGravity or newGravity
        } else oldHorizontalGravity or (newGravity and Gravity.HORIZONTAL_GRAVITY_MASK) or
                (oldVerticalGravity or (newGravity and Gravity.VERTICAL_GRAVITY_MASK))
    }

    private fun hasHorizontalGravity(gravity: Int): Boolean {
        return gravity and Gravity.HORIZONTAL_GRAVITY_MASK != 0
    }

    private fun hasVerticalGravity(gravity: Int): Boolean {
        return gravity and Gravity.VERTICAL_GRAVITY_MASK != 0
    }

    private fun isBothVerticalAndHorizontalGravity(gravity: Int): Boolean {
        return !isOnlyHorizontalGravity(gravity) && !isOnlyVerticalGravity(gravity)
    }

    private fun isOnlyHorizontalGravity(gravity: Int): Boolean {
        // The relative mask also counts START and END as horizontal.
        return gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == gravity
    }

    private fun isOnlyVerticalGravity(gravity: Int): Boolean {
        return gravity and Gravity.VERTICAL_GRAVITY_MASK == gravity
    }

    override fun applyMargins(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)
    }

    override fun applyPadding(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
    }

    fun setTextColor(color: String) {
        // A color string is parsed with SynergyColorParser and passed to the int overload.
        setTextColor(SynergyColorParser.parseColor(color))
    }
}
