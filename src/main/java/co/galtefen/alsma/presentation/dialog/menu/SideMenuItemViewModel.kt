/*
 * Builds the display state for one side-menu row from a MenuItem, with each constructor default
 * reading the item's name, font, icon, flags or style list, so callers override only what they
 * pass. Divider thickness and colour come from the first border of the first SideMenuDivider
 * style, and separator padding and margin come from the BOTTOM entry of the first matching padding
 * or margin style, resolved against the text view.
 */
package co.galtefen.alsma.presentation.dialog.menu

import android.graphics.Color
import android.graphics.drawable.Drawable
import co.galtefen.R
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.menu.MainMenuItemSeparatorMarginStyle
import co.galtefen.alsma.data.model.form.style.menu.MainMenuItemSeparatorPaddingStyle
import co.galtefen.alsma.data.model.form.style.menu.MainMenuItemSeparatorStyle
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuDivider
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.ResourcesUtils

/**
 * Defaults are evaluated in order and may use textView and menuItem. For example, a divider whose
 * first border size is 2.6 gives lineSize 2 through toInt truncation, and with no divider it falls
 * back to 1dp converted to pixels.
 */
open class SideMenuItemViewModel(
    textView: AbsTextView,
    var menuItem: MenuItem,
    var name: String? = menuItem.name,
    var fontName: String? = menuItem.fontName,
    var lineSize: Int = menuItem.styles
        .filterIsInstance<SideMenuDivider>()
        // Each divider applies its style with an empty border callback
        .onEach {
            /**
             * The callback body is empty, so nothing receives borders here; they are read
             * afterwards from the divider's borders property.
             */
            it.applyStyle(object : DecorativeBorder {
                override fun applyBorder(border: BorderDecoration) {}
            })
        }
        .firstOrNull()
        ?.borders
        ?.firstOrNull()
        ?.size
        ?.value
        ?.toInt()
        ?: DeviceUtils.convertDpToPixel(1.0f, textView.context),
    var lineColor: Int? = menuItem.styles
        .filterIsInstance<SideMenuDivider>()
        .onEach {
            // The same chain runs again for the colour, so applyStyle is called a second time on
            // each divider. The colour stays null when there is no divider or it has no border.
            it.applyStyle(object : DecorativeBorder {
                override fun applyBorder(border: BorderDecoration) {}
            })
        }
        .firstOrNull()
        ?.borders
        ?.firstOrNull()
        ?.color,
    var lineVisible: Boolean = menuItem.styles
        .any { it is SideMenuDivider || it is MainMenuItemSeparatorStyle },
    var linePadding: Int? = menuItem.styles
        .filterIsInstance<MainMenuItemSeparatorPaddingStyle>()
        .firstOrNull()
        ?.paddings
        ?.firstOrNull { it.position == Position.BOTTOM }
        ?.synergyDimension
        ?.getValue(textView),
    var lineMargin: Int? = menuItem.styles
        .filterIsInstance<MainMenuItemSeparatorMarginStyle>()
        .firstOrNull()
        ?.margins
        ?.firstOrNull { it.position == Position.BOTTOM }
        ?.synergyDimension
        ?.getValue(textView),
    var isDrillDown: Boolean = menuItem.isDrillDown,
    var arrowColor: Int = Color.BLACK,
    var isChildMenuInList: Boolean = menuItem.isChildMenuInList,
    var icon: String? = menuItem.icon.imageUrl,
    var isHeader: Boolean = menuItem.childMenuInListItems.isNotEmpty(),
    var rightImage: Drawable = (ResourcesUtils.getDrawableCompat(textView.context, R.drawable.next_arrow)),
    var leftIcon: Drawable? = null,
    var isLinkSpannable: Boolean = false
) {
    // Runs after every default above has been computed, so the font size is applied to the text
    // view last.
    init {
        menuItem.applyFontSize(textView)
        // Auto-mirroring flips the arrow drawable in right-to-left layouts.
        rightImage.isAutoMirrored = true
    }
}
