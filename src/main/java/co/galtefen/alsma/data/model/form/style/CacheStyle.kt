/*
 * Stores a serialized string and reads it back as a Long, with null read as 0.
 */
package co.galtefen.alsma.data.model.form.style

class CacheStyle: IStyle {

    @SerializedValue
    private var value: String? = null

    /**
     * Non-numeric text makes toLong throw.
     */
    fun getValue(): Long = value?.toLong() ?: 0

    fun setValue(value: String?) {
        this.value = value
    }
}
