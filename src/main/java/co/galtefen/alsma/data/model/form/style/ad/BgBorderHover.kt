/*
 * A BgBorder that is also tagged with the IBgHoverStyle interface.
 */
package co.galtefen.alsma.data.model.form.style.ad

class BgBorderHover : BgBorder, IBgHoverStyle {
    constructor(fillBgBorderString: String) : super(fillBgBorderString)
}
