package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.text.FontSize

/**
 * The text size of the input line of a picker.
 */
class InputTextSizeStyle : FontSize(), IInputTextStyle
