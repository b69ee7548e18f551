package co.galtefen.alsma.data.model.form.style.checkbox

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of a checkbox: whether it shows, its shape, mark, size and colours.
 */
interface ICheckboxStyle : IStyle
