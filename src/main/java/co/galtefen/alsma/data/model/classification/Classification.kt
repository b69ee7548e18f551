/*
 * Defines a parcelable tree of classifications, where each node carries ids, names, several forms
 * of its value and optional child classifications. The companion reads and writes classification
 * lists to a Parcel, using the list API on Android Q and later and the array-list API before that.
 * Lookups match on the symbolic name, either across one flat list or through a node's subtree in
 * depth-first order. The order fields read an integer from a child's string value.
 */
package co.galtefen.alsma.data.model.classification

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType

interface Classification : Parcelable {

    val id: String?
    val name: String?

    val classificationSymbolicName: String?

    val valueAsString: String?

    val valueURL: String?

    val valueId: String?

    val valueSymbolicName: String?

    val valueRaw: SynergyWildCardValue?

    val valueML: SynergyWildCardValue?

    val order: Int?
        get() = childClassifications?.find { it.classificationSymbolicName == "order" }?.valueAsString?.toIntOrNull()

    val isEventModel: Boolean
        get() = this is EventModelClassification

    /**
     * Unlike order, this looks only at event-model children and takes the first one that isOrder
     * accepts. The result is null when that value is missing or not an integer; for example, "3"
     * gives 3 and "3a" gives null.
     */
    val emOrder: Int?
        get() = childClassifications?.filterIsInstance<EventModelClassification>()?.find { ClassificationValueConstants.EventModel.isOrder(it) }?.valueAsString?.toIntOrNull()

    /**
     * A null here makes a non-matching node's symbolic-name lookups return null, not an empty
     * list.
     */
    val childClassifications: List<Classification>?

    companion object {

        fun readClassificationsFromParcel(parcel: Parcel): MutableList<Classification> {
            // Before Q, readArrayList is used, and its result is cast without checking the element
            // types.
            val classifications: MutableList<Classification> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mutableListOf<Classification>().also {
                    parcel.readParcelableList(it, Classification::class.java.classLoader)
                }
            } else {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                parcel.readArrayList(Classification::class.java.classLoader) as ArrayList<Classification>
            }
            return classifications
        }

        fun readEventModelsFromParcel(parcel: Parcel): MutableList<EventModelClassification> {
            val classifications: MutableList<EventModelClassification> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mutableListOf<EventModelClassification>().also {
                    parcel.readParcelableList(it, EventModelClassification::class.java.classLoader)
                }
            } else {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                parcel.readArrayList(EventModelClassification::class.java.classLoader) as ArrayList<EventModelClassification>
            }
            return classifications
        }

        // This must mirror the read methods: the same SDK check picks the format, so the reader
        // decodes what was written.
        fun writeClassificationsToParcel(parcel: Parcel, flags: Int, classifications: List<Classification>?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                parcel.writeParcelableList(classifications, flags)
            } else {
                parcel.writeList(classifications)
            }
        }

        // Only top-level entries are scanned, and the first symbolic-name match wins; children are
        // not searched.
        fun getClassificationFromList(aListCls: List<Classification>?, aKey: String): Classification? {
            if (aListCls == null) {
                return null
            }
            aListCls.forEach {
                if (aKey == it.classificationSymbolicName) {
                    return it
                }
            }
            return null
        }

        fun getEMClassificationFromList(aListCls: List<Classification>?, aPrerequisiteType: EventModelType.Type): EventModelClassification? {
            if (aListCls == null) {
                return null
            }
            // Other classification kinds are skipped, and the first entry that has a prerequisite
            // of the given type is returned.
            return aListCls.filterIsInstance<EventModelClassification>().find { it.getPrerequisiteByType(aPrerequisiteType) != null }
        }

        fun isValueOfClassification(aListCls: List<Classification>?, aKey: String, aValue: String): Boolean {
            // This returns false when the list is null or the key is absent, because null never
            // equals the non-null aValue.
            return getClassificationFromList(aListCls, aKey)?.valueAsString == aValue
        }
    }

    // Returns the first matching classification found in this node or its subtree
    fun getClassificationBySymbolicName(classSn:String): Classification? {
        if (classificationSymbolicName == classSn)
            return this
        // A null result from a child means no match there, so it is skipped.
        return childClassifications?.firstNotNullOfOrNull { it.getClassificationBySymbolicName(classSn) }
    }

    fun getClassificationsBySymbolicName(classSn:String): List<Classification>? {
        // A matching node stops the descent, so a match nested under another match is not
        // returned.
        if (classificationSymbolicName == classSn)
           return listOf(this)

        return childClassifications?.flatMap {
          // A child subtree without matches can return null, so the elvis operator turns it into
          // an empty list before flattening.
          it.getClassificationsBySymbolicName(classSn) ?: emptyList()
        }
    }


}
