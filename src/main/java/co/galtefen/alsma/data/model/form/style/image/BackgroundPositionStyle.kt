/*
 * Hands a stored image position to an ImageMatrixStyleable target through applyToMatrix;
 * isSupported accepts any such target.
 */
package co.galtefen.alsma.data.model.form.style.image

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.ImageMatrixStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class BackgroundPositionStyle : IStyle,
        StyleApplyHelper<ImageMatrixStyleable> {

    private var value: ImageMatrixPosition? = null

    override fun applyStyle(t: ImageMatrixStyleable?) {
        // Does nothing when no position is set or the target is null.
        if (value != null && t != null)
            t.applyToMatrix(value!!)
    }

    override fun isSupported(obj: Any?): Boolean = obj is ImageMatrixStyleable

}
