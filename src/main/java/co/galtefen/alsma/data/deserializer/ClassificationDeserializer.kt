/*
 * Converts Classification values to and from JSON, choosing the concrete subtype. Reading looks at
 * the object's "cls_sn" field and hands the whole object to the Gson context as the matching
 * subclass, falling back to ClassificationValue. Writing checks the runtime type and serializes
 * with that concrete class. Unknown subtypes are written as JSON null. Reading returns null when
 * the context is missing or the element is a non-null non-object.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationValue
import co.galtefen.alsma.data.model.classification.ProductParam
import co.galtefen.alsma.data.model.classification.SvmStyle
import co.galtefen.alsma.data.model.classification.chart.ChartAxisStyle
import co.galtefen.alsma.data.model.classification.chart.ChartSettings
import co.galtefen.alsma.data.model.classification.chart.XAxis
import co.galtefen.alsma.data.model.classification.chart.YAxis
import co.galtefen.alsma.data.model.classification.classify.ObjectClassify
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Десериализатор для классификаци.
 */
class ClassificationDeserializer : JsonDeserializer<Classification>, JsonSerializer<Classification> {

    override fun serialize(
        src: Classification?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Passing the concrete class makes the context write that subtype's own fields. Only the
        // listed types are recognised, and anything else, including null, becomes JSON null.
        val jsonClass = when (src) {
            is ClassificationValue -> context.serialize(src, ClassificationValue::class.java)
            is ChartAxisStyle -> context.serialize(src, ChartAxisStyle::class.java)
            is ChartSettings -> context.serialize(src, ChartSettings::class.java)
            is EventModelClassification -> context.serialize(src, EventModelClassification::class.java)
            is ObjectClassify -> context.serialize(src, ObjectClassify::class.java)
            is ProductParam -> context.serialize(src, ProductParam::class.java)
            is SvmStyle -> context.serialize(src, SvmStyle::class.java)
            is WizardClassification -> context.serialize(src, WizardClassification::class.java)
            is XAxis -> context.serialize(src, XAxis::class.java)
            is YAxis -> context.serialize(src, YAxis::class.java)
            else -> JsonNull.INSTANCE
        }
        return jsonClass
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Classification? {

        // A primitive or array at the top level is not a classification and gives null.
        if (json != null && !json.isJsonObject) return null

        var classification: Classification? = null

        val clsJson = json!!.asJsonObject.get("cls_sn")

        // A cls_sn of JSON null means a plain value. An object or array there matches no branch,
        // so the result stays null.
        if (clsJson != null && clsJson.isJsonPrimitive.not()) {

            if (clsJson.isJsonNull && context != null) {
                classification = context.deserialize<Classification?>(
                    json,
                    ClassificationValue::class.java
                )
            }

        } else {

            // An absent cls_sn gives a null name, which matches no branch and falls through to
            // ClassificationValue; a number such as 5 is compared as "5".
            val clsSn: String? = clsJson?.asString

            // Matching is exact and case-sensitive, so "Style" or " style" falls through to
            // ClassificationValue.
            if (clsSn == "svm_style" || clsSn == "style") {
                classification = context?.deserialize<Classification?>(
                    json,
                    SvmStyle::class.java
                )

            } else if (clsSn == "em_events" || clsSn == "events" || clsSn == "synscript") {
                // Three different names select the same event model type.
                classification = context?.deserialize<Classification?>(
                    json,
                    EventModelClassification::class.java
                )

            } else if (clsSn == "object_classify") {
                classification = context?.deserialize<Classification?>(
                    json,
                    ObjectClassify::class.java
                )

            } else if (clsSn == "chart_settings") {
                classification = context?.deserialize<Classification?>(
                    json,
                    ChartSettings::class.java
                )

            } else if (clsSn == "x_axis") {
                classification = context?.deserialize<Classification?>(
                    json,
                    XAxis::class.java
                )

            } else if (clsSn == "y_axis") {
                classification = context?.deserialize<Classification?>(
                    json,
                    YAxis::class.java
                )

            } else if (clsSn == "style") {
                classification = context?.deserialize<Classification?>(
                    json,
                    ChartAxisStyle::class.java
                )
            } else if (isWizard(clsSn)) {
                // The wizard names are tested only after the chart and axis names, so a name found
                // in both would take the earlier branch.
                classification = context?.deserialize<Classification?>(
                    json,
                    WizardClassification::class.java
                )
            } else {
                // Any other name, including none at all, is read as a plain ClassificationValue.
                classification = context?.deserialize<Classification?>(
                    json,
                    ClassificationValue::class.java
                )
            }
        }

        return classification
    }

    /**
     * Compares exactly, with case, against thirteen wizard-related names; null matches none of
     * them and returns false.
     */
    private fun isWizard(string: String?): Boolean {
        return string == "wizard"
                || string == "steps" || string == "step_order"
                || string == "step_type" || string == "field" || string == "view"
                || string == "custom_view_type" || string == "ext_ux_control_type"
                || string == "where_to_go" || string == "order" || string == "initial_value"
                || string == "control_top" || string == "wizard_style"
    }
}
