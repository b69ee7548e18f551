package co.galtefen.alsma.data.model.form.style

/**
 * Opens the images of a table in a modal gallery.
 */
class ModalGalleryStyle : IStyle
