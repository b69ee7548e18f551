package co.galtefen.alsma.presentation.model.view.type

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.SvmStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.utils.SynergyDimensionsParser
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * The "rows" key maps to rowDetails. The list is null when the key is absent.
 */
data class RowDetails(
	@SerializedName("rows")
	val rowDetails: List<RowDetail>?
){
	data class RowDetail(
		val id: String?,
		val order: Int?,
		val size: Float?,
		@SerializedName(value = "flexible_high", alternate = ["isFlexible"])
		val isFlexible: Boolean?,
		@SerializedName(value = "phantom", alternate = ["isPhantom"])
		val isPhantom: Boolean?,
		val index: Int?,
		val styles: List<IStyle>?,
		val classifications_hierarchy: List<Classification>?
	){
		/**
		 * Used to cache the height dimension found from the classifications.
		 * Keeping searchedForDimension flag to avoid multiple loops of classifications_hierarchy
		 * */
		private var foundDimension: SynergyDimension? = null
		private var searchedForDimension: Boolean = false

		/**
		 * Tries to get height + unit classification value and extract SynergyDimension from it.
		 * In case there no such classification - returns null. In case classification is found but
		 * no unit classification found, uses default 'px' unit and proceeds with parsing.
		 * */
		fun dimensionFromCls() = if (foundDimension == null && !searchedForDimension) {
			// The flag is set before searching, so a row with no usable height classification is
			// scanned only once and then yields null.
			searchedForDimension = true
			val heightRawValue = classifications_hierarchy
				?.find { "height" == it.classificationSymbolicName }
				?.valueAsString
				?.toFloatOrNull()

			val heightUnitCls = classifications_hierarchy
				?.find { "height_measure" == it.classificationSymbolicName }
				?.valueAsString
				?.let { clsValue ->
					ClassificationValueConstants.MeasureUnitCls.values()
						.firstOrNull { it.isOfType(clsValue) }
				}

			// A height value that is missing or does not parse as a Float leaves foundDimension
			// null. The unit alone never produces a dimension.
			if (heightRawValue != null) {
				// The float is rendered with Kotlin's toString, so a value of 12 is passed as
				// "12.0px". A value of 12 with a unit named PT would be passed as "12.0pt".
				foundDimension = SynergyDimensionsParser.parseDimension(
					"$heightRawValue${heightUnitCls?.name?.lowercase(Locale.getDefault()) ?: "px"}"
				)
			}

			foundDimension
		} else {
			// Returned as-is after the first call, even when that call found nothing. A miss is
			// never retried, so later changes to classifications_hierarchy are not picked up.
			foundDimension
		}

		fun hasSvmFlexibleRowHeight() = classifications_hierarchy?.any {
			it is SvmStyle && it.isFlexibleRowHeight()
		} ?: false

		fun hasSvmAutoRowHeight() = classifications_hierarchy?.any {
			it is SvmStyle && it.isAutoRowHeight()
		} ?: false

		/**
		 * Returns the first non-null group name among SvmStyle classifications. Classifications of
		 * any other type are skipped.
		 */
		fun getSvmScrollableGroup() = classifications_hierarchy?.firstNotNullOfOrNull {
			(it as? SvmStyle)?.getScrollableGroupName()
		}

		fun getSvmHeightAsSynergyDimension() = classifications_hierarchy?.firstNotNullOfOrNull {
			(it as? SvmStyle)?.getHeightAsSynergyDimension()
		}
	}
}
