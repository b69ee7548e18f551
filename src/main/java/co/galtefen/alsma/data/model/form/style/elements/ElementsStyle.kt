package co.galtefen.alsma.data.model.form.style.elements

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of the elements (icon, title, value) inside a view.
 */
interface ElementsStyle : IStyle
