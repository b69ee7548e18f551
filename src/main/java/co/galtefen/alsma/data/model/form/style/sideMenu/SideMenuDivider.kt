/*
 * Side-menu divider that passes its constructor string unchanged to BorderDecoration and can be
 * subclassed.
 */
package co.galtefen.alsma.data.model.form.style.sideMenu

import co.galtefen.alsma.data.model.form.style.general.BorderDecoration

open class SideMenuDivider(sideMenu: String) : BorderDecoration(sideMenu)
