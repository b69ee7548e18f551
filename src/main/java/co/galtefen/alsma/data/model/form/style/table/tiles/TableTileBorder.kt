/*
 * Border style for table tiles: a BgBorder built from the given string, which also implements
 * ITableTileStyle.
 */
package co.galtefen.alsma.data.model.form.style.table.tiles

import co.galtefen.alsma.data.model.form.style.ad.BgBorder

class TableTileBorder(fillBgBorderString: String) : BgBorder(fillBgBorderString), ITableTileStyle {

}
