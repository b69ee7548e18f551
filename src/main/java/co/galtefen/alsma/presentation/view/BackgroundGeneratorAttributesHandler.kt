/*
 * Reads the BackgroundGenerator XML attributes of a view. When a background color is given, it
 * replaces the view's background with a drawable built from that color, the border radius, size
 * and color, and an optional alternate color.
 */
package co.galtefen.alsma.presentation.view

import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import co.galtefen.R
import co.galtefen.alsma.presentation.other.BackgroundDrawableGeneratorBindingAdapter
import co.galtefen.alsma.utils.ColorUtils

class BackgroundGeneratorAttributesHandler {

    fun handle(view: View, attrs: AttributeSet?) {
        val typedArray = view.context.obtainStyledAttributes(attrs, R.styleable.BackgroundGenerator)

        // Without a background color the view keeps its current background and the other
        // attributes are ignored. The array is still recycled on this path.
        if (!typedArray.hasValue(R.styleable.BackgroundGenerator_backgroundColor)) {
            typedArray.recycle()
            return
        }

        val backgroundColor = typedArray.getColor(R.styleable.BackgroundGenerator_backgroundColor, Color.TRANSPARENT)
        val borderRadius = typedArray.getDimension(R.styleable.BackgroundGenerator_borderRadius, 0f)
        val borderColor = typedArray.getColor(R.styleable.BackgroundGenerator_borderColor, Color.TRANSPARENT)
        val borderSize = typedArray.getDimensionPixelSize(R.styleable.BackgroundGenerator_borderSize, 0)
        val isImageView = typedArray.getBoolean(R.styleable.BackgroundGenerator_isImageView, false)
        val shouldApplySpecialColorMode = typedArray.hasValue(R.styleable.BackgroundGenerator_specialColorModeBackgroundColor)
        val shouldApplyDarkenModeColor = typedArray.getBoolean(R.styleable.BackgroundGenerator_darkenColorMode, false)
        // An explicit special color takes priority over darken mode, and darken mode derives its
        // color from backgroundColor. With neither, the generator receives null.
        val specialColorModeBackgroundColor =
            when {
                shouldApplySpecialColorMode -> typedArray.getColor(R.styleable.BackgroundGenerator_specialColorModeBackgroundColor, Color.TRANSPARENT)
                shouldApplyDarkenModeColor -> ColorUtils.darken(backgroundColor)
                else -> null
            }

        view.background = BackgroundDrawableGeneratorBindingAdapter.generateBackgroundDrawable(
            backgroundColor,
            borderRadius,
            borderSize,
            borderColor,
            isImageView,
            specialColorModeBackgroundColor
        )

        typedArray.recycle()
    }
}
