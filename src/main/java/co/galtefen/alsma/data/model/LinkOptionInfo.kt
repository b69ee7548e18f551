/*
 * A Gson-mapped link option: an id, an optional target view, dynamic and self-clickable flags, a
 * classification hierarchy, styles and properties.
 */
package co.galtefen.alsma.data.model

import co.galtefen.alsma.data.model.classification.ClassificationValue
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.oproperty.OProperty

import com.google.gson.annotations.SerializedName

/**
 * The empty default for styles applies only when Kotlin callers omit it.
 */
data class LinkOptionInfo(
    val id: String,
    @SerializedName("view_id") val viewId: String?,
    @SerializedName("is_dynamic") val isDynamic: Boolean?,
    @SerializedName("self_clickable") val isSelfClickable: Boolean?,
    @SerializedName("classifications_hierarchy") val classificationsHierarchy: List<ClassificationValue>?,
    val styles: List<IStyle> = emptyList(),
    val oproperties: List<OProperty>?
)
