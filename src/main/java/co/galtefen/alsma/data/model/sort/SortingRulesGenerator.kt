/*
 * Turns a classification tree into sort rules. It finds the top-level sorting_enabled node, maps
 * each of that node's sort_by children to one rule, and reads the sort type, index and object type
 * from that child's own children. The result is null when the hierarchy is null or empty, when no
 * sorting_enabled node exists, or when that node has no children.
 */
package co.galtefen.alsma.data.model.sort

import co.galtefen.alsma.data.model.classification.Classification

object SortingRulesGenerator {

  fun createSortRulesFromClassificationsHierarchy(classificationHierarchy: List<Classification>?): List<SortRule>? {
    if (classificationHierarchy.isNullOrEmpty()) {
      return null
    }
    val sortingEnabledClassification = classificationHierarchy.firstOrNull {
      it.classificationSymbolicName == "sorting_enabled"
    }
    val sortByClassifications =
      sortingEnabledClassification?.childClassifications?.filter { it.classificationSymbolicName == "sort_by" }
    return sortByClassifications?.map {
      val objectType = it.valueAsString
      val sortTypes = it.childClassifications?.filter { it.classificationSymbolicName == "sort_type" }
      // prefer the sort type marked as default, otherwise take the first one
      val defaultSortType = sortTypes?.firstOrNull {sortType ->
        sortType.childClassifications?.any { it.classificationSymbolicName == "sort_default" } == true
      } ?: sortTypes?.firstOrNull()
      val sortType = defaultSortType?.valueAsString
      // A missing or non-numeric sort_index, such as "first", becomes null instead of throwing.
      val sortIndex =
        it.childClassifications?.firstOrNull { it.classificationSymbolicName == "sort_index" }?.valueAsString?.toIntOrNull()
      val objectName =
        it.childClassifications?.firstOrNull { it.classificationSymbolicName == "object_type" }?.valueAsString

      // The sort_by node's own value goes into fieldName, and the object_type child's value goes
      // into objectType.
      SortRule(fieldName = objectType, sortType = sortType, objectType = objectName, sortIndex = sortIndex)
    }
  }
}
