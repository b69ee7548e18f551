/*
 * Parcelable holder for one named, language-tagged value of a check-in code, written to and read
 * from a Parcel field by field.
 */
package co.galtefen.alsma.presentation.model.qr

import android.os.Parcel
import android.os.Parcelable

data class CheckInCodeField(val dataName: String, val langId: String, var value: String?) : Parcelable {

    /**
     * The read order must match writeToParcel (dataName, langId, value). The first two are
     * asserted non-null, so a parcel holding null there throws a NullPointerException, while value
     * may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dataName)
        parcel.writeString(langId)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR name when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<CheckInCodeField> {
        override fun createFromParcel(parcel: Parcel): CheckInCodeField {
            return CheckInCodeField(parcel)
        }

        override fun newArray(size: Int): Array<CheckInCodeField?> {
            return arrayOfNulls(size)
        }
    }

}
