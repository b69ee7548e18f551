package co.galtefen.alsma.data.model.form.style

/**
 * A nested view loads its data as soon as it is bound, not when it is opened.
 */
class PreloadDataStyle : IStyle
