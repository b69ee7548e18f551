/*
 * Wraps a ChatMessage that is waiting to be sent, keeps it in Room under the message guid, and
 * builds the server JSON for it. Setting message, directly or through the secondary constructor,
 * copies its guid and groupId into id and streamId. toJson reads every value from message and
 * throws if message is null.
 */
package co.galtefen.alsma.data.models.chat

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.JsonObject
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Entity(tableName = "chat_message_pending")
@Parcelize class OfflineChatMessage(

) : Parcelable {

    constructor(message: ChatMessage) : this() {
        this.message = message
        // guid must be non-null, or this !! throws.
        this.id = message.guid!!
        this.streamId = message.groupId
    }

    @PrimaryKey
    var id: String = ""
    var streamId: Long = 0

    var message: ChatMessage? = null
        set(value) {
            field = value
            // A null message leaves id and streamId as they were.
            if(value != null) {
                id = value.guid!!
                streamId = value.groupId
            }
        }

    fun toJson(): JsonObject {
        val msg = JsonObject()

        val directParent = message!!.getDirectParent()
        if (directParent != null) {
            // numeric parent ids are server ids, anything else is a local guid
            if(TextUtils.isDigitsOnly(directParent.id)){
                msg.addProperty("parent_message_id", directParent.id)
            } else  {
                msg.addProperty("parent_guid", directParent.id)
            }
        }
        // file_id is sent only when the message has a file.
        if(message!!.fileId != null) {
            msg.addProperty("file_id", message!!.fileId)
        }

        // group_id is sent as a string, so streamId 42 becomes "42".
        msg.addProperty("group_id", streamId.toString())
        msg.addProperty("dt", message!!.deviceTimestamp)
        msg.addProperty("msg", message!!.message)
        msg.addProperty("guid", message!!.guid)

        // is_removed is added only when it is true, and left out otherwise.
        if(message!!.isDeleted) {
            msg.addProperty("is_removed", true)
        }

        return msg
    }

    companion object : Parceler<OfflineChatMessage> {
        override fun OfflineChatMessage.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(message, flags)
            parcel.writeString(id)
            parcel.writeLong(streamId)
        }

        // The message comes first, as its setter overwrites id and streamId.
        override fun create(parcel: Parcel) = OfflineChatMessage().apply {
            message = parcel.readParcelable(ChatMessage::class.java.classLoader)
            // A null string read back becomes an empty id.
            id = parcel.readString() ?: ""
            streamId = parcel.readLong()
        }
    }
}
