package co.galtefen.alsma.data.model.form.style

/**
 * A form opened to add an item is first filled with the preset the server sends for it.
 */
class DefaultPresetStyle : IStyle
