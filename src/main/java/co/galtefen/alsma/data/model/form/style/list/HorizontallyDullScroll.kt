/*
 * A list style with no value that applies itself only to HorizontallyDullScrollable objects,
 * letting the target decide the effect.
 */
package co.galtefen.alsma.data.model.form.style.list

import co.galtefen.alsma.data.model.form.style.inversion.HorizontallyDullScrollable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class HorizontallyDullScroll : IListStyle, StyleApplyHelper<HorizontallyDullScrollable> {
    override fun isSupported(obj: Any?): Boolean = obj is HorizontallyDullScrollable

    /**
     * The target receives this instance; a null target is skipped and Unit is returned.
     */
    override fun applyStyle(to: HorizontallyDullScrollable?) = to?.applyStyle(this) ?: Unit
}
