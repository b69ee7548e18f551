package co.galtefen.alsma.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement

class FilterValueItem : AbstractFilterValueItem, ValueItem, Parcelable {

    var allAsJsonElements: Map<String, JsonElement>? = null
        internal set
    fun get(key: String): JsonElement? = allAsJsonElements?.get(key)

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    constructor(abstractFilterValueItem: AbstractFilterValueItem) : super(abstractFilterValueItem)

    constructor(id: String, titles: List<String>) : super(id, titles)

    /**
     * Only the parent's fields are written; allAsJsonElements is not parcelled, so it comes back
     * null after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun hashCode(): Int {
        // Hashing and equality rest on the JSON map and the id, so items with no map (built from an
        // id and titles, or read back from a parcel) still differ by id.
        return 31 * allAsJsonElements.hashCode() + getId().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match keeps equals symmetric with subclasses, which never equal a plain
        // FilterValueItem.
        if (javaClass != other?.javaClass) return false
        other as FilterValueItem
        if (allAsJsonElements != other.allAsJsonElements) return false
        if (getId() != other.getId()) return false
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterValueItem> {
        override fun createFromParcel(parcel: Parcel): FilterValueItem {
            return FilterValueItem(parcel)
        }

        override fun newArray(size: Int): Array<FilterValueItem?> {
            return arrayOfNulls(size)
        }
    }
}
