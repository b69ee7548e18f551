/*
 * Turns a font weight string into a FontWeight.Weight and applies it to a FontWeightStyleable
 * target. "bold", in any letter case, maps to MEDIUM. Other values are read as integers and
 * divided by 100 to pick an enum entry by position.
 */
package co.galtefen.alsma.data.model.form.style.ad

import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.inversion.FontWeightStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

import java.util.Locale

class FontTypeStyle : IAdStyle, InheritableByChild, StyleApplyHelper<FontWeightStyleable> {

    private var value: String? = null

    override fun applyStyle(aFontStyleable: FontWeightStyleable?) {
        // getWeight runs before the null check on the target, so an unset value throws even for a
        // null target.
        val weight = getWeight()
        aFontStyleable?.applyFontWeight(weight)
    }

    override fun isSupported(aSupport: Any?): Boolean {
        return aSupport is FontWeightStyleable
    }

    fun getWeight(): FontWeight.Weight {
        value!!.lowercase(Locale.getDefault()).let {
            return if(it.equals("bold")) FontWeight.Weight.MEDIUM else {
                // Example: "400" gives 4, which selects index 3. Values under 100 give index -1
                // and throw, and non-numeric text throws NumberFormatException.
                val position = Integer.parseInt(value) / 100
                FontWeight.Weight.values()[position - 1]
            }
        }
    }

}
