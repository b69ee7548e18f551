package co.galtefen.alsma.data.model.form.style

/**
 * Lets the user zoom the image of an item.
 */
class EnableZoomStyle : IStyle
