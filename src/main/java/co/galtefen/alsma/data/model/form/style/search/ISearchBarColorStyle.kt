/*
 * Contract for search bar styles that resolve to an optional colour int.
 */
package co.galtefen.alsma.data.model.form.style.search

import co.galtefen.alsma.data.model.form.style.IStyle

interface ISearchBarColorStyle : IStyle {
    val color: Int?
}
