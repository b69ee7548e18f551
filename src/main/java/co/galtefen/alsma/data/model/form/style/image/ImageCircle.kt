/*
 * Marker style with no fields or methods beyond IStyle.
 */
package co.galtefen.alsma.data.model.form.style.image

import co.galtefen.alsma.data.model.form.style.IStyle

class ImageCircle : IStyle
