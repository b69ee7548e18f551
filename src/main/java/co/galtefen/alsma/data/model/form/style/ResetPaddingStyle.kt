/*
 * Sets all four paddings of a PaddingStyleable to zero. isSupported lets callers check a target's
 * type before calling applyStyle.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.MeasuringUnit
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class ResetPaddingStyle: IStyle, StyleApplyHelper<PaddingStyleable> {

    override fun applyStyle(t: PaddingStyleable?) {
        // One 0 px ElementSpace object is passed as every side; a null target is skipped without
        // error.
        val paddingSpace = ElementSpace().apply { synergyDimension =
            SynergyDimension(0f, MeasuringUnit.PX)
        }

        t?.apply {
            applyPadding(
                paddingSpace,
                paddingSpace,
                paddingSpace,
                paddingSpace
            )
        }
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is PaddingStyleable
    }

}
