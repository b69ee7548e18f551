/*
 * Assembles the body of an activity submission. A Builder collects the item, activity, view,
 * selector, wizard, context, filters and form fields, and build hands the builder to the
 * constructor. The constructor copies those values, merges an array context and converts the
 * filters to request items. The session id and context key can be set only on the built request,
 * and setSeanceId replaces the seance id taken from the builder.
 */
package co.galtefen.alsma.data.request.models

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.utils.ContextConcatenation
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class SubmitActivityRequest(builder: Builder) {

    // Field names are the JSON keys written by Gson
    private var context_key: String? = null
    /**
     * Session id and context key stay null unless their setters are called after build.
     */
    private var session_id: String? = null
    @SerializedName("item_id")
    val itemId: String? = builder.item_id
    val activity: String? = builder.activity
    private val fields: Map<String, JsonElement>
    private val view_id: String? = builder.view_id
    /**
     * A context that is a JSON array is passed through ContextConcatenation.merge; any other
     * value, including null, is kept as given.
     */
    private val context: JsonElement? = if (builder.getContext()?.isJsonArray == true) ContextConcatenation.merge(builder.getContext()!!.asJsonArray) else builder.getContext()
    /**
     * Starts with the builder's value and is replaced whenever setSeanceId is called.
     */
    private var seance_id: String? = builder.seanceId
    private val selector_sn: String? = builder.selectorSn

    private val wizard: List<WizardElementRequest>?
    private val selector_id: String?

    private val filters: List<IFilterRequestItem>?


    init {
        // An empty map is used when the builder has no fields, so fields is never null.
        fields = builder.fields ?: HashMap(0)
        wizard = builder.wizard
        selector_id = builder.selectorId
        // Each filter item becomes a request item, items whose toRequestItem returns null are
        // dropped, and a null filter list stays null.
        filters = builder.getFilters()?.mapNotNull { it.toRequestItem() }
    }

    fun setSessionId(sessionId: String?) {
        session_id = sessionId
    }

    fun setSeanceId(seanceId: String?) {
        seance_id = seanceId
    }

    fun setContextKey(contextKey: String?) {
        context_key = contextKey
    }


    class Builder {
        var item_id: String? = null
        var activity: String? = null
        var fields: MutableMap<String, JsonElement>? = null
        var view_id: String? = null
        private var context: JsonElement? = null
        var seanceId: String? = null
        var selectorSn: String? = null
        var wizard: List<WizardElementRequest>? = null
        var selectorId: String? = null

        private var filters: List<IFilterItem>? = null

        fun getContext(): JsonElement? = context

        fun getFilters(): List<IFilterItem>? = filters

        fun selectorId(selectorId: String?): Builder {
            this.selectorId = selectorId
            return this
        }

        fun itemId(itemId: String?): Builder {
            this.item_id = itemId
            return this
        }

        fun activity(activity: String?): Builder {
            this.activity = activity
            return this
        }

        /**
         * Copies into a mutable map so addField can extend it. Each of the three fields setters
         * replaces any earlier map, so fields added before one of them are lost.
         */
        fun fieldsRawJson(fields: Map<String, JsonElement>?): Builder {
            this.fields = fields?.toMutableMap()
            return this
        }

        /**
         * Entries with null values are dropped, and the rest are converted to JSON by the SDK
         * instance; for example, {a: model, b: null} keeps only a.
         */
        fun fields(fields: Map<String, IFormDataModel?>): Builder {
            this.fields = fields
                .filterValues { it != null }
                .mapValues { SynergySDK.getInstance().convertToJson(it.value) }
                .toMutableMap()

            return this
        }

        fun fieldsJson(fields: Map<String, JsonElement?>): Builder {
            // The cast depends on the null values having been filtered out just before it.
            @Suppress("UNCHECKED_CAST")
            this.fields = fields.filterValues { it != null }.toMutableMap() as MutableMap<String, JsonElement>
            return this
        }

        fun addField(fieldName: String, fieldValue: JsonElement): Builder {
            // The map is created on first use, so addField works even if no fields setter was
            // called.
            val f: MutableMap<String, JsonElement> = fields ?: HashMap<String, JsonElement>().also {
                fields = it
            }
            f[fieldName] = fieldValue
            return this
        }

        fun viewId(viewId: String?): Builder {
            this.view_id = viewId
            return this
        }

        fun setContext(context: JsonElement?): Builder {
            this.context = context
            return this
        }

        fun seanceId(seanceId: String?): Builder {
            this.seanceId = seanceId
            return this
        }

        fun selectorSn(selectorSn: String?): Builder {
            this.selectorSn = selectorSn
            return this
        }

        fun wizard(wizard: List<WizardElementRequest>?): Builder {
            this.wizard = wizard
            return this
        }

        fun setFilters(filters: List<IFilterItem>?): Builder {
            this.filters = filters
            return this
        }

        /**
         * The constructor reads the builder's values at the moment build is called.
         */
        fun build(): SubmitActivityRequest {
            return SubmitActivityRequest(this)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
