package co.galtefen.alsma.data.model.form.style.table

import co.galtefen.alsma.data.utils.SynergyColorParser

/**
 * Can contain single color or multy
 *
 * For multy colors string must be like: "#ffffff, #000000"
 * "or rgba(255, 70, 57, 0.3), rgba(179, 255, 54, 0.25)"
 */
class TableRowBgColorStyle : ITableStyle {

    /**
     * Either one colour or a comma-separated list, as the class comment describes.
     */
    private var value: String? = null

    @Transient
    private var colors: List<Int>? = null

    fun getColorForPosition(position: Int): Int {
        // Parses only once, and stays null while value is null.
        if (colors == null) {
            value?.let {
                colors = if (it.startsWith("rgba")) {
                    // For RGBA tokens split by "r" letter because RGB(A) must always start with it ("r" letter)
                    value?.split(Regex(",\\s*r"))
                        ?.map { item -> item.trim() }
                        ?.map { item -> if (item.startsWith("r")) item else "r$item" } // Splitting at a comma followed by "r" strips the leading "r" of following tokens, so add it back
                        ?.map { item -> SynergyColorParser.parseColor(item) }
                } else {
                    value?.split(",")
                        ?.map { item -> item.trim() }
                        ?.map { item -> SynergyColorParser.parseColor(item) }
                }

            }
        }
        // Colours cycle by row, so with 2 colours position 5 gets index 1. A null value gives 0.
        return colors?.get(position % colors!!.size) ?: 0
    }
}
