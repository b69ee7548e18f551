/*
 * Holds a rich-text style value and hands itself to a RichText target. testCorrectFontSize and
 * checkRichTextDefaultStyle read the other styles in the same list to fill coefVWSize and
 * defaultFontSize.
 */
package co.galtefen.alsma.data.model.form.style.text

import android.content.Context

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.ViewportMinWidthStyle
import co.galtefen.alsma.data.model.form.style.ad.IAdStyle
import co.galtefen.alsma.data.model.form.style.ad.TitleFontSize
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.RichText

import com.annimon.stream.Stream

class RichTextStyle(val value: String): IFontSizeStyle, StyleApplyHelper<RichText>, IAdStyle, InheritableByChild{
	var defaultFontSize: String? = null

	/**
	 * Stays 1 unless testCorrectFontSize finds a ViewportMinWidthStyle; nothing in this class
	 * resets it afterwards.
	 */
	var coefVWSize: Float = 1f
		private set

	override fun applyStyle(aRichText: RichText?) {
		aRichText?.applyRichTextStyle(this)
	}

	override fun isSupported(obj: Any?) = obj is RichText

	override fun testCorrectFontSize(aStyles: List<IStyle>, aContext: Context){
		val cropStyle: IStyle? = Stream.of(aStyles).filter { iStyle -> iStyle is ViewportMinWidthStyle }.findFirst().orElse(null)
		if (cropStyle != null) {
			this.coefVWSize = aContext.resources.displayMetrics.density
		}
	}

	companion object {
		fun checkRichTextDefaultStyle(aContext: Context, aStyles: List<IStyle>?) {
			if (aStyles == null)
				return

			// Only the first RichTextStyle in the list is updated, and without one the method
			// returns early.
			val richText = Stream.of(aStyles).filter { it is RichTextStyle }.findFirst().orElse(null) ?: return
			// If both FontSize and TitleFontSize are present, whichever comes first in the list
			// wins.
			val curStyle: IStyle? = Stream.of(aStyles).filter { iStyle -> iStyle is FontSize || iStyle is TitleFontSize}.findFirst().orElse(null)
			if (curStyle != null) {
				// If TitleFontSize.getValue returns 48 on a density-3 screen, defaultFontSize
				// becomes "16.0".
				if (curStyle is FontSize) {
					(richText as RichTextStyle).defaultFontSize = curStyle.value
				} else {
					(richText as RichTextStyle).defaultFontSize =
							((curStyle as TitleFontSize).getValue(aContext)/aContext.resources.displayMetrics.density).toString()
				}
			}
		}
	}
}
