/*
 * Turns "name:rank" pairs into a list of names ordered by rank, computed once and then cached.
 */
package co.galtefen.alsma.data.model.form.style

class DataValueOrderStyle(@SerializedValue private val value: String?) : IStyle {

    private var orderedList: MutableList<String>? = null

    fun getOrderedList(): List<String> {
        // Null or empty input returns an empty list and caches nothing.
        if (value.isNullOrEmpty()) return emptyList()

        if (orderedList == null) {
            orderedList = mutableListOf()
            if (value.contains(",")) {
                value.split(",").map {
                    splitSingleValue(it)
                }.sortedBy {
                    it.second
                }.forEach {
                    orderedList?.add(it.first)
                }
            } else {
                // A single entry needs no sort; without a colon the whole string is the name.
                if (value.contains(":")) {
                    orderedList?.add(splitSingleValue(value).first)
                } else {
                    orderedList?.add(value)
                }
            }
        }
        return orderedList!!
    }

    private fun splitSingleValue(value: String): Pair<String, String> {
        val array = value.split(":")
        return Pair(array[0], array[1])
    }
}
