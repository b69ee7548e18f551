package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.ad.FillBg

/**
 * The background colour of the input line of a picker; it forms the input background drawable.
 */
class InputBGColorStyle : FillBg(), IInputBgStyle
