package co.galtefen.alsma.data.model.form.style.general

/**
 * Clicks on the item do nothing.
 */
class NonClickableStyle : IGeneralStyle
