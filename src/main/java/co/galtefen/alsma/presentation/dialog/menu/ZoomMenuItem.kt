/*
 * A fixed "Start Zoom Call" row built over an empty MenuItem, using the semi-bold font name from
 * string resources, a 1dp line size, caller-supplied line and arrow colours, and a hidden divider.
 */
package co.galtefen.alsma.presentation.dialog.menu

import android.graphics.Color
import co.galtefen.R
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.DeviceUtils

/**
 * The three positional arguments after MenuItem() fill name, fontName and lineSize, and
 * lineVisible false overrides the style-based default.
 */
class ZoomMenuItem(textView: AbsTextView,
                   lineColor: Int,
                   arrowColor: Int = Color.BLACK) : SideMenuItemViewModel(textView,
                                                                          MenuItem(),
                                                                          "Start Zoom Call",
                                                                          textView.context.getString(R.string.semi_bold),
                                                                          DeviceUtils.convertDpToPixel(1.0f, textView.context),
                                                                          lineColor = lineColor,
                                                                          lineVisible = false,
                                                                          arrowColor = arrowColor) {
    /**
     * Runs after the superclass init, which has already applied the same menuItem's font size, so
     * applyFontSize is called twice on the text view.
     */
    init {
        menuItem.applyFontSize(textView)
    }
}
