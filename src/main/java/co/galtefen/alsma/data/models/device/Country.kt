/*
 * Country entry holding a calling code, a name and a code, parcelled as three strings in that
 * fixed order.
 */
package co.galtefen.alsma.data.models.device

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val callingCode: String,
    val name:        String,
    val code:        String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callingCode)
        dest.writeString(name)
        dest.writeString(code)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country = Country(parcel)
        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
    }

    /**
     * Reads in the same order writeToParcel writes; a null string throws at the non-null
     * assertion.
     */
    private constructor(parcel: Parcel): this(
        callingCode = parcel.readString()!!,
        name = parcel.readString()!!,
        code = parcel.readString()!!
    )
}
