/*
 * Carries an integer list setting and hands itself to a HorizontalListStyleable target, which does
 * the styling.
 */
package co.galtefen.alsma.data.model.form.style.list

import co.galtefen.alsma.data.model.form.style.inversion.HorizontalListStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class HorizontalListStyle(val value: Int) : IListStyle,
    StyleApplyHelper<HorizontalListStyleable> {
    /**
     * The target receives this instance; a null target yields Unit and nothing is applied.
     */
    override fun applyStyle(to: HorizontalListStyleable?) = to?.applyStyle(this) ?: Unit
    override fun isSupported(obj: Any?): Boolean = obj is HorizontalListStyleable
}
