/*
 * Button background colour from BtnBgColor, marked as a search button style.
 */
package co.galtefen.alsma.data.model.form.style.search

import co.galtefen.alsma.data.model.form.style.ad.button.BtnBgColor

open class SearchButtonBgColorStyle : BtnBgColor(), ISearchButtonStyle
