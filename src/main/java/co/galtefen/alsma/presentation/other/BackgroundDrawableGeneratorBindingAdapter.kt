/*
 * Builds GradientDrawable backgrounds from a color, a corner radius and a stroke given in dp, and
 * sets them as a view's background from data-binding layout attributes. The two adapters differ
 * only in how the colors arrive: as plain ints, or as CR values resolved through the application's
 * colorResources. Both convert dp to pixels and pass the results to generateBackgroundDrawable,
 * which can also draw an oval or wrap the shape in a pressed-state list.
 */
package co.galtefen.alsma.presentation.other

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.databinding.BindingAdapter

import co.galtefen.alsma.core.App
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.StateListDrawableBuilder

import kotlin.jvm.JvmStatic

object BackgroundDrawableGeneratorBindingAdapter {


    /**
     * Data binding uses this overload only when all four attributes are set, because requireAll
     * keeps its default value; the Kotlin default values only matter for direct calls.
     */
    @JvmStatic
    @BindingAdapter(
        "backgroundDrawableColor",
        "backgroundDrawableCorners",
        "backgroundDrawableStrokeWidth",
        "backgroundDrawableStrokeColor"
    )
    fun generateAndSetBackground(
        view: View,
        bgColor: Int = 0,
        corners: Float = 0f,
        strokeWidth: Float = 0f,
        strokeColor: Int = 0
    ) {
        view.background = generateBackgroundDrawable(
            bgColor,
            DeviceUtils.convertDpToPixel(context = view.context, dp = corners).toFloat(),
            DeviceUtils.convertDpToPixel(context = view.context, dp = strokeWidth),
            strokeColor
        )
    }

    @JvmStatic
    @BindingAdapter(
        "backgroundDrawableColorCR",
        "backgroundDrawableCorners",
        "backgroundDrawableStrokeWidth",
        "backgroundDrawableStrokeColorCR"
    )
    fun generateAndSetBackground(
        view: View,
        bgColor: CR,
        corners: Float = 0f,
        strokeWidth: Float = 0f,
        strokeColor: CR? = null
    ) {
        // A color that getColorInt cannot resolve becomes 0, as does a missing stroke color, and 0
        // paints fully transparent.
        view.background = generateBackgroundDrawable(
            bgColor = App.getApplication(view.context).colorResources.getColorInt(bgColor) ?: 0,
            corners = DeviceUtils.convertDpToPixel(context = view.context, dp = corners).toFloat(),
            strokeWidth = DeviceUtils.convertDpToPixel(context = view.context, dp = strokeWidth),
            strokeColor = if (strokeColor != null){
                App.getApplication(view.context).colorResources.getColorInt(strokeColor) ?: 0
            }else{
                0
            }
        )
    }

    fun generateBackgroundDrawable(
        bgColor: Int,
        corners: Float,
        strokeWidth: Int,
        strokeColor: Int,
        isCircle: Boolean = false,
        pressedColor: Int? = null
    ): Drawable {

        val gradientDrawable = GradientDrawable()
        // An oval ignores the corners value.
        if (isCircle) {
            gradientDrawable.shape = GradientDrawable.OVAL
        } else {
            gradientDrawable.cornerRadius = corners
        }
        gradientDrawable.setStroke(strokeWidth, strokeColor)
        gradientDrawable.setColor(bgColor)
        if (pressedColor != null) {
            // The pressed copy reuses every setting but gets no pressedColor, so the recursion
            // stops after one level; the pressed state is added before the default state.
            val pressedDrawable =
                generateBackgroundDrawable(pressedColor, corners, strokeWidth, strokeColor, isCircle)
            return StateListDrawableBuilder.newBuilder()
                .addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
                .addDefaultState(gradientDrawable)
                .build()
        }
        return gradientDrawable
    }

}
