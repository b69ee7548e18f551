package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.text.TextColorStyle

/**
 * The text colour of the input line of a picker.
 */
class InputTextColorStyle : TextColorStyle(), IInputTextStyle
