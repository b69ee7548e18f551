/*
 * Style type that carries only the constant NAME, "list_item_open", and no value.
 */
package co.galtefen.alsma.data.model.form.style

class ListItemOpenStyle : IStyle {
    companion object {
        const val NAME = "list_item_open"
    }
}
