/*
 * Turns its colour string into an int on every application and sets it on a Colorable; equal
 * strings make equal instances.
 */
package co.galtefen.alsma.data.model.form.style.table.tiles

import co.galtefen.alsma.data.model.form.style.inversion.Colorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

/**
 * The border colour of the tiles of a table.
 */
data class TableTileBorderColor(val value: String) : ITableTileStyle, StyleApplyHelper<Colorable> {

    override fun isSupported(obj: Any?): Boolean = obj is Colorable

    /**
     * Nothing is parsed when the target is null.
     */
    override fun applyStyle(t: Colorable?) {
        t?.setColor(SynergyColorParser.parseColor(value))
    }
}
