package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of the background of the input line of a picker.
 */
interface IInputBgStyle : IStyle
