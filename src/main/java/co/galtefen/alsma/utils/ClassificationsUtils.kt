/*
 * Builds key/value parameter maps from event-model classification trees and offers small lookups
 * over classification lists. formParamPairsMap runs formParamPair over each parameter, such as
 * those picked by getAllParamsAndParameters, and merges the resulting pairs. formParamPair either
 * runs a SynScript function child and unwraps its form-data result, uploading a local image when
 * needed, or falls back to the model's literal value, the item id, or a generated timestamp. The
 * shared _funcInfo is passed to every script call and, when set, collects log lines that are also
 * shown as a toast.
 */
package co.galtefen.alsma.utils

import android.widget.Toast
import co.galtefen.alsma.core.AbsContext
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel
import co.galtefen.alsma.data.model.form.data.model.SeparateEntryFormData
import co.galtefen.alsma.data.model.form.data.model.StringArrayFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.MultipleSubmitData
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.SynScript
import co.galtefen.alsma.synscript.function.SSFuncInfo
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

object ClassificationsUtils {
    /**
     * Shared mutable state that formParamPair reads for every parameter. Because it is a field of
     * an object, it is process-wide, and it stays null unless a caller assigns it.
     */
    @JvmField
    var _funcInfo: SSFuncInfo? = null

    /**
     * Returns the first classification whose symbolic name equals clsSn, or null when the list is
     * null or nothing matches.
     */
    fun findClassificationBySn(classifications: List<Classification>?, clsSn: String): Classification? {
        return classifications?.find { clsSn == it.classificationSymbolicName }
    }

    /**
     * Keeps only children whose symbolic name the EventModel constants treat as a parameter and
     * that are EventModelClassification instances. A null child list gives an empty list.
     */
    fun getAllParamsAndParameters(paramsClassification: Classification): List<EventModelClassification> {
        val paramsAndParameters = paramsClassification
                .childClassifications
                ?.filter { ClassificationValueConstants.EventModel.isParameter(it.classificationSymbolicName) }
                ?.filterIsInstance<EventModelClassification>()

        return paramsAndParameters ?: emptyList()
    }

    /**
     * Parameters that produce no pair are skipped. The map is filled in list order, so when two
     * parameters share a key the later one wins. The function suspends because a parameter may
     * need a script run or an upload.
     */
    suspend fun formParamPairsMap(screenCommunication: ScreenCommunication, params: List<EventModelClassification>, itemId: String?): MutableMap<String, Any?> {
        val res = HashMap<String, Any?>()
        val pairs = params.mapNotNull { paramEventModel -> formParamPair(screenCommunication, paramEventModel, itemId) }
        pairs.forEach { (k, v) ->
            res[k] = v
        }
        return res
    }

    /**
     * Returns null when no key or value can be settled. On the script-result paths, a null key and
     * a missing result value are each sent as the string "null" instead.
     */
    private suspend fun formParamPair(screenCommunication: ScreenCommunication, paramEventModel: EventModelClassification, itemId: String?): Pair<String, Any?>? {
        val key = paramEventModel.valueAsString

        // The first child that is either VALUE-typed or itself a function becomes the data model,
        // and the other children are ignored.
        val containedEntities = paramEventModel.childClassifications
        val dataModel: EventModelClassification? = containedEntities?.find {
            Type.VALUE == it.eventModelType?.type || it.isFunction
        }
        // itemId survives only when the model exists, has no literal value, and its
        // special-value-identification child is PRIMARY_CONTEXT_ITEM.
        var value = itemId // default

        dataModel?.let { model ->
            if ((model.valueAsString == null && model.childClassifications?.any { child -> child.isFunction } == true) || model.isFunction) {
                // The script runs on the model itself when the model is a function, otherwise on
                // its first function child. The check above guarantees that child exists, so the
                // !! holds.
                val func = if (model.isFunction) model else model.childClassifications?.find { child -> child.isFunction }!!
                val res = SynScript.checkAndExecute(screenCommunication, func, null, null, _funcInfo)
                when (res) {
                    is String -> {
                        // A string that starts with "it_is_list" is treated as a list. The first
                        // 11 characters are dropped and the rest is split on commas with empty
                        // pieces removed, so "it_is_list:a,,b" gives ["a","b"].
                        if (res.indexOf("it_is_list") == 0) {
                            val listItems = res.substring(11).splitToSequence(",").filter { it.isNotEmpty() }.toList()
                            return (key ?: "null") to listItems
                        } else {
                            return (key ?: "null") to res
                        }
                    }
                    is SeparateEntryFormData -> return (key ?: "null") to res.value
                    is LabeledFormDataModel -> return (key ?: "null") to (res.firstOrNull()?.value ?: "null")
                    is ImageFormDataModel -> {
                        // A remote image, an image that already has an id, or one with no local
                        // file is sent by its id. Otherwise the local file is uploaded and the id
                        // returned by the server is used.
                        return if (!res.isLocal || res.id != null || res.localFile == null) {
                            (key ?: "null") to (res.id ?: "null")
                        } else {
                            // Upload the local image first and use the id returned by the server
                            val avatarId = suspendCoroutine<String?> { cont ->
                                SynergySDK.getInstance().api.upload(res.localFile!!, null)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ uploadImage ->
                                            cont.resume(uploadImage.id)
                                        }, { e ->
                                            cont.resumeWithException(e)
                                            // The upload error is rethrown at the suspension
                                            // point, so building the whole map fails instead of
                                            // producing a pair.
                                            Timber.e(e)
                                        })
                            }
                            (key ?: "null") to (avatarId ?: "null")
                        }
                    }
                    is StringArrayFormDataModel -> {
                        // Only the first array entry is sent.
                        val first = res.firstOrNull()
                        Timber.i("StringArrayFormDataModel res = %s", first)
                        return (key ?: "null") to (first ?: "null")
                    }
                    is TextLocaleFormDataModel -> return (key ?: "null") to (res.value.firstOrNull()?.value ?: "null")
                    is MultipleSubmitData -> {
                        // Only the first submitted entry counts, and only when it is a
                        // StringFormDataModel. Otherwise control falls through to the logging
                        // below and then to the literal-value handling.
                        val dataModel = res.data?.values?.firstOrNull()
                        (dataModel as? StringFormDataModel)?.let {
                            return (key ?: "null") to it.value

                        }
                    }
                    is LocaleEntityDataModel -> {
                        return (key ?: "null") to (res.id ?: "null")
                    }
                    is EntityFormDataModel -> {
                        return (key ?: "null") to (res.id ?: "null")
                    }
                    is StringFormDataModel -> {
                        return (key ?: "null") to (res.value ?: "null")
                    }
                    is DateTimeZoneFormDataModel -> {
                        return (key ?: "null") to (res.value ?: "null")
                    }
                }
                // Reached only when the result matched no returning branch, including a null
                // result. The line is appended, and the list's first entry is toasted on the main
                // thread.
                _funcInfo?.let { funcInfo ->
                    if (res != null) {
                        funcInfo.logList.add("ClUt res: $res. F: ${func.valueAsString} d: $key")
                    } else {
                        funcInfo.logList.add("ClUt res is null: ${func.valueAsString} d: $key")
                    }
                    withContext(Dispatchers.Main) {
                        Toast.makeText(AbsContext.getInstance().context, _funcInfo!!.logList[0], Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        // A literal model value replaces itemId. With no model at all, value becomes null and the
        // parameter is dropped.
        val modelValue = dataModel?.valueAsString
        // With no literal value, the model's special-value-identification child decides.
        // PRIMARY_CONTEXT_ITEM keeps itemId, and anything else, including a missing child, clears
        // it.
        if (modelValue == null && dataModel != null) {
            val eventModelType = dataModel.childClassifications
                    ?.find { Type.SPECIAL_VALUE_IDENTIFICATION == it.eventModelType?.type }?.valueAsString

            if (!Type.PRIMARY_CONTEXT_ITEM.isOfType(eventModelType)) {
                value = modelValue
            }
        } else {
            value = modelValue
        }

        if (key == null || value == null) {
            return null
        } else {
            // A GENERATE value is replaced by generate() applied to the model's first child, or by
            // an empty string when that returns null. first() throws if the child list is empty.
            if (Type.GENERATE.isOfType(value)) {
                val generated = dataModel?.childClassifications?.let {
                    generate(it.first())
                }
                return key to (generated ?: "")
            } else {
                return key to value
            }
        }
    }

    /**
     * Returns true when any entry typed EVENT_MODELS or EVENT_MODEL has an ON_CLICK prerequisite.
     * Other entries are ignored, and an empty list gives false.
     */
    fun hasOnClickEventModel(classifications: List<Classification>): Boolean {
        val eventModel = classifications
                .filterIsInstance<EventModelClassification>()
                .filter {
                    when (it.eventModelType?.type) {
                        Type.EVENT_MODELS, Type.EVENT_MODEL -> true
                        else -> false
                    }
                }.find {
                    it.getPrerequisiteByType(Type.ON_CLICK) != null
                }
        return eventModel != null
    }

    /**
     * Two shapes yield the current epoch milliseconds as a string: symbolic name "date_time" with
     * value "now", or value "date_time" whose first child is valued "now". Anything else logs an
     * error and returns null, which formParamPair turns into "".
     */
    fun generate(classification: Classification): String? {
        return if ("date_time" == classification.classificationSymbolicName && "now" == classification.valueAsString) {
            Date().time.toString()
        } else if ("date_time" == classification.valueAsString) {
            if ("now" == classification.childClassifications?.firstOrNull()?.valueAsString) {
                Date().time.toString()
            } else {
                Timber.e("Unknown generate command ${classification.valueAsString}")
                null
            }
        } else {
            Timber.e("Unknown generate command ${classification.valueAsString}")
            null
        }
    }
}
