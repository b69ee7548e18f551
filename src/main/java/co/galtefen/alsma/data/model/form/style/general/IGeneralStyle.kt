package co.galtefen.alsma.data.model.form.style.general

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles that apply to any kind of field.
 */
interface IGeneralStyle : IStyle
