/*
 * Parses a prefix description such as "symbol:$,font_size:14px" once, caches the symbol, size,
 * weight and color in fields, and passes them to a PrefixStyleable target on every apply. The two
 * nested subclasses reuse this parsing but narrow support to LabelTextView or ContentTextView.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.inversion.PrefixStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.presentation.view.text.ContentTextView
import co.galtefen.alsma.presentation.view.text.FontsHelper
import co.galtefen.alsma.presentation.view.text.LabelTextView

open class PrefixStyle : IStyle, StyleApplyHelper<PrefixStyleable> {
    private lateinit var value: String
    private var isParsed = false

    private var textSize: Float? = null
    private var textWeight: FontWeight.Weight? = null
    private var textColor: Int? = null
    private var prefix: String = ""

    override fun applyStyle(t: PrefixStyleable?) {
        // Parsing happens on the first call only. isParsed is set after the loop, so an exception
        // from a bad entry leaves it false, and the next call parses again.
        if (!isParsed) {
            val params = value.split(",")
            for (param in params) {
                val paramPair = param.split(":")
                val paramName = paramPair[0]
                // Each entry needs a colon, or reading index 1 throws. Unknown names are skipped,
                // and names that are missing keep their defaults of an empty prefix and null
                // styling.
                val paramVal = paramPair[1]
                when (paramName) {
                    "symbol" -> prefix = paramVal
                    "font_size" -> textSize = paramVal.replace("px", "").toFloat()
                    "font_weight" -> textWeight = FontsHelper.resolveFontWeightFromNumber(paramVal.toInt())
                    "font_color" -> textColor = SynergyColorParser.parseColor(paramVal)
                }
            }

            isParsed = true
        }

        t?.applyPrefix(prefix, textSize, textWeight, textColor)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is PrefixStyleable
    }

    class LabelPrefixStyle : PrefixStyle() {
        override fun isSupported(obj: Any?): Boolean {
            return obj is LabelTextView
        }
    }

    class ContentPrefixStyle : PrefixStyle() {
        override fun isSupported(obj: Any?): Boolean {
            return obj is ContentTextView
        }
    }
}
