package co.galtefen.alsma.data.model.form.style

/**
 * Shows a QR code button that asks for the data of a scanned item.
 */
class QRButtonStyle : IStyle
