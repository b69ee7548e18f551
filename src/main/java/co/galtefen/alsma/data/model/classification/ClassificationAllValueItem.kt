/*
 * A flat, all-nullable record of classification and value ids, symbolic names and a value URL.
 */
package co.galtefen.alsma.data.model.classification

data class ClassificationAllValueItem(
        val id: String?,
        val cls_id: String?,
        val cls_value_id: String?,
        val value_id: String?,
        val value_sn: String?,
        val symbolic_name: String?,
        val value_url: String?
)
