/*
 * Applies an icon-to-label spacing dimension to IconLabelSpaceStyleable targets, parsing the value
 * string lazily.
 */
package co.galtefen.alsma.data.model.form.style.title

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.IconLabelSpaceStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class IconLabelSpaceStyle : IStyle, StyleApplyHelper<IconLabelSpaceStyleable> {
	/**
	 * No code in this class assigns this field, and dimension caches its first parse, so later
	 * changes here are never seen.
	 */
	private var value: String? = null

	val dimension: SynergyDimension by lazy {
		SynergyDimensionsParser.parseDimension(value)
	}

	override fun applyStyle(t: IconLabelSpaceStyleable?) {
		t?.applyIconLabelSpace(dimension)
	}

	override fun isSupported(obj: Any?) = obj is IconLabelSpaceStyleable
}
