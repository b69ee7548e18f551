package co.galtefen.alsma.data.model.form.style

/**
 * Base type of every style the server sends with views, fields and items; StyleDeserializer picks
 * the class by the "style" name.
 */
interface IStyle
