package co.galtefen.alsma.data.model.form.style.table

/**
 * The content sets the height of the item instead of a fixed height.
 */
class FlexibleContentStyle : ITableStyle
