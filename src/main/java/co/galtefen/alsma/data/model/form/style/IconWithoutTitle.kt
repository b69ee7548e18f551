package co.galtefen.alsma.data.model.form.style

/**
 * A field shows its icon in place of its label.
 */
class IconWithoutTitle : IStyle
