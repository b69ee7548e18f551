package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.PaddingStyle

/**
 * The padding of the text in the rows of a drop-down list, written like any padding style.
 */
class DropDownTextPaddingStyle : PaddingStyle(), IDropDownStyle
