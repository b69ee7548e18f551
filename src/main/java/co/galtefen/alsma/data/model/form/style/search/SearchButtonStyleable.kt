/*
 * Image view that serves as a search button, swapping background and icon tint between a normal
 * and a pressed state while touched. Style classes feed colours through the ButtonColorable and
 * IconColorable methods. The normal setters apply at once and remember the values. The hover
 * setters only store values, which the touch listener reads on the next ACTION_DOWN. Because the
 * listener reads the fields on each event, a style applied later takes effect from the next touch.
 */
package co.galtefen.alsma.data.model.form.style.search

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.inversion.ButtonColorable
import co.galtefen.alsma.data.model.form.style.inversion.IconColorable
import co.galtefen.alsma.data.model.form.style.inversion.ViewWidthStyleable

class SearchButtonStyleable @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attributeSet, defStyle), ButtonColorable, IconColorable, ViewWidthStyleable {

    /**
     * Normal state defaults, white background and black icon, used until a style or a plain-colour
     * XML background replaces them.
     */
    private var colorBgUp = Color.WHITE
    private var colorIconUp = Color.BLACK
    private var drawableUp : Drawable? = null
    private var drawableIconUp : Drawable? = null
    /**
     * Pressed state defaults mirror the normal ones: black background, white icon.
     */
    private var colorBgDown = Color.BLACK
    private var colorIconDown = Color.WHITE
    private var drawableDown : Drawable? = null
    private var drawableIconDown : Drawable? = null

    init {

        // Only a plain ColorDrawable background is taken over as the normal colour; any other
        // background keeps the white default.
        val drawable = background
        if(drawable is ColorDrawable) {
            colorBgUp = drawable.color
        }
        // Pressing switches to the pressed fields, and releasing switches back to the normal
        // fields.
        setOnTouchListener { v, event ->

            when(event.action) {

                MotionEvent.ACTION_DOWN -> {

                    applyBackground(colorBgDown, drawableDown)
                    applyIconColor(colorIconDown, drawableIconDown)
                    false
                }

                MotionEvent.ACTION_UP -> {

                    applyBackground(colorBgUp, drawableUp)
                    applyIconColor(colorIconUp, drawableIconUp)
                    // The click fires on release, after the normal colours are restored.
                    // A release that ran a click is consumed; other events stay unconsumed, so
                    // other touch handling still receives them.
                    v.performClick()
                }

                else -> false
            }
        }
    }

    /**
     * A stored drawable takes precedence over the colour; the colour is used only when the
     * drawable is null.
     */
    private fun applyBackground(color: Int, drawable: Drawable?) {
        if(drawable != null) {
            setBackgroundDrawable(drawable)
        } else {
            setBackgroundColor(color)
        }
    }

    /**
     * Applies at once and records the values as the normal state, so the next ACTION_UP restores
     * them and not an older colour.
     */
    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {

        applyBackground(color, drawable)
        colorBgUp = color
        drawableUp = drawable
    }

    /**
     * Only stores the values; the view changes on the next ACTION_DOWN.
     */
    override fun applyBackgroundColorHoverStyle(color: Int, drawable: Drawable?) {

        colorBgDown = color
        drawableDown = drawable
    }

    /**
     * Tints the view's current image through DrawableCompat.wrap with the given colour; the
     * drawable argument is not read.
     */
    private fun applyIconColor(color: Int, drawable: Drawable?) {

        val drawableWrapped: Drawable = DrawableCompat.wrap(getDrawable())
        DrawableCompat.setTint(drawableWrapped, color)
    }

    /**
     * Tints now and keeps the colour as the normal icon state restored on release.
     */
    override fun applyIconColorStyle(color: Int, drawable: Drawable?) {


        applyIconColor(color, drawable)
        colorIconUp = color
        drawableIconUp = drawable
    }

    /**
     * Stored for the next press; the current tint is left as it is.
     */
    override fun applyIconColorHoverStyle(color: Int, drawable: Drawable?) {

        colorIconDown = color
        drawableIconDown = drawable
    }

    // Width styling is not applied to this view
    override fun setViewWidthFromStyle(dimension: SynergyDimension?) = Unit
}
