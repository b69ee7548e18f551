/*
 * Turns a QR scan search payload into a QrScanSearchModel. A bare primitive becomes the search
 * value alone. For an object, the view info and item list are handed to the Gson context and the
 * search text is read directly. Any other shape, such as an array, yields null.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.models.device.QrScanSearchModel
import co.galtefen.alsma.data.models.device.SimpleIdModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.lang.reflect.Type

class QrSearchModelDeserializer : JsonDeserializer<QrScanSearchModel> {

	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type?,
		context: JsonDeserializationContext?
	): QrScanSearchModel? {
		if (json == null) {
			return null
		}
		// Logs the whole raw payload at info level before any parsing.
		Timber.i("qr json: %s", json.toString())
		if (json.isJsonPrimitive) {
			return QrScanSearchModel(viewInfo = null, searchValue = json.asString)
		}
		if (json.isJsonObject) {
			val view: SimpleIdModel? =
				if (json.asJsonObject.has("view_info") && context != null) context.deserialize(
					json.asJsonObject.get("view_info"),
					SimpleIdModel::class.java
				) else null
			val items: List<SimpleIdModel?>? =
				if (json.asJsonObject.has("items") && context != null) context.deserialize(
					json.asJsonObject.get("items"),
					object : TypeToken<List<SimpleIdModel?>?>() {}.type
				) else null
			val searchValue: String? =
				if (json.asJsonObject.has("search_value")) json.asJsonObject.getAsJsonPrimitive("search_value").asString else null
			return QrScanSearchModel(
				viewInfo = view,
				items = items?.filterNotNull(),
				searchValue = searchValue
			)
		}
		return null
	}
}
