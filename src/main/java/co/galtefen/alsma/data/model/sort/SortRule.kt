/*
 * Carries one sort rule, which Gson builds from the snake_case keys and which Android passes
 * between components as a Parcelable. CREATOR calls the Parcel constructor, which reads the four
 * fields in the same order that writeToParcel writes them.
 */
package co.galtefen.alsma.data.model.sort

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * [{"field_name":"LifecycleFilter","sort_type":"ASC"},{"field_name":"Mission","sort_type":"DESC"}]
 *
 */
data class SortRule(
  @SerializedName("field_name") val fieldName: String?,
  @SerializedName("sort_type") val sortType: String?,
  @SerializedName("object_type") val objectType: String?,
  @SerializedName("sort_index") val sortIndex: Int?
) : Parcelable {
  /**
   * Reads must stay in write order. A null sortIndex is written as -1, so after a round trip it
   * comes back as -1, not null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt()
  ) {
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(fieldName)
    dest.writeString(sortType)
    dest.writeString(objectType)
    dest.writeInt(sortIndex ?: -1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SortRule> {
    override fun createFromParcel(parcel: Parcel): SortRule {
      return SortRule(parcel)
    }

    override fun newArray(size: Int): Array<SortRule?> {
      return arrayOfNulls(size)
    }
  }
}
