/*
 * Parcelable request item carrying a scanned code; only the code is written to and read back from
 * the parcel.
 */
package co.galtefen.alsma.data.model.filter

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem

class ScanCodeFilterRequestItem(private val value: String) : IFilterRequestItem {

    /**
     * Not written to the parcel; every instance has the same constant, so it is unchanged after a
     * parcel round trip.
     */
    private val filter_sn = "scan_code"

    /**
     * The non-null assertion throws if the parcel holds null at this position; writeToParcel
     * always writes the non-null code.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScanCodeFilterRequestItem> {
        override fun createFromParcel(parcel: Parcel): ScanCodeFilterRequestItem {
            return ScanCodeFilterRequestItem(parcel)
        }

        override fun newArray(size: Int): Array<ScanCodeFilterRequestItem?> {
            return arrayOfNulls(size)
        }
    }
}
