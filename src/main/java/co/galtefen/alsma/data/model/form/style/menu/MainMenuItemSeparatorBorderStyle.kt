/*
 * Reuses the side-menu divider, built from a border string, as a main-menu separator style.
 */
package co.galtefen.alsma.data.model.form.style.menu

import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuDivider

class MainMenuItemSeparatorBorderStyle(borderStyle: String) :
    SideMenuDivider(borderStyle), IMainMenuItemSeparatorStyle
