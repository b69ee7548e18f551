/*
 * Pairs an optional horizontal and vertical alignment; either may be null.
 */
package co.galtefen.alsma.data.model.form.style.image

import co.galtefen.alsma.data.model.form.style.ad.TextAlign

data class ImageMatrixPosition(
    val horizontalAlign: TextAlign.HorAlign?,
    val verticalAlign: TextAlign.VerAlign?
)
