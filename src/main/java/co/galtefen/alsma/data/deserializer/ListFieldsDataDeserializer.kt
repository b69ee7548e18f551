/*
 * Reads list-field extras by deserializing the object under "agenda_calendar" into
 * AgendaCalendarData and wrapping it in ListFieldsData.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.response.extra.AgendaCalendarData
import co.galtefen.alsma.data.response.extra.ListFieldsData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ListFieldsDataDeserializer: JsonDeserializer<ListFieldsData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ListFieldsData? {
        if (json != null && !json.isJsonObject) {
            return null
        }

        // Without that key the whole value becomes null, and no other key of the object is read.
        if (!json!!.asJsonObject.has("agenda_calendar")) {
            return null
        }

        val agendaCalendarData: AgendaCalendarData = context!!.deserialize(json.asJsonObject.get("agenda_calendar"), AgendaCalendarData::class.java)

        return ListFieldsData(agendaCalendarData)
    }
}
