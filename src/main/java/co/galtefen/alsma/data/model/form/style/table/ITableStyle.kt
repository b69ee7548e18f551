package co.galtefen.alsma.data.model.form.style.table

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of a table; TableStyleDeserializer reads them.
 */
interface ITableStyle : IStyle
