/*
 * A BorderDecoration built from the given border string and also typed as a DrawableFormingStyle,
 * with no new members.
 */
package co.galtefen.alsma.data.model.form.style.ad

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration

class FillBgBorder(fillBgBorderString: String) : BorderDecoration(fillBgBorderString)
                                                                    , DrawableFormingStyle
