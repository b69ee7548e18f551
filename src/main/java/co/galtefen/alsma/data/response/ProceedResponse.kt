/*
 * Response listing front-end payment processing entries, made Parcelable so it can be passed
 * between Android components. Only paymentProcessing is written to the parcel.
 */
package co.galtefen.alsma.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProceedResponse(
    @SerializedName("front_pg_processing")
    val paymentProcessing: List<FrontPaymentProcessing>?
) : BaseResponse(), Parcelable {
    /**
     * createTypedArrayList builds each entry with FrontPaymentProcessing.CREATOR and gives back
     * null when the list was written as null.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(FrontPaymentProcessing))

    /**
     * Writes with writeTypedList, matching the typed read in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(paymentProcessing)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProceedResponse> {
        override fun createFromParcel(parcel: Parcel): ProceedResponse {
            return ProceedResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProceedResponse?> {
            return arrayOfNulls(size)
        }
    }

}
