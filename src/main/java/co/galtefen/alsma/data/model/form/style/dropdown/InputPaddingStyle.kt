package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.PaddingStyle

/**
 * The padding of the text of the input line of a picker.
 */
class InputPaddingStyle : PaddingStyle(), IInputTextStyle
