package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.ad.FillBg

/**
 * The background colour of a drop-down list; it forms the list background drawable.
 */
class DropDownBGColorStyle : FillBg(), IDropDownStyle
