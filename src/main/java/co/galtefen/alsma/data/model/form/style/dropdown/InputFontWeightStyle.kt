package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.ad.FontWeight

/**
 * The font weight of the input line of a picker.
 */
class InputFontWeightStyle : FontWeight(), IInputTextStyle
