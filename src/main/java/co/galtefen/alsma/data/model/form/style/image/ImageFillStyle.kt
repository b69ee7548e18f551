package co.galtefen.alsma.data.model.form.style.image

/**
 * The image fills its frame and is cropped to it.
 */
class ImageFillStyle : IImageFieldStyle
