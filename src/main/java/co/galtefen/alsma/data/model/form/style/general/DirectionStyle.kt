/*
 * Forces a ViewGroup's layout direction from a "ltr" or "rtl" string compared case-insensitively.
 * It changes the direction only when that direction differs from the one LocaleUtils reports for
 * the view; a null or any other value changes nothing.
 */
package co.galtefen.alsma.data.model.form.style.general

import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.utils.LocaleUtils
import java.util.Locale

class DirectionStyle : IStyle {
    /**
     * Private with no setter here.
     */
    private var value: String? = null

    fun isLTR(): Boolean {
        return (value?.lowercase(Locale.ROOT) == "ltr")
    }

    fun isRTL(): Boolean {
        return (value?.lowercase(Locale.ROOT) == "rtl")
    }


    /**
     * Example: value "RTL" on a view LocaleUtils reports as LTR sets LAYOUT_DIRECTION_RTL; on a
     * view already RTL, nothing is written.
     */
    fun apply(aViewGroup: ViewGroup) {
        if (isLTR() && LocaleUtils.isRtl(aViewGroup))
            aViewGroup.layoutDirection = View.LAYOUT_DIRECTION_LTR
        else if (isRTL() && !LocaleUtils.isRtl(aViewGroup))
            aViewGroup.layoutDirection = View.LAYOUT_DIRECTION_RTL
    }
}
