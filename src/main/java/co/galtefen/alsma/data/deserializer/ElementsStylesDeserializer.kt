/*
 * Maps the elements-style entries of a modular style list to typed objects and back. deserialize
 * picks the class by the entry's key and lets the Gson context fill it. serialize picks the key by
 * the object's exact runtime class, lets the context write its fields, and tags the result with
 * that key under "style". The two key sets therefore have to stay in step.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.IModularStyleDeserializer
import co.galtefen.alsma.data.model.form.style.IModularStyleSerializer
import co.galtefen.alsma.data.model.form.style.elements.ElementsFittingProperty
import co.galtefen.alsma.data.model.form.style.elements.ElementsFittingType
import co.galtefen.alsma.data.model.form.style.elements.ElementsOrderLead
import co.galtefen.alsma.data.model.form.style.elements.ElementsStyle
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext

class ElementsStylesDeserializer : IModularStyleDeserializer<ElementsStyle>,
    IModularStyleSerializer<ElementsStyle>{

    override fun deserialize(
        key: String,
        json: JsonElement,
        context: JsonDeserializationContext
    ): ElementsStyle? = when(key){
        "elements_fitting_type" -> {
            context.deserialize<ElementsFittingType>(json, ElementsFittingType::class.java)
        }
        "elements_fitting_property" -> {
            context.deserialize<ElementsFittingProperty>(json, ElementsFittingProperty::class.java)
        }
        "elements_order_lead" -> {
            context.deserialize<ElementsOrderLead>(json, ElementsOrderLead::class.java)
        }
        else -> null
    }

    override fun serialize(
        style: ElementsStyle,
        context: JsonSerializationContext
    ): JsonElement? {
        // Matching is by exact class, so a subclass of one of these types is not recognised and
        // returns null, like any other style.
        val key = when(style.javaClass){
            ElementsFittingType::class.java -> "elements_fitting_type"
            ElementsFittingProperty::class.java -> "elements_fitting_property"
            ElementsOrderLead::class.java -> "elements_order_lead"
            else -> null
        } ?: return null
        return context.serialize(style, style.javaClass).also {
            // Assumes the style serialized to a JSON object; for example an ElementsOrderLead
            // comes out as its own fields plus "style": "elements_order_lead".
            it.asJsonObject.addProperty("style", key)
        }
    }
}
