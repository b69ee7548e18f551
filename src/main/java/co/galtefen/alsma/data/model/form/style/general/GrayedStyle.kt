package co.galtefen.alsma.data.model.form.style.general

/**
 * Shows the item greyed out.
 */
class GrayedStyle : IGeneralStyle
