/*
 * A flag-only style: its presence carries meaning, since it holds no data.
 */
package co.galtefen.alsma.data.model.form.style.menu

import co.galtefen.alsma.data.model.form.style.IStyle

class MenuItemWithImageAlignedToRight : IStyle
