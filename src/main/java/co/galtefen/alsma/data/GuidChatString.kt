/*
 * Wraps one string so it can be written to and rebuilt from an Android Parcel, and hands Gson's
 * JSON conversion to MessageGuidTypeAdapter.
 */
package co.galtefen.alsma.data

import android.os.Parcel
import android.os.Parcelable

import co.galtefen.alsma.data.deserializer.MessageGuidTypeAdapter

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(MessageGuidTypeAdapter::class)
data class GuidChatString(val value: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GuidChatString> {
        override fun createFromParcel(parcel: Parcel): GuidChatString {
            // Reads back the single string written by writeToParcel; if the Parcel yields null,
            // the !! assertion throws NullPointerException.
            return GuidChatString(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GuidChatString?> {
            return arrayOfNulls(size)
        }
    }
}
