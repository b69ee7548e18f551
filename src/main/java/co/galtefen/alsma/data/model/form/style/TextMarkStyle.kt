/*
 * Adds a mark before or after text from a raw value shaped as side:mark; a null raw value returns
 * the text unchanged.
 */
package co.galtefen.alsma.data.model.form.style

class TextMarkStyle(private val rawValue: String?): IStyle, TextFormatter {

    private var split: List<String>? = null

    override fun formatTextToStyle(text: String): String {
        if (rawValue == null) {
            return text
        }
        var formattedText = text
        // The value is split once and reused, so "right:%" turns "50" into "50 %".
        if (split == null) {
            split = rawValue.split(":")
        }
        // A raw value without ":" has one element here and leaves the text unchanged.
        split?.takeIf { it.size > 1 }?.let { pair ->
            val side = pair[0]
            val value = pair[1]
            // Any other side leaves the text unchanged, and parts after the second are ignored.
            when (side) {
                "left" -> formattedText = "$value ${text}"
                "right" -> formattedText = "$text $value"
            }
        }

        return formattedText
    }

}
