/*
 * A side-menu logout entry built like the login entry, but with a logout icon on the left and a
 * label that is not rendered as a link.
 */
package co.galtefen.alsma.presentation.dialog.menu

import android.graphics.Color
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.ResourcesUtils

/**
 * The label comes through a safe call, so it is null when App.getString returns null.
 */
class LogoutMenuItem(textView: AbsTextView,
                     lineColor: Int,
                     arrowColor: Int = Color.BLACK) : SideMenuItemViewModel(
        textView,
        MenuItem.LOGOUT,
        App.getString(textView.context, SR.logout_text)?.toString(),
        textView.context.getString(R.string.semi_bold),
        DeviceUtils.convertDpToPixel(1f, textView.context),
        lineColor,
        leftIcon = ResourcesUtils.getDrawableCompat(textView.context, R.drawable.ic_logout),
        isLinkSpannable = false,
        arrowColor = arrowColor
) {

    /**
     * Runs after the base constructor has finished, so the base setup is in place before the font
     * size is applied.
     */
    init {
        menuItem.applyFontSize(textView)
    }

}
