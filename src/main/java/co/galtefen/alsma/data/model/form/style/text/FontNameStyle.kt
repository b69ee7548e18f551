/*
 * Holds a possibly null font name and passes it unchanged to FontStyleable targets.
 */
package co.galtefen.alsma.data.model.form.style.text

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.FontStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

open class FontNameStyle(
	val value: String?
) : IStyle, StyleApplyHelper<FontStyleable> {

	override fun isSupported(obj: Any?): Boolean {
		return obj is FontStyleable
	}

	override fun applyStyle(t: FontStyleable?) {
		// A null target is skipped, but a null value is still passed through.
		t?.applyFontStyle(value)
	}
}
