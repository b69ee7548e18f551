/*
 * Models one node of a wizard classification tree, filled by Gson from the serialized names and
 * passed between Android components as a Parcelable. Each node carries a classification symbolic
 * name that decides its role: wizard, step, step order, step type, field or view. Step nodes keep
 * their settings in child nodes, so the lookup methods walk from a step to its step_type child and
 * then to that child's field or view child. The form field list is supplied by the caller and
 * matched by field name to resolve a step's type or field. The Parcel constructor and
 * writeToParcel must handle the eleven values in the same order.
 */
package co.galtefen.alsma.data.model.classification.wizard

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import com.google.gson.annotations.SerializedName

/**
 * The Gson-bound properties are mostly private and reached only through the Classification
 * overrides below, so callers work against the interface rather than the raw JSON names.
 */
data class WizardClassification(

    @field:SerializedName("cls_name")
    private val clsName: String?,

    @field:SerializedName("cls_id")
    private val clsId: String?,

    @field:SerializedName("value")
    private val clsValue: SynergyWildCardValue?,

    @field:SerializedName("value_id")
    private val value_id: String?,

    @field:SerializedName("prep_id")
    val prepId: String?,

    @field:SerializedName("value_sn")
    private val valueSn: String?,

    @field:SerializedName("symbolic_name")
    val symbolicName: String?,

    @field:SerializedName("cls_sn")
    private val classificationSn: String?,

    @field:SerializedName("cls")
    private val cls: List<Classification>?,

    @field:SerializedName("value_ml")
    private var value_ml: SynergyWildCardValue?,

    @field:SerializedName("value_url")
    private var value_url: String?,
) : Classification, Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; adding or moving a property
     * means changing both places, or every later value is read into the wrong slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(SynergyWildCardValue::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        Classification.readClassificationsFromParcel(parcel),
        parcel.readParcelable(SynergyWildCardValue::class.java.classLoader),
        parcel.readString(),
    )

    override val name: String? get() {
        return clsName
    }

    override val id: String? get() {
        return clsId
    }

    override val valueAsString: String? get() {
        return clsValue?.asString
    }

    override val valueId: String? get() {
        return value_id
    }

    override val valueSymbolicName: String? get() {
        return valueSn
    }

    override val classificationSymbolicName: String? get() {
        return classificationSn
    }

    override val childClassifications: List<Classification>? get() {
        return cls
    }

    override val valueRaw: SynergyWildCardValue? get() {
        return clsValue
    }

    override val valueML: SynergyWildCardValue? get() {
        return value_ml
    }

    override val valueURL: String? get() {
        return value_url
    }

    /**
     * For a step, the order comes from its first step_order child, whose value is parsed with
     * toInt; a child with value "3" gives 3, a missing child gives null, and a non-numeric value
     * throws NumberFormatException. Other nodes use the inherited Classification order.
     */
    override val order: Int? get() {
        return if (isWizardStep()) {
            childClassifications?.filterIsInstance<WizardClassification>()
                ?.firstOrNull { it.isStepOrder() }?.valueAsString?.toInt()
        } else {
            super.order
        }
    }


    /**
     * These role checks compare the classification symbolic name exactly, so a null or differently
     * cased name matches none of them.
     */
    fun isWizard() = classificationSymbolicName == "wizard"
    fun isWizardStep() = classificationSymbolicName == "steps"
    fun isStepOrder() = classificationSymbolicName == "step_order"
    fun isStepType() = classificationSymbolicName == "step_type"
    fun isField() = classificationSymbolicName == "field"
    fun isView() = classificationSymbolicName == "view"
    fun isCustomViewType() = classificationSymbolicName == "custom_view_type"
    fun isExtUxControlType() = classificationSymbolicName == "ext_ux_control_type"

    /**
     * True only when the child list exists and no child is marked no_swipeable_step; a null list
     * gives false, while an empty list gives true.
     */
    fun isCarouselStep() = childClassifications?.none {
        it.classificationSymbolicName == "no_swipeable_step"
    } ?: false

    /**
     * Resolves a display type by role. A step reads its step_type child, a field node looks up its
     * named form field, a view node returns its own value, and any other node gives null.
     */
    fun getStepType(fields: List<FormFieldModel>): String? {
        return when {
            isWizardStep() -> {
                val stepFieldName = childClassifications?.filterIsInstance<WizardClassification>()
                    ?.firstOrNull { it.isStepType() }
                    ?.childClassifications?.filterIsInstance<WizardClassification>()
                    ?.firstOrNull { it.isField() }?.valueAsString
                // A step bound to a field takes its type from that field only; otherwise the step's view is used
                if (stepFieldName != null) {
                    // The form field's custom_view_type wins over its ext_ux_control_type. If no
                    // field has the step's field name, the result is null and the step's view
                    // child is not consulted.
                    fields.firstOrNull { stepFieldName == it.fieldName }?.let { field ->
                        field.classificationsHierarchy?.filterIsInstance<WizardClassification>()
                            ?.firstOrNull { it.isCustomViewType() }
                            ?.valueAsString
                            ?: field.classificationsHierarchy?.filterIsInstance<WizardClassification>()
                                ?.firstOrNull { it.isExtUxControlType() }
                                ?.valueAsString
                    }
                } else {
                    childClassifications?.filterIsInstance<WizardClassification>()
                        ?.firstOrNull { it.isStepType() }
                        ?.childClassifications?.filterIsInstance<WizardClassification>()
                        ?.firstOrNull { it.isView() }?.valueAsString
                }
            }
            isField() -> {
                // Here the node's own value is the field name, and the same custom_view_type then
                // ext_ux_control_type preference applies.
                fields.firstOrNull { valueAsString == it.fieldName }?.let { field ->
                    field.classificationsHierarchy?.filterIsInstance<WizardClassification>()
                        ?.firstOrNull { it.isCustomViewType() }
                        ?.valueAsString
                        ?: field.classificationsHierarchy?.filterIsInstance<WizardClassification>()
                            ?.firstOrNull { it.isExtUxControlType() }
                            ?.valueAsString
                }
            }
            isView() -> {
                valueAsString
            }
            else -> null
        }
    }

    /**
     * Finds the form field a node points to. For a step, the field child's name is preferred over
     * the view child's name, so a step_type with field "amount" and view "summary" matches the
     * field named "amount".
     */
    fun getFieldForClassification(fields: List<FormFieldModel>): FormFieldModel? {
        return when {
            isWizardStep() -> {
                val stepType = childClassifications?.filterIsInstance<WizardClassification>()
                    ?.firstOrNull { it.isStepType() }

                val stepFieldName = stepType
                    ?.childClassifications?.filterIsInstance<WizardClassification>()
                    ?.firstOrNull { it.isField() }?.valueAsString

                val stepViewName = stepType
                    ?.childClassifications?.filterIsInstance<WizardClassification>()
                    ?.firstOrNull { it.isView() }?.valueAsString

                val fieldName = stepFieldName ?: stepViewName

                fields.find {
                    fieldName == it.fieldName
                }
            }
            // Field and view nodes both hold the field name directly in their value.
            isField() || isView() -> {
                fields.find {
                    valueAsString == it.fieldName
                }
            }
            else -> null
        }
    }

    /**
     * Returns the field name bound to a step through its step_type child, the same path
     * getStepType follows; null for non-step nodes or when no field child exists.
     */
    fun getFieldDataName(): String? {
        return if (isWizardStep()) {
            childClassifications?.filterIsInstance<WizardClassification>()
                ?.firstOrNull { it.isStepType() }
                ?.childClassifications?.filterIsInstance<WizardClassification>()
                ?.firstOrNull { it.isField() }?.valueAsString
        } else {
            null
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clsName)
        parcel.writeString(clsId)
        parcel.writeParcelable(clsValue, flags)
        parcel.writeString(value_id)
        parcel.writeString(prepId)
        parcel.writeString(valueSn)
        parcel.writeString(symbolicName)
        parcel.writeString(classificationSn)
        // Child nodes go through the shared Classification helper so that the constructor's
        // readClassificationsFromParcel can rebuild the list.
        Classification.writeClassificationsToParcel(parcel, flags, childClassifications)
        parcel.writeParcelable(value_ml, flags)
        parcel.writeString(value_url)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so Android can find it when it rebuilds instances from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WizardClassification> {
        override fun createFromParcel(parcel: Parcel): WizardClassification {
            return WizardClassification(parcel)
        }

        override fun newArray(size: Int): Array<WizardClassification?> {
            return arrayOfNulls(size)
        }
    }
}
