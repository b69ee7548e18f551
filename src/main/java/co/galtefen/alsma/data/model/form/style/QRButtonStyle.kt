package co.galtefen.alsma.data.model.form.style

import com.google.gson.annotations.SerializedName

/**
 * Shows a QR code button that asks for the data of a scanned item; its value names the view that
 * the scanner opens.
 */
class QRButtonStyle(@SerializedName("value") val viewSN: String?) : IStyle
