/*
 * Font weight style used for both titles and labels, and supported only on targets that are also
 * LabelStyleable.
 */
package co.galtefen.alsma.data.model.form.style.title

import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.inversion.FontWeightStyleable
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle

class TitleFontWeight: FontWeight(), ITitleStyle, ILabelStyle {
	override fun apply(modularStyle: ModularStyles) {
		// This cast throws ClassCastException when the modular target is not FontWeightStyleable.
		modularStyle as FontWeightStyleable
		applyStyle(modularStyle)
	}

	override fun isSupported(obj: Any?) = super.isSupported(obj) && obj is LabelStyleable
}
