/*
 * Keeps the value text as it was deserialized and parses it on every read of colCount, so " 3 "
 * gives 3 while "3.5" or "three" give null.
 */
package co.galtefen.alsma.data.model.form.style.ad

import co.galtefen.alsma.data.model.form.style.SerializedValue

/**
 * Splits a grid into [colCount] columns of equal width.
 */
class GridColumnsStyle : IAdStyle {

    @SerializedValue
    private val value: String? = null

    /**
     * The number of columns; null when the value is missing or not a number.
     */
    val colCount: Int?
        get() = value?.trim()?.toIntOrNull()

    companion object {
        const val NAME = "grid_columns"
    }
}
