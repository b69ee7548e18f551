/*
 * Valueless style that exposes its style name as the NAME constant.
 */
package co.galtefen.alsma.data.model.form.style

class HideSearchStyle : IStyle {

    companion object {
        const val NAME = "hide_search"
    }
}
