/*
 * Room type converters that turn collections, models, dates, enums and wrapped ids into column
 * values and back. Every JSON parse and most JSON writes go through one Gson instance built with
 * custom deserializers, so nested form, style, error and QR models decode through those adapters.
 * Nullable converters pass null straight through, so a null property stays a null column and the
 * reverse. The JSON converters come in pairs, and each reader parses what its writer produces.
 */
package co.galtefen.alsma.data.database.typeConverter

import co.galtefen.alsma.data.GuidChatString
import co.galtefen.alsma.data.deserializer.BooleanTypeDeserializer
import co.galtefen.alsma.data.deserializer.QrSearchModelDeserializer
import co.galtefen.alsma.data.deserializer.StyleDeserializer
import co.galtefen.alsma.data.error.data.ErrorData
import co.galtefen.alsma.data.error.data.ErrorDataDeserializer
import co.galtefen.alsma.data.model.HealthDataModel
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsDataCollection
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem
import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel
import co.galtefen.alsma.data.model.form.data.model.deserializers.BooleanDataModelSerializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.ExploreAccessItemDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.FieldOptionsDataModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.ImageFormDataModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.JsonElementDataModelSerializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.LabelDataModelParser
import co.galtefen.alsma.data.model.form.data.model.deserializers.LabeledDataModelItemParser
import co.galtefen.alsma.data.model.form.data.model.deserializers.StringDataModelSerializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.StringMultilocaleDatContainerDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.TextDataModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.deserializers.TextLocaleDataModelDeserializer
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.models.chat.ParticipantState
import co.galtefen.alsma.data.models.device.QrScanSearchModel
import co.galtefen.alsma.data.request.models.ContextModelRequest
import co.galtefen.alsma.data.response.ContextModelResponse
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.data.response.InstancePreferences
import co.galtefen.alsma.data.response.WizardElement

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Date

class TypeConverter {
    /**
     * Each registered adapter replaces Gson's default handling for its type wherever that type
     * appears, including inside the lists and models converted below, so a change here affects
     * every stored JSON column.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(IStyle::class.java, StyleDeserializer())
        .registerTypeAdapter(ITextFormDataModel::class.java, TextDataModelDeserializer())
        .registerTypeAdapter(StringFormDataModel::class.java, StringDataModelSerializer())
        .registerTypeAdapter(BooleanFormDataModel::class.java, BooleanDataModelSerializer())
        .registerTypeAdapter(JsonElementFormDataModel::class.java, JsonElementDataModelSerializer())
        .registerTypeAdapter(
            ILabeledFormDataModelItem::class.java,
            LabeledDataModelItemParser()
        )
        .registerTypeAdapter(
            LabeledFormDataModel::class.java,
            LabelDataModelParser()
        )
        .registerTypeAdapter(
            ImageFormDataModel::class.java,
            ImageFormDataModelDeserializer()
        )
        .registerTypeAdapter(
            StringMultilocaleDataContainer::class.java,
            StringMultilocaleDatContainerDeserializer()
        )
        .registerTypeAdapter(
            TextLocaleFormDataModel::class.java,
            TextLocaleDataModelDeserializer()
        )
        .registerTypeAdapter(
            FieldOptionsDataCollection::class.java,
            FieldOptionsDataModelDeserializer()
        )
        .registerTypeAdapter(
            object : TypeToken<ErrorData?>() {}.type,
            ErrorDataDeserializer()
        )
        .registerTypeAdapter(
            Boolean::class.java,
            BooleanTypeDeserializer()
        )
        .registerTypeAdapter(
            ExploreAccessItem::class.java,
            ExploreAccessItemDeserializer()
        )
        .registerTypeAdapter(
            QrScanSearchModel::class.java,
            QrSearchModelDeserializer()
        )
        .create()

    /**
     * A null list becomes a null column; an empty list becomes "[]".
     */
    @androidx.room.TypeConverter
    fun contextModelResponseItemsToJson(items: List<ContextModelResponse>?): String? {
        return items?.let { gson.toJson(it) }
    }

    @androidx.room.TypeConverter
    fun jsonToContextModelResponseItems(json: String?): List<ContextModelResponse>? {
        // The inner return exits the function, and the reified helper takes the element type for
        // parsing from the declared return type.
        return json?.let {
            return CollectionsConverterHelper.jsonToCollectionOfObjects(gson, it)
        }
    }

    @androidx.room.TypeConverter
    fun contextModelRequestItemsToJson(items: List<ContextModelRequest>?): String? {
        return items?.let { gson.toJson(it) }
    }

    @androidx.room.TypeConverter
    fun jsonToContextModelRequestItems(json: String?): List<ContextModelRequest>? {
        // Same pattern as the response reader: the helper infers List<ContextModelRequest> from
        // the return type, so the elements come back as typed models.
        return json?.let {
            return CollectionsConverterHelper.jsonToCollectionOfObjects(gson, it)
        }
    }

    @androidx.room.TypeConverter
    fun instancePreferencesUpdateModelToJson(model: InstancePreferences.InstancePreferencesUpdateModel?): String? {
        // A null model yields a null column rather than the text "null".
        return model?.let {
            return gson.toJson(it)
        }
    }

    @androidx.room.TypeConverter
    fun jsonToInstancePreferencesUpdateModel(json: String?): InstancePreferences.InstancePreferencesUpdateModel? {
        // A class literal is enough here because the model is not generic.
        return json?.let { gson.fromJson(it, InstancePreferences.InstancePreferencesUpdateModel::class.java) }
    }

    @androidx.room.TypeConverter
    fun jsonToWizard(json: String?): List<WizardElement>? {
        return json?.let {
            // The anonymous TypeToken keeps the List<WizardElement> element type that a plain
            // class literal would lose.
            val type: Type = object : TypeToken<List<WizardElement>>() {}.type
            gson.fromJson(json, type)
        }
    }

    @androidx.room.TypeConverter
    fun wizardToJson(wizardElements: List<WizardElement>?): String? {
        return wizardElements?.let { gson.toJson(it) }
    }

    @androidx.room.TypeConverter
    fun dateToLong(date: Date?): Long? {
        // Stores milliseconds since the epoch; for example, Date(1500) becomes 1500.
        return date?.let { it.time }
    }

    @androidx.room.TypeConverter
    fun longToDate(l: Long?): Date? {
        // Reverses dateToLong, so 1500 becomes Date(1500) again.
        return  if (l == null) null else Date(l)
    }

    /**
     * Non-null in both directions, so this converter pair has no null path.
     */
    @androidx.room.TypeConverter
    fun healthDataModelToJson(healthDataModel: HealthDataModel): String {
        return gson.toJson(healthDataModel)
    }

    @androidx.room.TypeConverter
    fun jsonToHealthDataModel(json: String): HealthDataModel {
        return gson.fromJson(json, HealthDataModel::class.java)
    }

    @androidx.room.TypeConverter
    fun stringListToJsonArray(list: List<String>?): String? {
        if (list == null) return null
        // Builds the array by hand; listOf("a", "b") becomes ["a","b"] and an empty list becomes
        // [].
        val jsonArray = JsonArray()
        list.forEach { jsonArray.add(it) }
        return jsonArray.toString()
    }

    @androidx.room.TypeConverter
    fun jsonArrayToStringList(string: String?): List<String>? {
        string ?: return null

        // Parses the same array text back; "[]" yields an empty list.
        return gson.fromJson(string, object : TypeToken<List<String>>() {}.type)
    }

    @androidx.room.TypeConverter
    fun participantStateToInt(participantState: ParticipantState?): Int? {
        participantState ?: return null
        // Stores the enum position, so reordering or inserting ParticipantState constants changes
        // what the stored numbers mean.
        return participantState.ordinal
    }

    @androidx.room.TypeConverter
    fun intToParticipantState(ordinal: Int?): ParticipantState? {
        ordinal ?: return null
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException; for example,
        // with three constants the value 3 has no entry.
        return ParticipantState.values()[ordinal]
    }

    @androidx.room.TypeConverter
    fun guidChatStringToString(guidChatString: GuidChatString): String {
        // Stores only the wrapped value; stringToGuidChatString rebuilds the wrapper from it.
        return guidChatString.value
    }

    @androidx.room.TypeConverter
    fun stringToGuidChatString(value: String): GuidChatString {
        return GuidChatString(value)
    }

    @androidx.room.TypeConverter
    fun listLongToJson(list: List<Long>?): String? {
        if (list == null) return null
        val jsonArray = JsonArray()
        // listOf(1L, 2L) becomes [1,2], since JsonArray writes numbers unquoted.
        list.forEach { jsonArray.add(it) }
        return jsonArray.toString()
    }

    @androidx.room.TypeConverter
    fun jsonToListLong(json: String?): List<Long>? {
        if (json == null) return null
        // The TypeToken asks Gson for Long elements, so [1,2] parses to 1L and 2L.
        return gson.fromJson(json, object : TypeToken<List<Long>>() {}.type)
    }
}
