/*
 * Turns a flat data-layer result into a tree of view models for one screen. buildUISStructure
 * first stores every record of every described item in a shared UISStructureHolder, keyed by the
 * record id. It then walks down from the record whose id matches the requested root, creating one
 * view model per child id and recursing depth-first. Each view model it creates gets the same
 * holder, so later attribute lookups go through it. getRootUISViewModel hands the finished tree to
 * callers, so it should be called only after buildUISStructure.
 */
package co.galtefen.alsma.presentation.controllers.delegate.uis

import co.galtefen.alsma.data.model.uis.types.UISTypeCategory
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure
import co.galtefen.alsma.data.model.uis.view.UISCarouselViewModel
import co.galtefen.alsma.data.model.uis.view.UISCheckboxViewModel
import co.galtefen.alsma.data.model.uis.view.UISContainerViewModel
import co.galtefen.alsma.data.model.uis.view.UISDateRangeViewModel
import co.galtefen.alsma.data.model.uis.view.UISDateViewModel
import co.galtefen.alsma.data.model.uis.view.UISDropDownViewModel
import co.galtefen.alsma.data.model.uis.view.UISFileViewModel
import co.galtefen.alsma.data.model.uis.view.UISImageViewModel
import co.galtefen.alsma.data.model.uis.view.UISListViewModel
import co.galtefen.alsma.data.model.uis.view.UISMapViewModel
import co.galtefen.alsma.data.model.uis.view.UISMenuViewModel
import co.galtefen.alsma.data.model.uis.view.UISTableViewModel
import co.galtefen.alsma.data.model.uis.view.UISTextViewModel
import co.galtefen.alsma.data.model.uis.view.UISUserInfoViewModel
import co.galtefen.alsma.data.model.uis.view.UISViewModel
import co.galtefen.alsma.data.response.uis.DataLayerResult
import co.galtefen.alsma.data.response.uis.UISItemDescription
import co.galtefen.alsma.data.response.uis.UISStructureHolder
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import timber.log.Timber
import java.util.HashMap

class UISStructureDelegate : BaseDelegate() {
    /**
     * Filled by buildUISStructure and passed by reference to every view model created here.
     */
    private val uisStructureHolder = UISStructureHolder()
    /**
     * Set only when a record id equals the root id passed to buildUISStructure, and left as it was
     * otherwise.
     */
    private var rootUISVM: UISViewModel? = null
    fun buildUISStructure(aDataLayerResult: DataLayerResult?, aRootUISId: String) {
        Timber.d("buildUISStructure for AP result:")
        // A null result or a null items list stores nothing.
        aDataLayerResult?.items?.forEach { itemDesc: UISItemDescription ->
            if (itemDesc.sn == null) {
                Timber.d("IO_TYPE id = ${itemDesc.id} it.sn == null ")
                return@forEach
            }
            for (waldValue in itemDesc.recs) {
                // Records that don't parse into a list are skipped.
                val attrValues = waldValue.getAsListFromJsonArray() ?: continue
                //Get Rec id and remove it from data to build relations attributes-values
                val itemRecId = attrValues?.get(0) as? String
                itemRecId?.let {
                    // Removing the id shifts the rest left so that value i lines up with column i.
                    // remove(element) drops the first equal element, which is the id at index 0.
                    attrValues.remove(itemRecId)
                    val itemRecAttributes = getItemRecAttributes(itemDesc, attrValues)
                    uisStructureHolder.add(itemRecId, itemDesc.sn, itemRecAttributes)
                    // The root is created here with null order and z-index. Its children are added
                    // only after the loop, once every record is in the holder.
                    if (aRootUISId == itemRecId) {
                        rootUISVM =
                            UISContainerViewModel(itemRecId, null, null, uisStructureHolder)
                    }
                }
            }
        }
        // Children are resolved only after all items are stored, because a child's record may come
        // from a later item or record than its parent's.
        rootUISVM?.let {
            addChildrenViewModelsFor(it)
        }
        uisStructureHolder.showAllStructure()
    }


    /**
     * Pairs each column name with the value at the same index. For example, cols ["a","b"] and
     * values [5, "x"] give {a=5, b="x"}. Values beyond cols.size are ignored, and fewer values
     * than columns throws IndexOutOfBoundsException.
     */
    private fun getItemRecAttributes(
        aUISItemDesc: UISItemDescription,
        aAttrValues: ArrayList<Any?>
    ): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>()
        for (colIdx in 0 until aUISItemDesc.cols.size) {
            val colDesc = aUISItemDesc.cols[colIdx]
            map[colDesc.value] = aAttrValues[colIdx]
        }
        return map
    }

    /**
     * Reads the parent's UIS_FOR_FE attributes and gets its child ids from them. It builds a view
     * model for each child by type category and recurses into it, so the tree is built
     * depth-first. A parent with no such attributes gets no children and is not sorted.
     */
    private fun addChildrenViewModelsFor(aParentVM: UISViewModel) {
        val parentItemRecAttributes: HashMap<String, Any?>? =
            uisStructureHolder.getItemRecAttributes(aParentVM.id, UISTypeIOStructure.UIS_FOR_FE)
        parentItemRecAttributes?.let { parsedAttr: HashMap<String, Any?> ->
            val childrenIds: List<String>? = uisStructureHolder.getForFEParser().getChildrenIds(parsedAttr)
            childrenIds?.forEach { childId ->
                val itemRecTypeCategoryName = uisStructureHolder.getItemRecTypeCategoryName(childId)
                val uisOrderText = uisStructureHolder.getAttribute(childId, UISTypeIOStructure.UIS_FOR_FE, "uis_order")
                        as? String
                // uis_order and zindex are used only when stored as a String. "3" gives 3, while a
                // non-numeric string throws NumberFormatException.
                val uisOrder = uisOrderText?.toInt()
                val zIndexText = uisStructureHolder.getAttribute(childId, UISTypeIOStructure.UIS_FOR_FE, "zindex")
                        as? String
                val zIndex = zIndexText?.toInt()
                Timber.d("add id = $childId typeCategoryName = $itemRecTypeCategoryName uisOrder = $uisOrder zIndex = $zIndex")
                itemRecTypeCategoryName?.let {
                    // The name is uppercased before valueOf, so "user_info" matches USER_INFO. A
                    // name with no matching constant throws IllegalArgumentException. Constants
                    // without their own branch fall to else and become containers.
                    val vm: UISViewModel? = when (UISTypeCategory.valueOf(itemRecTypeCategoryName.uppercase())) {
                        UISTypeCategory.CONTAINER -> UISContainerViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        UISTypeCategory.TEXT -> UISTextViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        UISTypeCategory.IMAGE -> UISImageViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        UISTypeCategory.MENU -> UISMenuViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        UISTypeCategory.USER_INFO -> UISUserInfoViewModel(childId, aUISStructureHolder = uisStructureHolder, zIndex = zIndex, uisOrder = uisOrder,)
                        UISTypeCategory.DATE -> UISDateViewModel(childId, uisOrder, zIndex, aUISStructureHolder = uisStructureHolder)
                        UISTypeCategory.LIST -> UISListViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        UISTypeCategory.DROP_DOWN -> UISDropDownViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        UISTypeCategory.CHECKBOX -> UISCheckboxViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        UISTypeCategory.CAROUSEL -> UISCarouselViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        UISTypeCategory.FILE -> UISFileViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        UISTypeCategory.MAP -> UISMapViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        UISTypeCategory.DATE_RANGE -> UISDateRangeViewModel(childId, uisOrder, zIndex, aUISStructureHolder = uisStructureHolder)
                        UISTypeCategory.TABLE -> UISTableViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                        else -> UISContainerViewModel(childId, uisOrder, zIndex, uisStructureHolder)
                    }
                    // Each child is attached before recursing, so its descendants are filled in
                    // during the same pass.
                    vm?.let {
                        aParentVM.addChildren(vm)
                        addChildrenViewModelsFor(vm)
                    }
                }
            }
            // Sorting runs once, after all children of this parent have been added.
            aParentVM.sortChildrenByOrder()
        }
    }

    /**
     * Null until a build has met a record whose id equals the root id.
     */
    fun getRootUISViewModel() : UISViewModel? {
        return rootUISVM
    }
}
