/*
 * An open BorderDecoration built from a border string and typed as a DrawableFormingStyle;
 * BgBorder and BgBorderHover extend it.
 */
package co.galtefen.alsma.data.model.form.style.ad

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration

open class TitleBgBorder : BorderDecoration, DrawableFormingStyle {
    constructor(fillBgBorderString: String) : super(fillBgBorderString)
}
