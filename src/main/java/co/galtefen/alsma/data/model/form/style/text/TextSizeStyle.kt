/*
 * Parses its size string with SynergyDimensionsParser and applies the resulting dimension to
 * FontSizeApplicable targets.
 */
package co.galtefen.alsma.data.model.form.style.text

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.FontSizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

open class TextSizeStyle(val value: String) : IStyle, StyleApplyHelper<FontSizeApplicable> {
	override fun isSupported(obj: Any?) = obj is FontSizeApplicable

	override fun applyStyle(t: FontSizeApplicable?) {
		// Parsing runs on every call rather than once, and a null target skips it entirely.
		t?.applyFontSize(SynergyDimensionsParser.parseDimension(value))
	}
}
