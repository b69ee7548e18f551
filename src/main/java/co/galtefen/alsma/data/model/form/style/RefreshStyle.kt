/*
 * Style type that carries only the constant NAME, "refresh", and no value.
 */
package co.galtefen.alsma.data.model.form.style

class RefreshStyle : IStyle {
    companion object {
        const val NAME = "refresh"
    }
}
