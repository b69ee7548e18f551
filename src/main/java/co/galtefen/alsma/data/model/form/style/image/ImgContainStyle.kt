package co.galtefen.alsma.data.model.form.style.image

/**
 * The image is contained in its frame, whole.
 */
class ImgContainStyle : IImageFieldStyle
