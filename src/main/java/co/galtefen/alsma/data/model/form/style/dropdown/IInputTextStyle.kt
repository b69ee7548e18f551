package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of the text of the input line of a picker.
 */
interface IInputTextStyle : IStyle
