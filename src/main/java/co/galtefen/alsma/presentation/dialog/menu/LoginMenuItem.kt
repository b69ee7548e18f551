/*
 * A side-menu login entry that gives SideMenuItemViewModel the login label, a semi-bold font, a 1
 * dp value converted to pixels, the line color and, by default, a black arrow, with the label
 * rendered as a link.
 */
package co.galtefen.alsma.presentation.dialog.menu

import android.graphics.Color
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.DeviceUtils

class LoginMenuItem(textView: AbsTextView,
                    lineColor: Int,
                    arrowColor: Int = Color.BLACK) : SideMenuItemViewModel(
        textView,
        MenuItem.LOGIN,
        App.getString(textView.context, SR.login_menu_text)?.toString(),
        textView.context.getString(R.string.semi_bold),
        DeviceUtils.convertDpToPixel(1f, textView.context),
        lineColor,
        isLinkSpannable = true,
        arrowColor = arrowColor
) {

    /**
     * Runs after the base constructor, so the font size is applied to an item that is already set
     * up.
     */
    init {
        menuItem.applyFontSize(textView)
    }

}
