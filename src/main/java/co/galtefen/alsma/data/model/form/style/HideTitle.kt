package co.galtefen.alsma.data.model.form.style

/**
 * Hides the title of a diagram.
 */
class HideTitle : IStyle
