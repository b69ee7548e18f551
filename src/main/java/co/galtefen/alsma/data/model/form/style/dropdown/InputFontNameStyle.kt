package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.text.FontNameStyle

/**
 * The font of the input line of a picker.
 */
class InputFontNameStyle(value: String?) : FontNameStyle(value), IInputTextStyle
