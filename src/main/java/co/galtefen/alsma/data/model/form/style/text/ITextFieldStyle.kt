package co.galtefen.alsma.data.model.form.style.text

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of a text field.
 */
interface ITextFieldStyle : IStyle
