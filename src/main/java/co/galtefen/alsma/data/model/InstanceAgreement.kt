/*
 * Holds a Gson-mapped id and an optional click target view id, and implements Parcelable so it can
 * travel in Android bundles. The Parcel constructor reads the fields in the order that
 * writeToParcel writes them.
 */
package co.galtefen.alsma.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InstanceAgreement(@SerializedName("id")val id: String, @SerializedName("on_click_view_id")val viewId: String? = null): Parcelable {
    /**
     * Reads id and then viewId, in writeToParcel's order. Because id is asserted non-null, a
     * parcel holding a null id throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(viewId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstanceAgreement> = object : Parcelable.Creator<InstanceAgreement> {
            override fun createFromParcel(parcel: Parcel): InstanceAgreement {
                return InstanceAgreement(parcel)
            }

            override fun newArray(size: Int): Array<InstanceAgreement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
