package co.galtefen.alsma.data.model.form.style.elements

/**
 * Hides the element that carries it.
 */
class HideElement : ElementsStyle
