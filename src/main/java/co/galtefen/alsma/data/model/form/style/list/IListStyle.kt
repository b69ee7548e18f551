package co.galtefen.alsma.data.model.form.style.list

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of a list inside a field.
 */
interface IListStyle : IStyle
