package co.galtefen.alsma.data.model.form.style

/**
 * Hides the item that carries it.
 */
class HideThisItemStyle : IStyle
