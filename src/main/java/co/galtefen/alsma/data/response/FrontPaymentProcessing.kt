/*
 * Payment processing entry with a method, data and signature, read by Gson and made Parcelable by
 * hand so it can travel between Android components. The parcel constructor and writeToParcel must
 * keep the three strings in the same order.
 */
package co.galtefen.alsma.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FrontPaymentProcessing(
    @SerializedName("payment_method_sn")
    val paymentMethod: String?,
    val data: String?,
    val signature: String?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: method, then data, then signature; a null written
     * with writeString comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethod)
        parcel.writeString(data)
        parcel.writeString(signature)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this CREATOR; ProceedResponse passes it to createTypedArrayList to rebuild
     * lists of entries.
     */
    companion object CREATOR : Parcelable.Creator<FrontPaymentProcessing> {
        override fun createFromParcel(parcel: Parcel): FrontPaymentProcessing {
            return FrontPaymentProcessing(parcel)
        }

        override fun newArray(size: Int): Array<FrontPaymentProcessing?> {
            return arrayOfNulls(size)
        }
    }

}
