/*
 * Serves as the base for the UIS element view models. It holds an element's id, order and z-index,
 * a child list created on first add, and a holder for looking up attributes and styles. Every
 * lookup passes this element's id as the key, so subclasses can read their attributes from init
 * blocks.
 */
package co.galtefen.alsma.data.model.uis.view

import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure
import co.galtefen.alsma.data.response.uis.UISStructureHolder
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

abstract class UISViewModel(
        val id: String,
        val uisOrder: Int?,
        val zIndex: Int?,
        private val uisStructureHolder: UISStructureHolder
) {

    var tId: String? = null
        private set

    val entity: FormEntity = FormEntity(FormFieldModel(), null)

    var children: ArrayList<UISViewModel>? = null

    fun addChildren(aViewModel: UISViewModel) {
        if (children == null) children = arrayListOf()
        children!!.add(aViewModel)
    }

    /**
     * Null uisOrder values sort first, and equal values keep insertion order, so orders 3, null, 1
     * become null, 1, 3. Call this after all addChildren calls.
     */
    fun sortChildrenByOrder() {
        if (children != null && children!!.size > 1) {
            children!!.sortBy { it.uisOrder }
        }
    }

    fun getChildren(): List<UISViewModel>? {
        return children
    }

    fun getAttribute(aTypeIOStructure: UISTypeIOStructure, aAttrName: String): Any? {
        return uisStructureHolder.getAttribute(id, aTypeIOStructure, aAttrName)
    }

    fun getAttributeById(aTypeIOStructure: UISTypeIOStructure, aAttrName: String): Any? {
        return uisStructureHolder.getAttributeById(id, aTypeIOStructure, aAttrName)
    }

    fun getStyles() = uisStructureHolder.getStyles(id)
}
