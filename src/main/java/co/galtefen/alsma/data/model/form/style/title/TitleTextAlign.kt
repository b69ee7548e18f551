/*
 * Text alignment for titles, narrowed so that only targets that are also LabelStyleable count as
 * supported.
 */
package co.galtefen.alsma.data.model.form.style.title

import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable

class TitleTextAlign: TextAlign(), ITitleStyle {
	override fun isSupported(obj: Any?) = super.isSupported(obj) && obj is LabelStyleable
}
