/*
 * Style with no data that calls removeShadow on NoShadowApplicable targets, skipping a null
 * target. It also implements InheritableByChild.
 */
package co.galtefen.alsma.data.model.form.style.table.tiles

import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.inversion.NoShadowApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class TableTileNoShadow : ITableTileStyle, StyleApplyHelper<NoShadowApplicable>, InheritableByChild {
    override fun isSupported(obj: Any?): Boolean {
        return obj is NoShadowApplicable
    }

    override fun applyStyle(t: NoShadowApplicable?) {
        t?.removeShadow()
    }
}
