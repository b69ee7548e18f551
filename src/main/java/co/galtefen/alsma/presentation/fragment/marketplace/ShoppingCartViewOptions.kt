/*
 * Parcelable holder for a single nullable view id, so shopping-cart view options can be passed
 * inside a Bundle.
 */
package co.galtefen.alsma.presentation.fragment.marketplace

import android.os.Parcel
import android.os.Parcelable

class ShoppingCartViewOptions(val viewId: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only field written, and the Parcel constructor reads it back with
        // readString, so both sides must keep the same order if fields are added.
        parcel.writeString(viewId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShoppingCartViewOptions> {
        override fun createFromParcel(parcel: Parcel): ShoppingCartViewOptions {
            return ShoppingCartViewOptions(parcel)
        }

        override fun newArray(size: Int): Array<ShoppingCartViewOptions?> {
            return arrayOfNulls(size)
        }
    }

}
