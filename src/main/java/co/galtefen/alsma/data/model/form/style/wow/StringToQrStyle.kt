package co.galtefen.alsma.data.model.form.style.wow

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Shows the value of a text field as a QR code.
 */
class StringToQrStyle : IStyle
