/*
 * Binds a schedule item with the base class's Gson instance, then replaces its dataMap with the
 * map the base class builds from the same JSON.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.schedule.StructuredTableScheduleItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StructuredTableScheduleItemSerializerDeserialize : StructuredTableItemSerializerDeserializer() {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): StructuredTableScheduleItem {
        val item: StructuredTableScheduleItem =
            mGson?.fromJson(json, StructuredTableScheduleItem::class.java)!!
        item.dataMap = getObjectsMap(json)
        return item
    }
}
