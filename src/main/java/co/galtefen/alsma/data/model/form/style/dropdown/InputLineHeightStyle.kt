package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.LineHeightMultiplierStyle

/**
 * The line height of the input line of a picker.
 */
class InputLineHeightStyle(value: String?) : LineHeightMultiplierStyle(value), IInputTextStyle
