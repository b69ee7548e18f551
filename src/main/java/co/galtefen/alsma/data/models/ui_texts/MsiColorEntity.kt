/*
 * Wraps a Gson-mapped color id and color value and parcels them, with a selection flag, for
 * passing between Android components.
 */
package co.galtefen.alsma.data.models.ui_texts

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class MsiColorEntity(
    val id: Long = 0,
    val color: String? = null
) : Parcelable {

    val colorId: String
        get() = id.toString()

    /**
     * Always prefixes "#", so "ff0000" gives "#ff0000". A null or empty color falls back to
     * "#9a9cfb".
     */
    val colorString: String
        get() = if (TextUtils.isEmpty(color)) "#9a9cfb" else "#" + color

    /**
     * Declared in the body, so equals and copy ignore it. It is written to the parcel after id and
     * color.
     */
    var isSelected: Boolean = false

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        color = parcel.readString()
    ) {
        // Any nonzero byte means selected, matching the 1 or 0 written at the end of
        // writeToParcel.
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(color)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MsiColorEntity> = object : Parcelable.Creator<MsiColorEntity> {
            override fun createFromParcel(parcel: Parcel): MsiColorEntity {
                return MsiColorEntity(parcel)
            }

            override fun newArray(size: Int): Array<MsiColorEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
