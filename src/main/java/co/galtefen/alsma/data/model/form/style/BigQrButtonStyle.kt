package co.galtefen.alsma.data.model.form.style

/**
 * Shows the big floating QR code button on a list.
 */
class BigQrButtonStyle : IStyle
