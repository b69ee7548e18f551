/*
 * Target that receives an ImageMatrixPosition, as BackgroundPositionStyle passes it.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.image.ImageMatrixPosition

interface ImageMatrixStyleable : ModularStyles {

    fun applyToMatrix(imageMatrixPosition: ImageMatrixPosition)
}
