/*
 * Works like the margin variant, but inherits padding behaviour instead.
 */
package co.galtefen.alsma.data.model.form.style.menu

import co.galtefen.alsma.data.model.form.style.PaddingStyle

class MainMenuItemSeparatorPaddingStyle : PaddingStyle(), IMainMenuItemSeparatorStyle
