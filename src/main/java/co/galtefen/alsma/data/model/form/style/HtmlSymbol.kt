/*
 * Converts a code point such as "U+00A9" (hex 0xA9) into its character string; null gives null.
 */
package co.galtefen.alsma.data.model.form.style

class HtmlSymbol: SeparatorStyle<String?> {

    private var value: String? = null

    override fun getStyleValue(): String? {
        if (value == null) return null
        return String(Character.toChars(Integer.decode(value!!.replace("U+", "0x"))))
    }

}
