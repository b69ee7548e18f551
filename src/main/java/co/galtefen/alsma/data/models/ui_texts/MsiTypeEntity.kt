/*
 * Models a Gson-mapped type entry with a symbolic name and tr_id, made Parcelable along with a
 * selection flag. Fields are written and read in the order id, symbolicName, trId, isSelected.
 * Both sides must stay in step, or values land in the wrong fields.
 */
package co.galtefen.alsma.data.models.ui_texts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MsiTypeEntity(
    val id: Long = 0,
    @SerializedName("symbolic_name")
    val symbolicName: String? = null,
    @SerializedName("tr_id")
    val trId: Long = 0
) : Parcelable {

    /**
     * Lives outside the constructor, so equals, hashCode and copy ignore it, yet it is parceled.
     */
    var isSelected: Boolean = false

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        symbolicName = parcel.readString(),
        trId = parcel.readLong()
    ) {
        // Any nonzero byte reads as true.
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(symbolicName)
        parcel.writeLong(trId)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val SYMBOLIC_NAME_FIELD = "symbolic_name"

        @JvmField
        val CREATOR: Parcelable.Creator<MsiTypeEntity> = object : Parcelable.Creator<MsiTypeEntity> {
            override fun createFromParcel(parcel: Parcel): MsiTypeEntity {
                return MsiTypeEntity(parcel)
            }

            override fun newArray(size: Int): Array<MsiTypeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
