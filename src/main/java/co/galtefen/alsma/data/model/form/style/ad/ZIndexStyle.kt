/*
 * Parses value as an integer z-index, defaulting to 0 when value is null, and passes it to a
 * ZIndexApplicable target.
 */
package co.galtefen.alsma.data.model.form.style.ad

import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.inversion.ZIndexApplicable

class ZIndexStyle : IAdStyle
                  , StyleApplyHelper<ZIndexApplicable> {

    private var value: String? = null
    private var zIndex: Int = 0

    // Non-numeric text throws NumberFormatException. The value is parsed again on every call.
    fun getZIndex(): Int { return if(value != null) Integer.parseInt(value) else 0 }


    override fun isSupported(aSupport: Any?): Boolean {
        return aSupport is ZIndexApplicable
    }

    override fun applyStyle(aStylable: ZIndexApplicable?) {
        // getZIndex is not evaluated when the target is null.
        aStylable?.setZIndex(getZIndex())
    }

}
