/*
 * Models one node of an event model tree that Gson builds from JSON and that is passed between
 * Android components as a Parcelable. Each node holds a type (cls_sn), an optional value, value
 * name and value id, and a list of child nodes of the same class, so the tree nests recursively.
 * Parent links are not in the JSON or the parcel; they are filled in lazily the first time a
 * node's childClassifications is read. Most lookup methods check the node itself first, then walk
 * its children depth-first in list order. The companion's getParam resolves a parameter either
 * from a VALUE node's text or by running a FUNCTION node through SynScript.
 */
package co.galtefen.alsma.data.model.classification.event.model

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.SynScript
import com.google.gson.annotations.SerializedName

/**
 * constructor for json parsing
 */
data class EventModelClassification(
    @SerializedName("id") private val eventId: String?,
    @SerializedName("cls") private val children: List<EventModelClassification>?,
    @SerializedName("cls_id") private val classId: String?,
    @SerializedName("cls_sn") private val classSn: EventModelType?,
    @SerializedName("cls_name") private val className: String?,
    @SerializedName("value_name") private val eventValueName: String?,
    @SerializedName("value_id") private val eventValueId: String?,
    @SerializedName("value") private val eventValue: SynergyWildCardValue?,
    @SerializedName("value_ml") private var value_ml: SynergyWildCardValue?,
    @SerializedName("value_url") private var value_url: String?
) : Classification {

    /**
     * Set only by the childClassifications getter of the parent node, so it stays null until that
     * getter has run on the parent. Like selectedValue, isDone and addChildClassifications, it is
     * not a primary-constructor property, so data class equals, hashCode and copy ignore it, and
     * writeToParcel does not write it.
     */
    var parent: EventModelClassification? = null
        private set

    @Transient
    var selectedValue: String? = null

    var isDone: Boolean = false

    override val id: String? get() = eventId

    override val valueAsString: String? get() = eventValue?.asString

    override val valueId: String? get() = eventValueId

    val valueName: String?
        get() = eventValueName

    override val classificationSymbolicName: String? get() = classSn?.rawValue
    /**
     * The safe cast turns a result that is not an EventModelClassification into null instead of
     * throwing.
     */
    override fun getClassificationBySymbolicName(classSn: String): EventModelClassification? = super.getClassificationBySymbolicName(classSn) as? EventModelClassification
    override fun getClassificationsBySymbolicName(classSn: String): List<EventModelClassification>? = super.getClassificationsBySymbolicName(classSn) as? List<EventModelClassification>

    /**
     * Always null for this model; valueName and the parcel use value_name instead.
     */
    override val valueSymbolicName: String? get() = null

    override val valueURL: String? get() = value_url

    override val childClassifications: List<EventModelClassification>?
        get() {
            // Only the first child is checked, on the assumption that all siblings are linked
            // together. An empty list does nothing, and a null list returns null. Code that reads
            // the private children list directly, as getValueForClassType, actions and events do,
            // never triggers this linking.
            if (children?.firstOrNull()?.parent == null) children?.forEach { it.parent = this }
            return children
        }

    private var _addChildren: List<EventModelClassification>? = null

    /**
     * Kept apart from children, so the tree searches and writeToParcel never see these nodes.
     */
    var addChildClassifications: List<EventModelClassification>?
        get() = _addChildren
        set(value) {
            _addChildren = value
        }

    override val valueRaw: SynergyWildCardValue? get() = eventValue

    val eventModelType: EventModelType?
        get() = classSn

    override val name: String? get() = null
    override val valueML: SynergyWildCardValue? get() = value_ml

    override val order: Int? get() = super.order

    override val emOrder: Int? get() = super.emOrder

    /**
     * Methods to get value from current tree
     */

    fun getValueForClassType(classSn: EventModelType.Type): String? {
        if (this.classSn?.type == classSn) return valueAsString

        // The child holding a match is found with firstOrNull and then searched a second time to
        // fetch the value. Each level repeats this, so a match at depth d is searched again at
        // every level above it.
        return children?.firstOrNull { it.getValueForClassType(classSn) != null }?.getValueForClassType(classSn)
    }

    fun getModelByClassSn(classSn: EventModelType.Type): EventModelClassification? {
        if (this.classSn?.type == classSn) return this
        return children?.firstOrNull { it.getModelByClassSn(classSn) != null }?.getModelByClassSn(classSn)
    }

    /**
     * Replaces any earlier list with a single new node. The node's type is built from aClassSnType
     * and its name, and aValue becomes the node's value id (valueId). Its valueAsString stays
     * null, and its parent is not set.
     */
    fun createAddChildModelByClassSn(aClassSnType: EventModelType.Type, aValue: String?) {
        addChildClassifications = mutableListOf(
            EventModelClassification(
                null, null, null,
                EventModelType(aClassSnType, aClassSnType.name), null, null, aValue, null, null, null
            )
        )
    }

    val module: EventModelClassification?
        get() = getClassificationByType(EventModelType.Type.MODULE)

    /**
     * Both the type and the value name must match on the same node. A null aValueName never
     * matches, because equals(null) is false for a non-null valueName. The first match in
     * depth-first order is returned.
     */
    fun getClassificationByTypeAndValueName(type: EventModelType.Type, aValueName: String?): EventModelClassification? {
        // A node whose valueName is null does not match on this level.
        if (type == eventModelType?.type) if (valueName?.equals(aValueName) == true) return this
        // Children are searched by type and value name, and the deeper match itself is returned.
        return childClassifications?.firstNotNullOfOrNull { it.getClassificationByTypeAndValueName(type, aValueName) }
    }

    /**
     * The value type comes only from valueName here. getClassificationByTypeAndValueType also
     * falls back to the node's value.
     */
    fun getRootClassificationByTypeAndValueType(type: EventModelType.Type, aValueType: EventModelType.Type): EventModelClassification? {
        val valueType = valueName?.let { EventModelType.from(it) }
        if (type == eventModelType?.type && valueType == aValueType) return this
        return childClassifications?.firstOrNull { it.getRootClassificationByTypeAndValueType(type, aValueType) != null }
    }

    /**
     * Returns the element of actions whose subtree holds the match, not the matching node itself.
     */
    fun getActionByTypeAndValueType(type: EventModelType.Type, aValueType: EventModelType.Type): EventModelClassification? {
        return actions.firstOrNull { it.getClassificationByTypeAndValueType(type, aValueType) != null }
    }

    fun getClassificationByTypeAndValueType(type: EventModelType.Type, aValueType: EventModelType.Type): EventModelClassification? {
        // The fallback to valueAsString applies whenever the valueName path gives null, either
        // because there is no value name or because from finds no type for it.
        val valueType = valueName?.let { EventModelType.from(it) }
            ?: valueAsString?.let { EventModelType.from(it) }
        if (type == eventModelType?.type && valueType == aValueType) return this
        // Returns the deepest match itself, unlike the root search above that returns the
        // top-level child holding the match.
        return childClassifications?.firstNotNullOfOrNull { it.getClassificationByTypeAndValueType(type, aValueType) }
    }

    fun getClassificationByType(type: EventModelType.Type): EventModelClassification? {
        if (type == eventModelType?.type) return this
        return childClassifications?.firstNotNullOfOrNull { it.getClassificationByType(type) }
    }

    /**
     * A matching node stops the descent, so matches nested inside it are not collected. A
     * non-matching leaf whose children list is null gives null rather than an empty list.
     */
    fun getClassificationsByType(type: EventModelType.Type): List<EventModelClassification>? {
        if (type == eventModelType?.type) return listOf(this)
        return childClassifications?.flatMap { it.getClassificationsByType(type) ?: emptyList() }
    }

    /**
     * EventModel(type)--> Prerequisites(type) --> Prerequisite(cls_id)
     * EventModel(type) --> EventModels(type) --> EventModel(type) --> Prerequisites(type) -->  Prerequisite(cls_id)
     */
    fun getPrerequisiteByType(prerequisiteType: EventModelType.Type): EventModelClassification? {
        // Only EVENT_MODEL, EVENT_MODELS and PREREQUISITES nodes are descended into. Under any
        // other type the result is null, even if a matching prerequisite lies deeper.
        return when (classSn?.type) {
            EventModelType.Type.EVENT_MODEL -> {
                // Returns the prerequisite itself found through the children.
                children?.firstNotNullOfOrNull { it.getPrerequisiteByType(prerequisiteType) }
            }
            EventModelType.Type.PREREQUISITES -> {
                if (valueRaw?.let { EventModelType.fromWildCardValue(it) }?.type == prerequisiteType) this
                else {
                    // isSinglePrerequisite also holds for any child that has a value, so valued
                    // children of other types can match here too.
                    children?.filter { it.isSinglePrerequisite }?.firstOrNull { it.valueRaw?.let { EventModelType.fromWildCardValue(it) }?.type == prerequisiteType }
                }
            }
            EventModelType.Type.EVENT_MODELS -> {
                children?.firstOrNull { it.getPrerequisiteByType(prerequisiteType) != null }?.getPrerequisiteByType(prerequisiteType)
            }
            else -> null
        }
    }

    /**
     * For example, an EVENT_MODELS node with two EVENT_MODEL children, each holding one ACTIONS
     * child, yields those two ACTIONS nodes. If this node has ACTIONS children of its own, they
     * are returned and the EVENT_MODEL children are not examined.
     */
    val actions: List<EventModelClassification>
        get() {
            if (isSingleAction) return listOf(this)
            val actionModules = children?.filter { it.isActions } ?: emptyList()
            if (actionModules.isEmpty()) {
                if (EventModelType.Type.EVENT_MODELS == eventModelType?.type) {
                    val childEventModelsWithActions = children?.filter { EventModelType.Type.EVENT_MODEL == it.eventModelType?.type }
                    return childEventModelsWithActions?.flatMap { it.actions } ?: emptyList()
                }
            }
            return actionModules
        }

    val allActions: List<EventModelClassification>
        get() {
            // Only an ACTIONS node yields anything. It lists its direct children that count as
            // single actions.
            return if (isActions) children?.filter { it.isSingleAction } ?: emptyList()
            else emptyList()
        }

    val isMultipleEvents: Boolean
        get() = EventModelType.Type.EVENT_MODELS == classSn?.type

    val isSingleEvent: Boolean
        get() = EventModelType.Type.EVENT_MODEL == classSn?.type

    val isPrerequisites: Boolean
        get() = EventModelType.Type.PREREQUISITES == classSn?.type

    /**
     * True for a PREREQUISITE node and also for any node of any type that carries a value.
     */
    val isSinglePrerequisite: Boolean
        get() = EventModelType.Type.PREREQUISITE == classSn?.type || valueAsString != null

    val isSingleAction: Boolean
        get() {
            if (isAction) return true
            // The check recurses through the whole subtree. A null children list makes the
            // comparison false, while an empty list passes all. So a valued leaf counts as a
            // single action only if its children list was present and empty.
            return childClassifications?.all { !it.isSingleAction && !it.isActions } == true && valueAsString != null
        }

    val isActions: Boolean
        get() = EventModelType.Type.ACTIONS == classSn?.type

    val isAction: Boolean
        get() = EventModelType.Type.ACTION == classSn?.type

    val isFunction: Boolean
        get() = EventModelType.Type.FUNCTION == classSn?.type

    val isGetFrom: Boolean
        get() = EventModelType.Type.GET_FROM == classSn?.type

    /**
     * The first direct child for which the predicate, run on that child, holds.
     */
    fun getFirstChildClassificationWhere(predicate: EventModelClassification.() -> Boolean): EventModelClassification? =
        childClassifications?.firstOrNull { it.predicate() }

    /**
     * Returns the raw children without setting their parent links.
     */
    val events: List<EventModelClassification>
        get() = children ?: emptyList()

    // EVENT MODEL TYPES

    val eventModelSpObjectTypeValue: String?
        get() = getValueForClassType(EventModelType.Type.SP_OBJECT_TYPE)

    /**
     * The value of the first UPON_SUCCESS_MESSAGE node found in this subtree.
     */
    val successMessage: String?
        get() = getValueForClassType(EventModelType.Type.UPON_SUCCESS_MESSAGE)

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing either order
     * without the other corrupts every field after the change. The value id is read as a plain
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        Classification.readEventModelsFromParcel(parcel),
        parcel.readString(),
        parcel.readParcelable(EventModelType::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(SynergyWildCardValue::class.java.classLoader),
        parcel.readParcelable(SynergyWildCardValue::class.java.classLoader),
        parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventId)
        Classification.writeClassificationsToParcel(dest, flags, children)
        dest.writeString(classId)
        dest.writeParcelable(classSn, flags)
        dest.writeString(className)
        dest.writeString(eventValueName)
        dest.writeString(eventValueId)
        dest.writeParcelable(eventValue, flags)
        dest.writeParcelable(value_ml, flags)
        dest.writeString(value_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventModelClassification> = object : Parcelable.Creator<EventModelClassification> {
            override fun createFromParcel(parcel: Parcel): EventModelClassification {
                return EventModelClassification(parcel)
            }

            override fun newArray(size: Int): Array<EventModelClassification?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The same lookup as the extension below, with the parameter list passed first.
         */
        @JvmName("getParamOf")
        suspend fun getParam(aParams: List<EventModelClassification>, aEventModelType: EventModelType.Type, aScrCommunication: ScreenCommunication): Any? =
            aParams.getParam(aEventModelType, aScrCommunication)

        /**
         * On the JVM this extension has the same signature as the list-first getParam above, which
         * is why that one carries a different JvmName. If no model in the list matches
         * aEventModelType, both lookups fail and the result is null. If a VALUE child exists, its
         * own text wins, and only when that text is null is the VALUE node's first FUNCTION child
         * executed.
         */
        suspend fun List<EventModelClassification>.getParam(aEventModelType: EventModelType.Type, aScrCommunication: ScreenCommunication): Any? {
            // Without a VALUE child the function of the matching model itself is executed
            val valueModel = firstOrNull { aEventModelType.isOfType(it.valueAsString) }?.childClassifications?.firstOrNull { EventModelType.Type.VALUE == it.eventModelType?.type }
                ?: return firstOrNull { aEventModelType.isOfType(it.valueAsString) }?.childClassifications?.firstOrNull { it.isFunction }?.let { SynScript.checkAndExecute(aScrCommunication, it) }
            return valueModel.valueAsString
                ?: valueModel.childClassifications?.firstOrNull { it.isFunction }?.let { SynScript.checkAndExecute(aScrCommunication, it) }
        }
    }

}
