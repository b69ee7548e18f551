package co.galtefen.alsma.data.model.form.style.image

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of an image field.
 */
interface IImageFieldStyle : IStyle
