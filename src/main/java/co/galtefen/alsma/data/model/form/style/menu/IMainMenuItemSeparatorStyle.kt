/*
 * A shared marker type that lets border, margin, padding and plain separator styles be grouped.
 */
package co.galtefen.alsma.data.model.form.style.menu

import co.galtefen.alsma.data.model.form.style.IStyle

interface IMainMenuItemSeparatorStyle : IStyle
