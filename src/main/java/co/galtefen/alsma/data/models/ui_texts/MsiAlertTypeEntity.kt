/*
 * Holds a Gson-mapped alert type and makes it Parcelable, so it can pass between Android
 * components with its UI text and selection flag. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them: id, seconds, trId, typeId, text, isSelected. Changing one
 * side without the other shifts every later value.
 */
package co.galtefen.alsma.data.models.ui_texts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MsiAlertTypeEntity(
    val id: Long,
    val seconds: Long? = null,
    @SerializedName("tr_id")
    val trId: Long = 0,
    @SerializedName("type_id")
    val typeId: String? = null
) : Parcelable {
    val idString: String
        get() = id.toString()

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it,
     * but it is still parceled.
     */
    var text: String? = null

    /**
     * Like text, this is outside equals and copy but is carried through the parcel.
     */
    var isSelected: Boolean = false

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        seconds = parcel.readValue(Long::class.java.classLoader) as Long?,
        trId = parcel.readLong(),
        typeId = parcel.readString()
    ) {
        text = parcel.readString()
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // writeValue keeps a null seconds apart from zero. The constructor reads it back with
        // readValue and casts it to Long?.
        parcel.writeValue(seconds)
        parcel.writeLong(trId)
        parcel.writeString(typeId)
        parcel.writeString(text)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MsiAlertTypeEntity> = object : Parcelable.Creator<MsiAlertTypeEntity> {
            override fun createFromParcel(source: Parcel): MsiAlertTypeEntity {
                return MsiAlertTypeEntity(source)
            }

            override fun newArray(size: Int): Array<MsiAlertTypeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
