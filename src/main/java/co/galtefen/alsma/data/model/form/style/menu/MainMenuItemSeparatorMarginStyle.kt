/*
 * Inherits margin behaviour and adds only the main-menu separator marker type.
 */
package co.galtefen.alsma.data.model.form.style.menu

import co.galtefen.alsma.data.model.form.style.MarginStyle

class MainMenuItemSeparatorMarginStyle : MarginStyle(), IMainMenuItemSeparatorStyle
