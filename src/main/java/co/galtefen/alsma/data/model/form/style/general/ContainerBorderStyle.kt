/*
 * Border decoration limited to targets that are both DecorativeBorder and IStyleableContainer;
 * parsing is inherited unchanged.
 */
package co.galtefen.alsma.data.model.form.style.general

import co.galtefen.alsma.presentation.view.containers.IStyleableContainer

open class ContainerBorderStyle(conBorder: String) : BorderDecoration(conBorder) {
    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is IStyleableContainer
    }
}
