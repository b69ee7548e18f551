package co.galtefen.alsma.data.model.form.style.table.separator

import co.galtefen.alsma.data.model.form.style.table.ITableStyle

/**
 * Styles of the separator lines of a table.
 */
interface ITableSeparatorStyle : ITableStyle
