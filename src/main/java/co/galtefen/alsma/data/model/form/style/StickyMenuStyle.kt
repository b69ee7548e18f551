/*
 * Stateless marker style identified by the name "sticky_menu_item".
 */
package co.galtefen.alsma.data.model.form.style

class StickyMenuStyle: IStyle {

    companion object {
        const val NAME = "sticky_menu_item"
    }

}
