/*
 * Time-zone dictionary entry parsed by Gson and passed between Android components as a Parcelable.
 * It also serves as an identifiable list item through its optional id. symbolicName is the only
 * required field, and the Parcel constructor asserts that it is non-null on read.
 */
package co.galtefen.alsma.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeZoneDictModel(

    @SerializedName("id")
    val internalId: String? = null,

    @SerializedName("symbolic_name")
    val symbolicName: String,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("timezone_interval")
    val timeZoneInterval: String? = null,

    @SerializedName("timezone_hour")
    val timezoneHour: String? = null

) : Parcelable, IItemIdentificable {

    /**
     * A missing id becomes an empty string, so every item without an id shares the same
     * identifier.
     */
    override fun getId(): String = internalId ?: ""

    override fun getItemId(): String? = getId()

    /**
     * Parses the hour string on each call; for example "5.5" gives 5.5f. A null value throws
     * NullPointerException and a non-numeric value throws NumberFormatException.
     */
    val timezoneHourFloat: Float
        get() = timezoneHour!!.toFloat()


    //region Parcelling

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes getId() rather than internalId, so a null id comes back as an empty string after a
     * Parcel round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(getId())
        dest.writeString(symbolicName)
        dest.writeString(name)
        dest.writeString(timeZoneInterval)
        dest.writeString(timezoneHour)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeZoneDictModel> = object : Parcelable.Creator<TimeZoneDictModel> {
            override fun createFromParcel(parcel: Parcel): TimeZoneDictModel {
                return TimeZoneDictModel(parcel)
            }

            override fun newArray(size: Int): Array<TimeZoneDictModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    //endregion Parcelling
}
