package co.galtefen.alsma.data.model.form.style

/**
 * The search line of a list has a QR scan button.
 */
class WithQrSearchStyle : IStyle
