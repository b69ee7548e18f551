/*
 * Reads and writes GuidChatString as a plain JSON string holding its value.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.GuidChatString
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class MessageGuidTypeAdapter : TypeAdapter<GuidChatString>() {

    override fun write(out: JsonWriter?, value: GuidChatString?) {
        // A null value, or a null inner value, is written as JSON null.
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): GuidChatString {
        // "0" is used only when the reader itself is null.
        return GuidChatString(reader?.nextString()
                ?: "0")
    }

}
