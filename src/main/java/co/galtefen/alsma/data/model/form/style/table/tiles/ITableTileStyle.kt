package co.galtefen.alsma.data.model.form.style.table.tiles

import co.galtefen.alsma.data.model.form.style.table.ITableStyle

/**
 * Styles of the tiles of a table.
 */
interface ITableTileStyle : ITableStyle
