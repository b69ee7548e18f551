package co.galtefen.alsma.data.model.form.style

/**
 * Marks a style that a view hands on to the items inside it.
 */
interface InheritableByChild : IStyle
