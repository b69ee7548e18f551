/*
 * Bridges the generic StyleApplyHelper entry point to a drop-down hook, so implementers only write
 * applyToDropDown.
 */
package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

/**
 * A drop-down style that the list applies to itself; it takes effect only on an [IDropDownStyleable].
 */
interface IDropDownApplyStyle : IDropDownStyle, StyleApplyHelper<ModularStyles> {

    /**
     * A null target, or one that is not an IDropDownStyleable, is ignored without error.
     */
    override fun applyStyle(t: ModularStyles?) {
        if (t is IDropDownStyleable) {
            applyToDropDown(t)
        }
    }

    override fun isSupported(obj: Any?): Boolean = obj is IDropDownStyleable

    /**
     * Receives only targets already checked to be drop-downs.
     */
    fun applyToDropDown(dropDown: IDropDownStyleable)
}
