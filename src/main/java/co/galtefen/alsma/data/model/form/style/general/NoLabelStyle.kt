package co.galtefen.alsma.data.model.form.style.general

/**
 * The field shows no label.
 */
class NoLabelStyle : IGeneralStyle
