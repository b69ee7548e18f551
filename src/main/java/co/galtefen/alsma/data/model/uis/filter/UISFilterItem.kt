/*
 * Defines a filter item that adds only a public clone to FilterItem. It also defines a nested
 * request item that carries a filter id and a list of strings across a Parcel.
 */
package co.galtefen.alsma.data.model.uis.filter

import android.os.Parcel
import android.os.Parcelable

import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem

class UISFilterItem : FilterItem() {

  @Throws(CloneNotSupportedException::class)
  override fun clone(): Any {
    return super.clone()
  }

  class UISFilterRequestItem(
    private var filter_id: String?,
    private var items: List<String>?
  ) : IFilterRequestItem {

    /**
     * Reads the id and then the list, which mirrors writeToParcel. A null list written by
     * writeStringList comes back as null.
     */
    constructor(inParcel: Parcel) : this(
      filter_id = inParcel.readString(),
      items = inParcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(filter_id)
      dest.writeStringList(items)
    }

    override fun describeContents(): Int {
      return 0
    }


    companion object CREATOR : Parcelable.Creator<UISFilterRequestItem> {
      override fun createFromParcel(parcel: Parcel): UISFilterRequestItem {
        return UISFilterRequestItem(parcel)
      }

      override fun newArray(size: Int): Array<UISFilterRequestItem?> {
        return arrayOfNulls(size)
      }
    }

  }


}
