/*
 * Style type marked InheritableByChild that carries only the constant NAME, "need_auth", and no
 * value.
 */
package co.galtefen.alsma.data.model.form.style

class NeedAuth : IStyle, InheritableByChild {
    companion object {
        const val NAME = "need_auth"
    }
}
