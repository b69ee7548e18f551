package co.galtefen.alsma.data.model.form.style.image

/**
 * The image fits inside its frame, whole.
 */
class ImageFitStyle : IImageFieldStyle
