/*
 * Builds a ChatMessage from a chat message JSON object field by field. Each value is read only
 * when it has the expected JSON kind, and a default is used otherwise. Scalars go into the
 * constructor, while the parent message, attachment, author, parent ids and removed flag are set
 * on the built object afterwards. Nested objects are read through the Gson context.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.data.models.chat.ChatMessage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Десериализатор для модели [ChatMessage]
 */
class ChatMessageDeserializer : JsonDeserializer<ChatMessage> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): ChatMessage {
        val jsonObject = json.asJsonObject
        // A missing value, JSON null, an object or an array here gives 0.
        val msgId: Long = jsonObject.get("id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0
        val groupId: Long = jsonObject.get("ct_chat_group_id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0
        val creationDate: String? = jsonObject.get("dt_creation")?.takeIf { it.isJsonPrimitive }?.asString
        val modifyDate: String? = jsonObject.get("dt_modify")?.takeIf { it.isJsonPrimitive }?.asString
        // "msg" wins over "msg_text". An explicit JSON null under "msg" is not a missing key, so
        // it gives null without trying "msg_text".
        val msg: String? = (jsonObject.get("msg") ?: jsonObject.get("msg_text"))?.takeIf { it.isJsonPrimitive }?.asString
        val read: Boolean = jsonObject.get("read")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        val unread: Int = jsonObject.get("unread_cnt")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        // Without a guid the id is used as text: id 42 gives "42", and a message with neither
        // field gives "0".
        val guid: String = jsonObject.get("guid")?.takeIf { it.isJsonPrimitive }?.asString ?: msgId.toString()
        val seqId: Long? = jsonObject.get("seq_id")?.takeIf { it.isJsonPrimitive }?.asLong
        val actualDate: String? = jsonObject.get("actual_dt")?.takeIf { it.isJsonPrimitive }?.asString
        // The nested message is read through the context, so a parent chain is resolved
        // recursively when this deserializer is the one handling ChatMessage.
        val parentMsg: ChatMessage? = jsonObject.get("parent_msg")?.takeIf { it.isJsonObject }?.let {
            context.deserialize(it, ChatMessage::class.java)
        }
        // "file" is read only when it is an object; any other value leaves the attachment null.
        val attachment: ChatAttachment? = if(jsonObject.get("file")?.isJsonObject == true) context.deserialize(jsonObject.getAsJsonObject("file"),
            ChatAttachment::class.java) else null
        val author: User? = jsonObject.get("author")?.takeIf { it.isJsonObject }?.let {
            context.deserialize(it, User::class.java)
        }
        val parentMessageId = jsonObject.get("parent_message_id")?.takeIf { it.isJsonPrimitive }?.asString
        val arrow: List<String?>? = jsonObject.get("parent_messages_ids")?.takeIf { it.isJsonArray }?.let {
            context.deserialize(it, object : TypeToken<List<String?>?>() {}.type)
        }
        val removed: Boolean = jsonObject.get("is_removed")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        val depth = jsonObject.get("depth")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        return ChatMessage(
                id = msgId,
                groupId = groupId,
                dateCreation = creationDate,
                modifiedDateString = modifyDate,
                message = msg,
                isRead = read,
                unreadCount = unread,
                guid = guid,
                sequenceId = seqId,
                actual_dt = actualDate,
                depth = depth
        ).also {
            it.parentMessage = parentMsg
            it.attachment = attachment
            it.author = author
            it.parent_message_id = parentMessageId
            // Null entries from parent_messages_ids are dropped and the rest go into a new mutable
            // list; a missing or non-array field leaves it null.
            it.parent_messages_ids = arrow?.filterNotNull()?.toMutableList()
            it.isDeleted = removed
        }
    }
}
