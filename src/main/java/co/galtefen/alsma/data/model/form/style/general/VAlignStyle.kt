/*
 * Applies a vertical alignment to a GravityStyleable target by passing the gravity of the stored
 * VerAlign; isSupported accepts any GravityStyleable.
 */
package co.galtefen.alsma.data.model.form.style.general

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.inversion.GravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

open class VAlignStyle : IStyle, StyleApplyHelper<GravityStyleable> {

    var value: TextAlign.VerAlign? = null

    constructor()

    constructor(aValue: TextAlign.VerAlign) : this() {
        value = aValue
    }

    override fun applyStyle(t: GravityStyleable?) {
        // Requires value to be set before this runs, either through the one-argument constructor
        // or the property.
        t?.applyGravity(value!!.gravity)
    }

    override fun isSupported(obj: Any?): Boolean = obj is GravityStyleable

}
