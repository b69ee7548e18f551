/*
 * Margin style for carousel dots. It accepts an element only if MarginStyle's check passes and the
 * element is an IStyleableContainer.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.ad.carousel.ICarouselStyle
import co.galtefen.alsma.presentation.view.containers.IStyleableContainer

open class DotsMarginStyle : MarginStyle(), ICarouselStyle {
    override fun isSupported(aStylableElement: Any?): Boolean {
        return super.isSupported(aStylableElement) && aStylableElement is IStyleableContainer
    }

    /**
     * True when the inherited value mentions "top" in any letter case.
     */
    fun hasTopValue(): Boolean {
        return value.contains("top", true)
    }
}
