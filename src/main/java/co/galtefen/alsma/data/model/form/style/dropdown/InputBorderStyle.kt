package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration

/**
 * The border of the input line of a picker; it forms the input background drawable.
 */
class InputBorderStyle(value: String) : BorderDecoration(value), IInputBgStyle, DrawableFormingStyle
