/*
 * Filter parameter naming a chat network by id and display name, made Parcelable so it can be
 * passed through parcels. The parcel constructor reads the two strings in the order writeToParcel
 * writes them.
 */
package co.galtefen.alsma.data.model.filter

import android.os.Parcel
import android.os.Parcelable

class ChatNetworkFilterParameter(private val networkId: String?, private val networkName: String?) : IFilterParameter {


    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun getName(): String {
        // A missing name shows as the literal text "NULL" rather than an empty label.
        return networkName ?: "NULL"
    }

    override fun getValueId(): String? = networkId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must match the parcel constructor, id first and then name; changing either
        // side alone swaps the two fields on read.
        parcel.writeString(networkId)
        parcel.writeString(networkName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatNetworkFilterParameter> {
        override fun createFromParcel(parcel: Parcel): ChatNetworkFilterParameter {
            return ChatNetworkFilterParameter(parcel)
        }

        override fun newArray(size: Int): Array<ChatNetworkFilterParameter?> {
            return arrayOfNulls(size)
        }
    }
}
