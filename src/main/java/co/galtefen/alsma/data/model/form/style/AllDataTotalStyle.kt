package co.galtefen.alsma.data.model.form.style

/**
 * A diagram with this style names its first value as the total of all data.
 */
class AllDataTotalStyle : IStyle
